package kr.co.torlenia.game;

import java.util.ArrayList;
import java.util.Collections;

import android.content.Context;
import android.content.SharedPreferences;

import kr.co.torlenia.godofgostop.FHSet;
import kr.co.torlenia.gostop.AI_Card;
import kr.co.torlenia.gostop.AI_Check;
import kr.co.torlenia.gostop.AI_Info;
import kr.co.torlenia.gostop.AI_Stage;

/**
 * A two-player game of Go-Stop against the stage's AI (player AI_Info.SetPlayer), one Step a frame,
 * and what the game keeps between starts.
 */
public class GameMain {
	public Sound Snd;
	public TitleMusic title;
	public Vibe vibe;
	public Skill skill = new Skill(this);
	public Don don = new Don();
	public ArrayList<Player> player = new ArrayList<Player>();
	public EnumValue.GameLoop loop = EnumValue.GameLoop.Init;
	public EnumValue.Turn turn = EnumValue.Turn.Deck;
	public boolean SelectCard, GoStop, GameDelay, Pop_Mission, ShowInfo, Pop_Milgi;

	public ArrayList<AI_Card> deck = new ArrayList<AI_Card>();
	public ArrayList<AI_Card> floor = new ArrayList<AI_Card>();
	/** The two floor cards to pick one from while SelectCard. */
	public ArrayList<AI_Card> choice = new ArrayList<AI_Card>();
	public int now, quest, mul = 1, points;
	public long winMoney;

	// 화면 배치 (레이아웃 단위)
	public static final int CARD_W = 56, CARD_H = 88, HAND_Y = 660, CHOICE_Y = 300;
	public static final int[] ITEM = {400, 480, 620, 670}, GO = {100, 220, 380, 440}, STOP = {260, 380, 380, 440};

	private AI_Stage stage = new AI_Stage();
	private AI_Check check = new AI_Check();
	private SharedPreferences pref;
	private int delayId, phase, steal;
	private AI_Card played, flip, chosen;
	private boolean tap;
	private float tapX, tapY;

	public GameMain(Context context) {
		Snd = new Sound(context);
		title = new TitleMusic(context);
		vibe = new Vibe(context);
		pref = context.getSharedPreferences("gostop", Context.MODE_PRIVATE);
		for(int i=0; i<EnumValue.MaxPlayer; i++) player.add(new Player());
		delayId = EnumValue.time.size();
		EnumValue.Setdelay();
		// Runs after the players are added, because it reads player 0's money and skills.
		SystemLoad(don);
	}

	/** A touch in the game screen, in layout units; a release is played on the next Step. */
	public void Touch(float x, float y, int mode) {
		// Only a release (mode 2) counts; down and move are ignored.
		if(mode != 2) return;
		tap = true;
		tapX = x;
		tapY = y;
	}

	private boolean in(int x1, int x2, int y1, int y2) {
		// Half-open bounds, so two areas that share an edge never both take one tap.
		return tapX >= x1 && tapX < x2 && tapY >= y1 && tapY < y2;
	}

	/** The x of player 0's hand card i. */
	public float handX(int i) {
		// The step comes from EnumValue.SetSpace and depends on the hand's size, so positions
		// shift as cards leave the hand.
		return 5 + i * EnumValue.SetSpace(395, CARD_W, player.get(0).hand.size(), CARD_W + 4);
	}

	public static int choiceX(int i) {
		// Example: card 0 at x 150, card 1 at x 274.
		return 150 + i * 124;
	}

	/** True while the wait of Delay's slot runs (the first row with Set_SPEED on). */
	private boolean waiting(int slot) {
		// With Set_SPEED the wait is Delay[slot], otherwise Delay[slot + 8]; for slot 1 that is
		// Delay[1] or Delay[9]. Skill.UseActive refuses skills while GameDelay is set.
		GameDelay = !EnumValue.delay(delayId, EnumValue.Delay[slot + (FHSet.Set_SPEED ? 0 : 8)]);
		// Reset once the wait ends, so the next wait starts fresh.
		if(!GameDelay) EnumValue.Resetdelay(delayId);
		return GameDelay;
	}

