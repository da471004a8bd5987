/*
 * Holds one side's money, hand, taken cards, go counts and one use count per skill name; reset
 * clears only a deal's state, so Money and Skill carry from deal to deal.
 */
package kr.co.torlenia.game;

import java.util.ArrayList;

import kr.co.torlenia.gostop.AI_Card;

public class Player {
	public long Money;
	public boolean win, myturn, touch;
	public ArrayList<SkillItem> Skill = new ArrayList<SkillItem>();
	public ArrayList<AI_Card> hand = new ArrayList<AI_Card>();
	public ArrayList<AI_Card> eat = new ArrayList<AI_Card>();
	/**
	 * lastGo is the score at the latest go, and GameMain offers another go or stop only above it.
	 */
	public int go, lastGo;

	public Player() {
		for(int i=0; i<GameInfo.USE_SkillName.length; i++) Skill.add(new SkillItem());
	}

	/** A new deal: no cards, no goes. */
	public void reset() {
		hand.clear();
		eat.clear();
		win = touch = false;
		go = lastGo = 0;
	}

	public static class SkillItem {
		public int number;
	}
}
