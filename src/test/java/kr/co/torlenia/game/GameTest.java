/*
 * Plays stage 1 by touch from the menu to its result and checks the money each side ends with.
 */
package kr.co.torlenia.game;

import static org.junit.Assert.*;

import org.junit.Test;

import kr.co.torlenia.godofgostop.FHSet;
import kr.co.torlenia.gostop.AI_Info;

public class GameTest extends AppTest {
	@Test
	public void aGameIsPlayedFromTheMenuToItsResultWithTheMoneySettled() {
		startGame();
		assertEquals(FHSet.GameState.Game, FHSet.game);
		playToResult();
		assertEquals(EnumValue.GameLoop.Result, game.loop);
		Player me = game.player.get(0), ai = game.player.get(1);
		assertTrue(me.win ^ ai.win);
		// The stake is points × multiplier × bet, capped by the loser's starting money: the AI's
		// SetMoney[1] when player 0 wins, else player 0's SetMoney[0].
		long stake = Math.min((long) game.points * game.mul * AI_Info.E_bet, me.win ? AI_Info.SetMoney[1] : AI_Info.SetMoney[0]);
		assertEquals(stake, game.winMoney);
		assertEquals(AI_Info.SetMoney[0] + (me.win ? stake : -stake), me.Money);
		assertEquals(ai.Money, game.don.aiMoney[1]);
		assertTrue(game.ShowInfo);
	}
}
