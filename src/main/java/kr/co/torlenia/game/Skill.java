package kr.co.torlenia.game;

import java.util.Collections;

import kr.co.torlenia.godofgostop.FHSet;
import kr.co.torlenia.gostop.AI_Card;

/**
 * The six skills, GameInfo.USE_SkillName: each spends one use on the player's idle turn.
 */
public class Skill {
	private GameMain game;

	public Skill(GameMain game) {
		this.game = game;
	}

	public boolean UseActive(int id, int p) {
		Player pl = game.player.get(p);
		// Refused unless it is p's own Deck turn, no wait is running, and a use remains; a refusal
		// spends nothing.
		if(pl.Skill.get(id).number <= 0 || game.loop != EnumValue.GameLoop.Turn || game.turn != EnumValue.Turn.Deck
				|| game.now != p || game.GameDelay) return false;
		pl.Skill.get(id).number--;
		switch(id) {
		case 0:		// 상대 패 보기
			FHSet.showaicard = true;
			break;
		case 1:		// 피 한 장 뺏기
			game.stealPee(p);
			break;
		case 2:		// 배수 두 배
			game.mul *= 2;
			break;
		case 3:		// 덱 섞기
			Collections.shuffle(game.deck);
			break;
		case 4:		// 첫 패와 덱 맨 위 카드 바꾸기
			if(!pl.hand.isEmpty() && !game.deck.isEmpty()) pl.hand.set(0, game.deck.set(0, pl.hand.get(0)));
			break;
		case 5:		// 덱의 보너스 카드 먹기
			for(AI_Card c : game.deck) {
				if(c.type == AI_Card.Type.Bonus) {
					// The break ends the loop right after removing the card, so the iterator is
					// never used again on the changed list.
					game.deck.remove(c);
					pl.eat.add(c);
					break;
				}
			}
			break;
		}
		// Saved at once, so the spent use persists.
		game.SystemSave(game.don);
		return true;
	}
}
