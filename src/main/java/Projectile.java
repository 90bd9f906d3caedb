/**
 * A projectile fired by the player: flies straight on, bursts on walls, monsters and snakes.
 */
public class Projectile extends WorldObject {

	/** live projectiles */
	public static int liveProjectiles;

	/** flight angle in degrees */
	public int angle;
	/** speed per 60 ms */
	private int speed;
	/** the blue variant */
	private boolean blue;
	private int lastTick;

	public Projectile() {
		super((byte) 11, (byte) 0);
	}

	/** fires a projectile from the owner, off ahead of it in the direction angle */
	public static Projectile fire(Main app, Unit owner, long pos, int angle, int off, int speed, boolean alt) {
		Projectile item = new Projectile();
		item.angle = angle;
		item.speed = speed;
		item.blue = alt;
		item.height = owner.height;
		item.lastTick = Main.gameTime;
		long start = WorldObject.offsetPos(pos, angle, off);
		// Off the map nothing is placed or added, and the caller gets null.
		if (!Main.isOnMap(start)) {
			return null;
		}
		item.place(start);
		item.checkHits();
		return item;
	}

	public void draw() {
		if (blue) {
			Main.drawBlueProjectile(this);
		} else {
			Main.drawRedProjectile(this);
		}
	}

	public void onAdded() {
		super.onAdded();
		liveProjectiles++;
	}

	public void onRemoved() {
		super.onRemoved();
		liveProjectiles--;
	}

	public void update() {
		int dt = Main.gameTime - lastTick;
		lastTick = Main.gameTime;
		// A projectile lives at most 1500 ms from its start time, then goes without a burst
		// effect.
		if (Main.gameTime - startTime > 1500) {
			remove();
			return;
		}
		// dt is clamped to 0..100 ms so a stalled frame cannot fling it far; speed 6000 and dt 100
		// move it 6000 * 100 / 60 = 10000.
		long pos = WorldObject.offsetPos(position, angle, speed * (dt < 0 ? 0 : dt > 100 ? 100 : dt) / 60);
		Main.moveObjectTo(this, (int) (pos >> 32), (int) pos, true);
		// The move can take it out of the world, so hits are checked only while it remains.
		if (inWorld) {
			checkHits();
		}
	}

	/** hits on the current tile: a wall, a monster or a snake */
	private void checkHits() {
		// height >> 12 is its level (4096 per level); a tile whose level is higher than that stops
		// it like a wall.
		if (Main.tileLevel(terrain(), false) > height >> 12) {
			WorldObject.spawnEffect((byte) 1, position, height);
			remove();
			return;
		}
		Unit walker = Main.findSnakeAt(tileX, tileY);
		if (walker != null) {
			Main.cutSnake(walker, tileX, tileY, this);
			remove();
			return;
		}
		for (WorldObject obj = Main.firstObjectAt(tileX, tileY); obj != null; obj = obj.nextOnTile()) {
			if (obj.typeId == 9 && ((Unit) obj).isLiveEnemy()) {
				((Unit) obj).kill();
				WorldObject.spawnEffect(obj.kindId == 3 ? (byte) 0 : (byte) 1, obj.position, obj.height);
				remove();
				return;
			}
		}
	}
}
