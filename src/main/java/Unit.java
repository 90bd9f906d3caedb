/**
 * A unit: the player (kind 0), snakes (1, 8), monsters (2, 3) and the level's own units (6, 7).
 * Player states: 0 held (camera flights), 1 playing, 11 choosing an item, 13 changing form, 14 new item,
 * 47 sent back to the hub, 48 dying; monsters: 0 coming out of the hole, 1 walking, 41 and 42 dying.
 */
public class Unit extends WorldObject {

	/** live monsters (kinds 2 and 3) */
	public static int liveMonsters;
	/** live snakes */
	public static int liveSnakes;
	/** the last level's texts shown so far (reset at each level load) */
	public static int finaleStep;

	/** snake path ring */
	public long[] path;
	public int pathLength;
	public int maxPathLength;
	/** head index in the ring */
	public int pathHead = -1;
	public int headFrame;
	/** facing: 1 up, 2 right, 4 down, 8 left */
	public byte facing;
	/** movement budget of this tick */
	public int moveBudget;
	/** state */
	public byte unitState;
	/** ticks since the state was set */
	public int stateTicks;
	/** moving this tick */
	public boolean moving;

	/** time of the last tick and of the last state change */
	private int lastTick;
	private int stateStart;
	/** a monster's tile when it chose its way, x<<8 | y */
	private int wayTile = -1;

	public Unit(byte kind, boolean flag) {
		super((byte) 9, kind);
		lastTick = Main.gameTime;
		stateStart = lastTick;
	}

	/** a monster comes out of the hole at tile (x, y) */
	public static Unit spawnMonster(byte kind, int x, int y, boolean flag) {
		Unit unit = new Unit(kind, flag);
		unit.place(Main.tileCenter(x, y));
		unit.setFacing(4);
		return unit;
	}

	/** the player sinks away while dying */
	public static boolean isPlayerDying(Unit unit) {
		return unit.unitState == 48;
	}

	public void setState(byte state) {
		unitState = state;
		stateTicks = 0;
		stateStart = Main.gameTime;
	}

	public void place(long pos) {
		if (!((WorldObject) this).inWorld) {
			moving = false;
			// A unit entering the world takes the level of its floor tile as height, 4096 per
			// level.
			height = Main.tileLevel(Main.floorTileAt(Main.toTile((int) (pos >> 32)), Main.toTile((int) pos)), false) << 12;
		}
		super.place(pos);
	}

	/** one step in dir with the budget moveBudget; true if the unit moved */
	public boolean step(int dir, boolean climb, boolean p3) {
		if (!Main.isSnake(this)) {
			facing = (byte) dir;
		}
		int dx = Main.directionDx(dir);
		int dy = Main.directionDy(dir);
		int x = (int) (position >> 32);
		int y = (int) position;
		// cx, cy run from the unit to its tile centre in 16.16 units; 32768 is half a tile.
		int cx = tileX * 65536 + 32768 - x;
		int cy = tileY * 65536 + 32768 - y;
		// An open neighbour allows a full tile; a closed one only the way left to the tile centre
		// along dir, which is zero or negative once at or past it.
		int room = canEnter(tileX + dx, tileY + dy, climb) ? 65536 : cx * dx + cy * dy;
		int step = moveBudget < room ? moveBudget : room;
		if (step <= 0) {
			moveBudget = 0;
			return false;
		}
		moveBudget -= step;
		moving = true;
		// the cross axis slides back onto the middle of the tile
		x += dx != 0 ? dx * step : cx > step ? step : cx < -step ? -step : cx;
		y += dy != 0 ? dy * step : cy > step ? step : cy < -step ? -step : cy;
		Main.moveObjectTo((WorldObject) this, x, y, false);
		return true;
	}

	/** the player may not step onto (x, y): deep water, lava or a monster there, once near the tile's edge */
	public boolean isHazardAhead(byte tile, int x, int y, int dx, int dy) {
		// How far the player is past its tile centre in the moving direction; below a quarter tile
		// (16384) nothing ahead counts.
		int ahead = ((int) (position >> 32) - tileX * 65536 - 32768) * dx + ((int) position - tileY * 65536 - 32768) * dy;
		if (ahead < 16384) {
			return false;
		}
		// Tiles 37..39 always count; tiles 6..8 count when column 1 of their row in table 8 is at
		// least 50.
		if (tile >= 37 && tile <= 39 || tile >= 6 && tile <= 8 && Main.tables[8][Main.tableColumns[8] * tile + 1] >= 50) {
			return true;
		}
		for (WorldObject obj = Main.firstObjectAt(x, y); obj != null; obj = obj.nextOnTile()) {
			if (obj.typeId == 9 && ((Unit) obj).isLiveEnemy()) {
				return true;
			}
		}
		return false;
	}

	/** the neighbour in dir is closed to this unit */
	public boolean isBlockedToward(int x, int y, int dir) {
		return !canEnter(x + Main.directionDx(dir), y + Main.directionDy(dir), false);
	}

