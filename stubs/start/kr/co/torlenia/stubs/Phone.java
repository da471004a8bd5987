package kr.co.torlenia.stubs;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import kr.co.torlenia.game.GameMain;
import kr.co.torlenia.godofgostop.FHSet;
import kr.co.torlenia.godofgostop.MainActivity;
import kr.co.torlenia.gostop.AI_Card;
import kr.co.torlenia.util.FHView;
import kr.co.torlenia.util.SImage;

/**
 * Stand-in for the phone, for the start and the tests: it runs MainActivity under Robolectric,
 * calls the game view's renderer with a GL10 stand-in (a Proxy answering every call with 0, false
 * or null) a frame at a time as a device's GL thread would, shows the views' drawing on a bitmap,
 * and gives them touches in layout units (480x800) and the back key.
 */
public class Phone {
	/**
	 * So glGenTextures leaves its array untouched and glGetString gives null, unlike a device's
	 * GL10.
	 */
	public static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null);
	public final MainActivity activity;
	private final int width, height;
	private final Bitmap screen;
	private FHView surface;
	private final long started, wall;

	public Phone() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		width = FHView.getScreenWidth(activity);
		height = FHView.getScreenHeight(activity);
		screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		started = SystemClock.uptimeMillis();
		wall = System.currentTimeMillis();
	}

	private ViewGroup layout() {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** 16 ms pass: the main looper runs, the renderer draws a frame, the views are drawn, the looper runs. */
	public void frame() {
		// LoadView times its logo by the wall clock, which Robolectric leaves real: it keeps pace.
		try {
			if(activity.view == null) Thread.sleep(Math.max(0, SystemClock.uptimeMillis() - started - System.currentTimeMillis() + wall));
		} catch(InterruptedException e) {
			throw new IllegalStateException(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		if(activity.view != null) {
			if(surface != activity.view) {
				surface = activity.view;
				surface.onSurfaceCreated(GL, null);
				surface.onSurfaceChanged(GL, width, height);
			}
			surface.onDrawFrame(GL);
		}
		ViewGroup layout = layout();
		for(int i=0; layout != null && i<layout.getChildCount(); i++) {
			if(!(layout.getChildAt(i) instanceof FHView)) layout.getChildAt(i).draw(new Canvas(screen));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int ms) {
		for(int t=0; t<ms; t+=16) frame();
	}

	/** A touch goes to the top view, as the FrameLayout gives it; then a frame. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		ViewGroup layout = layout();
		// Only the top child gets the touch; Android passes a touch that is not handled on to the
		// children beneath.
		View top = layout.getChildAt(layout.getChildCount() - 1);
		// Every event takes its own time as down time, not the gesture's ACTION_DOWN time as on a
		// device.
		top.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * width / 480, y * height / 800, 0));
		frame();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for(int i=1; i<=10; i++) touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	private static String cards(Iterable<AI_Card> list) {
		StringBuilder s = new StringBuilder();
		for(AI_Card c : list) s.append(' ').append(c.id);
		return s.toString();
	}

	/** Where the app is, in one line. */
	public String status() {
		if(activity.isFinishing()) return "finished";
		if(FHSet.game == null) {
			if(activity.view == null) return "logo";
			return SImage.m_nLoadState == 0 ? "loading " + SImage.m_nLoadIdx + "/" + SImage.m_nLoadMax : "loaded: tap to start";
		}
		StringBuilder s = new StringBuilder(FHSet.game + " popup=" + FHSet.Popup);
		if(FHSet.game == FHSet.GameState.Menu) s.append(" scrollY=" + SImage.scrollY);
		if(FHSet.game != FHSet.GameState.Game) return s.toString();
		GameMain g = activity.view.game;
		s.append(" " + g.loop + " " + g.turn + " player=" + g.now + " hand:");
		for(int i=0; i<g.player.get(0).hand.size(); i++) s.append(" " + g.player.get(0).hand.get(i).id + "@x" + (int) g.handX(i));
		s.append(" | floor:" + cards(g.floor) + " | money " + g.player.get(0).Money + " / " + g.player.get(1).Money);
		if(g.Pop_Mission) s.append(" | mission " + g.quest + ": tap");
		if(g.SelectCard) s.append(" | select:" + cards(g.choice) + " at x 150 / 274, y 300");
		if(g.GoStop) s.append(" | GO (100..220) or STOP (260..380) at y 380..440");
		if(g.ShowInfo) s.append(" | " + (g.player.get(0).win ? "won " : "lost ") + g.points + " x" + g.mul + " = " + g.winMoney + ": tap");
		else if(g.loop == kr.co.torlenia.game.EnumValue.GameLoop.Result) s.append(" | result: OK at x 100..220, Stop at x 260..380, y 470..530, as they apply");
		if(FHSet.GameMenu || FHSet.Shop || FHSet.ItemPop) s.append(" | overlay " + (FHSet.GameMenu ? "menu" : FHSet.Shop ? "shop" : "items"));
		return s.toString();
	}
}
