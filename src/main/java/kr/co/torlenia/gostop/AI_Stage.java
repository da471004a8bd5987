/*
 * Configures the AI opponent by writing money, bet, three settings and a flow value into static
 * AI_Info fields, and checks stage missions. StartAI reads one row from four parallel per-stage
 * tables, while Character reads a row of AI_Info.SetInfo. Both reset the per-game counters and end
 * in Set_AI, which may lower the level by a random step. Quest and AllInCheck set the two mission
 * flags that StageMission combines, and Level maps a level and the third E_arr setting onto AI_ID.
 */
package kr.co.torlenia.gostop;

import java.util.ArrayList;
import java.util.Random;

import kr.co.torlenia.util.DLog;

public class AI_Stage {
	/**
	 * The four tables are parallel and indexed by stage - 1, so StartAI accepts stages 1 to 36;
	 * the last money entry needs the long suffix because it exceeds the int range.
	 */
	public static long ai_money[] = { 100000, 300000, 500000, 1000000, 1500000, 2000000, 3000000, 4000000, 5000000, 7000000, 9000000, 11000000,
		14000000, 17000000, 20000000, 25000000, 30000000, 40000000, 45000000, 50000000, 55000000, 60000000, 65000000, 70000000, 75000000, 80000000, 85000000,
		90000000, 95000000, 100000000, 150000000, 200000000, 250000000, 500000000, 1000000000, 3000000000l};

	/**
	 * The bet stops rising at 100000 from stage 30 on.
	 */
	public static int ai_permoney[] = { 100, 300, 500, 1000, 1500, 2000, 3000, 4000, 5000, 7000, 9000, 11000,
		14000, 17000, 20000, 25000, 30000, 40000, 45000, 50000, 55000, 60000, 65000, 70000, 75000, 80000, 85000,
		90000, 95000, 100000, 100000, 100000, 100000, 100000, 100000, 100000};

	public static int ai_lv[] = { 13, 13, 13, 12, 12, 12, 11, 11, 11, 10, 10, 10,
		9, 9, 9, 8, 8, 8, 7, 7, 7, 6, 6, 6,
		5, 5, 5, 4, 4, 4, 3, 3, 3, 2, 2, 2};

	/**
	 * Each row is passed to Set_AI as ALoCnt, GooCnt and PeeCnt, in that order.
	 */
	public static int ai_etc[][] = { {6,0,1}, {6,0,1}, {6,0,1}, {6,0,2}, {6,0,2}, {6,0,2},
		{5,0,2}, {5,0,2}, {5,0,2}, {5,0,3}, {5,0,3}, {5,0,3},
		{4,0,3}, {4,0,3}, {4,0,3}, {4,0,4}, {4,0,4}, {4,0,4},
		{3,0,4}, {3,0,4}, {3,0,4}, {3,0,5}, {3,0,5}, {3,0,5},
		{2,0,5}, {2,0,5}, {2,0,5}, {2,0,6}, {2,0,6}, {2,0,6},
		{1,0,7}, {1,0,7}, {1,0,7}, {1,0,8}, {1,0,8}, {1,0,8}};
	
	private Random rand = new Random();
	/**
	 * Roll in 0..99 for Set_AI's flow split; only Character draws it, so StartAI uses the value
	 * from the last Character call, or 0 before any.
	 */
	private int num = 0;
	/**
	 * Tally for Quest; every counting case sets it back to 0 before breaking, so each call starts
	 * from zero.
	 */
	private int m_cardCnt = 0;

	public AI_Stage() {}

	public void Character(int ID, int info_num, long money) {

		AI_Info.DdadakCnt = 0;
		AI_Info.ConWinCnt = 0;
		AI_Info.GameMul = 0;
		AI_Info.GameScore = 0;
		AI_Info.GoCnt = 0;
		AI_Info.StealCnt = 0;

		num = rand.nextInt(100);

		// SetInfo row order is bet, level, flow, then the three E_arr settings; the player slot
		// comes from AI_Info.SetPlayer.
		Set_AI(money, AI_Info.SetInfo[info_num][0], AI_Info.SetInfo[info_num][1], AI_Info.SetPlayer,
				AI_Info.SetInfo[info_num][2], AI_Info.SetInfo[info_num][3], AI_Info.SetInfo[info_num][4],
				AI_Info.SetInfo[info_num][5]);
	}

