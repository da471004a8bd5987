package kr.co.torlenia.stubs;

/**
 * Stand-in for the store and carrier billing: every purchase stays unpaid; only a test's own
 * call to setPaid changes that.
 */
public class Billing {
	private static boolean paid;

	public static void setPaid(boolean value) {
		paid = value;
	}
	/** Buys the item; true only when it was paid. */
	public static boolean purchase(String item) {
		return paid;
	}
	/** Whether the item was bought before. */
	public static boolean owned(String item) {
		return paid;
	}
}
