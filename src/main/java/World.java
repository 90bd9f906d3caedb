/**
 * The level: object layer, packed records, id predicates, camera and the level loader.
 */
public class World {

	/** object layer, [y * Main.mapWidth + x] */
	public static byte[] objectLayer;
	/** block records, ids 1..127 */
	public static int[] blockRecords;
	/** debug view: unknown object ids drawn with their number (typed code *437#) */
	public static boolean showObjectIds;
	/** spawner tiles x<<32 | y, null when none */
	public static long[] spawners;
	/** number of spawner tiles */
	public static int spawnerCount;
	/** palette: 0 background, 1-3 ground, 4 water, 5 lava, 6 blocks, 7-9 sparkles, 11 ramps, 12 pedestals,
	 * 13 snake body, 14 pits */
	public static int[] palette = {0x000000, 0x4a9a3a, 0x66b04c, 0x84c862, 0x3a6ad0, 0xd85a28, 0xa8743c, 0x3a8a2e,
			0x56a03e, 0x74b852, 0x7a5a3a, 0xc8b070, 0x9a9ab8, 0x7a9a3a, 0x3a3030};
	public static boolean b_4;
	/** camera (fixed point): minimum and maximum centre, centre, start, mode, jolt start, tile faced at start,
	 * lead */
	public static int cameraMinX, cameraMinY, cameraMaxX, cameraMaxY, cameraX, cameraY, cameraStartX, cameraStartY,
			cameraMode, joltStartMs, faceTileX, faceTileY, cameraLeadX, cameraLeadY;

	/** the object at (x,y), 0 outside the level */
	public static byte objectAt(int x, int y) {
		// Outside the level the layer reads as 0, so callers need no bounds check.
		return Main.isTileOnMap(x, y) ? objectLayer[y * Main.mapWidth + x] : 0;
	}

	/** sets the object at (x,y) */
	public static void setObject(int x, int y, byte v) {
		if (Main.isTileOnMap(x, y)) {
			objectLayer[y * Main.mapWidth + x] = v;
		}
	}

	/** sets the floor tile at (x,y); around: the height changed, so the edges of the neighbours are redone too */
	public static void setFloor(int x, int y, byte tile, boolean around) {
		if (!Main.isTileOnMap(x, y)) {
			return;
		}
		Main.setFloorTile(x, y, tile);
		// With around set the whole 3 by 3 block is refreshed, else only this tile.
		int r = around ? 1 : 0;
		for (int row = y - r; row <= y + r; row++) {
			for (int col = x - r; col <= x + r; col++) {
				if (Main.isTileOnMap(col, row)) {
					Main.updateTileEdges(col, row);
					Main.invalidateTileColumn(col, row);
				}
			}
		}
	}

	/** stores a record: x, y (7 bits each), c (6), a used bit, d (7), dir (4) */
	public static void setRecord(int[] t, int id, int x, int y, int c, int d, int dir) {
		// Bits: x 0-6, y 7-13, c 14-19, used 20, d 21-27, dir 28-31. The used bit keeps a record
		// at (0,0) with level 0 nonzero, since 0 marks a free slot.
		t[id] = x & 127 | (y & 127) << 7 | (c & 63) << 14 | 1 << 20 | (d & 127) << 21 | dir << 28;
	}

	public static int recordX(int[] t, int id) {
		return t[id] & 127;
	}

	public static int recordY(int[] t, int id) {
		return t[id] >> 7 & 127;
	}

	public static int recordLevel(int[] t, int id) {
		return t[id] >> 14 & 63;
	}

	public static int recordFloor(int[] t, int id) {
		return t[id] >> 21 & 127;
	}

	public static int recordDir(int[] t, int id) {
		// The unsigned shift keeps dir 8..15 positive though it fills the sign bit.
		return t[id] >>> 28;
	}

	/** the floor tile under block id */
	public static byte floorUnderBlock(int id) {
		return (byte) recordFloor(blockRecords, id);
	}

	/** the record of the block at (x,y) */
	public static int blockIdAt(int x, int y) {
		return blockIdAt(x, y, Main.tileLevel(Main.floorTileAt(x, y), false));
	}

	/** the record of the block at (x,y) with this level; made, on plain ground, if there is none yet */
	public static int blockIdAt(int x, int y, int level) {
		int id;
		// Slot 0 is never used, so an id of 0 can mean no block.
		for (id = 1; id < 128; id++) {
			if (blockRecords[id] != 0 && recordX(blockRecords, id) == x && recordY(blockRecords, id) == y && recordLevel(blockRecords, id) == level) {
				return id;
			}
		}
		for (id = 1; blockRecords[id] != 0; id++) {
		}
		// The floor under a new block is the plain ground one level down: level 1 gives ground 1,
		// level 2 gives 4.
		setRecord(blockRecords, id, x, y, level, plainGround(level - 1), 0);
		return id;
	}

	/** form markers 33..36 */
	public static boolean isFormMarker(byte v) {
		return v >= 33 && v <= 36;
	}

	/** holes: 10 in lava, 15 in water, 47 snake hole */
	public static boolean isHole(byte v) {
		return v == 10 || v == 15 || v == 47;
	}

	/** portals: 37 always open, 38..46 numbered */
	public static boolean isPortal(byte v) {
		return v == 37 || isNumberedPortal(v);
	}

	/** numbered portals 38..46 */
	public static boolean isNumberedPortal(byte v) {
		return v >= 38 && v <= 46;
	}

	/** bonus items 49, 50: kept per level like 21 */
	public static boolean isBonusItem(byte v) {
		return v == 49 || v == 50;
	}

