/**
 * A world object; plain instances are the timed effects.
 */
public class WorldObject {

	/** live effects */
	public static int liveEffects;

	private WorldObject prevLink;
	private WorldObject nextLink;

	/** position x<<32 | y, 16.16 per tile */
	public long position;
	/** own slot id -(slot+1), owned by Main */
	public byte slotId;
	/** next link in the tile chain, or the terrain byte under it, owned by Main */
	public byte tileLink;
	/** in the world */
	public boolean inWorld;
	/** type: row set of Main.tables (9 unit, 10 effect) */
	public byte typeId;
	/** kind */
	public byte kindId;
	/** drawn by the main loop */
	public boolean drawnInLoop = true;
	/** height, 4096 per level */
	public int height;
	/** tile where the object is linked */
	public int tileX;
	public int tileY;
	/** pixel position for drawing */
	public int drawX;
	public int drawY;
	/** random phase */
	public int phase;
	/** start time */
	public int startTime;
	/** animation frame */
	public int frame;

	public WorldObject(byte type, byte kind) {
		typeId = type;
		kindId = kind;
		phase = Main.randomInt(1000);
		startTime = Main.gameTime;
	}

	public static void link(WorldObject prev, WorldObject next) {
		if (prev != null) {
			prev.nextLink = next;
		}
		if (next != null) {
			next.prevLink = prev;
		}
	}

	/** spawns an effect; null outside the map or when the object table is nearly full */
	public static WorldObject spawnEffect(byte kind, long pos, int z) {
		// Above 110 objects no effect is made, leaving room for the rest.
		if (!Main.isOnMap(pos) || Main.objectCount > 110) {
			return null;
		}
		WorldObject obj = new WorldObject((byte) 10, kind);
		// the pickups flying to the HUD are drawn over the play view by the play painter
		obj.drawnInLoop = kind < 10 || kind > 15;
		obj.height = z;
		obj.place(pos);
		return obj;
	}

	/** the position moved by dist in the direction angle (degrees, 0 = +x, 90 = +y) */
	public static long offsetPos(long pos, int angle, int dist) {
		// y is masked to 32 bits so a negative y does not fill the x half with sign bits.
		return (long) offsetX((int) (pos >> 32), angle, dist) << 32 | offsetY((int) pos, angle, dist) & 0xffffffffL;
	}

	public static int offsetX(int x, int angle, int dist) {
		// sin(angle + 90) is cos(angle), so angle 0 moves along +x.
		return x + Main.scaledSin(angle + 90, dist);
	}

	public static int offsetY(int y, int angle, int dist) {
		return y + Main.scaledSin(angle, dist);
	}

	public WorldObject prev() {
		return prevLink;
	}

	public WorldObject next() {
		return nextLink;
	}

	/** places the object and adds it to the world, or moves it when already there */
	public void place(long pos) {
		if (inWorld) {
			moveTo(pos);
			return;
		}
		position = pos;
		updateDrawPos();
		Main.addObject(this);
	}

	/** moves the object: relinks its tile and keeps the draw list sorted */
	public void moveTo(long pos) {
		long old = position;
		int depth = depth();
		position = pos;
		updateDrawPos();
		if (inWorld) {
			Main.relinkTile(this, old);
			// the tile hook may have ended the level
			if (inWorld && depth() != depth) {
				Main.unlinkObject(this);
				Main.insertSorted(this, prev(), next());
			}
		}
	}

	/** refreshes the pixel position */
	final void updateDrawPos() {
		drawX = (int) (position >> 32) >> 12;
		// 16 * height gives one tile (65536) up per level of 4096; >> 12 turns 16.16 into pixels,
		// 16 per tile.
		drawY = ((int) position - 16 * height) >> 12;
	}

	/** tile-entered hook */
	public void onTileEntered(int tileX, int tileY) {
	}

	/** advances the animation frame */
	public void updateFrame(int base) {
		frame = base + (Main.gameTime - startTime) / 150;
	}

	/** the terrain byte under the object */
	public byte terrain() {
		WorldObject obj = this;
		// A negative tileLink is -(slot + 1) of the next object on the tile (-1 is slot 0); the
		// last one in the chain holds the terrain byte.
		while (obj.tileLink < 0) {
			obj = Main.objectSlots[-(obj.tileLink + 1)];
		}
		return obj.tileLink;
	}

	public int sizeX() {
		return 0;
	}

	public int sizeY() {
		return 0;
	}

	/** may be dropped when the object table is full: plain effects and particles */
	public boolean isDisposable() {
		// Only effects of kinds 0..7 and 16..20 count.
		return typeId == 10 && (kindId < 8 || kindId > 15 && kindId < 21);
	}

	public void draw() {
		Main.drawEffect(this);
	}

	public WorldObject nextOnTile() {
		return tileLink < 0 ? Main.objectSlots[-(tileLink + 1)] : null;
	}

	public boolean blocksPush() {
		return false;
	}

	/** draw order: the tile row */
	public int depth() {
		// The low half of position is y; >> 16 gives its tile row.
		return (int) position >> 16;
	}

	public boolean isCrushable() {
		return false;
	}

	public void remove() {
		if (inWorld) {
			Main.removeObject(this);
		}
	}

	public void onAdded() {
		inWorld = true;
		if (typeId == 10) {
			liveEffects++;
		}
	}

	public void onRemoved() {
		inWorld = false;
		if (typeId != 10) {
			return;
		}
		liveEffects--;
		if (Main.pickupEffect == this) {
			Main.pickupEffect = null;
		}
		// While the world is cleared or the level is over, a removed effect has no game
		// consequence.
		if (Main.clearingWorld || Main.levelOver) {
			return;
		}
		if (kindId == 9) {
			Main.revealNextOrFinish();
		} else if (kindId >= 10 && kindId <= 13) {
			Main.learnForm(this);
		}
	}

	/** ends the effect after its time (table 10); the exit stays, and once up gives the player back */
	public void update() {
		// The lifetime is column 0 of the kind's row in the type's table.
		if (Main.gameTime - startTime < Main.tables[typeId][Main.tableColumns[typeId] * kindId]) {
			return;
		}
		if (kindId != 21) {
			remove();
		} else if (frame == 0) {
			frame = 1;
			Main.queueMessage(74, false);
			World.cameraMode = 3;
			Main.cameraTargetX = (int) (Main.player.position >> 32);
			Main.cameraTargetY = (int) Main.player.position;
			Main.player.setState((byte) 1);
		}
	}

	/** the level has finished loading */
	public void onLevelLoaded() {
		startTime = Main.gameTime;
		updateDrawPos();
	}

	/** crushed by a pushed block */
	public void crush() {
		remove();
	}
}
