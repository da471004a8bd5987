/*
 * Turns raw touch events into menu, option, more-games and in-game actions by hit-testing the
 * shared SImage.imageButton array and a few fixed screen rectangles. SetTouch stores one pending
 * touch (point and mode 0 press, 1 move, 2 release), and Event consumes it against the current
 * FHSet.game and FHSet.Popup state. A release changes global state in FHSet, calls into GameMain,
 * or posts numbered messages to MainActivity.handler. The scroll and scrolling flags carry a drag
 * on the character list across press, move and release.
 */
package kr.co.torlenia.godofgostop;

import java.util.Random;

import kr.co.torlenia.game.EnumValue;
import kr.co.torlenia.game.GameInfo;
import kr.co.torlenia.game.GameMain;
import kr.co.torlenia.util.DLog;
import kr.co.torlenia.util.FHView;
import kr.co.torlenia.util.SImage;

public class GameTouch {
	
	private GameMain game;
	/**
	 * Set by SetTouch and cleared by Event, so each stored touch is handled once.
	 */
	private boolean check;
	private float ax, ay;
	private int mode;
	
	/**
	 * True while the current press began inside the character-list area.
	 */
	private boolean scroll = false;
	/**
	 * Becomes true only after the finger has moved more than 5 pixels, so a tap is not taken for a
	 * drag.
	 */
	private boolean scrolling = false;
	/**
	 * Last y of the drag in screen pixels, kept apart from SImage.scrollY, which is the list
	 * offset in design units.
	 */
	public float scrollY;
	
	public float scrollX;
	/**
	 * Multipliers from design coordinates to screen pixels, used by TouchRange and the list
	 * offset.
	 */
	public float scaleY;
	public float scaleX;
	
	int nRandomIcon = 0;
	Random rd = new Random();
	
	public GameTouch(GameMain game) {
		this.game = game;
		rd.setSeed(System.currentTimeMillis());
	}
	
	/**
	 * Bounds are given in design units and scaled before the strictly exclusive comparison; with
	 * scaleX 1.5, x1 0 and x2 600, only 0 < x < 900 hits.
	 */
	private boolean TouchRange(float x, float y, float x1, float x2, float y1, float y2) {
		if(x > x1 * scaleX && x < x2 * scaleX) {
			if(y > y1 * scaleY && y < y2 * scaleY) return true;			
		}
		
		return false;
	}
	
	public void SetTouch(float x, float y, int touch) {
		check = true;
		ax = x; ay = y;
		mode = touch;
	}
	
