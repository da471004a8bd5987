package kr.co.torlenia.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLUtils;

/**
 * A set of GL textures loaded from one .pkg asset through PKGImage, drawn in layout units.
 */
public class STexture {
	private int[] tex, width, height;
	/**
	 * A unit square as a triangle strip, which the draw scales to w2 x h2.
	 */
	private static FloatBuffer quad = buffer(new float[] {0, 0, 0, 1, 1, 0, 1, 1});
	/**
	 * Every STexture shares this buffer and each draw rewrites it; only entries 3, 4, 6 and 7
	 * change, so the others stay 0.
	 */
	private static FloatBuffer coord = buffer(new float[8]);

	private static FloatBuffer buffer(float[] v) {
		// GL reads these buffers directly, so they are direct and in native byte order, four bytes
		// a float.
		FloatBuffer b = ByteBuffer.allocateDirect(v.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		b.put(v).position(0);
		return b;
	}

	public STexture(GL10 gl, Activity activity, String name) {
		PKGImage pkg = new PKGImage(activity, name);
		tex = new int[pkg.size()];
		width = new int[tex.length];
		height = new int[tex.length];
		gl.glGenTextures(tex.length, tex, 0);
		for(int i=0; i<tex.length; i++) {
			Bitmap b = pkg.get(i);
			width[i] = b.getWidth();
			height[i] = b.getHeight();
			gl.glBindTexture(GL10.GL_TEXTURE_2D, tex[i]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, b, 0);
		}
		// The bitmaps are recycled only after every upload, and their sizes were kept in width and
		// height first.
		pkg.remove();
	}

	public int size() {
		return tex.length;
	}
	public float getWidth(int id) {
		return width[id];
	}
	public float getHeight(int id) {
		return height[id];
	}

	/** The whole image id with its top-left corner at (x, y). */
	public void draw(GL10 gl, int id, float x, float y) {
		draw(gl, id, x, y, width[id], height[id], width[id], height[id], 0, 1, 1, 0, 0, 1);
	}

	/**
	 * Draws the image's top-left w x h part as a w2 x h2 quad whose point (cx, cy) lies at (x, y),
	 * turned by angle degrees and scaled about that point.
	 */
	public void draw(GL10 gl, int id, float x, float y, int w, int h, int w2, int h2, float angle,
			float scaleX, float scaleY, int cx, int cy, float alpha) {
		// These apply to the quad last to first: scale to w2 x h2, move (cx, cy) to the origin,
		// scale, rotate, then move to (x, y).
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glRotatef(angle, 0, 0, 1);
		gl.glScalef(scaleX, scaleY, 1);
		gl.glTranslatef(-cx, -cy, 0);
		gl.glScalef(w2, h2, 1);
		// The share of the image shown, e.g. w 120 of a 240-wide image gives u 0.5.
		float u = (float) w / width[id], v = (float) h / height[id];
		coord.put(3, v).put(4, u).put(6, u).put(7, v);
		// This colour stays set after the draw returns.
		gl.glColor4f(1, 1, 1, alpha);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, tex[id]);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, quad);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coord);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glPopMatrix();
	}
}
