/*
 * Holds global tuning values for a two-player card game: card counts, speeds, layout coordinates
 * and drawing alignment flags. It also keeps a shared list of frame counters used as step delays,
 * and a routine that fills AI_Info's per-stage money and setting tables. Counters are added by
 * Setdelay and addressed afterwards by list index. delay counts calls until a limit, Resetdelay
 * restarts a counter, and Cleardelay removes one. SetAI writes stages 0 to 48 by literal index and
 * loops to AI_Info.MAX_STAGE inclusive, so the tables need enough rows for both.
 */
package kr.co.torlenia.game;

import java.util.ArrayList;

import kr.co.torlenia.gostop.AI_Info;

public class EnumValue
{
	/**
	 * Shared by every caller; a counter's index is its position in this list, fixed by the order
	 * of Setdelay calls until an earlier entry is removed.
	 */
	public static ArrayList<EnumValue> time = new ArrayList<EnumValue>();
	/**
	 * Advanced only by delay and set back to zero by Resetdelay.
	 */
	public int Count = 0;
	public static float MaxPlayer = 2;            //최대 2인 플레이
	public static float MaxFloor = 12;           //시작 땅패 의 수
	public static float MaxPCard = 10;          //플레이어 시작 카드 수
	public static int ShareDelay = 5;          //카드 나워주는 딜레이 높을수록 느림
	public static int SSpeed = 20;        // 카드 이동 속도
	public static int[] Floor1 = {20,21,24,25};  //땅패마다 있는 위치 조절
	public static int[] Floor2 = {22,23,26,27};
	public static int[] CSpeed = {7,5,3,2,1};   //버튼누를시모션딜레이
	public static int GameDelay = 100;          //게임 대기 시간 조절
	/**
	 * Sixteen entries in two rows of eight; the second row triples entries 0, 1, 2 and 4 of the
	 * first (4 to 12, 2 to 6) and keeps entries 3, 5, 6 and 7 unchanged.
	 */
	public static int[] Delay = {
			4,5,4,70,2,30,50,100,
			12,15,12,70,6,30,50,100
	};
	public static float[] PCardScale = {1, 0.6857f};
	public static int[] FirstFloor={0,1,2,3,4,5,6,7};
	/**
	 * FStackX and FStackY are read as pairs by the same index, so both must keep seven entries.
	 */
	public static float[] FStackX = {0,-15,9,-8,-28,-20,0};
	public static float[] FStackY = {0,8,16,26,19,28,34};
	public static float[] EatX ={1,92,206,326};
	public static float[] EatY = {497,3};
	public static float Img_goX = 13;
	public static float Img_scoreX = 98;
	public static float Img_moneyX = 442;
	public static float[] Img_NumY = { 464,78};
	/**
	 * Horizontal flags (0, 16, 32) and vertical flags (0, 1, 2) use separate bits, so one of each
	 * can be combined, e.g. DRAW_HCENTER | DRAW_VCENTER = 17; LEFT and TOP are both 0, the
	 * default.
	 */
	public static int DRAW_LEFT = 0;
	public static int DRAW_HCENTER = 16;
	public static int DRAW_RIGHT = 32;
	public static int DRAW_TOP = 0;
	public static int DRAW_VCENTER = 1;
	public static int DRAW_BOTTOM = 2;
	/**
	 * The new counter starts at 0 and its index is time.size() - 1 right after the call.
	 */
	public static void Setdelay()
	{
		time.add(new EnumValue());
	}
	/**
	 * Makes the next delay calls on this counter wait the full limit again; an index outside the
	 * list throws IndexOutOfBoundsException.
	 */
	public static void Resetdelay(int j)
	{
		time.get(j).Count = 0;
	}
	/**
	 * Removing shifts every later counter down one index, so indices already held for those
	 * counters then refer to different entries.
	 */
	public static void Cleardelay(int j)
	{
		time.remove(j);
	}
	/**
	 * While Count < j, this increments and returns false; for j = 3 the calls return false, false,
	 * false, then true on every later call, since Count stays at 3 until reset. With j <= 0 the
	 * first call already returns true.
	 */
	public static boolean delay(int i, int j)
	{
		if (time.get(i).Count < j) {
			time.get(i).Count++;
			return false;
		}
		return true;
	}
	//==============   AI 정보
	public static void SetAI() {
		AI_Info.SetPlayer = 1;
	
		// From index 37 the amounts exceed Integer.MAX_VALUE (2,147,483,647), so they carry the L
		// suffix and the array must hold long values.
		AI_Info.SetMoney[0] = 100000;
		AI_Info.SetMoney[1] = 100000;
		AI_Info.SetMoney[2] = 300000;
		AI_Info.SetMoney[3] = 500000;
		AI_Info.SetMoney[4] = 1000000;
		AI_Info.SetMoney[5] = 1500000;
		AI_Info.SetMoney[6] = 2000000;
		AI_Info.SetMoney[7] = 3000000;
		AI_Info.SetMoney[8] = 4000000;
		AI_Info.SetMoney[9] = 5000000;
		AI_Info.SetMoney[10] = 7000000;
		AI_Info.SetMoney[11] = 9000000;
		AI_Info.SetMoney[12] = 11000000;
		AI_Info.SetMoney[13] = 14000000;
		AI_Info.SetMoney[14] = 17000000;
		AI_Info.SetMoney[15] = 20000000;
		AI_Info.SetMoney[16] = 25000000;
		AI_Info.SetMoney[17] = 30000000;
		AI_Info.SetMoney[18] = 40000000;
		AI_Info.SetMoney[19] = 45000000;
		AI_Info.SetMoney[20] = 50000000;
		AI_Info.SetMoney[21] = 55000000;
		AI_Info.SetMoney[22] = 60000000;
		AI_Info.SetMoney[23] = 65000000;
		AI_Info.SetMoney[24] = 70000000;
		AI_Info.SetMoney[25] = 75000000;
		AI_Info.SetMoney[26] = 80000000;
		AI_Info.SetMoney[27] = 85000000;
		AI_Info.SetMoney[28] = 90000000;
		AI_Info.SetMoney[29] = 95000000;
		AI_Info.SetMoney[30] = 100000000;
		AI_Info.SetMoney[31] = 157500000;
		AI_Info.SetMoney[32] = 220000000;
		AI_Info.SetMoney[33] = 287500000;
		AI_Info.SetMoney[34] = 600000000;
		AI_Info.SetMoney[35] = 1250000000;
		AI_Info.SetMoney[36] = 2000000000;
		AI_Info.SetMoney[37] = 3000000000L;
		AI_Info.SetMoney[38] = 4000000000L;
		AI_Info.SetMoney[39] = 5000000000L;
		AI_Info.SetMoney[40] = 6000000000L;
		AI_Info.SetMoney[41] = 7000000000L;
		AI_Info.SetMoney[42] = 8000000000L;
		AI_Info.SetMoney[43] = 9000000000L;
		AI_Info.SetMoney[44] = 10000000000L;
		AI_Info.SetMoney[45] = 11000000000L;
		AI_Info.SetMoney[46] = 12000000000L;
		AI_Info.SetMoney[47] = 13000000000L;
		AI_Info.SetMoney[48] = 14000000000L;
		
		// 단계별 AI 설정값 (SetInfo[단계][항목])
		AI_Info.SetInfo[0][0] = 100;
		// Column 0 equals SetMoney divided by 1000 through stage 30 (100000000 to 100000), then
		// grows by a fixed 5000 per stage up to 190000 at stage 48, while SetMoney grows much
		// faster.
		AI_Info.SetInfo[1][0] = 100;
		AI_Info.SetInfo[2][0] = 300;
		AI_Info.SetInfo[3][0] = 500;
		AI_Info.SetInfo[4][0] = 1000;
		AI_Info.SetInfo[5][0] = 1500;
		AI_Info.SetInfo[6][0] = 2000;
		AI_Info.SetInfo[7][0] = 3000;
		AI_Info.SetInfo[8][0] = 4000;
		AI_Info.SetInfo[9][0] = 5000;
		AI_Info.SetInfo[10][0] = 7000;
		AI_Info.SetInfo[11][0] = 9000;
		AI_Info.SetInfo[12][0] = 11000;
		AI_Info.SetInfo[13][0] = 14000;
		AI_Info.SetInfo[14][0] = 17000;
		AI_Info.SetInfo[15][0] = 20000;
		AI_Info.SetInfo[16][0] = 25000;
		AI_Info.SetInfo[17][0] = 30000;
		AI_Info.SetInfo[18][0] = 40000;
		AI_Info.SetInfo[19][0] = 45000;
		AI_Info.SetInfo[20][0] = 50000;
		AI_Info.SetInfo[21][0] = 55000;
		AI_Info.SetInfo[22][0] = 60000;
		AI_Info.SetInfo[23][0] = 65000;
		AI_Info.SetInfo[24][0] = 70000;
		AI_Info.SetInfo[25][0] = 75000;
		AI_Info.SetInfo[26][0] = 80000;
		AI_Info.SetInfo[27][0] = 85000;
		AI_Info.SetInfo[28][0] = 90000;
		AI_Info.SetInfo[29][0] = 95000;
		AI_Info.SetInfo[30][0] = 100000;
		AI_Info.SetInfo[31][0] = 105000;
		AI_Info.SetInfo[32][0] = 110000;
		AI_Info.SetInfo[33][0] = 115000;
		AI_Info.SetInfo[34][0] = 120000;
		AI_Info.SetInfo[35][0] = 125000;
		AI_Info.SetInfo[36][0] = 130000;
		AI_Info.SetInfo[37][0] = 135000;
		AI_Info.SetInfo[38][0] = 140000;
		AI_Info.SetInfo[39][0] = 145000;
		AI_Info.SetInfo[40][0] = 150000;
		AI_Info.SetInfo[41][0] = 155000;
		AI_Info.SetInfo[42][0] = 160000;
		AI_Info.SetInfo[43][0] = 165000;
		AI_Info.SetInfo[44][0] = 170000;
		AI_Info.SetInfo[45][0] = 175000;
		AI_Info.SetInfo[46][0] = 180000;
		AI_Info.SetInfo[47][0] = 185000;
		AI_Info.SetInfo[48][0] = 190000;
		
		// Column 1 is 13 for stages 0 to 8, then drops by one every four stages, reaching 3 for
		// stages 45 to 48.
		AI_Info.SetInfo[0][1] = 13;
		AI_Info.SetInfo[1][1] = 13;
		AI_Info.SetInfo[2][1] = 13;
		AI_Info.SetInfo[3][1] = 13;
		AI_Info.SetInfo[4][1] = 13;
		AI_Info.SetInfo[5][1] = 13;
		AI_Info.SetInfo[6][1] = 13;
		AI_Info.SetInfo[7][1] = 13;
		AI_Info.SetInfo[8][1] = 13;
		AI_Info.SetInfo[9][1] = 12;
		AI_Info.SetInfo[10][1] = 12;
		AI_Info.SetInfo[11][1] = 12;
		AI_Info.SetInfo[12][1] = 12;
		AI_Info.SetInfo[13][1] = 11;
		AI_Info.SetInfo[14][1] = 11;
		AI_Info.SetInfo[15][1] = 11;
		AI_Info.SetInfo[16][1] = 11;
		AI_Info.SetInfo[17][1] = 10;
		AI_Info.SetInfo[18][1] = 10;
		AI_Info.SetInfo[19][1] = 10;
		AI_Info.SetInfo[20][1] = 10;
		AI_Info.SetInfo[21][1] = 9;
		AI_Info.SetInfo[22][1] = 9;
		AI_Info.SetInfo[23][1] = 9;
		AI_Info.SetInfo[24][1] = 9;
		AI_Info.SetInfo[25][1] = 8;
		AI_Info.SetInfo[26][1] = 8;
		AI_Info.SetInfo[27][1] = 8;
		AI_Info.SetInfo[28][1] = 8;
		AI_Info.SetInfo[29][1] = 7;
		AI_Info.SetInfo[30][1] = 7;
		AI_Info.SetInfo[31][1] = 7;
		AI_Info.SetInfo[32][1] = 7;
		AI_Info.SetInfo[33][1] = 6;
		AI_Info.SetInfo[34][1] = 6;
		AI_Info.SetInfo[35][1] = 6;
		AI_Info.SetInfo[36][1] = 6;
		AI_Info.SetInfo[37][1] = 5;
		AI_Info.SetInfo[38][1] = 5;
		AI_Info.SetInfo[39][1] = 5;
		AI_Info.SetInfo[40][1] = 5;
		AI_Info.SetInfo[41][1] = 4;
		AI_Info.SetInfo[42][1] = 4;
		AI_Info.SetInfo[43][1] = 4;
		AI_Info.SetInfo[44][1] = 4;
		AI_Info.SetInfo[45][1] = 3;
		AI_Info.SetInfo[46][1] = 3;
		AI_Info.SetInfo[47][1] = 3;
		AI_Info.SetInfo[48][1] = 3;
		
		// Column 2 is 100 for stages 0 to 4 and 25 for every later stage up to MAX_STAGE
		// inclusive.
		for(int i = 0; i<=AI_Info.MAX_STAGE;i++)
		{
			if(i <= 4)
				AI_Info.SetInfo[i][2] = 100;
			else
				AI_Info.SetInfo[i][2] = 25;
		}
		
		// Column 3 is 6 for stages 0 to 8, then drops by one every eight stages: 5 for 9 to 16,
		// down to 1 for 41 to 48.
		AI_Info.SetInfo[0][3] = 6;
		AI_Info.SetInfo[1][3] = 6;
		AI_Info.SetInfo[2][3] = 6;
		AI_Info.SetInfo[3][3] = 6;
		AI_Info.SetInfo[4][3] = 6;
		AI_Info.SetInfo[5][3] = 6;
		AI_Info.SetInfo[6][3] = 6;
		AI_Info.SetInfo[7][3] = 6;
		AI_Info.SetInfo[8][3] = 6;
		AI_Info.SetInfo[9][3] = 5;
		AI_Info.SetInfo[10][3] = 5;
		AI_Info.SetInfo[11][3] = 5;
		AI_Info.SetInfo[12][3] = 5;
		AI_Info.SetInfo[13][3] = 5;
		AI_Info.SetInfo[14][3] = 5;
		AI_Info.SetInfo[15][3] = 5;
		AI_Info.SetInfo[16][3] = 5;
		AI_Info.SetInfo[17][3] = 4;
		AI_Info.SetInfo[18][3] = 4;
		AI_Info.SetInfo[19][3] = 4;
		AI_Info.SetInfo[20][3] = 4;
		AI_Info.SetInfo[21][3] = 4;
		AI_Info.SetInfo[22][3] = 4;
		AI_Info.SetInfo[23][3] = 4;
		AI_Info.SetInfo[24][3] = 4;
		AI_Info.SetInfo[25][3] = 3;
		AI_Info.SetInfo[26][3] = 3;
		AI_Info.SetInfo[27][3] = 3;
		AI_Info.SetInfo[28][3] = 3;
		AI_Info.SetInfo[29][3] = 3;
		AI_Info.SetInfo[30][3] = 3;
		AI_Info.SetInfo[31][3] = 3;
		AI_Info.SetInfo[32][3] = 3;
		AI_Info.SetInfo[33][3] = 2;
		AI_Info.SetInfo[34][3] = 2;
		AI_Info.SetInfo[35][3] = 2;
		AI_Info.SetInfo[36][3] = 2;
		AI_Info.SetInfo[37][3] = 2;
		AI_Info.SetInfo[38][3] = 2;
		AI_Info.SetInfo[39][3] = 2;
		AI_Info.SetInfo[40][3] = 2;
		AI_Info.SetInfo[41][3] = 1;
		AI_Info.SetInfo[42][3] = 1;
		AI_Info.SetInfo[43][3] = 1;
		AI_Info.SetInfo[44][3] = 1;
		AI_Info.SetInfo[45][3] = 1;
		AI_Info.SetInfo[46][3] = 1;
		AI_Info.SetInfo[47][3] = 1;
		AI_Info.SetInfo[48][3] = 1;
		
		// Column 4 is zero for every stage.
		for(int i = 0; i<=AI_Info.MAX_STAGE;i++)
		{
			AI_Info.SetInfo[i][4] = 0;
		}
		
		// Column 5 climbs from 1 (stages 0 to 4) to 8 (stages 45 to 48); the steps are uneven,
		// e.g. 6 covers only stages 33 to 36 while 7 covers 37 to 44.
		AI_Info.SetInfo[0][5] = 1;
		AI_Info.SetInfo[1][5] = 1;
		AI_Info.SetInfo[2][5] = 1;
		AI_Info.SetInfo[3][5] = 1;
		AI_Info.SetInfo[4][5] = 1;
		AI_Info.SetInfo[5][5] = 2;
		AI_Info.SetInfo[6][5] = 2;
		AI_Info.SetInfo[7][5] = 2;
		AI_Info.SetInfo[8][5] = 2;
		AI_Info.SetInfo[9][5] = 3;
		AI_Info.SetInfo[10][5] = 3;
		AI_Info.SetInfo[11][5] = 3;
		AI_Info.SetInfo[12][5] = 3;
		AI_Info.SetInfo[13][5] = 3;
		AI_Info.SetInfo[14][5] = 3;
		AI_Info.SetInfo[15][5] = 3;
		AI_Info.SetInfo[16][5] = 3;
		AI_Info.SetInfo[17][5] = 4;
		AI_Info.SetInfo[18][5] = 4;
		AI_Info.SetInfo[19][5] = 4;
		AI_Info.SetInfo[20][5] = 4;
		AI_Info.SetInfo[21][5] = 4;
		AI_Info.SetInfo[22][5] = 4;
		AI_Info.SetInfo[23][5] = 4;
		AI_Info.SetInfo[24][5] = 4;
		AI_Info.SetInfo[25][5] = 5;
		AI_Info.SetInfo[26][5] = 5;
		AI_Info.SetInfo[27][5] = 5;
		AI_Info.SetInfo[28][5] = 5;
		AI_Info.SetInfo[29][5] = 5;
		AI_Info.SetInfo[30][5] = 5;
		AI_Info.SetInfo[31][5] = 5;
		AI_Info.SetInfo[32][5] = 5;
		AI_Info.SetInfo[33][5] = 6;
		AI_Info.SetInfo[34][5] = 6;
		AI_Info.SetInfo[35][5] = 6;
		AI_Info.SetInfo[36][5] = 6;
		AI_Info.SetInfo[37][5] = 7;
		AI_Info.SetInfo[38][5] = 7;
		AI_Info.SetInfo[39][5] = 7;
		AI_Info.SetInfo[40][5] = 7;
		AI_Info.SetInfo[41][5] = 7;
		AI_Info.SetInfo[42][5] = 7;
		AI_Info.SetInfo[43][5] = 7;
		AI_Info.SetInfo[44][5] = 7;
		AI_Info.SetInfo[45][5] = 8;
		AI_Info.SetInfo[46][5] = 8;
		AI_Info.SetInfo[47][5] = 8;
		AI_Info.SetInfo[48][5] = 8;
		
	}
	// 남은 폭을 (count - 1) 칸으로 나눈 간격, size 와 in 중 작은 값을 넘지 않음
	public static float SetSpace(int max, int size, int count, int in)
	{
		// Example: max 300, size 50, count 6, in 40 gives (300 - 50) / 5 = 50, capped by min(50,
		// 40), so 40. With count 1 the float division by zero gives Infinity when max > size, so
		// the result is min(size, in).
		return Math.min(((float) max - size) / (count - 1), Math.min(size, in));
	}
	public enum GameMode
	{
		Normal,
		Senior,
	};
	public enum Turn
	{
		Deck, //내것 대기 = 안내고 넘기기
		Giri, //기리전용
		Take,
		Steal, //빼았기
		GoStop,
	};
	/**
	 * ordinal() follows this order from Init to Result, so inserting a constant shifts the
	 * ordinals of those after it.
	 */
	public enum GameLoop
	{
		Init,
		FirstShare,
		ChongTong,
		Share,
		Turn,//턴 넘기기
		Result,
	};
	/**
	 * Returns 1 only for player 0 and 0 for any other value, including out-of-range ones such as 2
	 * or -1.
	 */
	public static int Anti_Player(int player)
	{
		return ((player==0) ? 1 : 0);
	}
}
