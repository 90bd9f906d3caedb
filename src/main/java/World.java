/**
 * The level: object layer, packed records, id predicates, camera and the level loader.
 */
public class World {

	/** object layer, [y * Main.k_5 + x] */
	public static byte[] a;
	/** block records, ids 1..127 */
	public static int[] a_2;
	/** debug view: unknown object ids drawn with their number (typed code *437#) */
	public static boolean a_5;
	/** spawner tiles x<<32 | y, null when none */
	public static long[] a_6;
	/** number of spawner tiles */
	public static int b_2;
	/** palette: 0 background, 1-3 ground, 4 water, 5 lava, 6 blocks, 7-9 sparkles, 11 ramps, 12 pedestals,
	 * 13 snake body, 14 pits */
	public static int[] b_3 = {0x000000, 0x4a9a3a, 0x66b04c, 0x84c862, 0x3a6ad0, 0xd85a28, 0xa8743c, 0x3a8a2e,
			0x56a03e, 0x74b852, 0x7a5a3a, 0xc8b070, 0x9a9ab8, 0x7a9a3a, 0x3a3030};
	public static boolean b_4;
	/** camera (fixed point): c, d minimum centre; e, f maximum centre; g, h_2 centre; i, j start; k mode;
	 * l jolt start; m, n tile faced at start; o, p lead */
	public static int c, d, e, f, g, h_2, i, j, k, l, m, n, o, p;

	/** the object at (x,y), 0 outside the level */
	public static byte a_3(int x, int y) {
		return Main.b_15(x, y) ? a[y * Main.k_5 + x] : 0;
	}

	/** sets the object at (x,y) */
	public static void a(int x, int y, byte v) {
		if (Main.b_15(x, y)) {
			a[y * Main.k_5 + x] = v;
		}
	}

	/** sets the floor tile at (x,y); around: the height changed, so the edges of the neighbours are redone too */
	public static void a(int x, int y, byte tile, boolean around) {
		if (!Main.b_15(x, y)) {
			return;
		}
		Main.a(x, y, tile);
		int r = around ? 1 : 0;
		for (int row = y - r; row <= y + r; row++) {
			for (int col = x - r; col <= x + r; col++) {
				if (Main.b_15(col, row)) {
					Main.g_7(col, row);
					Main.c_11(col, row);
				}
			}
		}
	}

	/** stores a record: x, y (7 bits each), c (6), a used bit, d (7), dir (4) */
	public static void a(int[] t, int id, int x, int y, int c, int d, int dir) {
		t[id] = x & 127 | (y & 127) << 7 | (c & 63) << 14 | 1 << 20 | (d & 127) << 21 | dir << 28;
	}

	public static int a(int[] t, int id) {
		return t[id] & 127;
	}

	public static int b(int[] t, int id) {
		return t[id] >> 7 & 127;
	}

	public static int c(int[] t, int id) {
		return t[id] >> 14 & 63;
	}

	public static int d(int[] t, int id) {
		return t[id] >> 21 & 127;
	}

	public static int e(int[] t, int id) {
		return t[id] >>> 28;
	}

	/** the floor tile under block id */
	public static byte a(int id) {
		return (byte) d(a_2, id);
	}

	/** the record of the block at (x,y) */
	public static int a(int x, int y) {
		return a_2(x, y, Main.a(Main.a_30(x, y), false));
	}

	/** the record of the block at (x,y) with this level; made, on plain ground, if there is none yet */
	public static int a_2(int x, int y, int level) {
		int id;
		for (id = 1; id < 128; id++) {
			if (a_2[id] != 0 && a(a_2, id) == x && b(a_2, id) == y && c(a_2, id) == level) {
				return id;
			}
		}
		for (id = 1; a_2[id] != 0; id++) {
		}
		a(a_2, id, x, y, level, b_3(level - 1), 0);
		return id;
	}

	/** form markers 33..36 */
	public static boolean f(byte v) {
		return v >= 33 && v <= 36;
	}

	/** holes: 10 in lava, 15 in water, 47 snake hole */
	public static boolean j(byte v) {
		return v == 10 || v == 15 || v == 47;
	}

	/** portals: 37 always open, 38..46 numbered */
	public static boolean a(byte v) {
		return v == 37 || b(v);
	}

	/** numbered portals 38..46 */
	public static boolean b(byte v) {
		return v >= 38 && v <= 46;
	}

	/** bonus items 49, 50: kept per level like 21 */
	public static boolean d(byte v) {
		return v == 49 || v == 50;
	}

