package kr.co.torlenia.game;

import kr.co.torlenia.gostop.AI_Info;

/**
 * The stage chosen and, per stage, its AI's money and whether it is unlocked (list entry L-1).
 */
public class Don {
	public int Level;
	/**
	 * Indexed by stage number, 0..MAX_STAGE; SystemSave and SystemLoad write and read every slot.
	 */
	public long[] aiMoney = new long[AI_Info.MAX_STAGE + 1];
	public int[] aiLock = new int[AI_Info.MAX_STAGE + 1];
}
