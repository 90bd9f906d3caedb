import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 1: monsters come out of the holes; one coming down column 7 is shot, others touch the player. */
public class PlayMonsterTest {

	@Test
	public void monstersComeOutAreShotAndHurtThePlayer() {
		Play.newGame();
		Play.toLevelOne();
		// at (7, 9), facing up: the block at (6, 6) turns the monsters into column 7
		Play.walk(Phone.DOWN, 6);
		Play.walk(Phone.RIGHT, 5);
		Play.walk(Phone.DOWN, 1);
		Play.walk(Phone.UP, 1);
		// Facing 1 is what the last step up leaves.
		assertEquals(1, Play.num(Play.player(), "facing"));
		// full energy (99: it also comes back), so that the test outlives the touches
		Play.set("maxEnergy", 29700);
		Play.set("energyLeft", 29700);
		// The energy at the start, to which losses are compared.
		int energy = 29700;
		boolean shot = false;
		boolean seen = false;
		boolean hurt = false;
		long end = System.currentTimeMillis() + 90000;
		while (System.currentTimeMillis() < end && !(shot && hurt)) {
			// Hurt means at least 3600 lost, twelve points of 300.
			hurt |= Phone.getInt("energyLeft") <= energy - 3600;
			for (int kind = 2; kind <= 3; kind++) {
				for (Object monster : Play.units(kind)) {
					double[] it = Play.where(monster);
					// A monster in state 0 stands on its hole: object 10 for kind 2, 15 for kind
					// 3.
					seen |= Play.num(monster, "unitState") == 0 && Play.object((int) it[0], (int) it[1]) == (kind == 2 ? 10 : 15);
					// Only a walking monster (state 1) in column 7 (centre 7.5, within 0.3) above
					// row 8 is shot from (7, 9).
					if (!shot && Play.num(monster, "unitState") == 1 && Math.abs(it[0] - 7.5) < 0.3 && it[1] < 8) {
						int before = Phone.getInt("energyLeft");
						Phone.press(Phone.FIRE);
						// This allows up to one second for the shot to bring it to state 41 or
						// above.
						for (int i = 0; i < 20 && Play.num(monster, "unitState") < 41; i++) {
							Phone.sleep(50);
						}
						// The shot counts only if energy did not fall meanwhile: a touch first
						// would hide the hit.
						shot = Play.num(monster, "unitState") >= 41 && Phone.getInt("energyLeft") >= before;
					}
				}
			}
			Phone.sleep(20);
		}
		assertTrue(seen);
		assertTrue(shot);
		assertTrue(hurt);
	}
}
