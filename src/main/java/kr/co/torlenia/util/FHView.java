/*
 * A GLSurfaceView that is its own renderer and owns the GameMain and the GameTouch that reads
 * touches. While the load state is 0, each frame only calls SImage.load. Once that state reaches
 * 2, the next frame switches to the menu and posts the removal of the loading view to the main
 * thread. From then on, each frame runs GameTouch.Event, steps the game while in the Game state,
 * updates every image button with the current scale, and draws that state's screen. Drawing uses a
 * fixed 480 by 800 layout, scaled to the surface by scaleX and scaleY.
 */
package kr.co.torlenia.util;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import kr.co.torlenia.game.EnumValue;
import kr.co.torlenia.game.GameInfo;
import kr.co.torlenia.game.GameMain;
import kr.co.torlenia.game.Player;
import kr.co.torlenia.godofgostop.FHSet;
import kr.co.torlenia.godofgostop.GameTouch;
import kr.co.torlenia.godofgostop.MainActivity;
import kr.co.torlenia.gostop.AI_Card;
import kr.co.torlenia.stubs.Ads;

/**
 * The game view: its renderer loads the textures, then each frame runs the touches and the game
 * and draws the screen of FHSet.game in the 480x800 layout.
 */
public class FHView extends GLSurfaceView implements GLSurfaceView.Renderer {
	private Activity mActivity;
	public GameMain game;
	public GameTouch touch;
	/**
	 * Surface pixels per layout unit. Touches are divided by them, and GameTouch gets the same
	 * values.
	 */
	private float scaleX, scaleY;

	public FHView(Activity activity) {
		super(activity);
		mActivity = activity;
		game = new GameMain(activity);
		touch = new GameTouch(game);
		setRenderer(this);
	}

