import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The hub's portal 2 opens at energy 30 and leads to the last level: its messages, a block pushed into a
 * hole, a snake that grows along its path and bursts when shot, the hidden items, the exit they bring, the
 * end of the game.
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
		assertEquals(70, Phone.getInt("I_2"));
		Play.readMessages();
		assertEquals(0, Phone.getInt("c_8"));
		// energy 30 and the star, as after level 1
		Play.set("s_2", 9000);
		Play.set("t", 30);
		Play.set("w", 2);
		Play.set("f_5", true);
		Play.walk(Phone.DOWN, 1);
		Play.walk(Phone.UP, 1);
		Phone.waitForState(33, 20000);
		assertEquals(2, Phone.getInt("c_8"));

		// the last level's messages: all stars found, then its own text
		Phone.waitForState(37, 3000);
		assertEquals(81, Phone.getInt("I_2"));
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(52, 3000);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(33, Phone.state());

		// the block at (6, 7), pushed down twice from above, fills the water hole at (6, 9)
		Play.walk(Phone.UP, 4);
		Play.walk(Phone.RIGHT, 3);
		Play.face(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Play.walk(Phone.DOWN, 1);
		Phone.press(Phone.FIRE);
		Phone.sleep(300);
		assertEquals(65, Play.object(6, 9));
		// in the last level this brings up the hidden items, unless a monster is about: then the burst snake
		// does (below); the camera shows them, then the exit they bring
		Phone.sleep(3000);
		settle();

		// below the snake hole (8, 5), facing up: a new snake grows to 4 along its way
		Play.walk(Phone.RIGHT, 2);
		Play.walk(Phone.DOWN, 4);
		Play.walk(Phone.UP, 1);
		Object snake = null;
		long end = System.currentTimeMillis() + 60000;
		while (snake == null && System.currentTimeMillis() < end) {
			Play.readMessages();
			for (Object unit : Play.units(8)) {
				snake = Play.num(unit, "a_4") < 4 ? unit : snake;
			}
			Phone.sleep(50);
		}
		while (Play.num(snake, "a_4") < 4 && System.currentTimeMillis() < end) {
			Phone.sleep(20);
		}
		assertEquals(4, Play.num(snake, "b_4"));
		long[] path = (long[]) Play.field(snake, "a");
		int head = Play.num(snake, "c");
		for (int i = 1; i < 4; i++) {
			long from = path[(head + i) % 4];
			long to = path[(head + i + 1) % 4];
			assertEquals(1, Math.abs((int) (to >> 32) - (int) (from >> 32)) + Math.abs((int) to - (int) from));
		}
		assertEquals((long) Play.num(snake, "k") << 32 | Play.num(snake, "l"), path[head]);

		// snakes that come down column 8 are shot: they split or burst; a burst snake also brings up the
		// hidden items at (5, 3) and (10, 3) if the filled hole has not
		while ((Play.units(8).contains(snake) || !Boolean.TRUE.equals(Phone.get("v_2"))) && System.currentTimeMillis() < end) {
			Play.readMessages();
			for (Object unit : Play.units(8)) {
				if (Play.num(unit, "k") == 8 && Play.num(unit, "l") < 9) {
					Phone.press(Phone.FIRE);
				}
			}
			Phone.sleep(50);
		}
		assertTrue(!Play.units(8).contains(snake));
		assertEquals(0, Play.object(5, 3));
		assertEquals(0, Play.object(10, 3));

		// then the exit at (12, 9) comes up; reaching it ends the game
		settle();
		assertTrue((Boolean) Phone.get("h_5"));
		Play.walk(Phone.DOWN, 1);
		Play.walk(Phone.RIGHT, 4);
		Play.walk(Phone.UP, 2);
		Phone.waitForState(37, 3000);
		assertEquals(65, Phone.getInt("I_2"));
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(53, 3000);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(16, 3000);
	}

	/** reads the messages and waits until the player may walk: not held by the camera showing things */
	private static void settle() {
		for (int calm = 0; calm < 2; calm++) {
			Phone.waitFor(() -> {
				Play.readMessages();
				return Play.state() == 1;
			}, 20000);
			Phone.sleep(1000);
			calm = Play.state() == 1 && Phone.state() == 33 && Phone.getInt("I_2") == -1 ? calm : -1;
		}
	}
}