	/** whether the unit may enter tile (x, y): snakes and monsters keep their level, the player climbs one
	 * level onto ramps (26, 27) when climb is set and drops down one level anywhere */
	private boolean canEnter(int x, int y, boolean climb) {
		if (!Main.isTileOnMap(x, y)) {
			return false;
		}
		byte tile = Main.floorTileAt(x, y);
		int here = Main.tileLevel(terrain(), false);
		int there = Main.tileLevel(tile, false);
		if (Main.isBlockedForUnit(this, x, y, here, there, 0)) {
			return false;
		}
		if (kindId != 0) {
			return there == here;
		}
		// The player may stay level, drop one level, or climb one level onto ramp tiles 26 and 27
		// when climb is set.
		return there == here || there == here - 1 || climb && there == here + 1 && (tile == 26 || tile == 27);
	}

	public boolean isCrushedAt(long pos) {
		return false;
	}

	public void setFacing(int dir) {
		facing = (byte) dir;
	}

	/** sprite frame: row p3 of p2 frames, the walk phase while moving */
	public int spriteFrame(int p1, int framesPerRow, int row) {
		// The walk phase moves on every second tick.
		return row * framesPerRow + (moving ? stateTicks / 2 % framesPerRow : 0);
	}

	/** speed in fixed point per frame of 60 ms */
	public int speed() {
		return 15000;
	}

	public boolean isHovering() {
		return kindId == 4 || kindId == 5;
	}

	/** a living enemy */
	public boolean isLiveEnemy() {
		// States from 41 on are the dying states, so a dying monster is no longer an enemy.
		return ((WorldObject) this).inWorld && (kindId == 2 || kindId == 3 || Main.isSnake(this)) && unitState < 41;
	}

	public void cycleFrame() {
		frame = (Main.gameTime + phase) / 150 % 4;
	}

	/** killed: monsters die in two steps, snakes burst */
	public void kill() {
		if (Main.isSnake(this)) {
			Main.destroySnake(this, path, pathLength);
		} else if (kindId == 2 || kindId == 3) {
			// A monster already dying keeps its state, so a second hit does not restart the dying
			// timer.
			if (unitState < 41) {
				setState((byte) 41);
			}
		} else if (kindId != 0) {
			remove();
		}
	}

	/** put onto a raised block: takes its height */
	public void takeGroundHeight() {
		height = Main.tileLevel(terrain(), false) << 12;
		updateDrawPos();
	}

	public boolean blocksPush() {
		return kindId == 0;
	}

	public boolean isCrushable() {
		return isLiveEnemy();
	}

	public void crush() {
		kill();
	}

	public int sizeX() {
		return 32768;
	}

	public int sizeY() {
		return 32768;
	}

	public void draw() {
		Main.drawUnit(this);
	}

	/** tile entered: snakes extend their path, the others take the height; the walking player picks up,
	 * goes through portals and the exit */
	public void onTileEntered(int x, int y) {
		if (Main.isSnake(this)) {
			Main.advanceSnake(this, x, y);
			return;
		}
		height = Main.tileLevel(Main.floorTileAt(x, y), false) << 12;
		updateDrawPos();
		// Only the walking player picks up and uses portals; units put here by other means only
		// take the height.
		if (kindId != 0 || !moving) {
			return;
		}
		byte id = World.objectAt(x, y);
		// A kind 6 unit on the tile gives the level's star if it is not held yet, and is removed
		// either way.
		WorldObject other = World.findObject(x, y, 9, 6, -1, this);
		if (other != null) {
			if (!Main.hasStar(Main.currentLevel)) {
				Main.collectStar(Main.currentLevel, true);
			}
			other.remove();
		}
		if (id == 21 || id == 65 || World.isBonusItem(id)) {
			Main.pickUpItem(x, y, id);
			// Item 65 gives no energy; the others raise the maximum by 300 and add 300 left.
			if (id != 65) {
				Main.setMaxEnergy(Main.maxEnergy + 300, true);
				Main.addEnergyLeft(300);
			}
		} else if (id == 8 && Main.exitShown) {
			if (!Main.onLastLevel) {
				Main.goToLevel((byte) 0, World.b_4);
			} else if (finaleStep == 1) {
				finaleStep = 2;
				Main.queueMessage(65, false);
			}
		} else if (id == 37 && Main.currentLevel != 0) {
			Main.goToLevel((byte) 0, World.b_4);
		} else if (World.isNumberedPortal(id) && Main.currentLevel == 0) {
			// A stored target of 0 means the portal's own number: portal 38 leads to level 1, 46
			// to level 9.
			int level = Main.portalTarget(id - 38);
			if (level == 0) {
				level = id - 37;
			}
			if (!Main.isPortalOpen(id - 38)) {
				Main.queueMessage(70, false);
			} else if (level < Main.getLevelCount()) {
				Main.goToLevel((byte) level, World.b_4);
			}
		}
	}

	public void onAdded() {
		super.onAdded();
		if (kindId == 2 || kindId == 3) {
			liveMonsters++;
		} else if (Main.isSnake(this)) {
			liveSnakes++;
		}
	}

