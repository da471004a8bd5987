/*
 * Checks the card rules on a GameMain built without the activity, at stage 1. turn sets a hand,
 * floor and deck, lets the player play its first card, player 0 through a touch on the hand and
 * player 1 on its own, and steps until the turn passes, a choice or go/stop is asked, or the loop
 * leaves Turn. Which ids match is read off the expected eaten and floor lists.
 */
package kr.co.torlenia.game;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import kr.co.torlenia.godofgostop.FHSet;
import kr.co.torlenia.gostop.AI_Card;
import kr.co.torlenia.gostop.AI_Info;

public class RulesTest extends AppTest {
	private Player me, ai;

	@Before
	public void stageOne() {
		// Each media source reports a 1 ms track with no preparation delay, so the game's
		// MediaPlayer can be set up under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1, 0));
		EnumValue.SetAI();
		game = new GameMain(RuntimeEnvironment.getApplication());
		game.don.Level = 1;
		game.GoOutLoad();
		FHSet.Set_SPEED = true;
		me = game.player.get(0);
		ai = game.player.get(1);
	}

	private static ArrayList<AI_Card> cards(int... ids) {
		ArrayList<AI_Card> list = new ArrayList<AI_Card>();
		for(int id : ids) list.add(new AI_Card(id));
		return list;
	}

