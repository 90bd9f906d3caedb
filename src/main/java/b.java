/**
 * A world object; plain instances are the timed effects.
 */
public class b {

	/** live effects */
	public static int i;

	private b r;
	private b s;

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

	public b(byte type, byte kind) {
		c_4 = type;
		d_2 = kind;
	}

	public static void a(b prev, b next) {
		if (prev != null) {
			prev.s = next;
		}
		if (next != null) {
			next.r = prev;
		}
	}

	public static b a(byte kind, long pos, int z) {
		return null;
	}

	public static long a(long pos, int angle, int dist) {
		return pos;
	}

	public static int a(int x, int angle, int dist) {
		return x;
	}

	public static int b(int y, int angle, int dist) {
		return y;
	}

	public b a() {
		return r;
	}

	public b b() {
		return s;
	}

	public void a(long pos) {
	}

	public void b(long pos) {
	}

	public void a(int tileX, int tileY) {
	}

	public void a(int base) {
	}

	public byte a_2() {
		return 0;
	}

	public int a_4() {
		return 0;
	}

	public int b_3() {
		return 0;
	}

	public boolean b_4() {
		return false;
	}

	public void b_5() {
	}

	public b c() {
		return b_3 < 0 ? Main.a_21[-(b_3 + 1)] : null;
	}

	public boolean c_5() {
		return false;
	}

	public int d_2() {
		return 0;
	}

	public boolean d_3() {
		return false;
	}

	public void f() {
	}

	public void g() {
	}

	public void h() {
	}

	public void i() {
	}

	public void k() {
	}

	public void p() {
	}
}
