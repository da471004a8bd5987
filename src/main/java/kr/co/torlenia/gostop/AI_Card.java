/*
 * SetCard derives a card's group and type from its id alone, so the constructor and any later
 * SetCard call give the same card for the same id.
 */
package kr.co.torlenia.gostop;

/**
 * One card: ids 1..48 are the months' cards, four a month; 49..51 are the bonus cards (group 13).
 */
public class AI_Card {
	public enum Type
	{
		Gwang, Yeolggeut, Hongdan, Chodan, Chungdan, Dan, Pee, SsangPee, Bonus
	}

	public static int KIRI_BONUS;

	public int id, group;
	public Type type;
	public boolean first_out;

	public AI_Card(int id) {
		SetCard(id, false);
	}

	public void SetCard(int id, boolean first_out) {
		this.id = id;
		this.first_out = first_out;
		// Four ids per month: id 45 gives (45 - 1) / 4 + 1 = 12.
		group = id > 48 ? 13 : (id - 1) / 4 + 1;
		switch(id) {
		case 1: case 9: case 29: case 41: case 45:
			type = Type.Gwang; break;
		case 5: case 13: case 17: case 21: case 25: case 30: case 33: case 37: case 46:
			type = Type.Yeolggeut; break;
		case 2: case 6: case 10:
			type = Type.Hongdan; break;
		case 14: case 18: case 26:
			type = Type.Chodan; break;
		case 22: case 34: case 38:
			type = Type.Chungdan; break;
		case 47:
			type = Type.Dan; break;
		case 42: case 48:
			type = Type.SsangPee; break;
		default:
			// Any id not listed is a plain pee up to 48 and a bonus above.
			type = id > 48 ? Type.Bonus : Type.Pee; break;
		}
	}
}
