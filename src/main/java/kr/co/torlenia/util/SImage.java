package kr.co.torlenia.util;

import javax.microedition.khronos.opengles.GL10;

import android.app.Activity;

import kr.co.torlenia.game.EnumValue;

/**
 * The texture sets and the buttons, numbered as GameTouch reads them. texMenu's images: 0 menu,
 * 1 list entry, 2 lock, 3..7 menu buttons, 8 more games, 9 store, 10 back, 11 options, 12..14 and
 * 17..21 option buttons, 15/16 on/off, 22 popup, 23..28 popup buttons, 29..32, 34, 35 popup texts,
 * 33/38 banner stand-ins, 36 money, 37 stage, 39 game, 40..49 digits, 50 go, 51 stop, 52 game menu,
 * 53 shop, 54 bought, 55 items, 56..61 skills, 62 item, 63/64 corner buttons, 65 mission,
 * 66..89 quests 1..24, 90 win, 91 lose, 92 ok, 93 revive, 94 score, 95 select, 96 go count, 98 level.
 */
public class SImage {
	public static STexture texMenu, texCard, texBanner;
	public static ImageButton[] imageButton = new ImageButton[129];
	public static float scrollY;
	public static int[] bannerPixel = new int[2];
	public static int nImageCount;
	/** Per level 1..15: its list row, and the row's page (x 600 = the list's scroll). */
	public static int[] m_nIBHeader = new int[30];
	public static int m_nLoadState, m_nLoadIdx, m_nLoadMax;

	public static final int LIST_ROW = 170, LIST_TOP = 158, LIST_BOTTOM = 710;

	/** One loading step a frame, m_nLoadIdx of m_nLoadMax; then m_nLoadState is 1. */
	public static void load(GL10 gl, Activity activity) {
		// Indices 0..2 each load one pack and every later index runs layout, so m_nLoadMax must be
		// at least 4 for the buttons to exist.
		switch(m_nLoadIdx) {
		case 0:
			texMenu = new STexture(gl, activity, "menu.pkg");
			break;
		case 1:
			texCard = new STexture(gl, activity, "card.pkg");
			break;
		case 2:
			texBanner = new STexture(gl, activity, "banner.pkg");
			// This is half the banner images, rounded down, so 10 images give 5 and 11 also give
			// 5.
			nImageCount = texBanner.size() / 2;
			break;
		default:
			layout();
			break;
		}
		if(++m_nLoadIdx >= m_nLoadMax) m_nLoadState = 1;
	}

	private static ImageButton button(int n, int x, int y, int image, int anchor) {
		imageButton[n] = new ImageButton(x, y);
		imageButton[n].addImage(0, image, 0, 0, anchor);
		return imageButton[n];
	}

	private static void layout() {
		// 0..47: 상대 목록, 3열 16행 (목록 좌표)
		for(int i=0; i<48; i++) button(i, i % 3 * 160 + 5, i / 3 * LIST_ROW, 1, 0);
		// This fills all 30 slots: slot 2i holds row i / 3 and slot 2i + 1 that row's page, e.g. i
		// = 12 gives row 4 and page 680 / 600 = 1.
		for(int i=0; i<15; i++) {
			m_nIBHeader[i * 2] = i / 3;
			m_nIBHeader[i * 2 + 1] = i / 3 * LIST_ROW / 600;
		}
		imageButton[48] = new ImageButton(0, 50);
		imageButton[48].addImage(10, 0, 0, 0, 0);
		imageButton[48].addImage(-1, 0, 380, 0, 0);
		// The centres fall 95 apart at x 50, 145, 240, 335 and 430 and show images 3..7.
		for(int i=49; i<54; i++) button(i, 5 + (i - 49) * 95 + 45, 755, 3 + i - 49, EnumValue.DRAW_HCENTER | EnumValue.DRAW_VCENTER);
		// 더보기
		button(54, 130, 740, 9, EnumValue.DRAW_HCENTER | EnumValue.DRAW_VCENTER);
		button(55, 350, 740, 10, EnumValue.DRAW_HCENTER | EnumValue.DRAW_VCENTER);
		// These four stack at y 150, 270, 390 and 510.
		for(int i=56; i<60; i++) {
			imageButton[i] = new ImageButton(0, 150 + (i - 56) * 120);
			imageButton[i].addImage(10, i - 56, 0, 0, 0);
		}
		// 옵션: 이름표와 켜고 끄는 단추가 짝이다
		int[] label = {12, 15, 13, 15, 14, 15, 17, 18, 19, 20, 21, 15};
		int[][] at = {{40, 150}, {300, 150}, {40, 230}, {300, 230}, {40, 310}, {300, 310},
				{40, 390}, {40, 550}, {260, 550}, {140, 680}, {40, 470}, {300, 470}};
		// label[k] and at[k] both belong to button 60 + k, so the two arrays must stay twelve long
		// and in step.
		for(int i=60; i<72; i++) button(i, at[i - 60][0], at[i - 60][1], label[i - 60], 0);
		// 팝업
		int[][] popup = {{60, 470, 23}, {280, 470, 24}, {170, 470, 23}, {60, 470, 26}, {280, 470, 25},
				{170, 470, 23}, {60, 470, 26}, {280, 470, 27}, {170, 400, 28}};
		// Each popup row is {x, y, image} for button 120 + k.
		for(int i=120; i<129; i++) button(i, popup[i - 120][0], popup[i - 120][1], popup[i - 120][2], 0);
		// This leaves no slot of the 129 null.
		for(int i=72; i<120; i++) imageButton[i] = new ImageButton(0, 0);	// 쓰지 않는 번호
	}
}
