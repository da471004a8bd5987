package kr.co.torlenia.game;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.torlenia.godofgostop.FHSet;
import kr.co.torlenia.stubs.Phone;

/** Each test starts the app as a new process would: the screens' static flags as at first. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Phone phone;
	protected GameMain game;

	/**
	 * The screens' flags are static and outlive a test in the same JVM, so each test sets them
	 * back.
	 */
	@Before
	public void freshProcess() {
		FHSet.Popup = -1;
		FHSet.Set = FHSet.ItemPop = FHSet.GameMenu = FHSet.Shop = FHSet.Buy = FHSet.showaicard = false;
	}

	/** From the logo through the loading screen to the menu. */
	protected void toMenu() {
		phone = new Phone();
		// These frames pass the logo and the loading screen, and the tap then enters the menu.
		phone.frames(3100);
		phone.frames(100);
		phone.tap(240, 400);
		phone.frames(50);
		game = phone.activity.view.game;
	}

	/** Stage 1 from the menu: its start popup, the start, the mission popup away. */
	protected void startGame() {
		toMenu();
		phone.tap(80, 250);
		phone.tap(350, 500);
		phone.tap(240, 400);
	}

	/** Plays player 0's part by touch until the game's result: first card, first choice, stop. */
	protected void playToResult() {
		// The loop is capped at 5000 rounds so a stuck game stops instead of hanging.
		for(int i=0; i<5000 && game.loop != EnumValue.GameLoop.Result; i++) {
			// A pending card choice comes first, then the go/stop question, where (300, 400)
			// answers stop; a hand card is played only on player 0's undelayed Deck turn.
			if(game.SelectCard) phone.tap(GameMain.choiceX(0) + 20, GameMain.CHOICE_Y + 40);
			else if(game.GoStop) phone.tap(300, 400);
			else if(game.loop == EnumValue.GameLoop.Turn && game.turn == EnumValue.Turn.Deck && game.now == 0
					&& !game.GameDelay && !game.player.get(0).hand.isEmpty()) phone.tap(game.handX(0) + 10, GameMain.HAND_Y + 40);
			else phone.frame();
		}
	}
}
