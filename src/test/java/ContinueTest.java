/*
 * Starts a new game without a saved one and walks two tiles right. It leaves play through states
 * 14 and 11 back to the main menu, then checks that Continue (command 16), now first in the list,
 * resumes on the same tile and unsuspended.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Continue without a saved game. */
public class ContinueTest {

	@Test
	public void withoutASavedGameContinueTakesUpTheLeftGame() {
		Menus.boot(0);
		// read at start-up, no saved game: the new-game defaults, no Continue
		assertFalse(Menus.entries().contains("16"));
		assertEquals(2, Phone.getInt("volume"));
		assertEquals(7500, Phone.getInt("maxEnergy"));
		Menus.newGame();
		Phone.waitForState(33, 30000);
		Play.walk(Phone.RIGHT, 2);
		// The tile is read before leaving so that the resumed position can be compared with it.
		int[] tile = Play.tile();
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(14, 3000);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitForState(11, 3000);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(16, 3000);
		assertTrue(Menus.entries().startsWith("16 "));
		Menus.choose(16);
		Phone.waitForState(33, 3000);
		assertArrayEquals(tile, Play.tile());
		assertFalse((Boolean) Phone.get("gameSuspended"));
	}
}
