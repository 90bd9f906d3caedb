import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** "Restart the level?" (state 12) in the in-game menu, and the restart (action 23). */
public class PlayRestartTest {

	@Test
	public void restartPutsThePlayerBackAtTheLevelsStart() {
		Play.newGame();
		// in the hub at the start of a new game: no restart
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(14, 3000);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitForState(11, 3000);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitForState(33, 3000);

		Play.toLevelOne();
		int[] start = Play.tile();
		Play.walk(Phone.DOWN, 3);
		assertEquals(start[1] + 3, Play.tile()[1]);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(12, 3000);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(30, 1000);
		Phone.waitForState(33, 20000);
		assertEquals(1, Phone.getInt("currentLevel"));
		assertArrayEquals(start, Play.tile());
	}
}
