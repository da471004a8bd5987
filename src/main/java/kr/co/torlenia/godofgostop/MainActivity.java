/*
 * Fills the AI tables, reads the SIM carrier and the ad-off purchase, resets the load counters and
 * shows only a LoadView. Message 15 adds the game view beneath it, and removeLoadView later takes
 * the loading screen away. Messages go to handle through a main-looper Handler in a static field,
 * so any thread or screen can post them.
 */
package kr.co.torlenia.godofgostop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import kr.co.torlenia.game.EnumValue;
import kr.co.torlenia.stubs.Ads;
import kr.co.torlenia.stubs.Billing;
import kr.co.torlenia.stubs.CrossPromo;
import kr.co.torlenia.stubs.SignIn;
import kr.co.torlenia.util.FHView;
import kr.co.torlenia.util.LoadView;
import kr.co.torlenia.util.SImage;

/**
 * Shows the loading screen over the game view and carries out the messages the screens send.
 */
public class MainActivity extends Activity {
	public static Handler handler;
	private FrameLayout layout;
	private LoadView loadView;
	public FHView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnumValue.SetAI();
		PhoneInfo.init(this);
		FHSet.Set_Adoff = Billing.owned("adoff");
		FHSet.game = null;
		SImage.m_nLoadState = SImage.m_nLoadIdx = 0;
		SImage.m_nLoadMax = 4;	// SImage.load 의 단계 수
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				handle(msg);
			}
		};
		layout = new FrameLayout(this);
		loadView = new LoadView(this);
		layout.addView(loadView);
		setContentView(layout);
	}

	private void handle(Message msg) {
		switch(msg.what) {
		case 0:
			finish();
			break;
		case 15:
			view = new FHView(this);
			// Index 0 puts the game view behind the loading view that is already there.
			layout.addView(view, 0);
			break;
		case 300:
			if(!FHSet.Set_Adoff) Ads.show(msg.arg1);
			break;
		case 301:
			Ads.hide();
			break;
		case 200:
			SignIn.showLeaderboard(msg.arg1);
			break;
		case 204:
			// Flips the stored setting first, then signs in or out to match its new value.
			FHSet.Set_GPSIGN = !FHSet.Set_GPSIGN;
			if(FHSet.Set_GPSIGN) SignIn.signIn();
			else SignIn.signOut();
			break;
		case 205:
			FHSet.game = FHSet.GameState.MoreGame;
			break;
		case 206:
			open(CrossPromo.storeList());
			break;
		case 207:
			// An index of SImage.nImageCount or more falls back to the store list.
			open(msg.arg1 < SImage.nImageCount ? CrossPromo.link(msg.arg1) : CrossPromo.storeList());
			break;
		case 208:
			SignIn.showAchievements();
			break;
		case 209:
			open("market://details?id=" + BuildConfig.APPLICATION_ID);
			break;
		case 210:
			FHSet.Set_PUSH = !FHSet.Set_PUSH;
			break;
		case 211:
			// Ads are turned off and hidden only when the purchase call reports success.
			if(Billing.purchase("adoff")) {
				FHSet.Set_Adoff = true;
				Ads.hide();
			}
			break;
		}
	}

	private void open(String uri) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	/** LoadView leaves once the player has tapped through it (SImage.m_nLoadState 2). */
	public void removeLoadView() {
		layout.removeView(loadView);
		loadView = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back, and back before the menu state exists, get the default handling.
		if(keyCode != KeyEvent.KEYCODE_BACK || FHSet.game == null) return super.onKeyDown(keyCode, event);
		if(FHSet.game == FHSet.GameState.Menu && FHSet.Popup < 0) {
			FHSet.Popup = 2;
			// Popup 2 is the one drawMenu lowers by half the banner height, and message 300 with
			// arg1 3 asks for an ad.
			handler.sendMessage(handler.obtainMessage(300, 3, 0));
		} else if(FHSet.game == FHSet.GameState.Game) {
			if(FHSet.ItemPop) FHSet.ItemPop = false;
			else FHSet.GameMenu = true;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Before message 15 there is no view to pause or resume.
		if(view == null) return;
		view.onPause();
		view.game.title.MediaPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(view == null) return;
		view.onResume();
		if(FHSet.game == FHSet.GameState.Menu) view.game.title.MediaReplay();
	}
}