	public static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}
	public static int getScreenHeight(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}
	public static boolean isTJavailable() {
		return Ads.isOfferwallAvailable();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int mode;
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN: mode = 0; break;
		case MotionEvent.ACTION_MOVE: mode = 1; break;
		case MotionEvent.ACTION_UP: mode = 2; break;
		default: return true;
		}
		// GameTouch sees every down, move and up in pixels. The game gets them in layout units
		// only in the Game state and while FHSet.isOk allows, and it keeps only the release.
		touch.SetTouch(event.getX(), event.getY(), mode);
		if(FHSet.game == FHSet.GameState.Game && FHSet.isOk()) game.Touch(event.getX() / scaleX, event.getY() / scaleY, mode);
		return true;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Top and bottom are swapped so y grows downward, as touch coordinates do.
		gl.glOrthof(0, 480, 800, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// A 960 by 1600 surface gives 2 and 2, so a tap at pixel x 200 becomes layout x 100.
		touch.scaleX = scaleX = width / 480f;
		touch.scaleY = scaleY = height / 800f;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		if(SImage.m_nLoadState == 0) {
			SImage.load(gl, mActivity);
			return;
		}
		if(FHSet.game == null) {
			// 로딩 화면을 터치해서 넘어가면 메뉴를 연다
			if(SImage.m_nLoadState < 2) return;
			FHSet.game = FHSet.GameState.Menu;
			touch.setPosition();
			// removeLoadView changes the view tree, so it runs on the main thread through the
			// handler, not on the render thread.
			MainActivity.handler.post(((MainActivity) mActivity)::removeLoadView);
		}
		touch.Event();
		if(FHSet.game == FHSet.GameState.Game) game.Step();
		for(ImageButton b : SImage.imageButton) b.prog(scaleX, scaleY);
		switch(FHSet.game) {
		case Menu: drawMenu(gl); break;
		case MoreGame: drawMoreGame(gl); break;
		case Option: drawOption(gl); break;
		case Game: drawGame(gl); break;
		default: break;
		}
	}

	private void image(GL10 gl, int id, float x, float y) {
		SImage.texMenu.draw(gl, id, x, y);
	}

	private void buttons(GL10 gl, int from, int to, int dy) {
		for(int i=from; i<=to; i++) SImage.imageButton[i].draw(gl, 0, dy);
	}

	/** n in digit images, anchored at x by EnumValue.DRAW_LEFT, DRAW_HCENTER or DRAW_RIGHT. */
	private void number(GL10 gl, long n, float x, float y, int anchor) {
		String s = Long.toString(n);
		float w = 20 * s.length();
		// Each digit is 20 wide, so 1234 drawn with DRAW_RIGHT at 470 starts at 390.
		if(anchor == EnumValue.DRAW_HCENTER) x -= w / 2;
		else if(anchor == EnumValue.DRAW_RIGHT) x -= w;
		for(int i=0; i<s.length(); i++) image(gl, 40 + s.charAt(i) - '0', x + i * 20, y);
	}

	private void card(GL10 gl, int id, float x, float y, float scale) {
		SImage.texCard.draw(gl, id, x, y, GameMain.CARD_W, GameMain.CARD_H, GameMain.CARD_W, GameMain.CARD_H, 0, scale, scale, 0, 0, 1);
	}

	private void drawMenu(GL10 gl) {
		image(gl, 0, 0, 0);
		// At scroll 0 the stage buttons sit 166 units below their stored positions.
		int dy = (int) (166 - SImage.scrollY);
		gl.glEnable(GL10.GL_SCISSOR_TEST);
		// glScissor counts y in pixels from the bottom, so the list's bottom edge becomes 800
		// minus it, scaled; only the band from LIST_TOP to LIST_BOTTOM is drawn.
		gl.glScissor(0, (int) ((800 - SImage.LIST_BOTTOM) * scaleY), (int) (480 * scaleX), (int) ((SImage.LIST_BOTTOM - SImage.LIST_TOP) * scaleY));
		for(int i=0; i<48; i++) {
			ImageButton b = SImage.imageButton[i];
			b.draw(gl, 0, dy);
			number(gl, i + 1, b.drawX + 75, b.drawY + dy + 110, EnumValue.DRAW_HCENTER);
			if(game.don.aiLock[i] != 1) image(gl, 2, b.drawX, b.drawY + dy);
		}
		gl.glDisable(GL10.GL_SCISSOR_TEST);
		image(gl, 36, 10, 10);
		number(gl, game.player.get(0).Money, 470, 10, EnumValue.DRAW_RIGHT);
		buttons(gl, 48, 53, 0);
		// A negative Popup means none, and otherwise it indexes text, so it must stay below 7.
		if(FHSet.Popup < 0) return;
		// The offset is half the banner's pixel height turned into layout units, and popup 2's
		// buttons move with it.
		int dy2 = FHSet.Popup == 2 ? (int) (SImage.bannerPixel[1] / 2 / scaleY) : 0;
		int[] text = {29, 30, 31, 32, 22, 34, 35};
		image(gl, 22, 40, 250 + dy2);
		image(gl, text[FHSet.Popup], 60, 270 + dy2);
		switch(FHSet.Popup) {
		case 0:
			image(gl, 98, 150, 340);
			number(gl, game.don.Level, 220, 340, EnumValue.DRAW_LEFT);
			buttons(gl, 120, 121, 0);
			// aiMoney has 49 entries, so this button needs Level 44 or lower as well as an
			// available offerwall.
			if(isTJavailable() && game.don.Level < game.don.aiMoney.length - 4) buttons(gl, 128, 128, 0);
			break;
		case 2: buttons(gl, 123, 124, dy2); break;
		case 3: buttons(gl, 125, 125, 0); break;
		default: buttons(gl, 122, 122, 0); break;
		}
	}

	private void drawMoreGame(GL10 gl) {
		image(gl, 8, 0, 0);
		buttons(gl, 54, 59, 0);
	}

	private void toggle(GL10 gl, int n, boolean on) {
		if(on) buttons(gl, n, n, 0);
		else image(gl, 16, SImage.imageButton[n].drawX, SImage.imageButton[n].drawY);
	}

	private void drawOption(GL10 gl) {
		image(gl, 11, 0, 0);
		buttons(gl, 60, 60, 0);
		toggle(gl, 61, FHSet.Set_SOUND);
		buttons(gl, 62, 62, 0);
		toggle(gl, 63, FHSet.Set_VIBE);
		buttons(gl, 64, 64, 0);
		toggle(gl, 65, FHSet.Set_SPEED);
		buttons(gl, 66, 67, 0);
		image(gl, FHSet.Set_PUSH ? 15 : 16, 300, 390);
		if(!FHSet.Set_Adoff) buttons(gl, 68, 68, 0);
		buttons(gl, 69, 70, 0);
		toggle(gl, 71, FHSet.Set_GPSIGN);
		if(FHSet.Popup == 6) {
			image(gl, 22, 40, 250);
			image(gl, 35, 60, 270);
			buttons(gl, 126, 127, 0);
		}
	}

	/** Taken cards by kind: gwang, yeolggeut, ribbons, pee, in EnumValue.EatX's columns. */
	private void eaten(GL10 gl, Player p, float y) {
		int[] n = new int[4];
		for(AI_Card c : p.eat) {
			// Cards stack in their column by count, 6 apart for pee kinds and 10 for the rest, so
			// the third pee sits at EatX[3] + 12.
			int k = c.type == AI_Card.Type.Gwang ? 0 : c.type == AI_Card.Type.Yeolggeut ? 1
					: c.type == AI_Card.Type.Pee || c.type == AI_Card.Type.SsangPee || c.type == AI_Card.Type.Bonus ? 3 : 2;
			card(gl, c.id, EnumValue.EatX[k] + n[k]++ * (k == 3 ? 6 : 10), y, EnumValue.PCardScale[1]);
		}
	}

	private void drawGame(GL10 gl) {
		image(gl, 39, 0, 0);
		Player me = game.player.get(0), ai = game.player.get(1);
		// Card id 0 draws a back; the Peek skill's showaicard reveals the faces.
		for(int i=0; i<ai.hand.size(); i++) card(gl, FHSet.showaicard ? ai.hand.get(i).id : 0, 10 + i * 40, 110, EnumValue.PCardScale[1]);
		// 바닥: 같은 달끼리 한 자리에 쌓는다
		ArrayList<Integer> slot = new ArrayList<Integer>();
		int[] stack = new int[14];
		for(AI_Card c : game.floor) {
			if(!slot.contains(c.group)) slot.add(c.group);
			// Each month gets a place in first-seen order, six to a row, so the seventh month goes
			// to x 20, y 310. stack is clamped to the last FStackX index.
			int s = slot.indexOf(c.group), k = Math.min(stack[c.group]++, EnumValue.FStackX.length - 1);
			card(gl, c.id, 20 + s % 6 * 76 + EnumValue.FStackX[k], 190 + s / 6 * 120 + EnumValue.FStackY[k], 1);
		}
		if(!game.deck.isEmpty()) card(gl, 0, 420, 250, EnumValue.PCardScale[1]);
		for(int p=0; p<2; p++) {
			Player pl = game.player.get(p);
			eaten(gl, pl, EnumValue.EatY[p]);
			number(gl, pl.go, EnumValue.Img_goX, EnumValue.Img_NumY[p], EnumValue.DRAW_LEFT);
			number(gl, GameMain.Score(pl.eat), EnumValue.Img_scoreX, EnumValue.Img_NumY[p], EnumValue.DRAW_LEFT);
			number(gl, pl.Money, EnumValue.Img_moneyX, EnumValue.Img_NumY[p], EnumValue.DRAW_RIGHT);
		}
		for(int i=0; i<me.hand.size(); i++) card(gl, me.hand.get(i).id, game.handX(i), GameMain.HAND_Y, 1);
		// The hints and the item button show only while player 0 may play and has not yet played
		// this turn.
		if(game.loop == EnumValue.GameLoop.Turn && game.turn == EnumValue.Turn.Deck && me.myturn && !me.touch) {
			image(gl, 63, 400, 565);
			image(gl, 62, GameMain.ITEM[0], GameMain.ITEM[2]);
			image(gl, 64, 400, 680);
		}
		if(game.SelectCard) {
			image(gl, 95, 60, 250);
			// choice has two cards whenever SelectCard is set, since match sets it only for a
			// two-card month.
			for(int i=0; i<2; i++) card(gl, game.choice.get(i).id, GameMain.choiceX(i), GameMain.CHOICE_Y, 1);
		}
		if(game.GoStop) {
			image(gl, 50, GameMain.GO[0], GameMain.GO[2]);
			image(gl, 51, GameMain.STOP[0], GameMain.STOP[2]);
		}
		if(game.Pop_Mission) {
			image(gl, 65, 40, 300);
			// quest is 1..24 for any Level of 1 or more, from GoOutLoad.
			image(gl, 65 + game.quest, 60, 380);
		}
		if(game.loop == EnumValue.GameLoop.Result) drawResult(gl);
		if(FHSet.GameMenu) image(gl, 52, 0, 240);
		if(FHSet.Shop) image(gl, FHSet.Buy ? 54 : 53, FHSet.Buy ? 90 : 0, FHSet.Buy ? 280 : 260);
		if(FHSet.ItemPop) {
			image(gl, 55, 40, 340);
			// Each slot shows a skill's image and that skill's remaining uses, in slotSkill's
			// order.
			int[] slotSkill = {5, 4, 0, 1, 3, 2};
			for(int i=0; i<6; i++) {
				image(gl, 56 + slotSkill[i], 79 + i * 56, 391);
				number(gl, me.Skill.get(slotSkill[i]).number, 100 + i * 56, 440, EnumValue.DRAW_HCENTER);
			}
		}
	}

	private void drawResult(GL10 gl) {
		// The first result page shows points, multiplier and money won until the next tap clears
		// ShowInfo in Step.
		if(game.ShowInfo) {
			image(gl, 94, 40, 300);
			number(gl, game.points, 420, 340, EnumValue.DRAW_RIGHT);
			number(gl, game.mul, 420, 390, EnumValue.DRAW_RIGHT);
			number(gl, game.winMoney, 420, 440, EnumValue.DRAW_RIGHT);
			return;
		}
		boolean win = game.player.get(0).win;
		image(gl, win ? 90 : 91, 40, 250);
		int[] ok = win ? GameInfo.Touch_Game_ResultWin_OK : GameInfo.Touch_Game_ResultLose_OK;
		int[] stop = win ? GameInfo.Touch_Game_ResultWin_Stop : GameInfo.Touch_Game_ResultLose_Stop;
		// While the loser still has money, both buttons show. After that a loss shows one button,
		// and a win shows OK only if AllinCheck passes, which also sets the stage's aiLock entry
		// on every frame it passes.
		if(game.playOn()) {
			image(gl, 92, ok[0], ok[2]);
			image(gl, 51, stop[0], stop[2]);
		} else if(!win) image(gl, 93, ok[0], ok[2]);
		else if(game.AllinCheck()) image(gl, 92, ok[0], ok[2]);
		else image(gl, 51, stop[0], stop[2]);
	}
}
