/*
 * Compares each level the game loads against the parsed level data: map size, the floor tile under
 * any chain of linked objects, the object layer, the spawner count, and the start position after
 * each switch. Levels are switched through go, which calls goToLevel under uiLock and then waits
 * for state 51. A final step overfills the object table from a separate thread and checks that the
 * count stays at 127.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;

import org.junit.Test;

public class WorldLevelLoadTest {

	@Test
	public void theLoaderPutsEachFloorAndObjectWhereTheDataSay() throws Exception {
		LevelsFile data = new LevelsFile();
		Menus.boot(0);
		Menus.newGame();
		Phone.waitForState(51, 20000);
		compare(data, 0);
		// Level 0 was compared after the new game, so the loop starts at 1; each go leaves the
		// game on the level just compared.
		for (int level = 1; level < data.floors.size(); level++) {
			go(level);
			compare(data, level);
			assertEquals(data.starts.get(level).get(0)[1], Phone.getInt("startX"));
		}
		go(0);
		// After the loop the last level is loaded, so the hub start entry whose first field equals
		// that level's index must give x, y and direction.
		int[] back = data.starts.get(0).stream().filter(s -> s[0] == data.floors.size() - 1).findFirst().get();
		assertArrayEquals(new int[] {back[1], back[2], back[3]},
				new int[] {Phone.getInt("startX"), Phone.getInt("startY"), Phone.getInt("startDir")});

		// the object table has 127 slots: with all of them taken, one more object takes an effect's place
		Phone.waitForState(33, 10000);
		Class<?> type = Phone.type("WorldObject");
		long at = (Long) Play.field(Play.player(), "position");
		Thread adding = new Thread(() -> {
			synchronized (Phone.get("uiLock")) {
				try {
					// The loop runs up to 127 inclusive, so it places one object more than the
					// free slots hold.
					for (int n = Phone.getInt("objectCount"); n <= 127; n++) {
						type.getMethod("place", long.class).invoke(type.getConstructor(byte.class, byte.class).newInstance((byte) 10, (byte) 1), at);
					}
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		adding.start();
		// The timeout makes a thread that never finishes fail the assertion below instead of
		// blocking the test.
		adding.join(5000);
		assertFalse(adding.isAlive());
		assertEquals(127, Phone.getInt("objectCount"));
	}

	/** goes to the level as a portal does (Main.goToLevel under the lock keys take) and waits until it is loaded */
	private static void go(int level) throws Exception {
		Phone.waitForState(33, 10000);
		synchronized (Phone.get("uiLock")) {
			Phone.main().getMethod("goToLevel", byte.class, boolean.class).invoke(null, (byte) level, false);
		}
		Phone.waitForState(51, 20000);
	}

	/** floor (under the objects linked on its tiles), objects and spawners of the loaded level against the data */
	private static void compare(LevelsFile data, int level) throws Exception {
		assertEquals(level, ((Number) Phone.get("currentLevel")).intValue());
		int[][] floor = data.floors.get(level);
		int[][] objects = data.objects.get(level);
		assertEquals(floor[0].length, Phone.getInt("mapWidth"));
		assertEquals(floor.length, Phone.getInt("mapHeight"));
		byte[] floors = (byte[]) Phone.get("floorTiles");
		Object[] slots = (Object[]) Phone.get("objectSlots");
		Field next = Phone.type("WorldObject").getField("tileLink");
		byte[] layer = (byte[]) Phone.get("World", "objectLayer");
		int holes = 0;
		for (int y = 0; y < floor.length; y++) {
			for (int x = 0; x < floor[0].length; x++) {
				String cell = "level " + level + " at " + x + "," + y;
				int tile = floors[y * floor[0].length + x];
				// A negative value is a slot reference: -(tile + 1) turns -1 into slot 0 and -5
				// into slot 4, and each tileLink is followed until a non-negative floor value is
				// reached.
				while (tile < 0) {
					tile = next.getByte(slots[-(tile + 1)]);
				}
				assertEquals(cell, floor[y][x], tile);
				int object = objects[y][x];
				// Object code 6 is expected as 0 in the loaded layer.
				assertEquals(cell, object == 6 ? 0 : object, layer[y * floor[0].length + x]);
				// Cells with codes 10, 15 or 47 are counted; their total must equal spawnerCount.
				holes += object == 10 || object == 15 || object == 47 ? 1 : 0;
			}
		}
		assertEquals(holes, ((Number) Phone.get("World", "spawnerCount")).intValue());
	}
}
