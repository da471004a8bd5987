package kr.co.torlenia.gostop;

/**
 * The AI's tables and the counters the stage missions read; EnumValue.SetAI fills the tables.
 */
public class AI_Info {
	public static final int MAX_STAGE = 48;
	public static int SetPlayer;
	/**
	 * Sized MAX_STAGE + 1 so a stage number indexes directly.
	 */
	public static long[] SetMoney = new long[MAX_STAGE + 1];
	public static int[][] SetInfo = new int[MAX_STAGE + 1][6];

	// 현재 상대 (Set_AI 가 채운다)
	public static long E_Money;
	public static int E_bet;
	/**
	 * E_arr[1] caps the AI's goes in GameMain.take.
	 */
	public static int[] E_arr = new int[3];
	public static int[] Flow = new int[2];
	public static int[] AI_ID = new int[5];

	// 미션 카운터
	public static int DdadakCnt, ConWinCnt, GameMul, GameScore, GoCnt, StealCnt;
	public static boolean StageDefaultMission, StageOptionalMission;
}