	/** objects drawn over a shadow: the bonus items */
	public static boolean hasShadow(byte v) {
		return isBonusItem(v);
	}

	/** directional objects: none in this data (22 is drawn as one) */
	public static boolean isDirectional(byte v) {
		return false;
	}

	/** the direction of the directional object at (x,y): down */
	public static int directionAt(int x, int y) {
		return 4;
	}

	/** plain ground of a level */
	public static byte plainGround(int level) {
		// Level 0 or less gives 1, level 1 gives 4, anything higher 5.
		return (byte) (level <= 0 ? 1 : level == 1 ? 4 : 5);
	}

	/** player states in which the HUD shows the selected form (Main.selectedForm): choosing (11), changing (13), new item (14) */
	public static boolean showsSelectedForm(int state) {
		return state == 11 || state == 13 || state == 14;
	}

	/** player states drawn with the flag f1 of Main.drawUnitEmerging set: none */
	public static boolean b_4(int state) {
		return false;
	}

	/** the first object on (x,y) of this type (-1 any) and kind (p4, -1 any) other than exclude */
	public static WorldObject findObject(int x, int y, int type, int kind, int p5, WorldObject exclude) {
		for (WorldObject o = Main.firstObjectAt(x, y); o != null; o = o.nextOnTile()) {
			if (o != exclude && (type == -1 || o.typeId == type) && (kind == -1 || o.kindId == kind)) {
				return o;
			}
		}
		return null;
	}

	/** blocked for object kind id: outside the level */
	public static boolean isBlocked(int id, int x, int y, int p4, int p5) {
		return !Main.isTileOnMap(x, y);
	}

	/** blocked for the unit: outside the level */
	public static boolean isBlocked(Unit unit, int x, int y, int fromLevel, int toLevel, int p3) {
		return !Main.isTileOnMap(x, y);
	}

	/** whether the point, raised by level, is in the view */
	public static boolean isInView(long pos, int level) {
		int x = (int) (pos >> 32) - cameraX;
		// A raised point is drawn one tile (65536) higher per level.
		int y = (int) pos - level * 65536 - cameraY;
		// cameraMinX and cameraMinY serve as the half extents of the view around its centre.
		return x > -cameraMinX && x < cameraMinX && y > -cameraMinY && y < cameraMinY;
	}

	/** moves the camera centre, kept inside the level; true if the view moved */
	public static boolean moveCamera(int x, int y) {
		x = x < cameraMinX ? cameraMinX : x > cameraMaxX ? cameraMaxX : x;
		y = y < cameraMinY ? cameraMinY : y > cameraMaxY ? cameraMaxY : y;
		// Compared in 4096 steps, one pixel, so a move within the same pixel leaves the buffer
		// clean.
		boolean moved = x >> 12 != cameraX >> 12 || y >> 12 != cameraY >> 12;
		cameraX = x;
		cameraY = y;
		if (moved) {
			Main.markBufferDirty();
		}
		return moved;
	}

	/** clears the level state before the next level is read */
	public static void clearLevel() {
		for (int i = 0; i < 999; i++) {
			objectLayer[i] = 0;
		}
		blockRecords = new int[128];
		spawners = null;
		spawnerCount = 0;
	}

	/** reads the floor tiles into Main.floorTiles */
	public static int readFloor(int pos) {
		int size = Main.mapWidth * Main.mapHeight;
		System.arraycopy(Main.dataBuffer, pos, Main.floorTiles, 0, size);
		return pos + size;
	}

	/** reads the objects, then the start records (from level, x, y, direction): the one for the level left, else
	 * the first */
	public static int readObjects(int pos, byte fromLevel, byte toLevel) {
		byte[] data = Main.dataBuffer;
		int size = Main.mapWidth * Main.mapHeight;
		System.arraycopy(data, pos, objectLayer, 0, size);
		pos += size;
		int start = pos + 1;
		// A count byte, then 4-byte records; the start falls back to the first record, and the
		// last one from fromLevel wins.
		for (int count = data[pos++]; count > 0; count--, pos += 4) {
			if (data[pos] == fromLevel) {
				start = pos;
			}
		}
		int x = data[start + 1];
		int y = data[start + 2];
		Main.setPlayerStart(x, y, data[start + 3]);
		cameraStartX = x * 65536 + 32768;
		cameraStartY = y * 65536 + 32768;
		return pos;
	}

	/** lists the holes as spawners; puts a unit of kind 7 on each portal and one of kind 6 for each object 6 */
	public static void scanObjects() {
		int w = Main.mapWidth;
		int size = w * Main.mapHeight;
		// Sized for every cell, then trimmed to the holes found.
		long[] list = new long[size];
		for (int cell = 0; cell < size; cell++) {
			byte v = objectLayer[cell];
			int x = cell % w;
			int y = cell / w;
			if (isHole(v)) {
				list[spawnerCount++] = (long) x << 32 | y;
			} else if (isPortal(v)) {
				new Unit((byte) 7, false).place(Main.tileCenter(x, y));
			} else if (v == 6) {
				// Object 6 is taken off the layer and lives on as a unit of kind 6.
				objectLayer[cell] = 0;
				new Unit((byte) 6, false).place(Main.tileCenter(x, y));
			}
		}
		if (spawnerCount > 0) {
			spawners = new long[spawnerCount];
			System.arraycopy(list, 0, spawners, 0, spawnerCount);
		}
	}

	/** typed codes *<digits>#: *437# ("ids") switches the debug view of object ids */
	public static void handleTypedCode(int id) {
		// The digits 4, 3, 7 are compared as 0x437.
		if (id == 0x437) {
			showObjectIds = !showObjectIds;
			Main.invalidateAllTiles();
		}
	}
}