	public void Event() {
		if(!check) return;
		int i = 0;
		for(i=0; i<SImage.imageButton.length; i++) {
			// Every button is first passed the point shifted by the list offset with mode 2,
			// before the mode-specific dispatch.
			SImage.imageButton[i].checkTouch(ax, ay + (SImage.scrollY - 166) * scaleY, 2);
		}
		
		switch(mode) {

		//-- 터치를 눌렀을때
		case 0:
			switch (FHSet.game) {
			case MoreGame:
				// Descending loops stop at the first hit, so higher indices win where buttons
				// overlap.
				for(i=59; i>=54; i--)
					if(SImage.imageButton[i].checkTouch(ax, ay, mode)) break;
				break;
			
			case Menu:
				switch (FHSet.Popup) {
				case 0:
					for(i=120; i<122; i++)
						if(SImage.imageButton[i].checkTouch(ax, ay, mode)) break;
					
					SImage.imageButton[128].checkTouch(ax, ay, mode);
					break;
				case 1:
				case 4:
				case 5:
					SImage.imageButton[122].checkTouch(ax, ay, mode);
					break;
				case 2:
					for(i=123; i<125; i++)
						if(SImage.imageButton[i].checkTouch(ax, ay - SImage.bannerPixel[1] / 2, mode)) break;
					break;
				case 3:
					SImage.imageButton[125].checkTouch(ax, ay, mode);
					break;
				default:
					// A press in the list rectangle starts a possible drag and hit-tests only the
					// list buttons 0 to 47; any other press cancels the drag and tests the header
					// buttons 48 to 53.
					if(TouchRange(ax, ay, 0, 600, 158, 884)) {
						//-- 리스트 영역을 누르면 스크롤을 시작한다.
						scroll = true;
						scrolling = false;
						scrollY = ay;
						for(i=47; i>=0; i--)
							if(SImage.imageButton[i].checkTouch(ax, ay + (SImage.scrollY - 166) * scaleY, mode)) break;
						break;
					}
					scroll = false;
					scrolling = false;
					for(i=53; i>=48; i--)
						if(SImage.imageButton[i].checkTouch(ax, ay, mode)) break;
					break;
				} 
				//-- switch(FHSet.Popup) end;
				break;
				
			case Option:
				if(FHSet.Popup == 6) {
					for(i=126; i<128; i++)
						if(SImage.imageButton[i].checkTouch(ax, ay, mode)) break;
					break;
				}
				//-- 61, 63, 65, 71 버튼은 눌림 표시만 하고 계속 검사한다.
				for(i=71; i>=60; i--) {
					if(i == 68 && FHSet.Set_Adoff) continue;
					// Buttons 61, 63, 65 and 71 do not stop the loop, so the paired button with
					// the lower index is also tested.
					if(SImage.imageButton[i].checkTouch(ax, ay, mode) && i != 61 && i != 63 && i != 65 && i != 71) break;
				}
				break;
				
			default:
				break;
			}
			check = false;
			break;
		
		//-- 터치를 움직일때
		case 1:
			switch (FHSet.game) {
			case MoreGame:
				for(i=59; i>=54; i--)
					if(SImage.imageButton[i].checkTouch(ax, ay, mode)) break;
				break;
				
			case Menu:
				switch (FHSet.Popup) {
				case 0:
					for(i=120; i<122; i++)
						if(SImage.imageButton[i].checkTouch(ax, ay, mode)) break;
					
					SImage.imageButton[128].checkTouch(ax, ay, mode);
					break;
				case 1:
				case 4:
				case 5:
					SImage.imageButton[122].checkTouch(ax, ay, mode);
					break;
				case 2:
					for(i=123; i<125; i++)
						if(SImage.imageButton[i].checkTouch(ax, ay - SImage.bannerPixel[1] / 2, mode)) break;
					break;
				case 3:
					SImage.imageButton[125].checkTouch(ax, ay, mode);
					break;
				default:
					if(scroll) {
						if(scrolling) {
							// Dragging up increases the offset: a finger moving from y 400 to 350
							// adds 50, and the result is clamped to 0 to 2203.
							SImage.scrollY += scrollY - ay;
							scrollY = ay;
							if(SImage.scrollY < 0) SImage.scrollY = 0;
							if(SImage.scrollY > 2203) SImage.scrollY = 2203;
							break;
						} else if(Math.abs(scrollY - ay) > 5) {
							scrolling = true;
							break;
						}
						for(i=47; i>=0; i--)
							if(SImage.imageButton[i].checkTouch(ax, ay + (SImage.scrollY - 166) * scaleY, mode)) break;
						break;
					}
					for(i=53; i>=48; i--)
						if(SImage.imageButton[i].checkTouch(ax, ay, mode)) break;
					break;
				}
				break;
				
			case Option:
				if(FHSet.Popup == 6) {
					for(i=126; i<128; i++)
						if(SImage.imageButton[i].checkTouch(ax, ay, mode)) break;
					break;
				}
				//-- 61, 63, 65, 71 버튼은 눌림 표시만 하고 계속 검사한다.
				for(i=71; i>=60; i--) {
					if(i == 68 && FHSet.Set_Adoff) continue;
					if(SImage.imageButton[i].checkTouch(ax, ay, mode) && i != 61 && i != 63 && i != 65 && i != 71) break;
				}
				break;
				
			default:
				break;
			}
			check = false;
			break;
		
		//-- 터치를 땠을때
		case 2:
		// Cleared first because some release branches return early.
		check = false;
		switch (FHSet.game) {
		case MoreGame:
			for(i=59; i>=54; i--)
				if(SImage.imageButton[i].checkTouch(ax, ay, mode)) break;
			// The loop leaves i at 53 when nothing was hit.
			if(i < 54) break;
			switch (i) {
			case 54:
				game.Snd.playSound(31);
				MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(206));
				break;
			case 55:
				game.Snd.playSound(31);
				FHSet.game = FHSet.GameState.Menu;
				break;
			default:
				if(SImage.nImageCount <= 0) {
					MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(206));
					return;
				}
				// Buttons 56 to 59 send message 207 with a zero-based index, so button 58 sends 2.
				MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(207, i - 56, 0));
				break;
			}
			break;
		case Menu:
			
