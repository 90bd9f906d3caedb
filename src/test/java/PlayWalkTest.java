import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The hub: walking with arrows and 2/4/6/8, walls and ramps; the in-game menu stops the game clock. */
public class PlayWalkTest {

	@Test
	public void thePlayerWalksClimbsRampsOnlyAndTheMenuStopsTheGame() {
		Play.newGame();
		assertArrayEquals(new int[] {11, 16}, Play.tile());
		Play.walk(Phone.UP, 3);
		assertArrayEquals(new int[] {11, 13}, Play.tile());
		Play.walk('4', 3);
		Play.walk('2', 3);
		Play.walk('6', 1);
		Play.walk('8', 1);
		Play.walk('4', 1);
		Play.walk('2', 1);
		assertArrayEquals(new int[] {8, 10}, Play.tile());
		// (8, 9) is level-1 ground without a ramp: the player stays below it, facing it
		Play.down(Phone.UP);
		Phone.sleep(800);
		Play.up(Phone.UP);
		assertArrayEquals(new int[] {8, 10}, Play.tile());
		assertEquals(1, Play.num(Play.player(), "facing"));
		// up the ramp (5, 9) to level 1, on to the level-2 wall at (5, 6), up the ramp (4, 7) to level 2
		Play.walk(Phone.LEFT, 3);
		Play.walk(Phone.UP, 1);
		assertEquals(4096, Play.num(Play.player(), "height"));
		Play.down(Phone.UP);
		Phone.sleep(1000);
		Play.up(Phone.UP);
		assertArrayEquals(new int[] {5, 7}, Play.tile());
		Play.walk(Phone.LEFT, 1);
		Play.walk(Phone.UP, 1);
		assertArrayEquals(new int[] {4, 6}, Play.tile());
		assertEquals(8192, Play.num(Play.player(), "height"));
		// down again: a drop of one level is allowed anywhere
		Play.walk(Phone.LEFT, 2);
		assertEquals(4096, Play.num(Play.player(), "height"));

		// the menu: "Save the game?" (no), "Quit to the main menu?" (no) over the stopped game
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(39, Phone.state());
		Phone.waitForState(14, 2000);
		int paused = Phone.getInt("gameTime");
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(11, Phone.state());
		Phone.sleep(1000);
		assertEquals(paused, Phone.getInt("gameTime"));
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(33, Phone.state());
		Phone.sleep(600);
		int later = Phone.getInt("gameTime");
		assertTrue(later > paused && later < paused + 1500);
		// quitting keeps the game for the main menu's Continue
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(14, 2000);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(16, 2000);
		assertEquals(Boolean.TRUE, Phone.get("gameSuspended"));
		Menus.choose(16);
		Phone.waitForState(33, 3000);
		assertArrayEquals(new int[] {2, 6}, Play.tile());
	}
}
