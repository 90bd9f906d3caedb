import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * The hub's portal 2 opens at energy 30 and leads to the last level: its messages, a snake that grows along
 * its path and bursts when shot, the hidden items it brings up, the exit they bring, the end of the game.
 */
public class PlayScratchTest {

	static void shot(String n) { try { ImageIO.write(Phone.screen(), "png", new File("/tmp/play/" + n + ".png")); } catch (Exception e) {} }
	@Test
	public void x() {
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
		Play.walk(Phone.DOWN, 1);
		Play.walk(Phone.UP, 1);
		Phone.waitForState(33, 20000);
		assertEquals(2, Phone.getInt("c_8"));

		// the last level's messages: all stars found, then its own text
		Phone.waitForState(37, 3000);
		assertEquals(81, Phone.getInt("I_2"));
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(52, 3000);
		Phone.sleep(500); shot("s52");
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(33, Phone.state());

		// below the snake hole (8, 5), facing up: the snake comes out at (8, 6), grows to 4 along its way
		Play.walk(Phone.DOWN, 1);
		Play.walk(Phone.RIGHT, 5);
		Play.walk(Phone.UP, 1);
		Object snake = null;
		long end = System.currentTimeMillis() + 60000;
		while (snake == null && System.currentTimeMillis() < end) {
			Play.readMessages();
			snake = Play.units(8).isEmpty() ? null : Play.units(8).get(0);
			Phone.sleep(50);
		}
		assertEquals(4, Play.num(snake, "b_4"));
		assertEquals(8, Play.tile()[0]);
		while (Play.num(snake, "a_4") < 4 && System.currentTimeMillis() < end) {
			Phone.sleep(20);
		}
		long[] path = (long[]) Play.field(snake, "a");
		int head = Play.num(snake, "c");
		for (int i = 1; i <= 4; i++) {
			long cell = path[(head + i) % 4];
			assertEquals(8, (int) (cell >> 32));
			assertEquals((int) path[head] - 4 + i, (int) cell);
		}
		assertEquals((long) Play.num(snake, "k") << 32 | Play.num(snake, "l"), path[head]);

		// shot, it bursts (or splits, and the parts are shot); in the last level the hidden items at (5, 3)
		// and (10, 3) come up
		shot("snake");
		while (!Play.units(8).isEmpty() && System.currentTimeMillis() < end) {
			Phone.press(Phone.FIRE); shot("fire");
			Phone.sleep(400);
		}
		assertTrue(Play.units(8).isEmpty());
		Phone.waitFor(() -> Boolean.TRUE.equals(Phone.get("v_2")), 10000);
		assertEquals(0, Play.object(5, 3));
		assertEquals(0, Play.object(10, 3));

		// then the exit at (12, 9) comes up; reaching it ends the game
		Play.readMessages();
		Phone.sleep(300); shot("exit1"); Phone.sleep(500); shot("exit2");
		Phone.waitFor(() -> Boolean.TRUE.equals(Phone.get("h_5")) && Play.state() == 1, 10000);
		Play.readMessages();
		Play.walk(Phone.DOWN, 1);
		Play.walk(Phone.RIGHT, 4);
		Play.walk(Phone.UP, 2);
		Phone.waitForState(37, 3000);
		assertEquals(65, Phone.getInt("I_2"));
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(53, 3000);
		Phone.sleep(500); shot("s53");
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(16, 3000);
		Phone.sleep(500); shot("menu");
	}
}