			switch (FHSet.Popup) {
			case 0:
				for(i=120; i<122; i++)
					if(SImage.imageButton[i].checkTouch(ax, ay, mode)) break;
				// The ascending loop leaves i at 122 when neither button was hit, which falls to
				// the default branch.
				switch(i) {
				case 120:
					game.Snd.playSound(31);
					FHSet.Popup = -1;
					MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(301));
					break;
				case 121:
					game.title.Mediastop();
					game.Snd.playSound(31);
					FHSet.game = FHSet.GameState.Game;
					game.loop = EnumValue.GameLoop.Init;
					FHSet.Popup = -1;
					MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(301));
					break;
				default:
					// Button 128 is only active while the level is below the last four entries of
					// aiMoney and FHView reports availability.
					if(game.don.Level < game.don.aiMoney.length - 4) {
						if(SImage.imageButton[128].checkTouch(ax, ay, mode)) {
							if(FHView.isTJavailable()) {
								MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(300, 6, 0));
							}
						}
					}
					break;
				}
				break;
				
			case 1:
			case 4:
			case 5:
				if(SImage.imageButton[122].checkTouch(ax, ay, mode)) {
					game.Snd.playSound(31);
					FHSet.Popup = -1;
					MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(301));
				}
				break;
				
			case 2:
				for(i=123; i<125; i++)
					if(SImage.imageButton[i].checkTouch(ax, ay - SImage.bannerPixel[1] / 2, mode)) break;
				// The loop leaves i at 125 on a miss, which matches no case.
				switch(i) {				
				case 124:
					game.Snd.playSound(31);
					MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(0));
					break;
				case 123:
					game.Snd.playSound(31);
					FHSet.Popup = -1;
					MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(301));
					break;
				}
				break;
				
			case 3:
				if(SImage.imageButton[125].checkTouch(ax, ay, mode)) {
					game.Snd.playSound(31);
					FHSet.Popup = -1;
					MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(301));
				}
				break;
				
			default:
				scroll = false;
				// A release that ends a drag is consumed, so no list button fires after scrolling.
				if(scrolling) { 
					scrolling = false;
					break;
				}
				for(i=53; i>=48; i--)
					if(SImage.imageButton[i].checkTouch(ax, ay, mode)) break;
				// Header buttons take priority, and the list is only tested when none of 48 to 53
				// was hit.
				if(i < 48)
					for(i=47; i>=0; i--)
						if(SImage.imageButton[i].checkTouch(ax, ay + (SImage.scrollY - 166) * scaleY, mode)) break;
				if(i >= 0) {
					if(i < 48) {		//-- 리스트의 캐릭터 중 하나를 선택했을때
						// List slot i maps to level i + 1, and an unlocked slot opens popup 3 or
						// popup 0 depending on whether that level still has money.
						if(game.don.aiLock[i] == 1) {
							game.don.Level = i + 1;
							game.GoOutLoad();
							if(game.don.aiMoney[game.don.Level] <= 0) FHSet.Popup = 3;
							else FHSet.Popup = 0;
						} else {
							FHSet.Popup = 1;
						}
						game.Snd.playSound(31);
						MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(300, 3, 0));
					} else {
						switch (i) {
						case 48:
							// Returns before the banner refresh below, so touching the banner
							// keeps its image.
							return;
						case 49:
							game.Snd.playSound(31);
							MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(200, 0, 0));
							break;
						case 50:
							game.Snd.playSound(31);
							MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(205));
							break;
						case 51:
							game.Snd.playSound(31);
							MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(208));
							break;
						case 53:
							game.Snd.playSound(31);
							FHSet.prevGame = FHSet.game;
							FHSet.game = FHSet.GameState.Option;
							game.SystemLoad(game.don);
							break;
						default:
							break;
						}
					}
					// Any other hit picks a new banner image in 0 to nImageCount − 1, or 0 when no
					// images are loaded.
					if(SImage.nImageCount <= 0) nRandomIcon = 0;
					else nRandomIcon = rd.nextInt(SImage.nImageCount);
					// 배너 이미지를 새로고친다.
					SImage.imageButton[48].setImage(nRandomIcon);
				}
				break;
			}
			break;
			
		case Option:
			// Popup 6 is the confirm dialog opened by button 68; 126 closes it and 127 sends
			// message 211.
			if(FHSet.Popup == 6) {
				for(i=126; i<128; i++)
					if(SImage.imageButton[i].checkTouch(ax, ay, mode)) break;
				if(i == 126) {					
					game.Snd.playSound(31);
					FHSet.Popup = -1;
				}
				else if(i == 127) {
					game.Snd.playSound(31);
					MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(211));
					FHSet.Popup = -1;
				}
				break;
			}
			// On release the loop stops at the first hit, so each pair 60/61, 62/63, 64/65 and
			// 70/71 shares one action; a miss leaves i at 59.
			for(i=71; i>=60; i--) {
				if(i == 68 && FHSet.Set_Adoff) continue;
				if(SImage.imageButton[i].checkTouch(ax, ay, mode)) break;
			}
			switch (i) {
			case 60:
			case 61:
				FHSet.Set_SOUND = !FHSet.Set_SOUND;
				game.Snd.playSound(31);
				if(game.title != null && FHSet.Set_SOUND) game.title.MediaReplay();
				else if(game.title != null) game.title.MediaPause();
				break;
			case 62:
			case 63:
				FHSet.Set_VIBE = !FHSet.Set_VIBE;
				game.Snd.playSound(31);
				game.vibe.play(GameInfo.VibeUSE && FHSet.Set_VIBE, 500);
				break;
			case 64:
			case 65:
				FHSet.Set_SPEED = !FHSet.Set_SPEED;
				game.Snd.playSound(31);
				break;
			case 66:
				game.Snd.playSound(31);
				MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(210));
				break;
			case 67:
				game.Snd.playSound(31);
				MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(209));
				break;
			case 68:
				game.Snd.playSound(31);
				game.SystemSave(game.don);
				// Only the tens digit of TEL_ID is tested; a TEL_ID of 23 gives 2 and shows popup
				// 6, and 45 gives 4 and sends 211 directly.
				int tel2 = PhoneInfo.TEL_ID / 10;
				if(tel2 == 1 || tel2 == 2 || tel2 == 3) {
					FHSet.Popup = 6;
				} else {
					MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(211));
				}
				break;
			case 69:
				game.Snd.playSound(31);
				FHSet.game = FHSet.prevGame;
				game.SystemSave(game.don);
				break;
			case 70:
			case 71:
				game.Snd.playSound(31);
				MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(204));
				break;
			default:
				break;
			}
			break;
			
		case Game:
			// Any release in the game hides the opponent's cards.
			if(FHSet.showaicard) FHSet.showaicard = false;
			if(FHSet.GameMenu) {
				// The three menu rows are tested independently in design units; the game menu
				// consumes the touch even on a miss.
				if(TouchRange(ax, ay, 0, 480, 272, 305)) {
					FHSet.GameMenu = false;
				}
				if(TouchRange(ax, ay, 0, 480, 352, 384)) {
					FHSet.GameMenu = false;
					FHSet.Shop = true;
				}
				if(TouchRange(ax, ay, 0, 480, 432, 465)) {
					FHSet.GameMenu = false;
					FHSet.game = FHSet.GameState.Menu;
				}
				break;
			}
			
			if(FHSet.Shop) {
				if(FHSet.Buy) {
					if(TouchRange(ax, ay, 190, 295, 347, 382)) {
						FHSet.Buy = false;
						FHSet.Shop = false;
					}
				} else {
					if(TouchRange(ax, ay, 0, 480, 296, 329)) {
						FHSet.Buy = true;
						// Buying adds 3 to the player's first skill entries, one for each name in
						// USE_SkillName, and saves immediately.
						for(i=0; i<GameInfo.USE_SkillName.length; i++) {
							game.player.get(0).Skill.get(i).number += 3;	
						}
						DLog.d("ddd", "템샀엉");
						game.SystemSave(game.don);
					}
					if(TouchRange(ax, ay, 0, 480, 376, 409)) {
						FHSet.Shop = false;
					}
				}
				
				break;
			}
			
			if(FHSet.ItemPop) {
				// Maps on-screen slot order to skill index; slot 0 spans x 79 to 121 and uses
				// skill 5, slot 1 spans 135 to 177 and uses skill 4.
				int slotSkill[] = {5, 4, 0, 1, 3, 2};
				for(i=0; i<6;i++) {
					if(TouchRange(ax, ay, 79 + i * 56, 121 + i * 56, 391, 473)) {
						if(game.skill.UseActive(slotSkill[i], 0)) FHSet.ItemPop = false;
					}
				}
				break;
			}
			
			// The option and menu shortcuts work only when nothing is pending and it is the local
			// player's deck turn before touching a card.
			if(!game.SelectCard && !game.GoStop && !game.GameDelay && !game.Pop_Mission) {
				if(game.turn == EnumValue.Turn.Deck && game.player.get(0).myturn && !game.player.get(0).touch) {
					if(TouchRange(ax, ay, 400, 480, 565, 612)) {
						FHSet.prevGame = FHSet.game;
						FHSet.game = FHSet.GameState.Option;
					}
					if(TouchRange(ax, ay, 400, 480, 680, 800)) {
						FHSet.game = FHSet.GameState.Menu;
					}
				}
				
			}
			if(game.loop == EnumValue.GameLoop.Result && !game.ShowInfo) {
				if(game.player.get(0).win) {
					if(game.Pop_Milgi) break;
					// When the opponent is out of money and AllinCheck holds, only the OK area
					// applies, and it returns to the menu without GameStop.
					if(game.player.get(1).Money <= 0 && game.AllinCheck()) {
						if(TouchRange(ax, ay, GameInfo.Touch_Game_ResultWin_OK[0], GameInfo.Touch_Game_ResultWin_OK[1]
								, GameInfo.Touch_Game_ResultWin_OK[2], GameInfo.Touch_Game_ResultWin_OK[3])) {
							FHSet.game = FHSet.GameState.Menu;
							game.loop = EnumValue.GameLoop.Init;
						}
						break;
					}
					
					if(TouchRange(ax, ay, GameInfo.Touch_Game_ResultWin_Stop[0], GameInfo.Touch_Game_ResultWin_Stop[1]
							, GameInfo.Touch_Game_ResultWin_Stop[2], GameInfo.Touch_Game_ResultWin_Stop[3])) {
						FHSet.game = FHSet.GameState.Menu;
						game.loop = EnumValue.GameLoop.Init;
						game.GameStop();
					}
					
				} else if(game.player.get(1).win) {
					// A losing player with money left can only stop; with no money, OK calls
					// Revival and shows popup 5 in the menu.
					if(game.player.get(0).Money > 0) {
						if(TouchRange(ax, ay, GameInfo.Touch_Game_ResultLose_Stop[0], GameInfo.Touch_Game_ResultLose_Stop[1]
								, GameInfo.Touch_Game_ResultLose_Stop[2], GameInfo.Touch_Game_ResultLose_Stop[3])) {
							FHSet.game = FHSet.GameState.Menu;
							game.loop = EnumValue.GameLoop.Init;
							game.GameStop();
						}
						break;
					}
					if(TouchRange(ax, ay, GameInfo.Touch_Game_ResultLose_OK[0], GameInfo.Touch_Game_ResultLose_OK[1]
							, GameInfo.Touch_Game_ResultLose_OK[2], GameInfo.Touch_Game_ResultLose_OK[3])) {
						game.Revival();
						FHSet.game = FHSet.GameState.Menu;
						FHSet.Popup = 5;
						MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(300, 3, 0));
					}
				}
			}
			break;
			
		default:
			break;
		}
		break;
			
		}
	}

	public void setPosition() {
		
		// Levels 1 to 15 read every second header entry from index 1; level 3 reads index 5, and a
		// value of 2 gives 1200.
		if(game.don.Level >= 1 && game.don.Level <= 15) {
			int secIndex = (game.don.Level - 1) * 2 + 1;
			int sc = SImage.m_nIBHeader[secIndex];
			sc *= 600;
			if(sc < 0) SImage.scrollY = 0;
			else if(sc > 2203) SImage.scrollY = 2203;
			else SImage.scrollY = sc;
		} else {
			SImage.scrollY = 0;	
		}

		game.title.Mediaplay();
		// Runs after the scroll position is set, so a level chosen here leaves the offset computed
		// above unchanged.
		if(game.don.Level < 1) {
			for(int i=1; i<game.don.aiLock.length; i++) {
				// Picks the first locked entry from index 1 with positive money; if none matches,
				// Level stays below 1.
				if(game.don.aiLock[i] == 0 && game.don.aiMoney[i] > 0) {
					game.don.Level = i;
					break;
				}
			}
		}
	}
	
}
