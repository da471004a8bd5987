package kr.co.torlenia.stubs;

/**
 * Stand-in for the games sign-in service: it signs in and out at once and keeps what it was
 * last asked to show.
 */
public class SignIn {
	public static boolean signedIn;
	public static String shown;

	public static void signIn() {
		signedIn = true;
	}
	public static void signOut() {
		signedIn = false;
	}
	public static void showLeaderboard(int id) {
		shown = "leaderboard " + id;
	}
	public static void showAchievements() {
		shown = "achievements";
	}
}
