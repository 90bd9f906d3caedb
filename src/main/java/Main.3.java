import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements PlayerListener, Runnable {
	public static int a = 60;
	public static i a_2;
	public static Main a_4;
	public static final Object a_5 = new Object();
	public static Graphics a_6;
	private static final int[] g = new int[16];
	public static int d;
	private static boolean I;
	public static int f_3;
	public static int g_2;
	public static final byte[] a_10 = new byte[43435];
	private static byte[][] b_7;
	private static byte[][] c_3;
	private static Image[] a_12;
	private static DataInputStream c_4;
	private static int aN;
	private static int aP;
	private static int aQ;
	private static int aR;
	private static byte[] m;
	private static boolean P;
	private static byte[][] d_2 = new byte[3][];
	private static Font[] a_13 = new Font[3];
	private static int aS = -1;
	private static long f_4;
	private static long g_3;
	private static long h_3;
	private static long i_2;
	private static long j_2;
	private static long k_3;
	private static int aT;
	private static int aU;
	private static int aV;
	public static int[][] a_14;
	public static int[] c_5;
	private static int[] j_3;
	private static final String m_2 = new String();
	public String a_15;
	public int h_4;
	public boolean a_16;
	private static final j[] a_17 = new j[4];
	private static byte[] n;
	private static byte[] q = a("");
	private static byte[] r = a("");
	private static byte[] s = a("");
	public static int i_3;
	public volatile boolean b_9;
	private int[] k_4 = new int[2];
	public static int j_4;
	private static int[] m_3;
	private static int[] o_2;
	private static b c_6;
	public static int l_4;
	public static boolean e_4;
	public static int t;
	public static int u;
	public static boolean f_5;
	public static int v;
	public static int w;
	public static int[] d_5;
	public static boolean h_5;
	public static byte e_5;
	public static int z;
	public static int D;
	public static int E;
	public static boolean v_2;

	private static final Image b(boolean reuse) throws Exception {

		int first;
		int second;
		int header = second = (first = (b_7[aN][0] & 0xff) << 8) + (b_7[aN][1] & 0xff);
		int flags = b_7[aN][2] & 0xff;
		if (!reuse) {
			aP = c_4.readUnsignedShort();
			aQ = c_4.readUnsignedShort();
			m = new byte[aP * aQ];
			P = true;
			a(c_4, m, 0, aP * aQ);
		}
		byte[] body = c_3[header];
		int length = a(a_10, m, aP, aQ, body, flags, true);
		return a(a_10, length);
	}

	private static final Image c(boolean reuse) throws Exception {
		if (!reuse) {
			aR = c_4.readUnsignedShort();
			a(c_4, a_10, 0, aR);
			P = true;
			m = null;
		}
		return a(a_10, aR);
	}

	private static final void a(Graphics g, int id, byte[] bs, int x, int y, int time) {
		int left = x + bs[4];
		int top = y + bs[5];
		int w = bs[6] & 0xff;
		int h = bs[7] & 0xff;
		byte anchor = bs[2];
		int count;
		if ((count = bs[8] & 0xff) == 0) {
			b(g, id, left, top, w, time);
			return;
		}
		// bit 7 of the rate byte scales the frame period by ten
		byte rate;
		int period;
		int cell = (period = ((rate = bs[3]) & 0x80) != 0 ? (rate & 0x7f) * 10 : rate & 0x7f) > 0 ? time / period % count : 0;
		int flip = 0;
		int code;
		int key;
		if ((key = (code = (bs[0] & 0xff) << 8) + (bs[1] & 0xff)) != 7) {
			int entry = 9 + cell * 4;
			flip = bs[1 + entry] & ~0xf0;
			left += bs[2 + entry];
			top += bs[3 + entry];
			cell = bs[0 + entry];
		}
		if (w == 0) {
			Image img = a_13(id, cell);
			if (flip == 0) {
				g.drawImage(img, left, top, anchor);
				return;
			}
			a(g, img, left, top, flip);
			return;
		}
		int ax;
		int bw;
		if ((anchor & 8) > 0) {
			ax = left;
			bw = w;
			left = ax - bw;
		} else if ((anchor & 1) > 0) {
			ax = left;
			bw = w / 2;
			left = ax - bw;
		}
		int ay;
		int bh;
		if ((anchor & 0x20) > 0) {
			ay = top;
			bh = h;
			top = ay - bh;
		} else if ((anchor & 2) > 0) {
			ay = top;
			bh = h / 2;
			top = ay - bh;
		}
		if (flip % 2 == 1) {
			int tmp = w;
			w = h;
			h = tmp;
		}
		Image sheet;
		if ((sheet = a_13(id, 0)) == null) {
			b(g, id, left, top, w, time);
			return;
		}
		a(g, left, top, w, h, sheet, cell, flip);
	}

	private static final int a(byte[] bs, Image image, int value) {
		int first;
		int code;
		if ((code = (first = (bs[0] & 0xff) << 8) + (bs[1] & 0xff)) != 7) {
			return (code - 7) / 4;
		}
		int w = bs[6] & 0xff;
		int h = bs[7] & 0xff;
		if (w == 0) {
			return value;
		}
		return image.getWidth() / w * (image.getHeight() / h);
	}

	public static final void q() {
		cP();
		cQ();
	}

	public static final Font a_15() {
		return Font.getFont(0, 0, 0);
	}

	public static final char a(Object text, int at) {
		if ((text instanceof String)) {
			return ((String) text).charAt(at);
		}
		return ((char[]) text)[at];
	}

	public static final int a(int kind, String text, int x, int y, int anchor) {
		return a(kind, a_6, text, x, y, anchor);
	}

	public static final int a(int kind, Graphics g, Object text, int start, int count, int x, int y, int anchor) {
		int type;
		if ((type = t(kind)) == 1) {
			return c(kind, g, text, start, count, x, y, anchor);
		}
		return a_4.b(kind, g, text, start, count, x, y, anchor);
	}

	public static final int a(int kind, Graphics g, String text, int x, int y, int anchor) {
		return a(kind, g, text, 0, text.length(), x, y, anchor);
	}

	public static final int a(int kind, char c) {
		int type;
		if ((type = t(kind)) == 1) {
			return a(d_2[kind], c);
		}
		byte[] bs;
		switch ((bs = d_2[kind])[1]) {
		case 0:
			return a(bs[2], c);
		case 1:
			return bs[5];
		default:
			return a_4.c(kind, c);
		}
	}

	public static final int b(int kind, char c) {
		int type;
		if ((type = t(kind)) == 1) {
			return b(d_2[kind], c);
		}
		byte[] bs;
		switch ((bs = d_2[kind])[1]) {
		case 0:
			return b(bs[2], c);
		default:
			return 0;
		}
	}

	public static final int a(int kind, Object text) {
		if ((text instanceof String)) {
			return a(kind, text, 0, ((String) text).length());
		}
		return a(kind, text, 0, ((char[]) text).length);
	}

	public static final int a(int kind, Object text, int start, int count) {
		int type;
		if ((type = t(kind)) == 1) {
			return c(kind, text, start, count);
		}
		byte[] bs;
		switch ((bs = d_2[kind])[1]) {
		case 0:
			return a(bs[2], text, start, count);
		case 1:
			return j(kind, count);
		default:
			return a_4.b(kind, text, start, count);
		}
	}

	public static final int r(int kind) {
		int type;
		if ((type = t(kind)) == 1) {
			return E(kind);
		}
		byte[] bs;
		switch ((bs = d_2[kind])[1]) {
		case 0:
			return r(bs[2]);
		default:
			return bs[4];
		}
	}

	public static final int s(int kind) {
		int type;
		if ((type = t(kind)) == 1) {
			return D(kind);
		}
		byte[] bs;
		switch ((bs = d_2[kind])[1]) {
		case 0:
			return s(bs[2]);
		default:
			return bs[3];
		}
	}

	public static final boolean a(String text, int kind) {
		int length = text.length();
		for (int i = 0; i < length; i++) {
			int glyph;
			if ((glyph = d(kind, text.charAt(i))) == -2) {
				return true;
			}
		}
		return false;
	}

	private static final int c(int kind, Graphics g, Object text, int start, int count, int x, int y, int anchor) {
		if (count == 0) {
			return 0;
		}
		byte[] bs = d_2[kind];
		boolean isString = text instanceof String;
		int top = y + bs[3];
		byte glyphSet = bs[7];
		byte shadowSet = bs[9];
		int hasShadow = bs[8] != 0 ? 1 : 0;
		int lh = D(kind);
		int spacing = n(glyphSet);
		byte shadowOffset = bs[6];
		int px;
		int tw;
		if ((anchor & 8) > 0) {
			px = x;
			tw = c(kind, text, start, count);
			x = px - tw;
		} else if ((anchor & 1) > 0) {
			px = x;
			tw = c(kind, text, start, count) / 2;
			x = px - tw;
		}
		int py;
		int th;
		if ((anchor & 0x20) > 0) {
			py = top;
			th = lh;
			top = py - th;
		} else if ((anchor & 2) > 0) {
			py = top;
			th = lh / 2;
			top = py - th;
		} else if ((anchor & 0x40) > 0) {
			py = top;
			th = lh - bs[4];
			top = py - th;
		}
		int startX = x;
		int prevKern = 0;
		for (int i = start; i < start + count; i++) {
			int cx = x + prevKern;
			char ch = isString ? ((String) text).charAt(i) : ((char[]) text)[i];
			int glyph = d(kind, ch);
			prevKern = b(bs, ch);
			if (glyph == -2) {
				// missing glyph marker
				g.setColor(16711680);
				g.fillRect(cx, top, spacing, lh);
			} else if (glyph != -1) {
				a(g, glyphSet, cx, top, glyph);
				int shade;
				if (hasShadow != 0 && (shade = e(kind, ch)) != -1) {
					a(g, shadowSet, cx, top + shadowOffset, shade);
				}
			}
			x = cx + a(bs, ch);
		}
		if (count == 0) {
			return 0;
		}
		return x - startX;
	}

	private static final int d(int kind, char ch) {
		if (ch >= '!' && ch <= '\u00ff') {
			return d_2[kind][11 + ch - 33];
		}
		return -1;
	}

	private static final int e(int kind, char ch) {
		if (ch >= '!' && ch <= '\u00ff') {
			return d_2[kind][234 + ch - 33];
		}
		return -1;
	}

	private static final int a(byte[] bs, char ch) {
		if (ch >= '!' && ch <= '\u00ff') {
			if (bs[10] != 0) {
				return bs[457 + ch - 33] - bs[1] + n(bs[7]);
			}
			return n(bs[7]);
		}
		return 0;
	}

	private static final int b(byte[] bs, char ch) {
		if (ch >= '!' && ch <= '\u00ff') {
			return bs[1] - n(bs[7]);
		}
		byte space;
		if ((space = bs[2]) < 0) {
			return n(bs[7]);
		}
		return bs[2];
	}

	private static final int c(int kind, Object text, int start, int count) {
		byte[] bs = d_2[kind];
		if (count == 0) {
			return 0;
		}
		int total = 0;
		String str = null;
		char[] chars = null;
		if ((text instanceof String)) {
			str = (String) text;
		} else {
			chars = (char[]) text;
		}
		for (int i = count - 1; i >= 0; i--) {
			char ch = str != null ? str.charAt(start + i) : chars[start + i];
			total += a(bs, ch);
			if (i < count - 1) {
				total += b(bs, ch);
			}
		}
		return total;
	}

	private static final int D(int kind) {
		byte[] bs;
		return o_2((bs = d_2[kind])[7]) + bs[3] + bs[4];
	}

	private static final int E(int kind) {
		byte[] bs;
		return o_2((bs = d_2[kind])[7]) + bs[3] + d_2[kind][5];
	}

	private static final int j(int kind, int count) {
		byte[] bs = d_2[kind];
		if (count == 0) {
			return 0;
		}
		return (count - 1) * bs[6] + bs[5];
	}

	public static final int t(int kind) {
		return d_2[kind][0];
	}

	private static final Font a_16(int style) {
		return Font.getFont(style & 0x60, style & 7, style & 0x18);
	}

	private static final void cP() {
		a_12("");
		int pos = 3;
		byte count = a_10[pos++];
		for (int i = 0; i < count; i++) {
			int len = (a_10[pos++] & 0xff) << 8 | a_10[pos++] & 0xff;
			d_2[i] = new byte[len];
			System.arraycopy(a_10, pos, d_2[i], 0, len);
			pos += len;
		}
	}

	private static final void cQ() {
		for (int i = 0; i < 3; i++) {
			int type;
			if ((type = t(i)) == 0) {
				a_13[i] = a_16(d_2[i][1]);
			}
		}
	}

	public final int b(int kind, Graphics g, Object text, int start, int count, int x, int y, int anchor) {
		switch (kind) {
		case 2:
			return a(g, text, start, count, x, y, anchor);
		default:
			return 0;
		}
	}

	public final int c(int kind, char c) {
		switch (kind) {
		case 2:
			return a(c);
		default:
			return 0;
		}
	}

	public final int b(int kind, Object text, int start, int count) {
		switch (kind) {
		case 2:
			return a(text, start, count);
		default:
			return 0;
		}
	}

	public static final int c_6() {
		if (f_3(1)) {
			return 1;
		}
		if (f_3(6)) {
			return 4;
		}
		if (f_3(2)) {
			return 8;
		}
		if (f_3(5)) {
			return 2;
		}
		return 0;
	}

	public static final boolean e_4(int key) {
		if (key >= 0) {
			if ((h_3 & 1L << key) > 0L) {
				return true;
			}
			return false;
		}
		if ((i_2 & 1L << -key) > 0L) {
			return true;
		}
		return false;
	}

	public static final boolean f_3(int key) {
		if ((f_4 & 1L << key) > 0L) {
			return true;
		}
		return false;
	}

	public static final void f_4(int key) {
		f_4 &= ~(1L << key);
	}

	public static final void r() {
		f_4 = 0L;
	}

	public static final void s() {
		h_3 = 0L;
		i_2 = 0L;
	}

	public static final int d_5() {
		return aT;
	}

	public static final int e_5() {
		return aU;
	}

	public static final long a(long time, int delay) {
		int now = h_5();
		int start = d_5();
		int end = e_5();
		if (time == start && (start < end || now - start < delay)) {
			return -start;
		}
		return start;
	}

	public static final void t() {
		f_4 &= ~g_3;
		g_3 = 0L;
		h_3 &= ~j_2;
		j_2 = 0L;
		i_2 &= ~k_3;
		k_3 = 0L;
	}

	public static void g_2(int key) {
		synchronized (a_5) {
			aV = j_4;
			if (key == 0) {
				return;
			}
			Main app = a_4;
			aT = h_5();
			if (key >= 0 && key <= 63) {
				h_3 |= 1L << key;
				j_2 &= ~(1L << key);
			} else if (key < 0 && key >= -63) {
				i_2 |= 1L << -key;
				k_3 &= ~(1L << -key);
			}
			if (g_3(key)) {
				return;
			}
			if (!app.b_9 && app.h_4(key)) {
				return;
			}
			int action;
			if ((action = u(key)) != 0) {
				f_4 |= 1L << action;
				g_3 &= ~(1L << action);
			}
			z(key);
			if (D()) {
				return;
			}
			if (action != 0 && k_4(action)) {
				return;
			}
			l_4(25);
			return;
		}
	}

	public static void h_3(int key) {
		synchronized (a_5) {
			if (key == 0) {
				return;
			}
			aU = h_5();
			// a release within the press tick is only marked, and cleared later by t()
			if (j_4 > aV) {
				if (key >= 0 && key <= 63) {
					h_3 &= ~(1L << key);
				} else if (key < 0 && key >= -63) {
					i_2 &= ~(1L << -key);
				}
			} else if (key >= 0 && key <= 63) {
				j_2 |= 1L << key;
			} else if (key < 0 && key >= -63) {
				k_3 |= 1L << -key;
			}
			int action;
			if ((action = u(key)) != 0) {
				if (j_4 > aV) {
					f_4 &= ~(1L << action);
				} else {
					g_3 |= 1L << action;
				}
			}
			return;
		}
	}

	public static final int a(int index, int max, boolean wrap) {
		switch (c_6()) {
		case 1:
			if (--index < 0) {
				index = wrap ? max - 1 : 0;
			}
			r();
			break;
		case 4:
			index++;
			if (index > max - 1) {
				index = wrap ? 0 : max - 1;
			}
			r();
			break;
		default:
			break;
		}
		return index;
	}

	private static final boolean D() {
		if (m_2() == 0) {
			return false;
		}
		int current = n_2();
		int next;
		if ((next = a(n_2(), m_2(), true)) != current) {
			m_3(next);
			return true;
		}
		return false;
	}

	public static final int u(int key) {
		if (key == 0) {
			return 8;
		}
		if (key == -6) {
			return 0;
		}
		if (key == -7) {
			return 0;
		}
		return ((Canvas) a_2).getGameAction(key);
	}

	// digit keys are packed as hex nibbles; '*' resets and '#' submits the sequence
	private static final void z(int key) {
		int next;
		if (key == 42) {
			next = 0;
		} else if (key == 35) {
			a(aS);
			if (aS == 1927 && a_4.b_9) {
				m();
			}
			next = -1;
		} else {
			if (key < 48 || key > 57) {
				return;
			}
			aS <<= 4;
			next = aS | key - 48;
		}
		aS = next;
	}

	// writes value little-endian and returns the position after it
	public static final int a(byte[] bs, int pos, int value) {
		bs[pos++] = (byte) (value & 0xff);
		int v2 = value >> 8;
		bs[pos++] = (byte) (v2 & 0xff);
		int v3 = v2 >> 8;
		bs[pos++] = (byte) (v3 & 0xff);
		bs[pos++] = (byte) (v3 >> 8 & 0xff);
		return pos;
	}

	public static final int v(int id) {
		return a_14[id].length / c_5[id];
	}

	public static final void u() {
		a_12("");
		int pos = 3;
		byte count = a_10[pos++];
		a_14 = new int[count][];
		c_5 = new int[count];
		for (int i = 0; i < count; i++) {
			byte stride;
			byte[] bs = new byte[stride = a_10[pos++]];
			for (int j = 0; j < stride; j++)
				bs[j] = a_10[pos++];
			int rows;
			int[] is = new int[(rows = (a_10[pos++] & 0xff) << 8 | a_10[pos++] & 0xff) * stride];
			int k = 0;
			for (int r = 0; r < rows; r++) {
				for (int c = 0; c < stride; c++) {
					// first byte is sign-extended, the rest are unsigned
					int v = 0;
					for (int b = 0; b < bs[c]; b++) {
						int shifted = v << 8;
						int cell = a_10[pos++];
						if (b > 0)
							cell &= 0xFF;
						v = shifted | cell;
					}
					is[k++] = v;
				}
			}
			a_14[i] = is;
			c_5[i] = stride;
		}
	}

	// fixed-point with 12 fractional bits
	public static final int f_5(int a, int b) {
		long la;
		long lr;
		return (int) ((lr = (la = a) * b) >> 12);
	}

	public static final int g(int a, int b) {
		long la;
		long lr;
		return (int) (lr = (la = ((long) a) << 12) / b);
	}

	public static final int w(int value) {
		if (j_3 == null) {
			j_3 = new int[] {};
		}
		int target = value << 4;
		int lo = 0;
		int hi = j_3.length - 1;
		int mid = (0 + hi) / 2;
		do {
			int probe;
			int diff = (probe = j_3[mid]) - target;
			int absDiff;
			if ((absDiff = diff < 0 ? -diff : diff) < 572) {
				return mid;
			}
			if (probe > target) {
				hi = mid - 1;
			} else {
				lo = mid + 1;
			}
			mid = (lo + hi) / 2;
		} while (lo < hi);
		return mid;
	}

	public static Image a_17(String name){
		try {
			return Image.createImage(name);
		} catch (Exception e) {
			return null;
		}
	}

	public static final Image a(byte[] buffer, int count) {
		return Image.createImage(buffer, 0, count);
	}

	public static final void a(Graphics g, Image image, int x, int y, int flip) {
		g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), flip, x, y, 20);
	}

	public static final void a(Graphics g, int x, int y, int w, int h, Image image, int cell, int flip) {
		int imageWidth;
		int columns = (imageWidth = image.getWidth()) / w;
		g.drawRegion(image, cell % columns * w, cell / columns * h, w, h, flip, x, y, 20);
	}

	public static void v_2() {
		try {
			while (!i_3(2)) {
				long start = System.currentTimeMillis();
				I();
				long end;
				int elapsed = (int) ((end = System.currentTimeMillis()) - start);
				a_2.a();
				int sleep = a(10, a - elapsed);
				try {
					Thread.sleep(sleep);
				} catch (Exception e) {
				}
			}
			return;
		} catch (Exception e) {
			return;
		}
	}

}
