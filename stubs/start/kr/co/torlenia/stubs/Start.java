package kr.co.torlenia.stubs;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the Console under Robolectric (the app's host here), then ends the JVM, which
 * Robolectric's looper thread would keep alive.
 */
public class Start {
	public static void main(String[] args) {
		Result r = JUnitCore.runClasses(Console.class);
		for(Failure f : r.getFailures()) System.err.println(f.getTrace());
		System.exit(r.wasSuccessful() ? 0 : 1);
	}
}