	private static List<Integer> ids(List<AI_Card> list) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for(AI_Card c : list) ids.add(c.id);
		return ids;
	}

	/** Player p (0 by touch) plays the first card of hand onto floor, then the deck is flipped. */
	private void turn(int p, int[] hand, int[] floor, int... deck) {
		game.loop = EnumValue.GameLoop.Turn;
		game.turn = EnumValue.Turn.Deck;
		game.now = p;
		game.Pop_Mission = false;
		game.player.get(p).hand = cards(hand);
		game.floor = cards(floor);
		game.deck = cards(deck);
		if(p == 0) game.Touch(game.handX(0) + 5, GameMain.HAND_Y + 5, 2);
		// The 300-step bound ends the helper even if the turn never settles.
		for(int i=0; i<300 && game.now == p && !game.SelectCard && !game.GoStop && game.loop == EnumValue.GameLoop.Turn; i++) game.Step();
	}

	@Test
	public void aCardTakesOneMatchTheChosenOfTwoOrAllThree() {
		turn(0, new int[] {1, 20}, new int[] {2, 5}, 9, 30);
		// Card 1 takes its one match 2 while the flipped 9 stays; with two matches the game asks,
		// and the second choice, 3, is taken.
		assertEquals(Arrays.asList(2, 1), ids(me.eat));
		assertEquals(Arrays.asList(5, 9), ids(game.floor));
		me.eat.clear();
		turn(0, new int[] {1, 20}, new int[] {2, 3, 5}, 9, 30);
		assertTrue(game.SelectCard);
		assertEquals(Arrays.asList(2, 3), ids(game.choice));
		game.Touch(GameMain.choiceX(1) + 5, GameMain.CHOICE_Y + 5, 2);
		while(game.now == 0) game.Step();
		assertEquals(Arrays.asList(3, 1), ids(me.eat));
		me.eat.clear();
		ai.eat = cards(42, 7);
		// Three matches take all three, plus card 7 from the AI's eaten pile.
		turn(0, new int[] {1, 20}, new int[] {2, 3, 4, 5}, 9, 30);
		assertEquals(Arrays.asList(2, 3, 4, 1, 7), ids(me.eat));
		assertEquals(Arrays.asList(42), ids(ai.eat));
		turn(1, new int[] {2, 20}, new int[] {1, 3, 5}, 9, 30);
		assertEquals(Arrays.asList(42, 1, 2), ids(ai.eat));
	}

	@Test
	public void kissTtadakAndSweepStealPpeokLeavesThreeAndBonusCardsAreTakenAtOnce() {
		ai.eat = cards(7, 8, 11, 12);
		// Playing 1 onto no match and then flipping its match 2 takes both and 7 from the AI;
		// later steps are checked on the new tail of me.eat.
		turn(0, new int[] {1, 20}, new int[] {5}, 2, 30);
		assertEquals(Arrays.asList(1, 2, 7), ids(me.eat));
		turn(0, new int[] {1, 20}, new int[] {2, 3, 5}, 4, 30);
		assertEquals(Arrays.asList(2, 3, 1, 4, 8), ids(me.eat.subList(3, 8)));
		assertEquals(1, AI_Info.DdadakCnt);
		turn(0, new int[] {1, 20}, new int[] {2, 5}, 6, 30);
		assertEquals(Arrays.asList(2, 1, 5, 6, 11), ids(me.eat.subList(8, 13)));
		assertEquals(3, AI_Info.StealCnt);
		me.eat.clear();
		// A flipped card matching what the played card just matched leaves all three on the floor
		// and takes nothing.
		turn(0, new int[] {1, 20}, new int[] {2, 5}, 3, 30);
		assertEquals(Arrays.asList(2, 5, 1, 3), ids(game.floor));
		assertTrue(me.eat.isEmpty());
		// Bonus 49 flipped from the deck is taken at once and the next card, 9, is flipped in its
		// place; bonus 50 played from the hand keeps the turn on the deck.
		turn(0, new int[] {1, 20}, new int[] {6}, 49, 9, 30);
		assertEquals(Arrays.asList(49), ids(me.eat));
		assertEquals(Arrays.asList(6, 1, 9), ids(game.floor));
		turn(0, new int[] {50, 20}, new int[] {6}, 9);
		assertEquals(EnumValue.Turn.Deck, game.turn);
		assertEquals(Arrays.asList(49, 50), ids(me.eat));
	}

	@Test
	public void theScoreCountsEachKindOfCard() {
		assertEquals(3, GameMain.Score(cards(1, 9, 29)));
		assertEquals(2, GameMain.Score(cards(1, 9, 45)));
		assertEquals(4, GameMain.Score(cards(1, 9, 29, 45)));
		assertEquals(15, GameMain.Score(cards(1, 9, 29, 41, 45)));
		assertEquals(6, GameMain.Score(cards(5, 13, 30, 17, 21)));
		assertEquals(1 + 3, GameMain.Score(cards(2, 6, 10, 14, 47)));
		assertEquals(5 + 3 + 3 + 3, GameMain.Score(cards(2, 6, 10, 14, 18, 26, 22, 34, 38)));
		// These nine ids score 0, and adding 20 as a tenth makes 1.
		assertEquals(0, GameMain.Score(cards(3, 4, 7, 8, 11, 12, 15, 16, 19)));
		assertEquals(1, GameMain.Score(cards(3, 4, 7, 8, 11, 12, 15, 16, 19, 20)));
		assertEquals(2, GameMain.Score(cards(42, 48, 49, 50, 51)));
	}

	@Test
	public void sevenPointsAskGoOrStopAGoRaisesTheBarAndTheThirdGoDoubles() {
		me.eat = cards(1, 9, 29, 2, 6, 10);
		turn(0, new int[] {41, 20}, new int[] {43, 16}, 45, 30);
		assertTrue(game.GoStop);
		// (150, 400) is go and (300, 400) stop; after a go the turn passes to the AI, and a later
		// turn that adds no points does not ask again.
		game.Touch(150, 400, 2);
		game.Step();
		assertEquals(1, me.go);
		assertEquals(1, AI_Info.GoCnt);
		assertEquals(1, game.now);
		turn(0, new int[] {7, 20}, new int[] {40}, 30);
		assertFalse(game.GoStop);
		assertEquals(1, game.now);
		me.go = 3;
		turn(0, new int[] {45, 20}, new int[] {46}, 30);
		game.Touch(300, 400, 2);
		game.Step();
		assertEquals(EnumValue.GameLoop.Result, game.loop);
		// 21 points doubled by GameMul 2 give GameScore 42, paid at E_bet each.
		assertEquals(18 + 3, game.points);
		assertEquals(2, AI_Info.GameMul);
		assertEquals(42, AI_Info.GameScore);
		assertEquals(42 * AI_Info.E_bet, game.winMoney);
	}

	@Test
	public void theAIStopsAtSevenAndItsWinTakesAtMostThePlayersMoney() {
		ai.eat = cards(1, 9, 29, 2, 6, 10);
		me.Money = 300;
		turn(1, new int[] {41, 20}, new int[] {43}, 30);
		assertEquals(EnumValue.GameLoop.Result, game.loop);
		assertTrue(ai.win);
		// The AI stops at once, and its win is cut to player 0's 300, which is added to the AI's
		// saved money.
		assertEquals(300, game.winMoney);
		assertEquals(0, me.Money);
		assertEquals(AI_Info.SetMoney[1] + 300, game.don.aiMoney[1]);
		assertEquals(0, AI_Info.ConWinCnt);
	}

	@Test
	public void takingTheAIsLastMoneyWithTheQuestDoneUnlocksTheNextStage() {
		assertEquals(1, game.quest);
		me.eat = cards(1, 9, 29, 2, 6, 10, 22, 34);
		ai.Money = 500;
		turn(0, new int[] {38, 20}, new int[] {37}, 30);
		game.Touch(300, 400, 2);
		game.Step();
		// The win takes all 500 the AI had; with both missions done this sets aiLock[1].
		assertEquals(500, game.winMoney);
		assertEquals(0, game.don.aiMoney[1]);
		assertTrue(AI_Info.StageDefaultMission && AI_Info.StageOptionalMission);
		assertEquals(1, game.don.aiLock[1]);
		assertTrue(game.AllinCheck());
	}

	@Test
	public void aWinWithTheQuestButMoneyLeftUnlocksNothing() {
		me.eat = cards(1, 9, 29, 2, 6, 10, 22, 34);
		turn(0, new int[] {38, 20}, new int[] {37}, 30);
		game.Touch(300, 400, 2);
		game.Step();
		assertEquals(0, game.don.aiLock[1]);
		assertFalse(game.AllinCheck());
		assertEquals(1, AI_Info.ConWinCnt);
	}

	@Test
	public void threeWinsInARowTheThirdTakingTheAIsLastMoneyClearStageSix() {
		game.don.Level = 6;
		game.GoOutLoad();
		for(int i=1; i<=3; i++) {
			me.eat = cards(1, 9, 29, 2, 6, 10, 22, 34);
			// The first two wins leave the AI money, so only the streak grows; the third empties
			// it.
			ai.Money = i < 3 ? 1000000 : 1;
			turn(0, new int[] {38, 20}, new int[] {37}, 30);
			game.Touch(300, 400, 2);
			game.Step();
			if(i < 3) assertEquals(i, AI_Info.ConWinCnt);
		}
		assertEquals(0, ai.Money);
		assertEquals(1, game.don.aiLock[6]);
	}

	@Test
	public void emptyHandsAndDeckAreADrawAndANewDeal() {
		turn(0, new int[] {1}, new int[] {5});
		game.player.get(1).hand.clear();
		// With both hands and the deck empty the loop returns to Init, and one more step makes a
		// new deck of 51.
		for(int i=0; i<300 && game.loop == EnumValue.GameLoop.Turn; i++) game.Step();
		assertEquals(EnumValue.GameLoop.Init, game.loop);
		game.Step();
		assertEquals(51, game.deck.size());
	}

	@Test
	public void fourOfAMonthInAHandWinsAtOnceAndTheMissionWaitsForATap() {
		game.Step();
		assertEquals(EnumValue.GameLoop.Init, game.loop);
		game.Touch(0, 0, 2);
		game.Step();
		game.Step();
		// The mission popup at Init waits for the tap; then FirstShare deals until the AI holds
		// 10, the floor 8 and the deck 23.
		for(int i=0; i<30 && game.loop == EnumValue.GameLoop.FirstShare; i++) game.Step();
		assertEquals(10, ai.hand.size());
		assertEquals(8, game.floor.size());
		assertEquals(23, game.deck.size());
		// Four cards of one month in player 0's hand win at once for 7 points.
		me.hand = cards(5, 6, 7, 8, 1);
		game.Step();
		assertTrue(me.win);
		assertEquals(7, game.points);
	}
}
