package kr.co.torlenia.game;

/**
 * Fixed game data: the skill names and the result buttons' touch areas {x1, x2, y1, y2}.
 */
public class GameInfo {
	public static boolean VibeUSE;
	public static String[] USE_SkillName = {"Peek", "Steal", "Double", "Shuffle", "Swap", "Bonus"};
	/**
	 * Each area is {x1, x2, y1, y2} in layout units, tested by GameMain.in with x2 and y2
	 * exclusive.
	 */
	public static int[] Touch_Game_ResultWin_OK = {100, 220, 470, 530};
	public static int[] Touch_Game_ResultWin_Stop = {260, 380, 470, 530};
	public static int[] Touch_Game_ResultLose_OK = {100, 220, 470, 530};
	public static int[] Touch_Game_ResultLose_Stop = {260, 380, 470, 530};
}
