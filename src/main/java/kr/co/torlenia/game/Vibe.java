package kr.co.torlenia.game;

import android.content.Context;
import android.os.Vibrator;

/**
 * The device's vibrator; GameInfo.VibeUSE tells whether there is one.
 */
public class Vibe {
	private Vibrator vibrator;

	public Vibe(Context context) {
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		GameInfo.VibeUSE = vibrator != null && vibrator.hasVibrator();
	}

	public void play(boolean on, int ms) {
		// ms is the duration in milliseconds; nothing happens when on is false.
		if(on) vibrator.vibrate(ms);
	}
}
