/*
 * Exercises what lies over a running game: the back-key game menu and its shop, the item popup,
 * the corner buttons and the result screen. idleTurn brings player 0 to a turn it can play; result
 * forces the loop to Result with chosen wins and moneys and taps the button row, 160 for the left
 * button and 320 for the right.
 */
package kr.co.torlenia.game;

import static org.junit.Assert.*;

import org.junit.Test;

import kr.co.torlenia.godofgostop.FHSet;
import kr.co.torlenia.gostop.AI_Info;
import kr.co.torlenia.stubs.Ads;

public class OverlayTest extends AppTest {
	/** Frames until player 0 may play, dealing again after a hand of four that ended the game. */
	private void idleTurn() {
		startGame();
		while(game.loop != EnumValue.GameLoop.Turn || game.now != 0 || game.GameDelay) {
			// A deal can end the game at once, so a Result is pushed back to Init to deal again
			// until a playable turn comes.
			if(game.loop == EnumValue.GameLoop.Result) game.loop = EnumValue.GameLoop.Init;
			phone.frame();
		}
	}

	@Test
	public void theGameMenuContinuesOpensTheShopThatBuysSkillsAndLeaves() {
		idleTurn();
		phone.back();
		assertTrue(FHSet.GameMenu);
		phone.tap(240, 290);
		assertFalse(FHSet.GameMenu);
		phone.back();
		phone.tap(240, 370);
		assertTrue(FHSet.Shop);
		// The shop's buy sets each skill to 3 uses and stores them under keys such as skill5.
		phone.tap(240, 310);
		assertTrue(FHSet.Buy);
		for(Player.SkillItem s : game.player.get(0).Skill) assertEquals(3, s.number);
		assertEquals(3, phone.activity.getSharedPreferences("gostop", 0).getInt("skill5", 0));
		phone.tap(240, 365);
		assertFalse(FHSet.Shop || FHSet.Buy);
		phone.back();
		phone.tap(240, 450);
		assertEquals(FHSet.GameState.Menu, FHSet.game);
	}

	@Test
	public void anItemSpendsOneUseOnlyWhenThereIsOneAndOnlyOnThePlayersIdleTurnAndBackClosesItsPopup() {
		idleTurn();
		Player me = game.player.get(0);
		phone.tap(440, 645);
		assertTrue(FHSet.ItemPop);
		// With no uses the first skill's button leaves the popup open; with one use it is spent,
		// the popup closes and the AI's cards show until a tap.
		phone.tap(212, 430);
		assertTrue(FHSet.ItemPop);
		me.Skill.get(0).number = 1;
		phone.tap(212, 430);
		assertFalse(FHSet.ItemPop);
		assertTrue(FHSet.showaicard);
		assertEquals(0, me.Skill.get(0).number);
		phone.tap(240, 150);
		assertFalse(FHSet.showaicard);
		me.Skill.get(2).number = 1;
		// UseActive refuses on the AI's turn; on player 0's it spends a use of skill 2 and doubles
		// the multiplier to 2.
		game.now = 1;
		assertFalse(game.skill.UseActive(2, 0));
		game.now = 0;
		assertTrue(game.skill.UseActive(2, 0));
		assertEquals(2, game.mul);
		phone.tap(440, 645);
		phone.tap(212, 430);
		// Back closes the item popup without opening the game menu, and the hand still takes a
		// touch: the played card leaves it, 9 remain.
		phone.back();
		assertFalse(FHSet.ItemPop || FHSet.GameMenu);
		phone.tap(game.handX(0) + 10, GameMain.HAND_Y + 40);
		assertEquals(9, me.hand.size());
	}

	@Test
	public void theCornerButtonsOpenOptionsOrTheMenuOnlyOnTheIdleTurn() {
		idleTurn();
		// While the mission popup is up the corner button does nothing; the tap at (240, 400)
		// dismisses it.
		game.Pop_Mission = true;
		phone.tap(440, 590);
		assertEquals(FHSet.GameState.Game, FHSet.game);
		phone.tap(240, 400);
		phone.tap(440, 590);
		assertEquals(FHSet.GameState.Option, FHSet.game);
		phone.tap(240, 710);
		assertEquals(FHSet.GameState.Game, FHSet.game);
		phone.tap(440, 740);
		assertEquals(FHSet.GameState.Menu, FHSet.game);
	}

