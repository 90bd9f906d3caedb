/**
 * A world object; plain instances are the timed effects.
 */
public class WorldObject {

	/** live effects */
	public static int i;

	private WorldObject r;
	private WorldObject s;

	/** position x<<32 | y, 16.16 per tile */
	public long a_2;
	/** own slot id -(slot+1), owned by Main */
	public byte a_3;
	/** next link in the tile chain, or the terrain byte under it, owned by Main */
	public byte b_3;
	/** in the world */
	public boolean c;
	/** type: row set of Main.a_14 (9 unit, 10 effect) */
	public byte c_4;
	/** kind */
	public byte d_2;
	/** drawn by the main loop */
	public boolean e_2 = true;
	/** height, 4096 per level */
	public int j;
	/** tile where the object is linked */
	public int k;
	public int l;
	/** pixel position for drawing */
	public int m;
	public int n;
	/** random phase */
	public int o;
	/** start time */
	public int p;
	/** animation frame */
	public int q;

	public WorldObject(byte type, byte kind) {
		c_4 = type;
		d_2 = kind;
		o = Main.d_2(1000);
		p = Main.aj;
	}

	public static void a(WorldObject prev, WorldObject next) {
		if (prev != null) {
			prev.s = next;
		}
		if (next != null) {
			next.r = prev;
		}
	}

	/** spawns an effect; null outside the map or when the object table is nearly full */
	public static WorldObject a(byte kind, long pos, int z) {
		if (!Main.a_27(pos) || Main.m_4 > 110) {
			return null;
		}
		WorldObject obj = new WorldObject((byte) 10, kind);
		// the pickups flying to the HUD are drawn over the play view by the play painter
		obj.e_2 = kind < 10 || kind > 15;
		obj.j = z;
		obj.a(pos);
		return obj;
	}

	/** the position moved by dist in the direction angle (degrees, 0 = +x, 90 = +y) */
	public static long a(long pos, int angle, int dist) {
		return (long) a((int) (pos >> 32), angle, dist) << 32 | b((int) pos, angle, dist) & 0xffffffffL;
	}

	public static int a(int x, int angle, int dist) {
		return x + Main.c(angle + 90, dist);
	}

	public static int b(int y, int angle, int dist) {
		return y + Main.c(angle, dist);
	}

	public WorldObject a() {
		return r;
	}

	public WorldObject b() {
		return s;
	}

	/** places the object and adds it to the world, or moves it when already there */
	public void a(long pos) {
		if (c) {
			b(pos);
			return;
		}
		a_2 = pos;
		u();
		Main.a(this);
	}

	/** moves the object: relinks its tile and keeps the draw list sorted */
	public void b(long pos) {
		long old = a_2;
		int depth = d_2();
		a_2 = pos;
		u();
		if (c) {
			Main.a(this, old);
			// the tile hook may have ended the level
			if (c && d_2() != depth) {
				Main.c(this);
				Main.a(this, a(), b());
			}
		}
	}

	/** refreshes the pixel position */
	final void u() {
		m = (int) (a_2 >> 32) >> 12;
		n = ((int) a_2 - 16 * j) >> 12;
	}

	/** tile-entered hook */
	public void a(int tileX, int tileY) {
	}

	/** advances the animation frame */
	public void a(int base) {
		q = base + (Main.aj - p) / 150;
	}

	/** the terrain byte under the object */
	public byte a_2() {
		WorldObject obj = this;
		while (obj.b_3 < 0) {
			obj = Main.a_21[-(obj.b_3 + 1)];
		}
		return obj.b_3;
	}

	public int a_4() {
		return 0;
	}

	public int b_3() {
		return 0;
	}

	/** may be dropped when the object table is full: plain effects and particles */
	public boolean b_4() {
		return c_4 == 10 && (d_2 < 8 || d_2 > 15 && d_2 < 21);
	}

	public void b_5() {
		Main.h(this);
	}

	public WorldObject c() {
		return b_3 < 0 ? Main.a_21[-(b_3 + 1)] : null;
	}

	public boolean c_5() {
		return false;
	}

	/** draw order: the tile row */
	public int d_2() {
		return (int) a_2 >> 16;
	}

	public boolean d_3() {
		return false;
	}

	public void f() {
		if (c) {
			Main.b(this);
		}
	}

	public void g() {
		c = true;
		if (c_4 == 10) {
			i++;
		}
	}

	public void h() {
		c = false;
		if (c_4 != 10) {
			return;
		}
		i--;
		if (Main.a_29 == this) {
			Main.a_29 = null;
		}
		if (Main.j_5 || Main.i_4) {
			return;
		}
		if (d_2 == 9) {
			Main.bh();
		} else if (d_2 >= 10 && d_2 <= 13) {
			Main.g(this);
		}
	}

	/** ends the effect after its time (table 10); the exit stays, and once up gives the player back */
	public void i() {
		if (Main.aj - p < Main.a_14[c_4][Main.c_5[c_4] * d_2]) {
			return;
		}
		if (d_2 != 21) {
			f();
		} else if (q == 0) {
			q = 1;
			Main.d(74, false);
			World.k = 3;
			Main.E = (int) (Main.a_26.a_2 >> 32);
			Main.F = (int) Main.a_26.a_2;
			Main.a_26.a((byte) 1);
		}
	}

	/** the level has finished loading */
	public void k() {
		p = Main.aj;
		u();
	}

	/** crushed by a pushed block */
	public void p() {
		f();
	}
}
