/**
 * The level: object layer, packed records, id predicates, camera and the level loader.
 */
public class e {

	/** object layer, [y * Main.k_5 + x] */
	public static byte[] a;
	/** block records */
	public static int[] a_2;
	public static boolean a_5;
	/** spawner tiles x<<32 | y, null when none */
	public static long[] a_6;
	public static int b_2;
	/** palette */
	public static int[] b_3 = new int[15];
	public static boolean b_4;
	public static int c, d, e, f, g, h_2, i, j, k, l, m, n, o, p;

	public static byte a_3(int x, int y) {
		return 0;
	}

	public static void a(int x, int y, byte v) {
	}

	public static void a(int x, int y, byte tile, boolean around) {
	}

	public static void a(int[] t, int id, int x, int y, int c, int d, int dir) {
	}

	public static int a(int[] t, int id) {
		return 0;
	}

	public static int b(int[] t, int id) {
		return 0;
	}

	public static int c(int[] t, int id) {
		return 0;
	}

	public static int d(int[] t, int id) {
		return 0;
	}

	public static int e(int[] t, int id) {
		return 0;
	}

	public static byte a(int id) {
		return 0;
	}

	public static int a(int x, int y) {
		return 0;
	}

	public static int a_2(int x, int y, int level) {
		return 0;
	}

	public static boolean f(byte v) {
		return false;
	}

	public static boolean j(byte v) {
		return false;
	}

	public static boolean a(byte v) {
		return false;
	}

	public static boolean b(byte v) {
		return false;
	}

	public static boolean d(byte v) {
		return false;
	}

	public static boolean e(byte v) {
		return false;
	}

	public static boolean g(byte v) {
		return false;
	}

	public static int b(int x, int y) {
		return 0;
	}

	public static byte b_3(int level) {
		return 1;
	}

	public static boolean a_5(int state) {
		return false;
	}

	public static boolean b_4(int state) {
		return false;
	}

	public static b a(int x, int y, int type, int p4, int p5, b exclude) {
		return null;
	}

	public static boolean a(int id, int x, int y, int p4, int p5) {
		return false;
	}

	public static boolean a(h unit, int x, int y, int p1, int p2, int p3) {
		return false;
	}

	public static boolean a(long pos, int level) {
		return true;
	}

	public static boolean a_6(int x, int y) {
		return false;
	}

	public static void a() {
	}

	public static int a_4(int pos) {
		return pos;
	}

	public static int a(int pos, byte fromLevel, byte toLevel) {
		return pos;
	}

	public static void b() {
	}

	public static void a_7(int id) {
	}
}
