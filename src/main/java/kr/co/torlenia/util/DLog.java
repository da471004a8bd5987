package kr.co.torlenia.util;

import android.util.Log;

import kr.co.torlenia.godofgostop.BuildConfig;

/**
 * Log output only while BuildConfig.DEBUG is on.
 */
public class DLog {
	public static void d(String tag, String msg) {
		// Nothing is logged in a release build.
		if(BuildConfig.DEBUG) Log.d(tag, msg);
	}
	public static void e(String tag, String msg) {
		if(BuildConfig.DEBUG) Log.e(tag, msg);
	}
}
