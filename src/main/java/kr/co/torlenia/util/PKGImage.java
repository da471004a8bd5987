package kr.co.torlenia.util;

import java.io.DataInputStream;
import java.io.IOException;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A pack of images in one asset: an int count, then per image an int length and its PNG bytes.
 */
public class PKGImage {
	private Bitmap[] images;

	public PKGImage(Activity activity, String name) {
		// Any IOException becomes an IllegalStateException that names the asset, whether the asset
		// is missing or the pack is cut short.
		try {
			DataInputStream in = new DataInputStream(activity.getAssets().open(name));
			images = new Bitmap[in.readInt()];
			for(int i=0; i<images.length; i++) {
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				images[i] = BitmapFactory.decodeByteArray(data, 0, data.length);
			}
			in.close();
		} catch(IOException e) {
			throw new IllegalStateException("asset " + name, e);
		}
	}
	public int size() {
		return images.length;
	}
	public Bitmap get(int i) {
		return images[i];
	}
	/**
	 * Recycles every bitmap, and get still returns them afterwards, recycled.
	 */
	public void remove() {
		for(Bitmap b : images) b.recycle();
	}
}