	public void onRemoved() {
		super.onRemoved();
		if (kindId == 2 || kindId == 3) {
			liveMonsters--;
		} else if (Main.isSnake(this)) {
			liveSnakes--;
		}
	}

	public void onLevelLoaded() {
		super.onLevelLoaded();
		lastTick = Main.gameTime;
		stateStart = lastTick;
		// The kind 6 unit stays away once the level's star is held.
		if (kindId == 6 && Main.hasStar(Main.currentLevel)) {
			remove();
		}
	}

	public void update() {
		int now = Main.gameTime;
		int dt = now - lastTick;
		lastTick = now;
		// dt is clamped to 0..100 ms so a long pause cannot move a unit several tiles in one tick.
		dt = dt < 0 ? 0 : dt > 100 ? 100 : dt;
		int time = now - stateStart;
		stateTicks++;
		if (kindId == 0) {
			moving = false;
			// 262 per ms is 262000 per second, about 4 tiles at 65536 per tile.
			moveBudget = 262 * dt;
			updatePlayer(time);
		} else if (Main.isSnake(this)) {
			// 2 tiles a second
			moveBudget = 131 * dt;
			Main.updateSnake(this);
			// A snake hurts the player by sharing its tile.
			if (((WorldObject) this).inWorld && Main.player.tileX == tileX && Main.player.tileY == tileY) {
				Main.touchPlayer(this);
			}
		} else if (kindId == 2 || kindId == 3) {
			updateMonster(time, dt);
		}
	}

	/** the player's timed states and the level's progress: once everything is found the exit comes up;
	 * the last level sends event 27 for its text first and, once its exit is reached, for the end */
	private void updatePlayer(int time) {
		// The finale goes 0 to 1 on the first playing tick of the last level; reaching the exit
		// sets 2, and the step from 2 to 3 wins the game.
		if (Main.onLastLevel && (finaleStep == 0 && (unitState == 1 || unitState == 47) || finaleStep == 2)) {
			finaleStep++;
			Main.gameWon = finaleStep == 3;
			Main.handleEvent(27);
		} else if (unitState == 13 && time > 400) {
			Main.form = (byte) Main.selectedForm;
			setState((byte) 1);
		} else if (unitState == 14 && time > 800) {
			setState((byte) 1);
		} else if (unitState == 47) {
			setState((byte) 1);
			Main.goToLevel((byte) 0, World.b_4);
		} else if (unitState == 48) {
			// lostTime is set once, 1200 ms into dying; -1 means not yet.
			if (time > 1200 && Main.lostTime == -1) {
				Main.lostTime = Main.gameTime;
			}
		} else if (unitState == 1) {
			if (Main.energyLeft == 0) {
				setState((byte) 48);
			} else if (Main.levelCleared && !Main.exitShown && Main.findObjectTile((byte) 8) != Long.MIN_VALUE) {
				Main.revealExit();
			}
		}
	}

	/** a monster: comes out, walks to the player and hurts it by touching it */
	private void updateMonster(int time, int dt) {
		if (unitState == 41) {
			if (time > 150) {
				setState((byte) 42);
			}
			return;
		}
		if (unitState == 42) {
			// Here stateTicks follows the time, one frame per 100 ms, whatever the frame rate.
			stateTicks = time / 100;
			if (time > 500) {
				remove();
			}
			return;
		}
		if (unitState == 0) {
			if (time > 600) {
				setState((byte) 1);
			}
			return;
		}
		Unit player = Main.player;
		int dx = (int) (player.position >> 32) - (int) (position >> 32);
		int dy = (int) player.position - (int) position;
		// Touching means within 40000 (about 0.6 tile) on both axes at the same height.
		if ((dx < 0 ? -dx : dx) < 40000 && (dy < 0 ? -dy : dy) < 40000 && player.height == height && ((WorldObject) player).inWorld) {
			Main.touchPlayer(this);
			return;
		}
		// a way is chosen on entering a tile: straight at the player, else along the other axis
		int speed = (kindId == 2 ? 100 : 70) * dt;
		moveBudget = speed;
		// It keeps its way while still in the tile where it chose it; a new tile or a blocked step
		// makes it choose again.
		if (wayTile != (tileX << 8 | tileY) || !step(facing, false, false)) {
			wayTile = tileX << 8 | tileY;
			int dir = Main.dominantDirection(dx, dy);
			// A failed step zeroes the budget and a partial one uses it up, so each try starts
			// with the full budget.
			moveBudget = speed;
			if (!step(dir, false, false)) {
				// Bits 1 and 4 are up and down: a blocked vertical way tries the horizontal one,
				// and the reverse; directionOf gives 0 when the player is level on that axis.
				dir = (dir & 5) != 0 ? Main.directionOf(dx, 0) : Main.directionOf(0, dy);
				moveBudget = speed;
				if (dir != 0) {
					step(dir, false, false);
				}
			}
		}
	}
}
