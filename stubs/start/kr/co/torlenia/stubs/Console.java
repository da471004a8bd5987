package kr.co.torlenia.stubs;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start's console: one command a line from standard input, and after each the app's state.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {
	@Test
	public void run() throws Exception {
		Phone phone = new Phone();
		System.out.println(phone.status());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !phone.activity.isFinishing();) {
			String[] w = line.trim().split("\\s+");
			float[] n = new float[w.length];
			for(int i=1; i<w.length; i++) n[i] = Float.parseFloat(w[i]);
			switch(w[0]) {
			case "tap": phone.tap(n[1], n[2]); break;
			case "drag": phone.drag(n[1], n[2], n[3], n[4]); break;
			case "back": phone.back(); break;
			case "wait": phone.frames((int) n[1]); break;
			default:
				System.out.println("commands: tap X Y | drag X1 Y1 X2 Y2 | back | wait MS");
				continue;
			}
			System.out.println(phone.status());
		}
	}
}
