/*
 * Static state shared across the app: current and previous screen, overlay flags and option
 * toggles, read and written directly by other classes.
 */
package kr.co.torlenia.godofgostop;

public class FHSet
{
	public static int Popup = -1;
	
	public static GameState game, prevGame;
	public static boolean Set, ItemPop,GameMenu,Shop, Buy;
	// 옵션 설정값
	public static boolean Set_SPEED = true, Set_SOUND, Set_GPSIGN, Set_VIBE, Set_PUSH, Set_Adoff;
	
	public static int[] showy = new int[10];
	public static boolean showaicard;
	
	public enum GameState
	{
		Title,MoreGame, Menu, Game,Option
	}
	
	/**
	 * True only when the item popup, game menu, shop and settings flags are all false; Buy and
	 * Popup are not checked.
	 */
	public static boolean isOk()
	{
		return !ItemPop && !GameMenu && !Shop && !Set;
	}
}