	public void Step() {
		boolean t = tap;
		// Each release is consumed by the first Step that sees it, so it can act only once.
		tap = false;
		if(Pop_Mission) {
			// While the mission shows, a tap only closes it and the game does not advance.
			if(t) Pop_Mission = false;
			return;
		}
		switch(loop) {
		case Init:
			deck.clear();
			floor.clear();
			for(Player p : player) p.reset();
			// Ids 1..48 are the month cards and 49..51 the three bonus cards.
			for(int i=1; i<=51; i++) deck.add(new AI_Card(i));
			Collections.shuffle(deck);
			now = 0;
			mul = 1;
			turn = EnumValue.Turn.Deck;
			loop = EnumValue.GameLoop.FirstShare;
			break;
		case FirstShare:
			if(waiting(0)) break;
			// The floor is dealt first; then i % 2 alternates the hands, starting with player 0.
			for(int i=0; i<EnumValue.FirstFloor.length; i++) floor.add(deck.remove(0));
			for(int i=0; i<EnumValue.MaxPCard * EnumValue.MaxPlayer; i++) player.get(i % 2).hand.add(deck.remove(0));
			loop = EnumValue.GameLoop.ChongTong;
			break;
		case ChongTong:
			for(int p=0; p<EnumValue.MaxPlayer; p++) {
				int[] n = new int[14];
				for(AI_Card c : player.get(p).hand)
					if(++n[c.group] == 4 && c.group < 13) {
						result(p, 7);
						return;
					}
			}
			loop = EnumValue.GameLoop.Share;
			break;
		case Share:
			// 바닥의 보너스 카드는 선이 먹고 덱에서 채운다
			for(int i=0; i<floor.size(); i++)
				while(floor.get(i).type == AI_Card.Type.Bonus) player.get(0).eat.add(floor.set(i, deck.remove(0)));
			turn = EnumValue.Turn.Deck;
			player.get(0).myturn = true;
			loop = EnumValue.GameLoop.Turn;
			break;
		case Turn:
			turn(t);
			break;
		case Result:
			// 돈이 남은 결과의 OK: 같은 상대와 다시 돌린다 (Stop 과 나머지 결과는 GameTouch)
			int[] ok = player.get(0).win ? GameInfo.Touch_Game_ResultWin_OK : GameInfo.Touch_Game_ResultLose_OK;
			// OK counts only after the info panel is gone. ShowInfo is cleared below, after this
			// check, so the tap that hides the panel never also presses OK.
			if(t && !ShowInfo && playOn() && in(ok[0], ok[1], ok[2], ok[3])) loop = EnumValue.GameLoop.Init;
			if(t) ShowInfo = false;
			break;
		}
	}

	private void turn(boolean t) {
		Player p = player.get(now);
		switch(turn) {
		case Deck:
			// With an empty hand the player only flips; played stays null so take skips its match.
			if(p.hand.isEmpty()) {
				played = null;
				phase = 0;
				turn = EnumValue.Turn.Take;
			} else if(now != 0) {
				if(!waiting(3)) play(aiCard());
			} else if(t) {
				// The item button is tested before the hand, so this tap opens the popup and plays
				// no card.
				if(in(ITEM[0], ITEM[1], ITEM[2], ITEM[3])) {
					FHSet.ItemPop = true;
					break;
				}
				// Cards are checked from last to first because later cards are drawn on top where
				// they overlap.
				for(int i=p.hand.size()-1; i>=0; i--)
					if(in((int) handX(i), (int) handX(i) + CARD_W, HAND_Y, HAND_Y + CARD_H)) {
						play(p.hand.get(i));
						break;
					}
			}
			break;
		case Take:
			if(SelectCard) {
				for(int i=0; i<2 && t; i++)
					if(in(choiceX(i), choiceX(i) + CARD_W, CHOICE_Y, CHOICE_Y + CARD_H)) {
						chosen = choice.get(i);
						SelectCard = false;
					}
				if(SelectCard) break;
			} else if(waiting(1)) break;
			take();
			break;
		case GoStop:
			if(t && in(GO[0], GO[1], GO[2], GO[3])) go();
			else if(t && in(STOP[0], STOP[1], STOP[2], STOP[3])) stop();
			break;
		default:
			break;
		}
	}

	private void play(AI_Card c) {
		Player p = player.get(now);
		p.hand.remove(c);
		// Set only for player 0; while it is set, drawGame hides the turn prompt. next clears it.
		p.touch = now == 0;
		Snd.playSound(0);
		// A played bonus card is taken and turn stays Deck, so the same player plays again.
		if(c.type == AI_Card.Type.Bonus) {
			p.eat.add(c);
			return;
		}
		played = c;
		// The played card goes on the floor first; month() leaves it out and match() keeps it
		// there when nothing matches.
		floor.add(c);
		phase = 0;
		turn = EnumValue.Turn.Take;
	}

