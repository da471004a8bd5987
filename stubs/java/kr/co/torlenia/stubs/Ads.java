package kr.co.torlenia.stubs;

/**
 * Stand-in for the ad and offerwall services: it shows nothing and keeps the kind it was last
 * asked to show (-1 none). The offerwall is unavailable unless a test sets it.
 */
public class Ads {
	public static int shown = -1;
	public static boolean offerwall;

	public static void show(int kind) {
		shown = kind;
	}
	public static void hide() {
		shown = -1;
	}
	public static boolean isOfferwallAvailable() {
		return offerwall;
	}
}
