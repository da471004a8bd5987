/*
 * Loads click.wav and card.wav from the assets into one pool at construction and keeps the ids the
 * pool returns, which playSound plays at full volume, with no loop, at normal rate.
 */
package kr.co.torlenia.game;

import java.io.IOException;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import kr.co.torlenia.godofgostop.FHSet;

/**
 * The effects (31 the button click, any other number the card), silent while sound is off.
 */
public class Sound {
	private SoundPool pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	private int click, card;

	public Sound(Context context) {
		try {
			click = load(context, "click.wav");
			card = load(context, "card.wav");
		} catch(IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The descriptor is closed once the pool has it, and an asset that cannot be opened makes the
	 * constructor throw IllegalStateException.
	 */
	private int load(Context context, String name) throws IOException {
		AssetFileDescriptor fd = context.getAssets().openFd(name);
		int id = pool.load(fd, 1);
		fd.close();
		return id;
	}

	public void playSound(int n) {
		if(FHSet.Set_SOUND) pool.play(n == 31 ? click : card, 1, 1, 0, 0, 1);
	}

}
