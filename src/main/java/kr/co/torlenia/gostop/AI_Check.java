/*
 * Answers yes/no and counting questions about lists of AI_Card for the AI, and reorders a deck in
 * place. Most checks scan a list by group, id, type or first_out. The Kiri_ checks read only
 * element 0 of a list, so callers must pass non-empty lists. Deck_Shuffle and BBoki also copy a
 * deck card into hand.get(0) through SetCard, and BBoki writes the shared static
 * AI_Card.KIRI_BONUS.
 */
package kr.co.torlenia.gostop;

import java.util.ArrayList;
import java.util.Random;

public class AI_Check {
	private Random rand = new Random();

	// -------------------------------------------------------------------
	// 정보 체크
	// -------------------------------------------------------------------

	// 보너스 더 먹을 수 있는자 주의
	public boolean Caution_Check(boolean[] ch) {
		for (int i = 0; i < ch.length; i++) {
			if (ch[i]) {
				return true;
			}
		}
		return false;
	}

	// 따닥이 터질수 있는지 확인
	public boolean First_Check(ArrayList<AI_Card> arrlist) {
		for (int i = arrlist.size() - 1; i > -1; i--) {
			if (arrlist.get(i).first_out) {
				return true;
			}
		}
		return false;
	}

	// 손에 같은패가 몇개 있는지 확인
	public int SameCard_Check(ArrayList<AI_Card> arrlist) {
		// Counts pairs, not cards: each i > j with the same group adds one, so three cards of one
		// group give 3 and two separate pairs give 2.
		int i, j, n = 0;
		for (i = arrlist.size() - 1; i > -1; i--) {
			for (j = i - 1; j > -1; j--) {
				if (arrlist.get(i).group == arrlist.get(j).group) {
					n++;
				}
			}
		}
		return n;
	}

	// 키리후보_보너스
	public boolean Kiri_Bonus(ArrayList<AI_Card> arrlist) {
		if (arrlist.get(0).type == AI_Card.Type.Bonus) {
			return true;
		} else
			return false;
	}

	// 키리후보_패가 같은지
	public int Kiri_CardSame(ArrayList<AI_Card> used_arr, ArrayList<AI_Card> getted_arr) {
		for (int i = used_arr.size() - 1; i > -1; i--) {
			// Only getted_arr's first card is matched; scanning from the end makes the last
			// matching used card's id win, and 0 is returned when none match.
			if (used_arr.get(i).group == getted_arr.get(0).group) {
				return used_arr.get(i).id;
			}
		}
		return 0;
	}

	// 키리후보_패 두장 이상이 같은지
	public boolean Kiri_CardSameCount(ArrayList<AI_Card> used_arr, ArrayList<AI_Card> getted_arr) {
		int same_cnt = 0;
		for (int i = used_arr.size() - 1; i > -1; i--) {
			if (used_arr.get(i).group == getted_arr.get(0).group) {
				same_cnt++;
				if (same_cnt == 2) {
					return true;
				}
			}
		}
		return false;
	}

	// 키리후보_바닥패
	public boolean Kiri_FloorSame(ArrayList<AI_Card> floor_arr, int i) {
		if (floor_arr.get(0).group == i) {
			return true;
		} else
			return false;
	}

	// 쓸던가 O_판돌아갈만큼만 쇼당
	public boolean CardReMain(ArrayList<AI_Card> deck, int i) {

		if (deck.size() >= i) {
			return true;
		} else {
			return false;
		}
	}

	// 맥스인지 O_루프
	public boolean CardCheck(ArrayList<AI_Card> deck, int i) {
		for (int s = deck.size() - 1; s > -1; s--) {
			if (deck.get(s).id == i) {
				return true;
			}
		}
		return false;
	}

	// 셔플 : 덱 / 패 / 실제 덱과 패에 영향을 끼칠지 정보로만 간주할지 (사용하지 않음)
	public void Deck_Shuffle(ArrayList<AI_Card> deck, ArrayList<AI_Card> hand, int mode) {
		int stPoint, stCount;
		ArrayList<AI_Card> temp1 = new ArrayList<AI_Card>();
		ArrayList<AI_Card> temp2 = new ArrayList<AI_Card>();
		ArrayList<AI_Card> temp3 = new ArrayList<AI_Card>();
		// 보너스 임시 저장소로 이동(인자로 받아서 셔플로직 돌릴 덱에서는 제거해야 한다)
		for (int b = 0; b < 3; b++) {
			if (deck.get(0).type == AI_Card.Type.Bonus) {
				temp3.add(deck.get(0));
				deck.remove(0);
			}
		}
		for (int n = 0; n < deck.size() * 10; n++) {
			stPoint = rand.nextInt(deck.size());
			// stPoint lies in [0, size-1], so the bound is at least 1 and stCount falls in [-1,
			// size-stPoint-2]; at 0 or -1 nothing moves this round. With [a,b,c,d,e], stPoint 1
			// and stCount 2, the deck becomes [b,c,a,d,e].
			stCount = rand.nextInt(deck.size() - stPoint) - 1; // 첫카드 0빼고

			for (int i = 0; i < stCount; i++) {
				temp1.add(deck.get(stPoint));
				deck.remove(stPoint);
			}

			temp2.addAll(deck);
			deck.clear();
			deck.addAll(temp1);
			deck.addAll(temp2);

			// 덱과의 관계를 끊어 주는 첫카드 정보 다시 셋팅
			hand.get(0).SetCard(deck.get(0).id, deck.get(0).first_out);

			temp1.clear();
			temp2.clear();
		}
		if (temp3.size() > 0) {
			deck.addAll(0, temp3);
		}
		temp3.clear();
	}

	// 보너스 있을시 뻐꾸기
	public void BBoki(ArrayList<AI_Card> deck, ArrayList<AI_Card> hand) {
		int boo = 0;
		for (int i = 0; i < 3; i++) {
			if (deck.get(i).type == AI_Card.Type.Bonus) {
				boo++;
			} else
				break;
		}
		if (boo != 0) {
			// Example: a deck starting Bonus, Bonus, normal gives boo 2; if deck.get(1) has group
			// 13, KIRI_BONUS becomes 2 and hand.get(0) takes deck.get(2)'s id and first_out.
			if (deck.get(boo - 1).group == 13 && deck.size() > boo) {
				AI_Card.KIRI_BONUS = boo;
				hand.get(0).SetCard(deck.get(boo).id, deck.get(boo).first_out);
			}
		}
	}
}
