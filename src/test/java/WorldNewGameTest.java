/*
 * Starts a new game, waits through states 30, 51 and 33, and checks that the hub is loaded and
 * that the player stands on the first hub start entry with its direction. Typing *437# must then
 * turn on showObjectIds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WorldNewGameTest {

	@Test
	public void newGameLoadsTheHubAndPutsThePlayerOnItsStartTile() throws Exception {
		int[] start = new LevelsFile().starts.get(0).get(0);
		Menus.boot(0);
		Menus.newGame();
		Phone.waitForState(30, 5000);
		Phone.waitForState(51, 15000);
		Phone.waitForState(33, 10000);
		assertEquals(0, ((Number) Phone.get("currentLevel")).intValue());
		assertEquals(start[1], Phone.getInt("startX"));
		assertEquals(start[2], Phone.getInt("startY"));
		Object player = Phone.get("player");
		long position = Phone.type("WorldObject").getDeclaredField("position").getLong(player);
		// The high 32 bits of position hold x and the low 32 bits hold y, both at 65536 per tile;
		// x = 11 is stored as 720896.
		assertEquals(start[1], (int) (position >> 32) / 65536);
		assertEquals(start[2], (int) position / 65536);
		assertEquals(start[3], Phone.type("Unit").getDeclaredField("facing").getByte(player));
		// the typed code *437# switches the debug view of object ids
		Phone.keys("*437#");
		assertTrue((Boolean) Phone.get("World", "showObjectIds"));
	}
}