	@Test
	public void aPlayedGamesResultShowsTheScoreThenItsStopLeavesAndTheMoneyIsKept() {
		startGame();
		playToResult();
		// The first tap on a result only hides the score info; the money, at least 1, is cleared
		// after leaving so the restart must reload the saved value.
		phone.tap(240, 500);
		assertEquals(EnumValue.GameLoop.Result, game.loop);
		assertFalse(game.ShowInfo);
		long money = game.player.get(0).Money;
		game.player.get(0).Money = Math.max(money, 1);
		phone.tap(320, 500);
		assertEquals(FHSet.GameState.Menu, FHSet.game);
		game.player.get(0).Money = 0;
		toMenu();
		assertEquals(Math.max(money, 1), game.player.get(0).Money);
	}

	/** A result with the win and the moneys given, its score seen; then a tap at x on its buttons' row. */
	private void result(boolean win, long myMoney, long aiMoney, float x) {
		game.loop = EnumValue.GameLoop.Result;
		game.player.get(0).win = win;
		game.player.get(1).win = !win;
		game.player.get(0).Money = myMoney;
		game.player.get(1).Money = aiMoney;
		phone.tap(x, 500);
	}

	@Test
	public void anOrdinaryResultsOKDealsAgainAgainstTheSameOpponentWithTheCountersKept() {
		idleTurn();
		// OK on a win that leaves the opponent money deals again at level 1, keeping the
		// opponent's 5 and the streak of 2.
		AI_Info.ConWinCnt = 2;
		result(true, 100, 5, 160);
		assertEquals(FHSet.GameState.Game, FHSet.game);
		assertEquals(EnumValue.GameLoop.Init, game.loop);
		assertFalse(game.Pop_Mission);
		assertEquals(1, game.don.Level);
		assertEquals(5, game.player.get(1).Money);
		assertEquals(2, AI_Info.ConWinCnt);
	}

	@Test
	public void eachResultTakesOnlyTheButtonsThatApply() {
		idleTurn();
		AI_Info.StageDefaultMission = AI_Info.StageOptionalMission = true;
		// A win emptying the opponent with both missions takes only the left button, which sets
		// aiLock[1]; without the optional mission only the right button works, back to the menu
		// with the title music.
		result(true, 100, 0, 320);
		assertEquals(FHSet.GameState.Game, FHSet.game);
		phone.tap(160, 500);
		assertEquals(FHSet.GameState.Menu, FHSet.game);
		assertEquals(1, game.don.aiLock[1]);
		phone.tap(80, 250);
		phone.tap(350, 500);
		AI_Info.StageOptionalMission = false;
		result(true, 100, 0, 160);
		assertEquals(FHSet.GameState.Game, FHSet.game);
		phone.tap(320, 500);
		assertEquals(FHSet.GameState.Menu, FHSet.game);
		assertTrue(game.title.player.isPlaying());
		phone.tap(80, 250);
		phone.tap(350, 500);
		assertTrue(game.Pop_Mission);
		// A broke loss takes only the left button, which restores SetMoney[0] and opens popup 5
		// with ad kind 3; a loss with money left goes by the right button straight to the menu.
		result(false, 0, 5, 320);
		assertEquals(FHSet.GameState.Game, FHSet.game);
		phone.tap(160, 500);
		assertEquals(AI_Info.SetMoney[0], game.player.get(0).Money);
		assertEquals(5, FHSet.Popup);
		assertEquals(3, Ads.shown);
		phone.tap(240, 500);
		phone.tap(80, 250);
		phone.tap(350, 500);
		result(false, 7, 5, 320);
		assertEquals(FHSet.GameState.Menu, FHSet.game);
		assertEquals(-1, FHSet.Popup);
		assertEquals(7, game.player.get(0).Money);
	}
}
