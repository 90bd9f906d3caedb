import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class Main extends MIDlet implements PlayerListener, Runnable {
	

	
	public static int a = 60;
	public static i a_2;

	public static Display a_3;
	public static Main a_4;
	public static final Object a_5 = new Object();

	public static Graphics a_6;
	public static int b_2;
	public static int c_2;

	private static final int[] g = new int[16];
	public static int d;
	
	private static final byte[] k = new byte[16];

	private static Object b_3;
	
	private static String l;
	
	public static int f_3;
	public static int g_2;

	public static final byte[] a_10 = new byte[43435];

	private static int aP;

	private static byte[] m;
	
	private static int aU;
	public static int[][] a_14;
	public static int[] c_5;

	private int aW;
	private static byte[] n;

	private static byte[] o = a("");
	private static byte[] r = a("IEND");
	private static byte[] s = a("");
	private static int aX;
	private static volatile int aY;
	private int aZ;
	private int ba;
	private static int bb;
	private static int bc;
	private static int bd;
	private static int be;
	private static int bf;
	private static boolean R;
	private static int bg;
	private static int bh;
	private static int bi;
	public static int k_5;
	public static int l_4;
	public static b[] a_21;
	
	public static boolean d_3;
	public static boolean e_4;
	private static int bj;
	public static byte b_14;
	public static byte c_8;
	public static byte d_4;
	public static int s_2;
	public static int t;
	public static int u;
	public static boolean f_5;
	public static int w;
	
	public static boolean h_5;

	public static byte f_6;
	public static byte[] e_6;

	private static int bk;
	public static byte[] f_7;
	public static boolean l_5;
	public static boolean m_5;
	public static int E;
	public static int F;
	private static int bl;
	private static int bm;
	public static String f_8;
	public static long a_25;
	public static byte l_6;
	public static int P_2;
	public static int Q_2;
	public static int R_2;
	public static int S_2;
	public static int T_2;
	public static h a_26;

	public static int U_2;
	private static int bn;
	private static int bo;
	private static int bp;
	public static int V_2;
	public static boolean r_3;
	public static boolean s_3;
	public static int Y;
	public static boolean t_2;
	public static int Z;
	public static boolean u_2;
	public static int aa;
	public static byte[] h_7;
	public static int ab;
	public static byte[] i_6;
	public static boolean v_2;
	public static int ac;
	public static int ad;
	public static int ae;
	private int bq;
	private RecordStore b_17;

	public static long c_11;
	public static boolean z_2;
	public static b a_29;
	public static int ah;
	public static int ai;
	public static int aj;

	public static long d_8;
	
	public static boolean C_2;
	public static boolean D_2;

	public static int ak;

	public static boolean[][] a_30;
	public static int as;
	public static int at;
	public static int aw;



	public static void aW() {
		if (f_7()) {
			bP();
		}
		if (f_7()) {
			u_3(a_26 != null && e.a_5(a_26.f_3) ? P_2 : (int) l_6);
			bV();
		}
		if (a_26 != null) {
			if (a_26.f_3 == 11) {
				v_4(h_5());
			}
		}
	}

	public static final void g(b entity) {
		int index;
		index = entity.d_2 - 10;
		u = a(index, u, -1, null, false, true);
		P_2 = index;
		a_26.a((byte) 14);
		if (a_29 == entity) {
			a_29 = null;
		}
		b_14(true);
	}

	public static final void u_3(int value) {
		a(59110939111194640L, 0, 0);
		a_6.setColor(0);
		a_6.fillRect(0, 0, b_2, -253);
		int colorIndex = Z != -2 && (Z == -1 || a_26.g % 2 != 0) ? 36 + value : 40;
		e(a_6, (b_2 - 16) / 2, (c_2 - 16) / 2, value, colorIndex);
		c();
	}

	public static final void e(Graphics g, int x, int y, int value, int colorIndex) {
		Graphics graphics1;
		int drawType;
		int drawX;
		int drawY;
		int drawSize;
		if (d_3(colorIndex)) {
			graphics1 = g;
			drawType = colorIndex;
			drawX = x;
			drawY = y;
			drawSize = value;
		} else {
			// no image for this index: draw a filled circle and the fallback cell on top
			g.setColor(A_3(value));
			g.fillArc(x - 0, y - 0, 16, 16, 0, 360);
			graphics1 = g;
			drawType = 40;
			drawX = x;
			drawY = y;
			drawSize = 0;
		}
		a(graphics1, drawType, drawX, drawY, drawSize);
	}

	public static final void v_4(int value) {
		a(17, 46, 206, 46, 0, 10061960);
		for (int i = 0; i < 4; i++) {
			int x;
			a(x = 38 + i * 41, 49, 41, 40);
			l(value, i);
			c();
		}
	}

	private static final void l(int value, int index) {
		int centerX = b_2 / 2 - 8;
		int centerY = c_2 / 2 - 8;
		if (c_13(index, u)) {
			if (index == P_2) {
				// glowing rings behind the selected entry
				int color = 17;
				int step = a(51, value - Q_2 + 400, 4);
				int size = 39;
				for (int j = 0; j < size; j++) {
					size -= j;
					a_6.setColor(color << 8 | color);
					a_6.fillArc((b_2 - size) / 2, (c_2 - size) / 2, size, size, 0, 360);
					if (color + step < 255) {
						color += step;
					}
				}
			}
			e(a_6, centerX, centerY, index, 36 + index);
			return;
		}
		a(a_6, 40, centerX, centerY, index);
	}

	private static final void D_3(int delta) {
		int start = P_2;
		do {
			P_2 = (4 + P_2 + delta) % 4;
		} while (!c_13(P_2, u) && P_2 != start);
		if (start != P_2) {
			Q_2 = h_5();
		}
	}

	public static boolean k_5() {
		return r_3;
	}

	public static final void f(h cell) {
		if (s_3) {
			if (e.k == 0) {
				s_3 = false;
				d(66, false);
			}
			return;
		}
		int cx = cell.k;
		int cy = cell.l;
		byte tile;
		byte tileId = tile = a_30(cx, cy);
		if ((tileId >= 34 && tileId <= 36 ? 1 : 0) != 0) {
			ba();
		}
		int tool;
		if ((tool = ak) != 0) {
			int dx = g(tool);
			int dy = h(tool);
			int nx = cx + dx;
			int ny = cy + dy;
			byte targetTile;
			int cost = a(targetTile = a_30(nx, ny), false);
			if (cell.a(targetTile, nx, ny, dx, dy)) {
				ba();
				return;
			}
			byte t2 = targetTile;
			byte marker;
			if ((t2 != 23 && t2 != 24 ? 0 : 1) != 0 && (cell.j >> 12) + 1 == cost && e.f(marker = e.a_3(nx, ny))) {
				R_2 = marker;
				S_2 = nx;
				T_2 = ny;
				R();
			}
			byte t3 = targetTile;
			cell.a(tool, (t3 >= 12 && t3 <= 14 ? 1 : 0) == 0
					|| cost != (cell.j >> 12) + 1, true);
			a_45(a_26.a_2);
		}
		if (R_2 != Integer.MIN_VALUE) {
			// drop the marker once no marked tile is next to the cell
			int found = 0;
			for (int x = cx - 1; x <= cx + 1 && found == 0; x++) {
				for (int y = cy - 1; y <= cy + 1 && found == 0; y++) {
					byte id;
					if (e.f(id = e.a_3(x, y))) {
						found = 1;
					}
				}
			}
			if (found == 0) {
				R_2 = Integer.MIN_VALUE;
				R();
			}
		}
		aX();
	}

	public static final void aX() {
		if (e_4(42) || f_3(8) || e_4(53)) {
			di();
		}
	}

	private static void di() {
		if (a_25 != Long.MIN_VALUE) {
			aP();
		} else if (R_2 != Integer.MIN_VALUE) {
			aU();
		} else {
			aZ();
		}
		s();
		r();
	}

	public static final void a_46(int x, int y, int dir) {
		Main.bn = x;
		Main.bo = y;
		Main.bp = dir;
	}

	public static final void aY() {
		long key = a_26(bn, bo);
		Main.a_26.a(key);
		h target;
		int dir;
		if (bp == 0) {
			if (e.m == -1) {
				target = Main.a_26;
				dir = 4;
			} else {
				int dx = e.m - bn;
				int dy = e.n - bo;
				target = Main.a_26;
				dir = e(dx, dy);
			}
		} else {
			target = Main.a_26;
			dir = bp;
		}
		target.a_9(dir);
		a_45(Main.a_26.a_2);
	}

	public static final boolean l_5() {
		int now = e.h_2 >> 12;
		int current;
		if ((current = a_26.n) - 15 < now) {
			return true;
		}
		return false;
	}

	public static final void g(h cell) {
		ba();
		if (a_38(cell)) {
			return;
		}
		if (cell.g_2()) {
			cell.o();
			b.a(cell.d_2 == 3 ? (byte) 0 : (byte) 1, cell.a_2, cell.j);
		}
	}

	public static final void aZ() {
		if (l_6 == 3) {
			return;
		}
		if (a_25 != Long.MIN_VALUE) {
			return;
		}
		int now;
		if ((now = Main.aj) - V_2 < 500) {
			return;
		}
		h current = Main.a_26;
		if (l_6 == 0) {
			dj();
		} else {
			int extra = Main.a_26.a_5
					? 32768 + Main.a_26.f_3()
					: 32768;
			int size = l_6 == 1 ? 16384 : 4096;
			f.a(a_4, Main.a_26, Main.a_26.a_2, l(current.e_4),
					Main.a_26.e_4 == 4 ? size : size + 12288, extra, l_6 == 2);
		}
		V_2 = Main.aj;
	}

	// acts on the tile in front of the player: climbs a step or handles what stands there
	private static void dj() {
		h player;
		long pos = (player = Main.a_26).a_2;
		byte dir = player.e_4;
		int frontX = (int) (pos >> 32) + g(dir) * 4096 * 16;
		int frontY = (int) pos + h(dir) * 4096 * 16;
		int height = player.j;
		int cellX = x(frontX);
		int cellY = x(frontY);
		long center = (long) (cellX * 65536 + 32768) << 32 | cellY * 65536 + 32768 & 0xffffffffL;
		byte tile;
		int targetLevel = a(tile = a_30(cellX, cellY), false);
		int ownLevel = a(a_30(player.k, player.l), false);
		long front = (long) frontX << 32 | frontY & 0xffffffffL;
		if (targetLevel - ownLevel == 1) {
			byte t1 = tile;
			if ((t1 >= 25 && t1 <= 27 ? 1 : 0) != 0) {
				e.a(cellX, cellY, e.b_3(targetLevel - 1), true);
				b.a((byte) 8, center, a(a_30(cellX, cellY), false) << 12);
				d_8(cellX, cellY);
				b.a((byte) 7, front, height);
				b.a((byte) 6, front, height);
				return;
			}
		}
		if (targetLevel == ownLevel) {
			int handled = 0;
			if (!a_37(cellX, cellY, ownLevel)) {
				h other;
				if ((other = (h) e.a(cellX, cellY, 9, -1, -1, player)) == null) {
					other = (h) e.a(player.k, player.l, 9, -1, -1, player);
				}
				if (other == null) {
					other = (h) e.a(cellX + g(dir), cellY + h(dir), 9, -1, -1, player);
				}
				if (other != null && other.g_2()) {
					byte otherTile;
					byte t1 = otherTile = other.a_2();
					if ((t1 != 10 && t1 != 11 ? 0 : 1) != 0 || a(otherTile, false) == ownLevel) {
						other.o();
						b.a((byte) 7, other.a_2, other.j);
						b.a((byte) 6, other.a_2, other.j);
						handled = 1;
					}
				}
			}
			if (handled == 0) {
				b.a((byte) 7, front, height);
				b.a((byte) 6, front, height);
			}
		}
	}

	public static final void w_3(int value) {
		if (!t_2 && U_2 == -1) {
			int clamped;
			Y = (clamped = 0 > value ? 0 : value) < s_2 ? clamped : s_2;
		}
	}

	public static final boolean m_5() {
		if (U_2 == -1) {
			return false;
		}
		l_4(28);
		return true;
	}

	public static final void x_3(int delta) {
		w_3(b(s_2, Y + delta));
	}

	public static final void ba() {
		if (aj - Z < 480) {
			return;
		}
		byte state;
		if ((state = a_26.f_3) != 1) {
			return;
		}
		int target = Y - 3600;
		int clamped;
		w_3(clamped = 0 > target ? 0 : target);
		aw();
		Z = aj;
		b_14(true);
	}

	public static final void bb() {
		int color;
		if (Z != -1) {
			color = a_26.g % 2 == 0 ? 12316415 : 16711680;
		} else if (a_29 != null && (a_29.d_2 == 15 || a_29.d_2 == 14)) {
			color = a_26.g % 2 == 0 ? 43690 : 16777215;
		} else {
			color = 12316415;
		}
		a(11260214554525705L, 4491434, 1122901, color, Y, s_2, t * 158 / 99);
		aa = Y;
	}

	public static final void bc() {
		int index = 0;
		for (int y = 0; y < l_4; y++) {
			for (int x = 0; x < k_5; x++) {
				byte id;
				if ((id = e.a_3(x, y)) == 21 || id == 64 || e.d(id)) {
					f(index, id == 64);
					index++;
				}
			}
		}
	}

	public static final void bd() {
		int index = 0;
		for (int y = 0; y < l_4; y++) {
			for (int x = 0; x < k_5; x++) {
				byte id;
				if ((id = e.a_3(x, y)) == 21 || e.d(id)) {
					if (w_4(index)) {
						e.a(x, y, (byte) 64);
					}
					index++;
				}
			}
		}
	}

	public static final void y_3(int amount) {
		byte slot = e_6[c_8];
		i_6[slot] -= amount;
		if (i_6[slot] == 0) {
			d(83, false);
		}
	}

	public static final void b(int x, int y, byte tileId) {
		if (tileId == 21 && t == 25
				&& (a_29 == null || a_29.d_2 != 14)) {
			d(67, true);
		}
		a_29 = b.a(tileId == 21 ? (byte) 14 : (byte) 15,
				a_26(x, y), 0);
		if (tileId == 21) {
			y_3(1);
			e.a(x, y, (byte) 64);
		} else if (e.d(tileId) || tileId == 65) {
			int px;
			int py;
			byte value;
			if (tileId == 65) {
				px = x;
				py = y;
				value = 0;
			} else {
				px = x;
				py = y;
				value = 64;
			}
			e.a(px, py, value);
			if (!u_2) {
				d(78, true);
				u_2 = true;
			}
		}
		c_11(x, y);
	}

	public static final void be() {
		if (h_7 != null) {
			return;
		}
		int bits;
		ab = (bits = r_4()) * 8;
		h_7 = new byte[ab];
	}

	public static final void bf() {
		be();
		for (int i = 0; i < ab; i++) {
			h_7[i] = 0;
		}
	}

	public static final int c(byte[] buffer, int offset) {
		be();
		System.arraycopy(buffer, offset, h_7, 0, ab);
		int end;
		return end = offset + ab;
	}

	public static final int d(byte[] buffer, int offset) {
		be();
		System.arraycopy(h_7, 0, buffer, offset, ab);
		int end;
		return end = offset + ab;
	}

	public static final int e(byte[] buffer, int offset) {
		i_6 = new byte[f_6];
		System.arraycopy(buffer, offset, i_6, 0, f_6);
		int end;
		return end = offset + f_6;
	}

	public static final int f(byte[] buffer, int offset) {
		System.arraycopy(i_6, 0, buffer, offset, f_6);
		int end;
		return end = offset + f_6;
	}

	// each slot owns 8 bytes of flag bits
	private static final boolean w_4(int index) {
		int byteIndex = c_8 * 8 + index / 8;
		int mask = 1 << index % 8;
		if ((h_7[byteIndex] & mask) != 0) {
			return true;
		}
		return false;
	}

	private static final void f(int index, boolean on) {
		int byteIndex = c_8 * 8 + index / 8;
		int mask = 1 << index % 8;
		byte[] bits;
		int target;
		int value;
		if (on) {
			bits = Main.h_7;
			target = byteIndex;
			value = bits[target] | mask;
		} else {
			bits = Main.h_7;
			target = byteIndex;
			value = bits[target] & ~mask;
		}
		bits[target] = (byte) value;
	}

	public static final void bg() {
		if (v_2) {
			return;
		}
		b first = a_25();
		while (true) {
			b current = first;
			if (first == null) {
				break;
			}
			if (current.c_4 == 9 && ((h) current).g_2()) {
				return;
			}
			first = current.b();
		}
		a_26.a((byte) 0);
		e.k = 2;
		long found;
		if ((found = a_31((byte) 9)) != Long.MIN_VALUE) {
			q_4(12);
			e_10((int) (found >> 32), (int) found);
		}
	}

	public static final boolean e_10(int x, int y) {
		if (x >= 0 && x < k_5 && y >= 0 && y < l_4) {
			byte id;
			if ((id = e.a_3(x, y)) != 9) {
				return false;
			} else {
				e.a(x, y, (byte) 0);
				int px = x * 65536 + 32768;
				int py = y * 65536 + 32768;
				E = px;
				F = py;
				byte tile = a_30(x, y);
				c_11(x, y);
				int zero = 0;
				byte t = tile;
				int level = 8;
				int value;
				e.a(x, y,
						(value = a_14[level][c_5[level] * t + zero]) == 2 ? (byte) 4 : (byte) 1,
						true);
				int cost = value - 1 << 12;
				long key = (long) px << 32 | (long) py & 4294967295L;
				b.a((byte) 9, key, cost);
				b.a((byte) 7, key, cost);
				b.a((byte) 6, key, cost);
				f_8(x, y);
				d_8(x, y);
				return true;
			}
		}
		return false;
	}

	public static final void bh() {
		b first = b_17(10, 9);
		long found = a_31((byte) 9);
		if (first == null && found == Long.MIN_VALUE) {
			e();
			q_4(8);
			v_2 = true;
			d(75, false);
			e.k = 3;
			E = (int) (a_26.a_2 >> 32);
			F = (int) a_26.a_2;
			a_26.a((byte) 1);
			return;
		}
		if (found != Long.MIN_VALUE) {
			e_10((int) (found >> 32), (int) found);
		}
	}

	public static final void bi() {
		ac |= 1 << c_8;
	}

	public final void bj() {
		bG();
		ae = 6;
		ad = 0;
	}

	public final void bk() {
		if (ad == 0) {
			as();
			ah();
			ad++;
			return;
		}
		bl();
	}

	// saves the game one step per call
	public final void bl() {
		try {
			switch (ad) {
			case 0:
				z_2 = true;
				at();
				break;
			case 1:
				d_8 = h_5();
				bq = 0;
				bq = b(a_10, bq);
				a_10[bq++] = (byte) (C_2 ? 1 : 0);
				a_10[bq++] = (byte) (D_2 ? 1 : 0);
				a_10[bq++] = (byte) (e.b_4 ? 1 : 0);
				a_10[bq++] = (byte) (z_2 ? 1 : 0);
				a_10[bq++] = a_26.f_3;
				a_10[bq++] = c_8;
				a_10[bq++] = d_4;
				bq = a(a_10, bq, u);
				a_10[bq++] = l_6;
				bq = a(a_10, bq, w);
				a_10[bq++] = (byte) (f_5 ? 1 : 0);
				bq = d(a_10, bq);
				bq = f(a_10, bq);
				bq = a(a_10, bq, s_2);
				a_10[bq++] = (byte) (u_2 ? 1 : 0);
				bq = a(a_10, bq, Y);
				break;
			case 2:
				b_17 = RecordStore.openRecordStore("savegame", true);
				break;
			case 3:
				if (b_17.getNumRecords() == 0) {
					b_17.addRecord(a_10, 0, bq);
				} else {
					b_17.setRecord(1, a_10, 0, bq);
				}
				break;
			case 4:
				b_17.closeRecordStore();
				break;
			case 5:
				// keep the saving screen up for at least two seconds
				long now;
				long elapsed;
				if ((elapsed = (now = h_5()) - d_8) < 2000L) {
					long wait = 2000L - elapsed;
					try {
						Thread.sleep(wait);
					} catch (InterruptedException ie) {
					}
				}
				break;
			default:
				b_17 = null;
				l_4(30);
				break;
			}
			ad++;
			return;
		} catch (Exception ex) {
			return;
		}
	}

	public static final void bm() {
		ak();
		ai();
	}

	// reads a little-endian int
	public static final int g(byte[] buffer, int offset) {
		return buffer[offset] & 0xff | buffer[offset + 1] << 8
				& 0xff00 | buffer[offset + 2] << 16 & 0xff0000 | buffer[(offset + 3)]
						<< 24 & -16777216;
	}

}