	/** The floor cards of c's month, c left out. */
	public ArrayList<AI_Card> month(AI_Card c) {
		ArrayList<AI_Card> m = new ArrayList<AI_Card>();
		for(AI_Card f : floor) if(f.group == c.group && f != c) m.add(f);
		return m;
	}

	private void eat(ArrayList<AI_Card> cards) {
		floor.removeAll(cards);
		player.get(now).eat.addAll(cards);
	}

	/**
	 * The flip, then the played card's and the flip's takes (resumed here after a choice), the
	 * steals and the score.
	 */
	private void take() {
		// phase: 0 flip, 1 match the played card, 2 match the flip, 3 finish. A pause for a choice
		// returns with phase kept, so the next call resumes at that step.
		Player p = player.get(now);
		if(phase == 0) {
			flip = null;
			// Flipped bonus cards go to the current player and the flip continues; an empty deck
			// leaves flip null.
			while(!deck.isEmpty()) {
				AI_Card d = deck.remove(0);
				if(d.type != AI_Card.Type.Bonus) {
					flip = d;
					break;
				}
				p.eat.add(d);
			}
			phase = 1;
			// When the flip is of the played card's month, m holds 0, 1 or 2 floor cards, because
			// a month has only four cards. phase 3 then skips both matches.
			if(played != null && flip != null && flip.group == played.group) {
				ArrayList<AI_Card> m = month(played);
				if(m.size() == 1) {
					floor.add(flip);	// 뻑: 모두 바닥에 남는다
				} else {
					// 쪽 (바닥에 없던 달) 또는 따닥 (두 장 있던 달)
					if(m.size() == 2 && now == 0) AI_Info.DdadakCnt++;
					steal++;
					m.add(played);
					m.add(flip);
					eat(m);
				}
				phase = 3;
			}
		}
		if(phase == 1) {
			// Returning leaves phase at 1, so the match runs again once the choice is made.
			if(played != null && !match(played)) return;
			phase = 2;
		}
		if(phase == 2) {
			if(flip != null && !match(flip)) return;
			phase = 3;
		}
		// An empty floor after the takes adds one more steal.
		if(floor.isEmpty()) steal++;	// 쓸
		turn = EnumValue.Turn.Steal;
		// steal is a field, so the steals counted in match() during earlier calls of this turn are
		// paid here too, and it ends at 0.
		for(; steal > 0; steal--) stealPee(now);
		int s = Score(p.eat);
		// Go-Stop needs at least 7 points and more than the score at the last go.
		if(s >= 7 && s > p.lastGo) {
			turn = EnumValue.Turn.GoStop;
			if(now == 0) GoStop = true;
			else if(check.CardReMain(deck, 4) && p.go < AI_Info.E_arr[1]) go();
			else stop();
			return;
		}
		next();
	}

	/** c takes the floor cards of its month: one, the pair; two, the one chosen; three, all four. */
	private boolean match(AI_Card c) {
		ArrayList<AI_Card> m = month(c);
		// Two floor cards to pick from: player 0 pauses with SelectCard; the AI takes the higher
		// Value, the first one on a tie.
		if(m.size() == 2) {
			if(chosen == null) {
				choice = m;
				if(now == 0) {
					SelectCard = true;
					return false;
				}
				chosen = Value(m.get(0)) >= Value(m.get(1)) ? m.get(0) : m.get(1);
			}
			m.clear();
			m.add(chosen);
			// Cleared after use, so the next two-card match asks again.
			chosen = null;
		}
		if(m.isEmpty()) {
			// Nothing to take: c stays on the floor. The played card is already there; the flip is
			// added here.
			if(!floor.contains(c)) floor.add(c);
			return true;
		}
		// Three floor cards: all four of the month are taken, plus one steal.
		if(m.size() == 3) steal++;
		m.add(c);
		eat(m);
		return true;
	}

	private void go() {
		Player p = player.get(now);
		p.go++;
		// Recorded so the next Go-Stop needs a higher score than this one.
		p.lastGo = Score(p.eat);
		if(now == 0) AI_Info.GoCnt++;
		GoStop = false;
		next();
	}

	private void stop() {
		GoStop = false;
		// The points are the score plus the goes: 8 points and 2 goes give 10.
		result(now, Score(player.get(now).eat) + player.get(now).go);
	}

