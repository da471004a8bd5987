package kr.co.torlenia.stubs;

/**
 * Stand-in for the cross-promotion service: its banners are the placeholder pairs in
 * assets/banner.pkg, and it gives the store links of the maker's games.
 */
public class CrossPromo {
	public static String storeList() {
		return "market://search?q=pub:Torlenia";
	}
	public static String link(int banner) {
		return "market://details?id=kr.co.torlenia.promo" + (banner + 1);
	}
}
