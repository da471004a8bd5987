/*
 * Drives the menu by touch: the stage list's scrolling and its entries' popups, the quit popup,
 * the bottom buttons, the options screen and the ad-removal purchase. FHSet.Popup tells which
 * popup is open (0 start, 1 locked, 2 quit, 3 broke opponent, 6 ad removal), and Ads.shown tells
 * which ad kind was last asked for.
 */
package kr.co.torlenia.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import kr.co.torlenia.godofgostop.FHSet;
import kr.co.torlenia.stubs.Ads;
import kr.co.torlenia.stubs.Billing;
import kr.co.torlenia.stubs.SignIn;
import kr.co.torlenia.util.SImage;

public class MenuTest extends AppTest {
	/**
	 * Reads the data URI of the last activity the screen launched, which is how the store links
	 * are checked.
	 */
	private String opened() {
		return shadowOf(phone.activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void theListScrollsItsEntriesOpenTheirPopupsAndTheBackKeyQuits() {
		toMenu();
		phone.drag(200, 600, 200, 200);
		// A 400-pixel upward drag scrolls the list by 400 × 0.5875 ≈ 235, checked within 1.
		assertEquals(400 * 0.5875f, SImage.scrollY, 1);
		for(int i=0; i<10; i++) phone.drag(200, 700, 200, 170);
		// Ten long drags each way pin the scroll at its ends, 2203 and 0.
		assertEquals(2203, SImage.scrollY, 0);
		for(int i=0; i<10; i++) phone.drag(200, 170, 200, 700);
		assertEquals(0, SImage.scrollY, 0);
		phone.tap(80, 250);
		// Entry 0 at (80, 250) opens stage 1's start popup, which also asks for ad kind 3; closing
		// it hides the ad.
		assertEquals(0, FHSet.Popup);
		assertEquals(3, Ads.shown);
		phone.tap(130, 500);
		assertEquals(-1, FHSet.Popup);
		assertEquals(-1, Ads.shown);
		phone.back();
		// On the menu the back key opens the quit popup, whose right button finishes the activity.
		assertEquals(2, FHSet.Popup);
		phone.tap(350, 500);
		assertTrue(phone.activity.isFinishing());
	}

	@Test
	public void aLockedStageOrABrokeOpponentOpensItsOwnPopupAndAScrolledTapHitsTheEntryUnderIt() {
		toMenu();
		phone.tap(240, 250);
		assertEquals(1, FHSet.Popup);
		phone.tap(240, 500);
		assertEquals(-1, FHSet.Popup);
		// With the opponent's saved money at 0, the same entry opens popup 3 instead of the start
		// popup.
		game.don.aiMoney[1] = 0;
		phone.tap(80, 250);
		assertEquals(3, FHSet.Popup);
		phone.tap(240, 500);
		game.don.aiLock[3] = 1;
		// A 290-pixel drag scrolls 290 × 0.5875 ≈ 170, one list row, so the tap lands on entry 3,
		// level 4, just unlocked through aiLock[3].
		phone.drag(200, 600, 200, 310);
		phone.tap(80, 250 - 170 * 0.5875f * 0.5875f);
		assertEquals(0, FHSet.Popup);
		assertEquals(4, game.don.Level);
		phone.tap(350, 500);
		assertEquals(FHSet.GameState.Game, FHSet.game);
		assertEquals(EnumValue.GameLoop.Init, game.loop);
	}

	@Test
	public void popupZeroOpensTheOfferwallOnlyWhenItIsThere() {
		toMenu();
		phone.tap(80, 250);
		// Popup 0's middle button asks for ad kind 6 only while the offerwall reports itself
		// available.
		phone.tap(240, 430);
		assertEquals(3, Ads.shown);
		Ads.offerwall = true;
		phone.tap(240, 430);
		Ads.offerwall = false;
		assertEquals(6, Ads.shown);
	}

	@Test
	public void theBottomButtonsReachTheSignInTheMoreGamesAndTheirStoreLinks() {
		toMenu();
		phone.tap(50, 755);
		assertEquals("leaderboard 0", SignIn.shown);
		phone.tap(240, 755);
		assertEquals("achievements", SignIn.shown);
		phone.tap(145, 755);
		assertEquals(FHSet.GameState.MoreGame, FHSet.game);
		phone.tap(240, 320);
		assertEquals("market://details?id=kr.co.torlenia.promo2", opened());
		phone.tap(130, 740);
		assertEquals("market://search?q=pub:Torlenia", opened());
		phone.tap(350, 740);
		assertEquals(FHSet.GameState.Menu, FHSet.game);
	}

	@Test
	public void optionsToggleAndAreKeptAfterARestart() {
		toMenu();
		phone.tap(430, 755);
		assertEquals(FHSet.GameState.Option, FHSet.game);
		phone.tap(360, 180);
		assertFalse(FHSet.Set_SOUND);
		assertFalse(game.title.player.isPlaying());
		phone.tap(140, 260);
		assertFalse(FHSet.Set_VIBE);
		phone.tap(360, 260);
		assertEquals(500, shadowOf(phone.activity.getSystemService(android.os.Vibrator.class)).getMilliseconds());
		phone.tap(360, 340);
		phone.tap(140, 420);
		phone.tap(360, 500);
		assertTrue(SignIn.signedIn);
		phone.tap(140, 580);
		assertEquals("market://details?id=kr.co.torlenia.godofgostop", opened());
		phone.tap(240, 710);
		assertEquals(FHSet.GameState.Menu, FHSet.game);
		// Flipping the static flags before a restart shows that start-up reloads the saved options
		// rather than keeping the fields.
		FHSet.Set_SOUND = FHSet.Set_SPEED = FHSet.Set_PUSH = true;
		FHSet.Set_VIBE = FHSet.Set_GPSIGN = false;
		toMenu();
		assertFalse(FHSet.Set_SOUND || FHSet.Set_SPEED || FHSet.Set_PUSH);
		assertTrue(FHSet.Set_VIBE && FHSet.Set_GPSIGN);
		assertFalse(game.title.player.isPlaying());
	}

	@Test
	public void theAdRemovalStaysUnpaidUnlessBillingSaysPaid() {
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("45008");
		toMenu();
		phone.tap(430, 755);
		phone.tap(360, 580);
		assertEquals(6, FHSet.Popup);
		phone.tap(350, 500);
		assertFalse(FHSet.Set_Adoff);
		phone.back();
		phone.tap(240, 710);
		phone.tap(80, 250);
		assertEquals(3, Ads.shown);
		Billing.setPaid(true);
		phone.tap(130, 500);
		phone.tap(430, 755);
		phone.tap(360, 580);
		phone.tap(350, 500);
		Billing.setPaid(false);
		assertTrue(FHSet.Set_Adoff);
		assertEquals(-1, Ads.shown);
		// Set_Adoff is cleared here because freshProcess does not reset it.
		FHSet.Set_Adoff = false;
	}
}