	/** objects drawn over a shadow: the bonus items */
	public static boolean e(byte v) {
		return d(v);
	}

	/** directional objects: none in this data (22 is drawn as one) */
	public static boolean g(byte v) {
		return false;
	}

	/** the direction of the directional object at (x,y): down */
	public static int b(int x, int y) {
		return 4;
	}

	/** plain ground of a level */
	public static byte b_3(int level) {
		return (byte) (level <= 0 ? 1 : level == 1 ? 4 : 5);
	}

	/** player states in which the HUD shows the selected form P_2: choosing (11), changing (13), new item (14) */
	public static boolean a_5(int state) {
		return state == 11 || state == 13 || state == 14;
	}

	/** player states drawn with the flag of Main.a(h, ...) set: none */
	public static boolean b_4(int state) {
		return false;
	}

	/** the first object on (x,y) of this type (-1 any) and kind (p4, -1 any) other than exclude */
	public static WorldObject a(int x, int y, int type, int p4, int p5, WorldObject exclude) {
		for (WorldObject o = Main.a_29(x, y); o != null; o = o.c()) {
			if (o != exclude && (type == -1 || o.c_4 == type) && (p4 == -1 || o.d_2 == p4)) {
				return o;
			}
		}
		return null;
	}

	/** blocked for object kind id: outside the level */
	public static boolean a(int id, int x, int y, int p4, int p5) {
		return !Main.b_15(x, y);
	}

	/** blocked for the unit: outside the level */
	public static boolean a(Unit unit, int x, int y, int p1, int p2, int p3) {
		return !Main.b_15(x, y);
	}

	/** whether the point, raised by level, is in the view */
	public static boolean a(long pos, int level) {
		int x = (int) (pos >> 32) - g;
		int y = (int) pos - level * 65536 - h_2;
		return x > -c && x < c && y > -d && y < d;
	}

	/** moves the camera centre, kept inside the level; true if the view moved */
	public static boolean a_6(int x, int y) {
		x = x < c ? c : x > e ? e : x;
		y = y < d ? d : y > f ? f : y;
		boolean moved = x >> 12 != g >> 12 || y >> 12 != h_2 >> 12;
		g = x;
		h_2 = y;
		if (moved) {
			Main.Y();
		}
		return moved;
	}

	/** clears the level state before the next level is read */
	public static void a() {
		for (int i = 0; i < 999; i++) {
			a[i] = 0;
		}
		a_2 = new int[128];
		a_6 = null;
		b_2 = 0;
	}

	/** reads the floor tiles into Main.b_12 */
	public static int a_4(int pos) {
		int size = Main.k_5 * Main.l_4;
		System.arraycopy(Main.a_10, pos, Main.b_12, 0, size);
		return pos + size;
	}

	/** reads the objects, then the start records (from level, x, y, direction): the one for the level left, else
	 * the first */
	public static int a(int pos, byte fromLevel, byte toLevel) {
		byte[] data = Main.a_10;
		int size = Main.k_5 * Main.l_4;
		System.arraycopy(data, pos, a, 0, size);
		pos += size;
		int start = pos + 1;
		for (int count = data[pos++]; count > 0; count--, pos += 4) {
			if (data[pos] == fromLevel) {
				start = pos;
			}
		}
		int x = data[start + 1];
		int y = data[start + 2];
		Main.a_46(x, y, data[start + 3]);
		i = x * 65536 + 32768;
		j = y * 65536 + 32768;
		return pos;
	}

	/** lists the holes as spawners; puts a unit of kind 7 on each portal and one of kind 6 for each object 6 */
	public static void b() {
		int w = Main.k_5;
		int size = w * Main.l_4;
		long[] list = new long[size];
		for (int cell = 0; cell < size; cell++) {
			byte v = a[cell];
			int x = cell % w;
			int y = cell / w;
			if (j(v)) {
				list[b_2++] = (long) x << 32 | y;
			} else if (a(v)) {
				new Unit((byte) 7, false).a(Main.a_26(x, y));
			} else if (v == 6) {
				a[cell] = 0;
				new Unit((byte) 6, false).a(Main.a_26(x, y));
			}
		}
		if (b_2 > 0) {
			a_6 = new long[b_2];
			System.arraycopy(list, 0, a_6, 0, b_2);
		}
	}

	/** typed codes *<digits>#: *437# ("ids") switches the debug view of object ids */
	public static void a_7(int id) {
		if (id == 0x437) {
			a_5 = !a_5;
			Main.X();
		}
	}
}
