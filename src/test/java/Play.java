import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.microemu.MIDletBridge;

/** Steps shared by the play tests: a new game, walking by held keys, the player and the units. */
final class Play {

	private Play() {
	}

	/** boots, starts a new game and waits for play in the hub */
	static void newGame() {
		Menus.boot(0);
		Menus.newGame();
		Phone.waitForState(33, 30000);
		// This gives the hub time to paint and settle.
		Phone.sleep(300);
	}

	/** sets a static field of Main under the game's lock (preparing a test, not playing) */
	static void set(String name, Object value) {
		try {
			Field field = Phone.main().getDeclaredField(name);
			field.setAccessible(true);
			// Only the write holds uiLock, so the game never sees the value change partway through
			// its own locked steps.
			synchronized (Phone.get("uiLock")) {
				field.set(null, value);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** from the hub's start through portal 1 into level 1 */
	static void toLevelOne() {
		walk(Phone.RIGHT, 5);
		// Entering the portal leaves state 33 and ends the walk early. The wait covers loading the
		// level.
		walk(Phone.UP, 12);
		Phone.waitForState(33, 20000);
	}

	static void down(int key) {
		// There is no release here: the key stays held until up().
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
	}

	static void up(int key) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
		Phone.sleep(150);
	}

	/** holds the key until the player has gone n tiles that way (or is stopped), then lets it go */
	static void walk(int key, int n) {
		int[] from = tile();
		// Arrows and keypad 2, 4, 6 and 8 give the same steps. Any other key has no step, so the
		// target is the start tile.
		int dx = key == Phone.RIGHT || key == '6' ? 1 : key == Phone.LEFT || key == '4' ? -1 : 0;
		int dy = key == Phone.DOWN || key == '8' ? 1 : key == Phone.UP || key == '2' ? -1 : 0;
		down(key);
		// The limit is one second per tile plus one: 3 tiles give up after 4 s. Leaving state 33,
		// as for a message or a portal, also ends the walk.
		long end = System.currentTimeMillis() + 1000L * n + 1000;
		while (System.currentTimeMillis() < end && Phone.state() == 33
				&& (tile()[0] != from[0] + dx * n || tile()[1] != from[1] + dy * n)) {
			Phone.sleep(10);
		}
		up(key);
	}

	/** turns the player to face that way without moving: a short tap against a closed tile */
	static void face(int key) {
		down(key);
		// 120 ms turns the player without leaving the tile, but only against a closed tile.
		Phone.sleep(120);
		up(key);
	}

	/** presses the left soft key on every message until play goes on */
	static void readMessages() {
		// This runs at most 60 rounds of 100 ms. Only states 37 and 52 get the key; other states
		// are waited out. firstMessage -1 means no message is pending.
		for (int i = 0; i < 60 && (Phone.state() != 33 || Phone.getInt("firstMessage") != -1); i++) {
			if (Phone.state() == 37 || Phone.state() == 52) {
				Phone.press(Phone.LEFT_SOFT);
			}
			Phone.sleep(100);
		}
		Phone.waitForState(33, 3000);
	}

	static Object player() {
		return Phone.get("player");
	}

	static Object field(Object unit, String name) {
		try {
			Class<?> type = unit.getClass();
			// This walks up the superclasses. A field that is never found reaches a null class and
			// throws NullPointerException.
			while (true) {
				try {
					Field field = type.getDeclaredField(name);
					field.setAccessible(true);
					return field.get(unit);
				} catch (NoSuchFieldException e) {
					type = type.getSuperclass();
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static int num(Object unit, String name) {
		return ((Number) field(unit, name)).intValue();
	}

	/** position in tiles (fixed point / 65536) */
	static double[] where(Object unit) {
		long position = (Long) field(unit, "position");
		// The high 32 bits hold x and the low 32 bits y, each 16.16 fixed point: 0x00078000 is 7.5
		// tiles.
		return new double[] {(int) (position >> 32) / 65536.0, (int) position / 65536.0};
	}

	static int[] tile() {
		double[] at = where(player());
		// Truncation gives the tile: 7.9 is tile 7.
		return new int[] {(int) at[0], (int) at[1]};
	}

	/** the player's state */
	static int state() {
		return num(player(), "unitState");
	}

	/** the units (type 9) of a kind in the world, in drawing order */
	static List<Object> units(int kind) {
		List<Object> list = new ArrayList<>();
		try {
			Field next = Phone.type("WorldObject").getDeclaredField("nextLink");
			next.setAccessible(true);
			// The list is walked without the lock, so the game may change it meanwhile.
			for (Object node = Phone.get("objectListHead"); node != null; node = next.get(node)) {
				if (num(node, "typeId") == 9 && num(node, "kindId") == kind) {
					list.add(node);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return list;
	}

	/** the object id at tile (x, y) of the level */
	static int object(int x, int y) {
		// The layer is row-major by mapWidth: (3, 10) in a 16-wide map is index 163. Bytes are
		// signed, so ids above 127 read negative.
		return ((byte[]) Phone.get("World", "objectLayer"))[y * Phone.getInt("mapWidth") + x];
	}
}