	public void StartAI(int ID, int stage) {
		AI_Info.DdadakCnt = 0;
		AI_Info.ConWinCnt = 0;
		AI_Info.GameMul = 0;
		AI_Info.GameScore = 0;
		AI_Info.GoCnt = 0;
		AI_Info.StealCnt = 0;

		// stage is 1-based; 0 or values over 36 throw ArrayIndexOutOfBoundsException. Flow is
		// fixed at 40, so the level is kept when num is below 40 and lowered by 1 or 2 otherwise.
		long ai_ma = ai_money[stage - 1];
		int ai_pe = ai_permoney[stage - 1];
		int ai_lev = ai_lv[stage - 1];

		int et1 = ai_etc[stage - 1][0];
		int et2 = ai_etc[stage - 1][1];
		int et3 = ai_etc[stage - 1][2];

		Set_AI(ai_ma, ai_pe, ai_lev, ID, 40, et1, et2, et3);
	}

	public boolean StageMission()
	{
		if(AI_Info.StageDefaultMission && AI_Info.StageOptionalMission)
			return true;

		return false;
	}

	public void Quest(int ques_id, ArrayList<AI_Card> arr)
	{
		// Cases 1 to 4, 7, 9, 12 and 16 to 19 count matching cards in arr; the rest compare an
		// AI_Info counter with a threshold. A pass sets StageOptionalMission, a miss never clears
		// it, and unknown ids do nothing.
		switch(ques_id)
		{
			case 1:
				for(int i = 0; i < arr.size(); i++)
				{
					if(arr.get(i).type == AI_Card.Type.Chungdan)
					{
						m_cardCnt++;
					}
				}

				// Needs exactly three matches, not at least three.
				if(m_cardCnt == 3)
				{
					m_cardCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					m_cardCnt = 0;

				break;

			case 2:
				for(int i = 0; i < arr.size(); i++)
				{
					if(arr.get(i).type == AI_Card.Type.Hongdan)
					{
						m_cardCnt++;
					}
				}

				if(m_cardCnt == 3)
				{
					m_cardCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					m_cardCnt = 0;

				break;

			case 3:
				for(int i = 0; i < arr.size(); i++)
				{
					if(arr.get(i).type == AI_Card.Type.Chodan)
					{
						m_cardCnt++;
					}
				}

				if(m_cardCnt == 3)
				{
					m_cardCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					m_cardCnt = 0;

				break;

			case 4:
				for(int i = 0; i < arr.size(); i++)
				{
					if(arr.get(i).id == 5 || arr.get(i).id == 13 || arr.get(i).id == 30)
					{
						m_cardCnt++;
					}
				}

				if(m_cardCnt == 3)
				{
					m_cardCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					m_cardCnt = 0;

				break;

			case 5:
				// Cases 5, 15 and 20 reset their counter only on success, so after a miss the
				// count carries over to a later call.
				if(AI_Info.DdadakCnt > 0)
				{
					AI_Info.DdadakCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				break;

			case 6:
				// The counter is cleared whether or not the threshold is met, so each call judges
				// only what was added since the previous one.
				if(AI_Info.ConWinCnt >= 3) {
					AI_Info.ConWinCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					AI_Info.ConWinCnt = 0;

				break;

			case 7:
				for(int i = 0; i < arr.size(); i++)
				{
					if(arr.get(i).id == 33 || arr.get(i).id == 42 || arr.get(i).id == 48)
					{
						m_cardCnt++;
					}
				}

				if(m_cardCnt == 3)
				{
					m_cardCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					m_cardCnt = 0;

				break;

			case 8:
				if(AI_Info.GameMul >= 64)
				{
					AI_Info.GameMul = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					AI_Info.GameMul = 0;

				break;

			case 9:
				for(int i = 0; i < arr.size(); i++)
				{
					if(arr.get(i).id == 49 || arr.get(i).id == 50 || arr.get(i).id == 51)
					{
						m_cardCnt++;
					}
				}

				if(m_cardCnt == 3)
				{
					m_cardCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					m_cardCnt = 0;

				break;

			case 10:
				if(AI_Info.GameScore >= 1000) {
					AI_Info.GameScore = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					AI_Info.GameScore = 0;

				break;

			case 11:
				if(AI_Info.GoCnt >= 5) {
					AI_Info.GoCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					AI_Info.GoCnt = 0;

				break;

			case 12:
				for(int i = 0; i < arr.size(); i++)
				{
					if(arr.get(i).type == AI_Card.Type.Yeolggeut)
					{
						m_cardCnt++;
					}
				}

				if(m_cardCnt >= 9)
				{
					m_cardCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					m_cardCnt = 0;

				break;

			case 13:
				if(AI_Info.GameMul >= 128) {
					AI_Info.GameMul = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					AI_Info.GameMul = 0;

				break;

			case 14:
				if(AI_Info.ConWinCnt >= 5) {
					AI_Info.ConWinCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					AI_Info.ConWinCnt = 0;

				break;

			case 15:
				if(AI_Info.StealCnt >= 3)
				{
					AI_Info.StealCnt = 0;
					AI_Info.StageOptionalMission = true;
				}

				break;

			case 16:
				for(int i = 0; i < arr.size(); i++)
				{
					if(arr.get(i).type == AI_Card.Type.Gwang)
					{
						m_cardCnt++;
					}
				}

				if(m_cardCnt == 5)
				{
					m_cardCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					m_cardCnt = 0;

				break;

			case 17:
				for(int i = 0; i < arr.size(); i++)
				{
					if(arr.get(i).type == AI_Card.Type.Yeolggeut)
					{
						m_cardCnt++;
					}
				}

				// More than 6, so 7 Yeolggeut pass, while case 12 needs 9.
				if(m_cardCnt > 6)
				{
					m_cardCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					m_cardCnt = 0;

				break;

			case 18:
				for(int i = 0; i < arr.size(); i++)
				{
					if(arr.get(i).type == AI_Card.Type.Chungdan || arr.get(i).type == AI_Card.Type.Chodan
							|| arr.get(i).type == AI_Card.Type.Hongdan || arr.get(i).id == 47)
					{
						m_cardCnt++;
					}
				}

				// Counts every Chungdan, Chodan and Hongdan card plus the card with id 47.
				if(m_cardCnt >= 9)
				{
					m_cardCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					m_cardCnt = 0;

				break;

			case 19:
				for(int i = 0; i < arr.size(); i++)
				{
					if(arr.get(i).type == AI_Card.Type.Pee || arr.get(i).id == 48 || arr.get(i).id == 33
							|| arr.get(i).id == 42)
					{
						m_cardCnt++;
					}
				}

				if(m_cardCnt >= 25)
				{
					m_cardCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					m_cardCnt = 0;

				break;

			case 20:
				if(AI_Info.GameScore >= 2000) {
					AI_Info.GameScore = 0;
					AI_Info.StageOptionalMission = true;
				}

				break;

			case 21:
				if(AI_Info.GoCnt >= 7)
				{
					AI_Info.GoCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					AI_Info.GoCnt = 0;

				break;

			case 22:
				if(AI_Info.ConWinCnt >= 10)
				{
					AI_Info.ConWinCnt = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					AI_Info.ConWinCnt = 0;

				break;

			case 23:
				// Only the size of arr is checked and no counter is reset, so the flag is set on
				// any call where arr holds 45 or more cards.
				if(arr.size() >= 45)
				{
					AI_Info.StageOptionalMission = true;
				}
				break;

			case 24:
				if(AI_Info.GameScore >= 3000)
				{
					AI_Info.GameScore = 0;
					AI_Info.StageOptionalMission = true;
				}
				else
					AI_Info.GameScore = 0;

				break;

			default:
				break;
		}
	}

	public void Level(int lv) {

		// 베팅금 -> 캐릭 ID
		switch(AI_Info.E_arr[2])
		{
			case 1:
			case 2:
			case 3:
			case 4:
				AI_Info.AI_ID[4] = 0;
				break;
			case 5:
			case 6:
			case 7:
			case 8:
				AI_Info.AI_ID[4] = 1;
				break;
		}

		// lv 0 to 13 is handled, and other values leave AI_ID[0] to [3] unchanged. From lv 6 up,
		// AI_ID[1] climbs from 11 to 14 and AI_ID[3] from 1 to 4, while AI_ID[0] and [2] are
		// nonzero only between lv 1 and 4.
		switch (lv) {
			case 0:
				AI_Info.AI_ID[0] = 0;
				AI_Info.AI_ID[2] = 0;//9몇장
				AI_Info.AI_ID[1] = 11;
				AI_Info.AI_ID[3] = 0;
				break;
			case 1:
				AI_Info.AI_ID[0] = 0;
				AI_Info.AI_ID[2] = 1;
				AI_Info.AI_ID[1] = 11;
				AI_Info.AI_ID[3] = 0;
				break;
			case 2:
				AI_Info.AI_ID[0] = 1;
				AI_Info.AI_ID[2] = 1;
				AI_Info.AI_ID[1] = 11;
				AI_Info.AI_ID[3] = 0;
				break;
			case 3:
				AI_Info.AI_ID[0] = 1;
				AI_Info.AI_ID[2] = 0;
				AI_Info.AI_ID[1] = 11;
				AI_Info.AI_ID[3] = 0;
				break;
			case 4:
				AI_Info.AI_ID[0] = 2;
				AI_Info.AI_ID[2] = 0;
				AI_Info.AI_ID[1] = 11;
				AI_Info.AI_ID[3] = 0;
				break;
			case 5:
				AI_Info.AI_ID[0] = 0;
				AI_Info.AI_ID[2] = 0;
				AI_Info.AI_ID[1] = 11;
				AI_Info.AI_ID[3] = 0;
				break;
			case 6:
				AI_Info.AI_ID[0] = 0;
				AI_Info.AI_ID[2] = 0;
				AI_Info.AI_ID[1] = 11;
				AI_Info.AI_ID[3] = 1; //9광
				break;
			case 7:
				AI_Info.AI_ID[0] = 0;
				AI_Info.AI_ID[2] = 0;
				AI_Info.AI_ID[1] = 12;
				AI_Info.AI_ID[3] = 1;
				break;
			case 8:
				AI_Info.AI_ID[0] = 0;
				AI_Info.AI_ID[2] = 0;
				AI_Info.AI_ID[1] = 12;
				AI_Info.AI_ID[3] = 2;
				break;
			case 9:
				AI_Info.AI_ID[0] = 0;
				AI_Info.AI_ID[2] = 0;
				AI_Info.AI_ID[1] = 13;
				AI_Info.AI_ID[3] = 2;
				break;
			case 10:
				AI_Info.AI_ID[0] = 0;
				AI_Info.AI_ID[2] = 0;
				AI_Info.AI_ID[1] = 13;
				AI_Info.AI_ID[3] = 3;
				break;
			case 11:
			case 12:
				AI_Info.AI_ID[0] = 0;
				AI_Info.AI_ID[2] = 0;
				AI_Info.AI_ID[1] = 14;
				AI_Info.AI_ID[3] = 3;
				break;
			case 13:
				AI_Info.AI_ID[0] = 0;
				AI_Info.AI_ID[2] = 0;
				AI_Info.AI_ID[1] = 14;
				AI_Info.AI_ID[3] = 4;
				break;
		}
	}

	// ------------------
	// Info setting
	// ------------------
	private void Set_AI(long money, int per, int level, int PlayerID, int flow, int ALoCnt, int GooCnt, int PeeCnt) {
		DLog.e("test","bet:"+per);
		AI_Info.E_Money = money;
		AI_Info.E_bet = per;
		AI_Info.E_arr[0] = ALoCnt; // 알로우 선
		AI_Info.E_arr[1] = GooCnt; // 고 횟수
		AI_Info.E_arr[2] = PeeCnt; // 쌌받 선

		// With num uniform over 0..99, flow 50 keeps the level half the time, flow 40 splits
		// 40/30/30 across level, level-1 and level-2, and flow 25 gives a quarter each to level
		// through level-3; 100 and any other value keep it.
		switch (flow) {
		case 100:
			AI_Info.Flow[PlayerID] = level;
			break;
		case 50:
			if (num < 50) {
				AI_Info.Flow[PlayerID] = level;
			} else {
				AI_Info.Flow[PlayerID] = level - 1;
			}
			break;
		case 40:
            if (num < 40)
            {
                AI_Info.Flow[PlayerID] = level;
            }
            else if (num < 70)
            {
                AI_Info.Flow[PlayerID] = level - 1;
            }
            else
            {
                AI_Info.Flow[PlayerID] = level - 2;
            }
			break;
		case 25:
            if (num < 25)
            {
                AI_Info.Flow[PlayerID] = level;
            }
            else if (num < 50)
            {
                AI_Info.Flow[PlayerID] = level - 1;
            }
            else if (num < 75)
            {
                AI_Info.Flow[PlayerID] = level - 2;
            }
            else
            {
                AI_Info.Flow[PlayerID] = level - 3;
            }
			break;
		default:
			AI_Info.Flow[PlayerID] = level;
			break;
		}

		// Floor of 4: StartAI level 13 with num 75 yields 11, but stages 28 to 36, at level 4 or
		// below, always end at 4.
		if (AI_Info.Flow[PlayerID] < 4) {
			AI_Info.Flow[PlayerID] = 4;
		}

		DLog.e("test", "AI_Flow:" + AI_Info.Flow[PlayerID]+"/"+level+"/"+flow);

	}

    public void AllInCheck(long money)
    {
        // Only an exact 0 sets the default mission; the flag is never cleared here.
        if (money == 0)
        {
            AI_Info.StageDefaultMission = true;
        }
    }

	// 난이도 레벨 구하기
	public int LevelOfDifficulty(int lv) {
		// Pairs lv values: 0 to 2 give 1, then each pair 2k-1 and 2k gives k, up to 23 and 24
		// giving 12; for example 15 gives 8. Anything else, including negatives, gives 0.
		switch (lv) {
		case 0:
		case 1:
		case 2:
			return 1;
		case 3:
		case 4:
			return 2;
		case 5:
		case 6:
			return 3;
		case 7:
		case 8:
			return 4;
		case 9:
		case 10:
			return 5;
		case 11:
		case 12:
			return 6;
		case 13:
		case 14:
			return 7;
		case 15:
		case 16:
			return 8;
		case 17:
		case 18:
			return 9;
		case 19:
		case 20:
			return 10;
		case 21:
		case 22:
			return 11;
		case 23:
		case 24:
			return 12;
		default:
			return 0;
		}
	}

}
