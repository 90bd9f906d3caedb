import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 1: monsters come out of the water hole at (6, 3); one is shot, the next touches the player. */
public class PlayMonsterTest {

	@Test
	public void monstersComeOutAreShotAndHurtThePlayer() {
		Play.newGame();
		Play.walk(Phone.RIGHT, 5);
		Play.walk(Phone.UP, 12);
		Phone.waitForState(33, 20000);
		// at (7, 9), facing up: the block at (6, 6) turns the monsters into column 7
		Play.walk(Phone.DOWN, 6);
		Play.walk(Phone.RIGHT, 5);
		Play.walk(Phone.DOWN, 1);
		Play.walk(Phone.UP, 1);
		assertEquals(1, Play.num(Play.player(), "e_4"));
		int energy = Phone.getInt("Y");
		boolean shot = false;
		boolean seen = false;
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end && Phone.getInt("Y") == energy) {
			for (Object monster : Play.units(3)) {
				double[] it = Play.where(monster);
				seen |= Play.num(monster, "f_3") == 0 && Play.object((int) it[0], (int) it[1]) == 15;
				if (!shot && Play.num(monster, "f_3") == 1 && Math.abs(it[0] - 7.5) < 0.3 && it[1] < 8) {
					Phone.press(Phone.FIRE);
					for (int i = 0; i < 20 && Play.num(monster, "f_3") < 41; i++) {
						Phone.sleep(50);
					}
					shot = Play.num(monster, "f_3") >= 41 && Phone.getInt("Y") == energy;
				}
			}
			Phone.sleep(50);
		}
		assertTrue(seen);
		assertTrue(shot);
		assertEquals(energy - 3600, Phone.getInt("Y"));
	}
}