	private void next() {
		player.get(now).touch = false;
		// Nothing left to play ends the deal with no winner, and no money moves.
		if(deck.isEmpty() && player.get(0).hand.isEmpty() && player.get(1).hand.isEmpty()) {
			loop = EnumValue.GameLoop.Init;	// 나가리: 새로 돌린다
			return;
		}
		now = EnumValue.Anti_Player(now);
		player.get(0).myturn = now == 0;
		turn = EnumValue.Turn.Deck;
	}

	/** The AI's card: the one that takes the most, else a card of a month it holds only once. */
	private AI_Card aiCard() {
		ArrayList<AI_Card> hand = player.get(1).hand;
		AI_Card best = hand.get(0);
		int bestValue = -1;
		for(AI_Card c : hand) {
			ArrayList<AI_Card> same = new ArrayList<AI_Card>();
			for(AI_Card h : hand) if(h.group == c.group) same.add(h);
			// Value is 1 when check.SameCard_Check(same) is not above 0, plus 10 for each Value
			// point of the floor cards of its month; a gwang on the floor gives 40 or 41. A bonus
			// card always wins, and ties keep the earlier card.
			int v = check.SameCard_Check(same) > 0 ? 0 : 1;
			for(AI_Card f : month(c)) v += 10 * Value(f);
			if(c.type == AI_Card.Type.Bonus) v = 1000;
			if(v > bestValue) {
				best = c;
				bestValue = v;
			}
		}
		return best;
	}

	public static int Value(AI_Card c) {
		// Ranking used by the AI: gwang 4, yeolggeut 3, pee 1; ribbons, SsangPee and Bonus 2.
		switch(c.type) {
		case Gwang: return 4;
		case Yeolggeut: return 3;
		case Pee: return 1;
		default: return 2;
		}
	}

	/** Player p takes one pee from the opponent, a single one first. */
	public void stealPee(int p) {
		ArrayList<AI_Card> from = player.get(EnumValue.Anti_Player(p)).eat;
		AI_Card got = null;
		// The first Pee ends the search; without one, the first SsangPee or Bonus seen is taken.
		// Nothing takeable means nothing moves.
		for(AI_Card c : from) {
			if(c.type == AI_Card.Type.Pee) {
				got = c;
				break;
			}
			if(got == null && (c.type == AI_Card.Type.SsangPee || c.type == AI_Card.Type.Bonus)) got = c;
		}
		if(got == null) return;
		from.remove(got);
		player.get(p).eat.add(got);
		// Only player 0's steals count for the missions.
		if(p == 0) AI_Info.StealCnt++;
	}

	/** The points of the taken cards. */
	public static int Score(ArrayList<AI_Card> eat) {
		int gwang = 0, rain = 0, yeol = 0, birds = 0, dan = 0, hong = 0, cho = 0, chung = 0, pee = 0;
		for(AI_Card c : eat) {
			switch(c.type) {
			case Gwang: gwang++; if(c.id == 45) rain = 1; break;
			case Yeolggeut: yeol++; if(c.id == 5 || c.id == 13 || c.id == 30) birds++; break;
			case Hongdan: hong++; dan++; break;
			case Chodan: cho++; dan++; break;
			case Chungdan: chung++; dan++; break;
			case Dan: dan++; break;
			case Pee: pee++; break;
			case SsangPee: pee += 2; break;
			case Bonus: pee += c.id == 51 ? 3 : 2; break;
			}
		}
		// Three gwang give 3, or 2 when id 45 is among them; four give 4 and five give 15.
		int s = gwang == 3 ? 3 - rain : gwang == 4 ? 4 : gwang == 5 ? 15 : 0;
		if(yeol >= 5) s += yeol - 4;
		if(birds == 3) s += 5;
		if(dan >= 5) s += dan - 4;
		if(hong == 3) s += 3;
		if(cho == 3) s += 3;
		if(chung == 3) s += 3;
		// Example: 12 pee give 3 points and 7 ribbons give 3. Bonus id 51 counts as 3 pee, the
		// other bonus cards as 2.
		if(pee >= 10) s += pee - 9;
		return s;
	}

