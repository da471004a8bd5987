package kr.co.torlenia.godofgostop;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * TEL_ID's tens digit is the Korean carrier of the SIM (1 SKT, 2 KT, 3 LG U+), else 0.
 */
public class PhoneInfo {
	public static int TEL_ID;

	public static void init(Context context) {
		String op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		TEL_ID = 0;
		// The operator code is the MCC and then the MNC; 450 is Korea's MCC. Example: "45005"
		// gives 10.
		if(op == null || !op.startsWith("450") || op.length() < 5) return;
		switch(op.substring(3)) {
		case "05": case "11": TEL_ID = 10; break;
		case "02": case "04": case "08": TEL_ID = 20; break;
		case "06": TEL_ID = 30; break;
		}
	}
}
