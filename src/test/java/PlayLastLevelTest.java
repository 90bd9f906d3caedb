import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The hub's portal 2 opens at energy 30 (closed at 25) and leads to the last level: its messages, a snake that grows
 * along its path and bursts when shot, the hidden items that brings, the exit they bring, a block pushed
 * into a hole, the end of the game.
 */
public class PlayLastLevelTest {

	@Test
	public void lastLevelSnakeHiddenItemsExitAndTheEnd() {
		Play.newGame();
		// up the ramps to portal 2 on the high plateau: closed at energy 25
		Play.walk(Phone.UP, 6);
		Play.walk(Phone.LEFT, 6);
		Play.walk(Phone.UP, 3);
		Play.walk(Phone.LEFT, 1);
		Play.walk(Phone.UP, 2);
		Play.walk(Phone.RIGHT, 1);
		Play.walk(Phone.UP, 1);
		Phone.waitForState(37, 2000);
		// 70 is the message shown while the portal is closed.
		assertEquals(70, Phone.getInt("firstMessage"));
		Play.readMessages();
		assertEquals(0, Phone.getInt("currentLevel"));
		// the star and full energy (99, so monsters cannot end the test)
		Play.set("maxEnergy", 29700);
		Play.set("energyLeft", 29700);
		Play.set("energyPoints", 99);
		// Two stars is the count level 1 leaves after its star.
		Play.set("foundStars", 2);
		Play.set("pushHintOn", true);
		// Stepping off and back on enters the portal again with the new values.
		Play.walk(Phone.DOWN, 1);
		Play.walk(Phone.UP, 1);
		Phone.waitForState(33, 20000);
		assertEquals(2, Phone.getInt("currentLevel"));

		// the last level's messages: all stars found, then its own text
		Phone.waitForState(37, 3000);
		assertEquals(81, Phone.getInt("firstMessage"));
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(52, 3000);
		// The second message is state 52. Its key returns straight to play.
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(33, Phone.state());

		// below the snake hole (8, 5), facing up: a new snake comes out at (8, 6) and grows along its way down
		Play.walk(Phone.DOWN, 1);
		Play.walk(Phone.RIGHT, 5);
		Play.walk(Phone.UP, 1);
		Object snake = null;
		long end = System.currentTimeMillis() + 60000;
		while (snake == null && System.currentTimeMillis() < end) {
			for (Object unit : Play.units(8)) {
				int length = Play.num(unit, "pathLength");
				// A snake is taken only while it is 2 or 3 long with its path starting at (8, 6),
				// packed as x << 32 | y. An older, grown snake is never picked.
				snake = length >= 2 && length < 4 && ((long[]) Play.field(unit, "path"))[0] == (8L << 32 | 6) ? unit : snake;
				if (length == 4 && Play.num(unit, "tileX") == 8 && Play.num(unit, "tileY") < 9) {
					// a snake out before the player came: shot too
					Phone.press(Phone.FIRE);
				}
			}
			Play.readMessages();
			Phone.sleep(10);
		}
		assertEquals(4, Play.num(snake, "maxPathLength"));
		long[] path = (long[]) Play.field(snake, "path");
		int head = Play.num(snake, "pathHead");
		for (int i = 0; i <= head; i++) {
			// + binds before <<, so path[i] is (8, 6 + i): each step is one tile down.
			assertEquals(8L << 32 | 6 + i, path[i]);
		}
		// The head of the path is the snake's own tile.
		assertEquals(path[head], (long) Play.num(snake, "tileX") << 32 | Play.num(snake, "tileY"));

		// shot while still short, it bursts; in the last level that brings up the hidden items at (5, 3) and
		// (10, 3): the camera shows them, then the exit they bring
		for (int i = 0; i < 10 && Play.units(8).contains(snake); i++) {
			Phone.press(Phone.FIRE);
			Play.readMessages();
		}
		assertFalse(Play.units(8).contains(snake));
		Phone.waitFor(() -> Boolean.TRUE.equals(Phone.get("levelCleared")), 10000);
		// Both hidden items have left the object layer.
		assertEquals(0, Play.object(5, 3));
		assertEquals(0, Play.object(10, 3));
		settle();
		assertTrue((Boolean) Phone.get("exitShown"));

		// the block at (6, 7), pushed down twice from above, fills the water hole at (6, 9)
		Play.walk(Phone.UP, 4);
		Play.walk(Phone.LEFT, 2);
		Play.face(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Play.walk(Phone.DOWN, 1);
		Phone.press(Phone.FIRE);
		Phone.sleep(300);
		// Two pushes move the block from (6, 7) to (6, 9), where object 65 then stands.
		assertEquals(65, Play.object(6, 9));

		// reaching the exit at (12, 9) ends the game
		Play.walk(Phone.RIGHT, 1);
		Play.walk(Phone.DOWN, 4);
		Play.walk(Phone.RIGHT, 5);
		Play.walk(Phone.UP, 2);
		Phone.waitForState(37, 3000);
		assertEquals(65, Phone.getInt("firstMessage"));
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(53, 3000);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(16, 3000);
	}

	/** reads the messages and waits until the player may walk: not held by the camera showing things */
	private static void settle() {
		// Two calm checks one second apart are needed. Any unrest sets calm to -1, and the loop
		// step makes that 0 again.
		for (int calm = 0; calm < 2; calm++) {
			Phone.waitFor(() -> {
				Play.readMessages();
				// Player state 1 is the state in which the player may walk.
				return Play.state() == 1;
			}, 20000);
			Phone.sleep(1000);
			calm = Play.state() == 1 && Phone.state() == 33 && Phone.getInt("firstMessage") == -1 ? calm : -1;
		}
	}
}
