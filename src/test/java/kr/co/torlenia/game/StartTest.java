/*
 * Follows start-up through the logo and the loading screen to the menu, and reads an image pack
 * directly.
 */
package kr.co.torlenia.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.view.ViewGroup;

import kr.co.torlenia.godofgostop.FHSet;
import kr.co.torlenia.stubs.Phone;
import kr.co.torlenia.util.PKGImage;
import kr.co.torlenia.util.SImage;

public class StartTest extends AppTest {
	/**
	 * Counts the children of the content view's first child: 2 while loading, 1 once the menu
	 * shows.
	 */
	private int views() {
		return ((ViewGroup) ((ViewGroup) phone.activity.findViewById(android.R.id.content)).getChildAt(0)).getChildCount();
	}

	@Test
	public void theLoadingScreenLeadsToTheMenuWithTheTitleMusic() {
		toMenu();
		assertEquals(FHSet.GameState.Menu, FHSet.game);
		assertEquals(1, views());
		assertTrue(shadowOf(game.title.player).isReallyPlaying());
		assertEquals(1, game.don.Level);
		assertEquals(0, SImage.scrollY, 0);
	}

	@Test
	public void theLogoStaysThreeSecondsAndOnlyTheFinishedScreenTakesATap() {
		phone = new Phone();
		// A tap during the logo is ignored, and no game view exists for the first 2000 frames.
		phone.tap(240, 400);
		phone.frames(2000);
		assertNull(phone.activity.view);
		while(phone.activity.view == null) phone.frame();
		assertEquals(2, views());
		phone.tap(240, 400);
		phone.frames(200);
		assertEquals(1, SImage.m_nLoadState);
		assertEquals(129, SImage.imageButton.length);
		// Loading ends with all 129 buttons built, but the menu waits for a tap.
		assertNull(FHSet.game);
		phone.tap(240, 400);
		phone.frame();
		assertEquals(FHSet.GameState.Menu, FHSet.game);
	}

	@Test
	public void theMenuOpensScrolledToTheSavedStage() {
		phone = new Phone();
		// Saved level 13 is index 12, row 12 / 3 = 4 at 4 × 170 = 680, page 680 / 600 = 1, so the
		// list opens at 600.
		phone.activity.getSharedPreferences("gostop", 0).edit().putInt("level", 13).commit();
		phone.frames(3300);
		phone.tap(240, 400);
		phone.frame();
		assertEquals(600, SImage.scrollY, 0);
	}

	@Test
	public void aPackGivesItsImagesInOrderAndRecyclesThem() {
		phone = new Phone();
		PKGImage pack = new PKGImage(phone.activity, "common.pkg");
		assertEquals(19, pack.size());
		assertEquals(480, pack.get(18).getWidth());
		assertEquals(227, pack.get(3).getHeight());
		pack.remove();
		assertTrue(pack.get(0).isRecycled());
		assertThrows(IllegalStateException.class, () -> new PKGImage(phone.activity, "none.pkg"));
	}
}
