/**
 * A unit: the player, snakes and monsters.
 */
public class h extends b {

	public static int h;
	public static int s;
	public static int e_3;

	/** snake path ring */
	public long[] a;
	public int a_4;
	public int b_4;
	/** head index in the ring */
	public int c = -1;
	public int d;
	/** facing: 1 up, 2 right, 4 down, 8 left */
	public byte e_4;
	/** movement budget */
	public int f;
	/** state */
	public byte f_3;
	public int g;
	/** moving this tick */
	public boolean a_5;

	public h(byte kind, boolean flag) {
		super((byte) 9, kind);
	}

	public static h b(byte kind, int x, int y, boolean flag) {
		return null;
	}

	public static boolean a(h unit) {
		return false;
	}

	public void a(byte state) {
		f_3 = state;
		g = 0;
	}

	public boolean a(int dir, boolean p2, boolean p3) {
		return false;
	}

	public boolean a(byte tile, int x, int y, int dx, int dy) {
		return false;
	}

	public boolean a_11(int x, int y, int dir) {
		return false;
	}

	public boolean a_3(long pos) {
		return false;
	}

	public void a_9(int dir) {
		e_4 = (byte) dir;
	}

	public int c(int p1, int p2, int p3) {
		return 0;
	}

	public int f_3() {
		return 0;
	}

	public boolean f_4() {
		return false;
	}

	public boolean g_2() {
		return false;
	}

	public void g_3() {
	}

	public void o() {
	}

	public void q() {
	}
}