	/** Player w wins with pts points: the money moves, the missions are checked, all is saved. */
	private void result(int w, int pts) {
		Player win = player.get(w), lose = player.get(EnumValue.Anti_Player(w));
		win.win = true;
		int go = win.go;
		// From the third go each go doubles: 3 goes give x2 and 4 give x4. mul may already be
		// doubled by a skill, and only Init resets it.
		mul *= go >= 3 ? 1 << (go - 2) : 1;
		points = pts;
		// Capped at the loser's money, so a result never takes it below 0. Example: 7 points, x2,
		// E_bet 100 gives 1400.
		winMoney = Math.min((long) pts * mul * AI_Info.E_bet, lose.Money);
		win.Money += winMoney;
		lose.Money -= winMoney;
		// Player 1's money is stored for the stage whoever won.
		don.aiMoney[don.Level] = player.get(1).Money;
		AI_Info.GameMul = mul;
		AI_Info.GameScore = pts * mul;
		if(w == 0) {
			AI_Info.ConWinCnt++;
			// 스테이지를 깰 수 있는 판 (상대의 마지막 돈을 딴 판) 에서만 미션을 본다
			if(lose.Money <= 0) stage.Quest(quest, win.eat);
			stage.AllInCheck(don.aiMoney[don.Level]);
			AllinCheck();
		} else {
			AI_Info.ConWinCnt = 0;
		}
		loop = EnumValue.GameLoop.Result;
		ShowInfo = true;
		SystemSave(don);
	}

	/** The loser still has money: the result's OK plays on against the same opponent. */
	public boolean playOn() {
		return player.get(player.get(0).win ? 1 : 0).Money > 0;
	}

	/** The stage's missions hold: the next stage is unlocked. */
	public boolean AllinCheck() {
		if(!stage.StageMission()) return false;
		don.aiLock[don.Level] = 1;
		return true;
	}

	/** Loads stage don.Level's AI; its mission shows at the game's start. */
	public void GoOutLoad() {
		stage.Character(AI_Info.SetPlayer, don.Level, don.aiMoney[don.Level]);
		AI_Info.StageDefaultMission = false;
		AI_Info.StageOptionalMission = false;
		player.get(AI_Info.SetPlayer).Money = AI_Info.E_Money;
		// Missions cycle through 1..24: stage 1 gives 1, stage 25 gives 1 and stage 48 gives 24.
		quest = (don.Level - 1) % 24 + 1;
		Pop_Mission = true;
		tap = false;	// 게임 화면을 떠난 터치가 미션을 넘기지 않게
	}

	public void GameStop() {
		SystemSave(don);
		title.Mediaplay();
	}

	public void Revival() {
		player.get(0).Money = AI_Info.SetMoney[0];
		SystemSave(don);
	}

	public void SystemSave(Don d) {
		SharedPreferences.Editor e = pref.edit();
		e.putBoolean("sound", FHSet.Set_SOUND).putBoolean("vibe", FHSet.Set_VIBE).putBoolean("speed", FHSet.Set_SPEED);
		e.putBoolean("push", FHSet.Set_PUSH).putBoolean("sign", FHSet.Set_GPSIGN);
		// The keys here must match SystemLoad's.
		e.putInt("level", d.Level).putLong("money", player.get(0).Money);
		for(int i=0; i<d.aiMoney.length; i++) e.putLong("aiMoney" + i, d.aiMoney[i]).putInt("aiLock" + i, d.aiLock[i]);
		for(int i=0; i<player.get(0).Skill.size(); i++) e.putInt("skill" + i, player.get(0).Skill.get(i).number);
		e.apply();
	}

	/** Reads what SystemSave wrote; a first start has stage 1 unlocked and the starting moneys. */
	public void SystemLoad(Don d) {
		FHSet.Set_SOUND = pref.getBoolean("sound", true);
		FHSet.Set_VIBE = pref.getBoolean("vibe", true);
		FHSet.Set_SPEED = pref.getBoolean("speed", true);
		FHSet.Set_PUSH = pref.getBoolean("push", true);
		FHSet.Set_GPSIGN = pref.getBoolean("sign", false);
		d.Level = pref.getInt("level", 0);
		player.get(0).Money = pref.getLong("money", AI_Info.SetMoney[0]);
		for(int i=0; i<d.aiMoney.length; i++) {
			d.aiMoney[i] = pref.getLong("aiMoney" + i, AI_Info.SetMoney[i]);
			// Slot 0 starts unlocked; each AI starts with its SetMoney entry.
			d.aiLock[i] = pref.getInt("aiLock" + i, i == 0 ? 1 : 0);
		}
		for(int i=0; i<player.get(0).Skill.size(); i++) player.get(0).Skill.get(i).number = pref.getInt("skill" + i, 0);
	}
}
