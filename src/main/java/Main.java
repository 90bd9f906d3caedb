import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Control;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class Main extends MIDlet  implements PlayerListener, Runnable {
	public static int a = 60;
	public static MainCanvas a_2;
	public static Display a_3;
	public static Main a_4;
	public static final Object a_5 = new Object();
	/** Current graphics context */
	public static Graphics a_6;
	/** The current clip width */
	public static int b_2;
	/** The current clip height */
	public static int c_2;
	/** Clip stack */
	private static int[] f_2 = new int[72]; // originX, originY, x, y, w, h per entry
	/** the top of the clip stack */
	private static int ay;
	private static int az;
	private static int aA;
	/** an array of audio offsets */
	private static final int[] g = new int[16];
	/** the audio input stream */
	private static DataInputStream a_7;
	/** the current location in the audio resource stream */
	private static int aB;
	/** the flags of the audio resources being loaded */
	public static int d;
	/** the current audio resource offset index */
	private static int aC;
	private static boolean G = true;
	private static boolean H = true;
	/** the audio channel flags */
	private static final byte[] k = new byte[16];
	/** the array of audio players */
	private static final Object[] a_8 = new Object[16];
	/** an array of audio resource refrences */
	private static final int[] h_2 = new int[16];
	private static int aD = -1;
	/** the current audio player */
	private static Object b_3;
	private static int aE = -1;
	/** true once the audio index has been read */
	private static boolean I;
	/** true if the audio engine has been paused */
	private static boolean J;
	/** the audio volume */
	public static int e_2 = 2;
	/** Saved audio volume while audio is disabled */
	private static int aF = 2;
	private static final String[] b_4 = new String[89];
	private static final int[] i = new int[89];
	/** the text input stream */
	private static DataInputStream b_5;
	/** the current location in the text resource stream */
	private static int aG = 0;
	private static int aH = 0;
	/** the current text resource offset index */
	private static int aI = -1;
	private static String k_2;
	private static String l;
	public static final int[] a_9 = {
		0, 1144, 2287, 3430, 4572, 5712, 6850, 7987, 9121, 10252,
		11380, 12505, 13626, 14742, 15855, 16962, 18064, 19161, 20252, 21336,
		22415, 23486, 24550, 25607, 26656, 27697, 28729, 29753, 30767, 31772,
		32768, 33754, 34729, 35693, 36647, 37590, 38521, 39441, 40348, 41243,
		42126, 42995, 43852, 44695, 45525, 46341, 47143, 47930, 48703, 49461,
		50203, 50931, 51643, 52339, 53020, 53684, 54332, 54963, 55578, 56175,
		56756, 57319, 57865, 58393, 58903, 59396, 59870, 60326, 60764, 61183,
		61584, 61966, 62328, 62672, 62997, 63303, 63589, 63856, 64104, 64332,
		64540, 64729, 64898, 65048, 65177, 65287, 65376, 65446, 65496, 65526,
		65536
	};
	private static boolean K;
	private static boolean L;
	private static boolean M;
	private static boolean N;
	private static int aJ;
	public static int f_3;
	public static int g_2;
	private static long e_3;
	public static int[] b_6;
	public static final byte[] a_10 = new byte[43435];
	private static byte[][] a_11 = new byte[73][];
	private static byte[][] b_7;
	private static byte[][] c_3;
	private static int aK;
	private static Image[] a_12;
	private static DataInputStream c_4;
	private static int aL;
	private static byte[] l_2;
	private static int aM;
	private static int aN;
	private static boolean O;
	private static int aO;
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
	private int aW;
	public String a_15;
	public int h_4;
	public boolean a_16;
	private static final TextPanel[] a_17 = new TextPanel[4];
	private static byte[] n;
	private static byte[] o = a("\u0089PNG\r\n\u001a\n");
	private static byte[] p = a("IHDR\0\0\0\0\0\0\0\0\u0008\u0003\0\0\0");
	private static byte[] q = a("tRNS\0");
	private static byte[] r = a("IEND");
	private static byte[] s = a("IDAT\u0078\u0001\u0001\0\0\0\0");
	public static long[] a_18;
	private static int aX;
	public static int i_3;
	private static Thread[] a_19;
	private static volatile int aY;
	private Image[] b_8;
	private int aZ;
	private int ba;
	public volatile boolean b_9;
	private int[] k_4 = new int[2];
	public static int j_4;
	private static long[] b_10;
	private static int[] l_3;
	private static final Clock b_11;
	private static int bb;
	private static int[] m_3;
	private static int[] n_2;
	private static int bc;
	private static int bd;
	private static int be;
	private static int bf;
	private static boolean Q;
	private static boolean R;
	private static boolean S;
	private static TextPanel a_20;
	private static int bg;
	private static int bh;
	private static boolean T;
	private static boolean U;
	private static boolean V;
	private static boolean W;
	private static int bi;
	private static int[] o_2;
	private static WorldObject c_6;
	private static boolean X;
	public static int k_5;
	public static int l_4;
	public static byte[] b_12;
	public static WorldObject[] a_21;
	public static byte a_22;
	public static int m_4;
	public static Image a_23;
	public static Graphics b_13;
	public static int n_3;
	public static int o_3;
	public static boolean c_7;
	public static boolean d_3;
	public static boolean[] a_24;
	public static boolean e_4;
	private static int[] p_2;
	public static int p_3;
	public static int q_2;
	public static int r_2;
	private static int bj;
	public static byte b_14;
	public static byte c_8;
	public static byte d_4;
	public static int s_2;
	public static int t;
	public static String b_15;
	public static int u;
	public static boolean f_5;
	public static int v;
	public static int w;
	public static int[] d_5;
	public static boolean g_4;
	public static boolean h_5;
	public static byte[] c_9;
	public static byte[] d_6;
	public static byte e_5;
	public static byte f_6;
	public static byte g_5;
	public static int x;
	public static byte[] e_6;
	public static String c_10;
	public static boolean i_4;
	public static boolean j_5;
	public static int y;
	public static int z;
	private static int bk;
	public static byte h_6;
	public static byte i_5;
	public static byte j_6;
	public static int A;
	public static byte k_6;
	public static int B;
	public static boolean k_7;
	public static byte[] f_7;
	public static byte[] g_6;
	public static int C;
	public static boolean l_5;
	public static boolean m_5;
	public static boolean n_4;
	public static boolean o_4;
	public static boolean p_4;
	public static int D;
	public static int E;
	public static int F;
	public static int G_2;
	public static int H_2;
	private static int bl;
	private static int bm;
	public static int I_2;
	public static int J_2;
	public static int K_2;
	public static String d_7;
	public static String e_7;
	public static String f_8;
	public static long a_25;
	public static long b_16;
	public static int L_2;
	public static int M_2;
	public static int N_2;
	public static int O_2;
	public static byte l_6;
	public static int P_2;
	public static int Q_2;
	public static int R_2;
	public static int S_2;
	public static int T_2;
	public static boolean q_3;
	public static Unit a_26;
	public static int U_2;
	private static int bn;
	private static int bo;
	private static int bp;
	public static int V_2;
	public static int W_2;
	public static int X_2;
	public static boolean r_3;
	public static boolean s_3;
	public static final int[] e_8;
	public static String[] a_27;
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
	public static Clock a_28;
	public static boolean w_2;
	public static long c_11;
	public static boolean x_2;
	public static boolean y_2;
	public static boolean z_2;
	public static WorldObject a_29;
	public static int af;
	public static int ag;
	public static int ah;
	public static int ai;
	public static boolean A_2;
	public static int aj;
	public static boolean B_2;
	public static long d_8;
	public static boolean C_2;
	public static boolean D_2;
	public static int ak;
	public static boolean E_2;
	public static String g_7;
	public static String h_8;
	public static String i_7;
	public static String j_7;
	public static boolean[][] a_30;
	public static byte[] j_8;
	public static int al;
	public static int am;
	public static int an;
	public static int ao;
	public static int ap;
	public static int aq;
	public static int ar;
	public static int as;
	public static WorldObject b_18;
	public static int at;
	public static RecordStore a_31;
	public static boolean F_2;
	public static byte m_6;
	public static byte n_5;
	public static byte o_5;
	public static int au;
	public static int av;
	public static int aw;
	public static int ax;

	static {
		// PNG palette chunk header ("PLTE")
		n = new byte[772];
		n[0] = 80;
		n[1] = 76;
		n[2] = 84;
		n[3] = 69;
		aX = 1;
		a_19 = new Thread[3];
		aY = 0;
		b_10 = new long[54];
		l_3 = new int[54];
		b_11 = new Clock(null);
		bb = 0;
		m_3 = new int[6];
		n_2 = new int[16];
		be = Integer.MAX_VALUE;
		W = false;
		bi = -128;
		o_2 = new int[54];
		e_8 = new int[]{25, 30, -1, -1, -1, -1, -1, -1, -1, -1};
	}

	public static void a(int id) {
		World.a_7(id);
	}

	public static final void a() {
		a_4.destroyApp(true);
		a_4.notifyDestroyed();
	}

	/**
	 * Initialises the static fields with the MIDlet instance.
	 */
	public static final void a(Main app) {
		a_4 = app;
		a_3 = Display.getDisplay(app);
		a_2 = new MainCanvas(a_4);
	}

	/**
	 * Sets the current graphics context and resets its clip.
	 */
	public static void a(Graphics graphics) {
		a_6 = graphics;
		cK();

		if (e_6()) {
			a_6.setColor(0x000000);
			a_6.fillRect(0, 0, 240, 320);
		}
	}

	public static void b() {
		a_6 = null;
	}

	public static final long a_2() {
		int top;
		if ((top = ay) < 6) {
			return a_3(0, 0, 240, 320);
		} else {
			return a_3(f_2[top - 6], f_2[top - 5], f_2[top - 2], f_2[top - 1]);
		}
	}

	

	public static final void a(long rect,int dx,int dy) {
		int h = (int) rect & 0xffff;
		int w = (int) (rect >> 16) & 0xffff;
		int y = ((int) (rect >> 32) & 0xffff) - aA;
		int x = ((int) (rect >> 48) & 0xffff) - az;
		c(x + dx, y + dy, w, h, x, y);
	}

	public static final void a(int x, int y, int w, int h) {
		c(x, y, w, h, x, y);
	}

	/** pops the current clip from the clip stack */
	public static final void c() {
		ay -= 2;
		int y = f_2[--ay];
		int x = f_2[--ay];
		int originY = f_2[--ay];
		int originX = f_2[--ay];
		c_2 = f_2[ay - 1];
		b_2 = f_2[ay - 2];
		a_6.translate(-originX, -originY);
		b(a_6, 0, 0, b_2, c_2);
		az -= x;
		aA -= y;
	}

	public static final void b(int color) {
		a_6.setColor(color);
		a_6.fillRect(0, 0, b_2, c_2);
	}

	public static final int a(int font, String text, int anchor) {
		if (text == null) return 0;
		int x = 0;
		int y = 0;
		if ((anchor & Graphics.RIGHT) != 0)
			x = b_2;
		else if ((anchor & Graphics.HCENTER) != 0)
			x = b_2 / 2;
		if ((anchor & Graphics.BOTTOM) != 0)
			y = c_2;
		else if ((anchor & Graphics.VCENTER) != 0)
			y = c_2 / 2;
		else if ((anchor & Graphics.BASELINE) != 0)
			y = r(font);
		return a(font, text, x, y, anchor);
	}

	/** pushes a new clip onto the clip stack */
	private static final void c(int originX, int originY, int width, int height, int x, int y) {
		f_2[ay++] = originX;
		f_2[ay++] = originY;
		f_2[ay++] = x;
		f_2[ay++] = y;
		f_2[ay++] = width;
		b_2 = width;
		f_2[ay++] = height;
		c_2 = height;
		a_6.translate(originX, originY);
		c(a_6, 0, 0, width, height);
		az += x;
		aA += y;
	}
	

	public static final long a_3(int x, int y, int w, int h) {
		return (long)x << 48 | ((long)y << 32) | (w << 16) | h; 
	}

	public static final int a(long rect) {
		return (int)(rect >> 32) & 0xffff;
	}

	public static final int b(long rect) {
		return (int)(rect >> 16) & 0xffff;
	}

	public static final int c(long rect) {
		return (int)rect & 0xffff;
	}

	private static final void cK() {
		ay = 0;
		az = 0;
		aA = 0;
		f_2[ay++] = 240;
		b_2 = 240;
		f_2[ay++] = 320;
		c_2 = 320;
	}
	
	public static final void d() {
		if (aD == -1)
			return;
		if (p(aD)) {
			if (b_3(aD)) {
				int current=aD;
				e();
				c(current);
			}
		} else {
			if (b_3 != null) {
				a(b_3);
				a_4.b(b_3);
				b_3 = null;
			}
		}
	}

	/** stops all audio playback */
	public static final void e() {
		if (b_3 != null) {
			a(b_3);
			a_4.b(b_3);
			b_3 = null;
		}
		aE = -1;
		aD = -1;
	}

	/**
	 * Plays an audio track
	 * 
	 * @param index
	 *            The audio track index
	 */
	public static final void c(int index) {
		if (a_8(index) == null)
			return;
		if (a_5(index))
			if (o(index))
				return;
			else if ((aD != -1)
					&& (a_8[index] == a_8[aD])
					&& o(aD) && a_5(aD)) {
				aD = index;
				return;
			}
		e();
		if (J) {
			if (b_3(index))
				aE = index;
			return;
		}
		aD = index;
		if (!p(index))
			return;
		b_3 = a_4.b_5(index);
	}

	public static final int a_4() {
		return e_2;
	}

	public static final void d(int v) {
		e_2 = v;
	}

	public static final boolean a_5(int index) {
		return (k[index] & 0x1) == 1;
	}

	/**
	 * Determines if an audio channel loops
	 */
	public static final boolean b_3(int index) {
		return (k[index] & 0x2) != 0;
	}

	/**
	 * Enables or disables audio, restoring the saved volume when enabled
	 */
	public static final void a(boolean b) {
		if (b == a_6())
			return;
		if (!b) {
			aF = e_2;
		}
		e_2 = b ? aF : 0;
		d();
	}

	/**
	 * Determines if audio is enabled
	 */
	public static final boolean a_6() {
		return e_2 > 0;
	}

	/** reads the audio resource index */
	public static final void f() {
		DataInputStream stream = null;
		try {
			InputStream input = a_4.getClass().getResourceAsStream("/audio");
			if (input == null)
				return;
			stream = new DataInputStream(input);
			stream.skipBytes(3);
			int offset = 3;
			int count = stream.readUnsignedByte();
			offset++;
			for (int index = 0; index < count; index++) {
				offset++;
				if (stream.readBoolean()) {
					boolean looped = stream.readBoolean();
					offset++;
					int flags = stream.readUnsignedByte();
					offset++;
					k[index] = (byte) (flags | (looped ? 0x2 : 0));
					byte ref = stream.readByte();
					offset++;
					g[index] = offset;
					if (ref == -1) {
						int skip = stream.readUnsignedShort();
						offset += 2;
						stream.skipBytes(skip);
						offset += skip;
					} else
						a_8[index] = a_8[ref];
					h_2[index] = ref;
				}
			}
			stream.close();
		} catch (Exception ex) {
		}
		I = true;
	}

	/**
	 * Selects the audio resources matching the flags and drops the others
	 * 
	 * @return The number of selected audio players still to be loaded
	 */
	public static final int a_7(int flags) {
		int count = 0;
		for (int index = 0; index < 16; index++) {
			if ((a_14[7][c_5[7] * index] & flags) != 0) {
				if (a_8[index] == null)
					count++;
			} else
				e(index);
		}
		aB = 0;
		d = flags;
		aC = -1;
		cL();
		return count;
	}

	/** opens the audio resource stream for preloading */
	public static final void g() {
		if (a_7 == null)
			a_7 = new DataInputStream(a_4.getClass().getResourceAsStream("/audio"));
	}

	/** loads the next pending audio player; returns true once all are loaded */
	public static final boolean b_4() {
		if (aC < 16) {
			try {
				if (h_2[aC] == -1) {
					a_7.skipBytes(g[aC] - aB);
					int len = a_7.readUnsignedShort();
					if (a_8[aC] == null) {
						a_8[aC] = a_4.a(aC,
								a_7, len);
						b_6[1]++;
					} else
						a_7.skipBytes(len);
					aB = (g[aC] + 2 + len);
				} else {
					a_8[aC] = a_8[h_2[aC]];
				}
				cL();
			} catch (Exception ex) {
			}
		}
		/* close the audio stream when preloading has completed */
		if (aC == 16) {
			try {
				a_7.close();
			} catch (Exception ex) {
				return true;
			} finally {
				a_7 = null;
			}
			return true;
		}
		return false;
	}

	/** seeks to the next tone to be loaded */
	private static void cL() {
		do {
			aC++;
			if (aC >= 16)
				return;
		} while ((a_14[7][c_5[7] * aC] & d) == 0);
	}

	public static final Object a_8(int index) {
		return a_8[index];
	}

	/**
	 * Removes an audio player
	 */
	public static final void e(int index) {
		a_8[index] = null;
	}

	/** pauses the audio engine */
	public static final void h() {
		if (I || aD != -1) {
			int current=aD;
			e();
			if ((current != -1) && b_3(current))
				aE = current;
		} else {
			J=true;
			return;
		}
		J=true;
	}

	/** resumes the audio engine */
	public static final void i() {
		if (!I) {
			J=false;
			return;
		}
		if(!J)
			h();
		J = false;
		if (aE != -1)
			c(aE);
		aE = -1;
	}

	/**
	 * Determines if an audio channel is active
	 */
	private static final boolean o(int index) {
		return (aD == index) && (b_3 != null)
				&& (b_3(index) || a_9(b_3));
	}

	/**
	 * Determines if a channel may play, by its type
	 */
	private static final boolean p(int index) {
		if (!a_6())
			return false;
		return a_5(index) ? G : H;
	}

	public static void j() {
		f();
	}

	/** creates a midi player from the stream */
	public final Object a(int index, DataInputStream dis, int size) {
		try {
			byte[] data = new byte[size];
			a(dis, data, 0, size);
			Player player;
			a(player = Manager.createPlayer(
					new ByteArrayInputStream(data),
					"audio/midi"),
					b_3(index));
			return player;
		} catch (Exception ex) {
		}
		return null;
	}

	/** starts a sequenced audio */
	public final Object b_5(int index) {
		Player player;
		if ((player = a_10(index)) != null)
			try {
				player.start();
			} catch (Exception ex) {
			}
		return player;
	}

	/** stops a sequenced audio */
	public static void a(Object o) {
		Player player = (Player) o;
		try {
			player.stop();
		} catch (Exception ex) {
		}
	}

	/** detaches this listener from a sequenced audio */
	public final void b(Object o) {
		Player player;
		(player = (Player) o).removePlayerListener(this);
	}

	/** determines if a sequenced audio is active */
	public static boolean a_9(Object o) {
		return ((Player) o).getState() == Player.STARTED;
	}

	/** recieves player updates */
	public final void playerUpdate(Player player, String event, Object data) {
		if ("deviceAvailable".equals(event))
			d();
		else if ("deviceUnavailable".equals(event)) {
			try {
				Thread.sleep(2000);
			} catch (Exception ex) {
			}
			d();
		}
	}

	private final Player a_10(int index) {
		Player player = null;
		try {
			(player = (Player) a_8(index)).addPlayerListener(this);
			Control control;
			if ((control = player.getControl("VolumeControl")) != null)
				((VolumeControl) control).setLevel(e_2 * 100 / 6);
		} catch (Exception ex) {
		}
		return player;
	}

	private static void a(Player player, boolean looped) {
		player.setLoopCount(looped ? -1 : 1);
		try {
			player.realize();
			player.prefetch();
		} catch (Exception ex) {
		}
	}

	public static final String a_11(int index) {
		return b_4[index];
	}

	public static final String b_6(int index) {
		return b_4[26 + index];
	}

	public static final void k() {
		k_2 = '/' + a_4.a_15;
		cN();
	}

	/**
	 * Selects the text resources matching the flags and drops the others
	 * 
	 * @return The number of selected texts still to be loaded
	 */
	public static final int b_7(int flags) {
		int count = 0;
		for (int index = 0; index < 89; index++) {
			if ((a_14[5][c_5[5] * index] & flags) != 0) {
				if (b_4[index] == null && i[index] != 0)
					count++;
			} else
				b_4[index] = null;
		}
		aG = 0;
		aH = flags;
		aI = -1;
		cM();
		return count;
	}

	public static final void l() {
		if (b_5 == null)
			b_5 = new DataInputStream(a_4.getClass()
					.getResourceAsStream(k_2));
	}

	/** loads the next pending text; returns true once all are loaded */
	public static final boolean c_3() {
		boolean loaded = false;
		while ((aI < 89) && !loaded) {
			loaded = z();
		}
		if (aI == 89) {
			try {
				b_5.close();
			} catch (Exception ex) {
				return true;
			} finally {
				b_5 = null;
			}
			return true;
		}
		return false;
	}

	private static boolean z() {
		boolean loaded = false;
		try {
			b_5.skipBytes(i[aI] - aG);
			int len = b_5.readUnsignedShort();
			if (b_4[aI] == null) {
				b_4[aI] = b_5.readUTF();
				b_6[1]++;
				loaded = true;
			} else {
				b_5.skipBytes(len);
			}
			aG = (i[aI] + 2 + len);
			cM();
		} catch (Exception ex) {
		}
		return loaded;
	}

	// advances aI to the next text entry that matches the current mask and has data
	private static void cM()
	{
		while (++aI < 89)
		{
			if ((a_14[5][c_5[5] * aI] & aH) != 0 && i[aI] != 0)
			{
				return;
			}
		}
	}

	// builds the offset table of the text resource
	private static final void cN()
	{
		try
		{
			int offset = 0;
			DataInputStream stream = new DataInputStream(a_4.getClass().getResourceAsStream(k_2));
			stream.readUnsignedByte();
			stream.readUnsignedByte();
			stream.readUnsignedByte();
			offset += 3;
			int count = stream.readUnsignedShort();
			offset += 2;
			for (int entry = 0; entry < count; entry++)
			{
				int id = stream.readUnsignedShort();
				offset += 2;
				i[id] = offset;
				int length = stream.readUnsignedShort();
				offset += 2;
				stream.skipBytes(length);
				offset += length;
			}
			stream.close();
			return;
		}
		catch (Exception e)
		{
			return;
		}
	}

	// toggles the check of every text listed in /$check against its layout limits
	public static final void m()
	{
		if (l != null)
		{
			l = null;
			b_14(true);
			return;
		}
		int savedMask = aH;
		b_7(-1);
		l();
		while (!c_3())
		{
		}
		StringBuffer buffer = new StringBuffer();
		try
		{
			DataInputStream stream = new DataInputStream(a_4.getClass().getResourceAsStream("/$check"));
			short id;
			while ((id = stream.readShort()) != -1)
			{
				int maxWidth = stream.readUnsignedByte();
				int font = stream.readUnsignedByte();
				boolean wrapped = stream.readBoolean();
				String text = a_11(id);
				if (text == null)
				{
					continue;
				}
				if (!a(text, maxWidth, font, wrapped))
				{
					if (buffer.length() != 0)
					{
						buffer.append(",");
					}
					buffer.append(id);
				}
			}
			stream.close();
			System.gc();
			try
			{
				Thread.sleep(50L);
			}
			catch (Exception e)
			{
			}
		}
		catch (Exception e)
		{
			buffer.append(e);
		}
		b_7(savedMask);
		l();
		while (!c_3())
		{
		}
		l = buffer.toString();
	}

	public static final void a(Graphics graphics, int width, int height)
	{
		if (l != null)
		{
			if (l.length() > 0)
			{
				graphics.setColor(0xff0000);
				graphics.fillRect(0, 0, width, height / 2);
				graphics.setColor(0xffffff);
				graphics.drawString(l, 0, 0, 0);
				return;
			}
			graphics.setColor(0x00ff00);
			graphics.fillRect(0, 0, width, height / 2);
		}
	}

	private static final boolean a(String text, int maxWidth, int font, boolean wrapped)
	{
		if (a(text, font))
		{
			return false;
		}
		if (wrapped)
		{
			return a(text, maxWidth, font);
		}
		if (a(font, (Object) text) > maxWidth)
		{
			return false;
		}
		return true;
	}

	// true if every line break of the text falls on a separator character
	private static final boolean a(String text, int maxWidth, int font)
	{
		int length = text.length();
		int pos = 0;
		int fitted;
		while (pos < length && (fitted = a(font, maxWidth, text, pos)) != 0 && (pos += fitted) < length)
		{
			char last = text.charAt(pos - 1);
			if (last != ' ' && last != '-' && last != '_' && last != '|')
			{
				return false;
			}
		}
		return true;
	}

	public static final int c_4(int value)
	{
		if (value == 0)
		{
			return 0;
		}
		if (value < 0)
		{
			return -1;
		}
		return 1;
	}

	public static final int a(int first, int second)
	{
		if (first > second)
		{
			return first;
		}
		return second;
	}

	public static final int b(int first, int second)
	{
		if (first < second)
		{
			return first;
		}
		return second;
	}

	// scales by the sine of the angle in degrees, table values are 16.16 fixed point
	public static final int c(int angle, int scale)
	{
		int degrees = angle % 360;
		long value = 0L;
		if (degrees < 0)
		{
			degrees = 360 + degrees;
		}
		switch (degrees / 90)
		{
			case 0:
				value = Main.a_9[degrees];
				break;
			case 1:
				value = Main.a_9[180 - degrees];
				break;
			case 2:
				value = -1 * Main.a_9[degrees - 180];
				break;
			case 3:
				value = -1 * Main.a_9[360 - degrees];
				break;
			default:
				break;
		}
		return (int) (value * scale >> 16);
	}

	public static final int d_2(int range)
	{
		int random = Clock.a();
		return (random < 0 ? -random : random) % range;
	}

	public static final byte[] a(String text)
	{
		byte[] bytes = new byte[text.length()];
		for (int index = 0; index < text.length(); index++)
		{
			bytes[index] = (byte) (0xff & text.charAt(index));
		}
		return bytes;
	}

	// replaces the placeholder {index} with the value
	public static final void a(StringBuffer buffer, int index, String value)
	{
		for (int pos = 0; pos < buffer.length() - 1; pos++)
		{
			if (buffer.charAt(pos) == '{')
			{
				char digit = buffer.charAt(pos + 1);
				char close = buffer.charAt(pos + 2);
				if (digit >= '0' && digit <= '9' && digit == 48 + index && close == '}')
				{
					buffer.delete(pos, pos + 3);
					buffer.insert(pos, value);
					pos += value.length() - 1;
				}
			}
		}
	}

	// returns the token with the given index, tokens split by the separator
	public static final String a(String text, int index, char separator)
	{
		int length = text.length();
		int end;
		for (int start = 0; start < length; start = end + 1)
		{
			if ((end = text.indexOf(separator, start)) == -1)
			{
				end = length;
			}
			if (index == 0)
			{
				return text.substring(start, end);
			}
			index--;
		}
		return null;
	}

	// counts the set bits
	public static final int e_3(int value)
	{
		int count = 0;
		for (int bit = 1; bit != 0; bit <<= 1)
		{
			if ((value & bit) != 0)
			{
				count++;
			}
		}
		return count;
	}

	// direction bits: 1 up, 2 right, 4 down, 8 left
	public static final int d(int dx, int dy)
	{
		int direction = 0;
		if (dx < 0)
		{
			direction = 8;
		}
		else if (dx > 0)
		{
			direction = 2;
		}
		if (dy < 0)
		{
			direction |= 1;
		}
		else if (dy > 0)
		{
			direction |= 4;
		}
		return direction;
	}

	// the dominant axis direction
	public static final int e(int dx, int dy)
	{
		int direction = d(dx, dy);
		if ((dx < 0 ? -dx : dx) >= (dy < 0 ? -dy : dy))
		{
			return direction & 0xa;
		}
		return direction & 5;
	}

	public static final int f(int direction)
	{
		switch (direction)
		{
			case 1:
				return 0;
			case 2:
				return 1;
			case 4:
				return 2;
			case 8:
				return 3;
			default:
				return -1;
		}
	}

	public static final boolean c_5(int direction)
	{
		if (direction != 1 && direction != 2 && direction != 4 && direction != 8)
		{
			return false;
		}
		return true;
	}

	public static final int g(int direction)
	{
		return ((direction & 2) == 0 ? 0 : 1) + ((direction & 8) == 0 ? 0 : -1);
	}

	public static final int h(int direction)
	{
		return ((direction & 4) == 0 ? 0 : 1) + ((direction & 1) == 0 ? 0 : -1);
	}

	// opposite direction
	public static final int i(int direction)
	{
		switch (direction)
		{
			case 1:
				return 4;
			case 2:
				return 8;
			case 4:
				return 1;
			case 8:
				return 2;
			default:
				return 0;
		}
	}

	public static final int j(int direction)
	{
		switch (direction)
		{
			case 1:
				return 8;
			case 2:
				return 1;
			case 4:
				return 2;
			case 8:
				return 4;
			default:
				return 0;
		}
	}

	public static final int k(int direction)
	{
		switch (direction)
		{
			case 1:
				return 2;
			case 2:
				return 4;
			case 4:
				return 8;
			case 8:
				return 1;
			default:
				return 0;
		}
	}

	public static final int l(int direction)
	{
		switch (direction)
		{
			case 1:
				return 270;
			case 2:
				return 0;
			case 4:
				return 90;
			case 8:
				return 180;
			default:
				return 0;
		}
	}

	// angle in degrees of a vector packed as x in the high and y in the low word
	public static final int d(long vector)
	{
		int x = (int) (vector >> 32);
		int y = (int) vector;
		if (x == 0)
		{
			if (y > 0)
			{
				return 90;
			}
			return 270;
		}
		if (y == 0)
		{
			if (x > 0)
			{
				return 0;
			}
			return 180;
		}
		int absX = x < 0 ? -x : x;
		int absY = y < 0 ? -y : y;
		if (x > 0)
		{
			if (y > 0)
			{
				if (absX > absY)
				{
					return w(g(absY, absX));
				}
				return 90 - w(g(absX, absY));
			}
			if (absX > absY)
			{
				return 360 - w(g(absY, absX));
			}
			return 270 + w(g(absX, absY));
		}
		if (y > 0)
		{
			if (absX > absY)
			{
				return 180 - w(g(absY, absX));
			}
			return 90 + w(g(absX, absY));
		}
		if (absX > absY)
		{
			return 180 + w(g(absY, absX));
		}
		return 270 - w(g(absX, absY));
	}

	// one loading step; true once everything for the requested set is loaded
	public static final boolean a(int set, int first, int last, boolean wait, boolean collect)
	{
		long now = System.currentTimeMillis();
		if (set == Main.aJ && first == Main.f_3 && last == Main.g_2)
		{
			if (A())
			{
				if (wait && now - e_3 < 1000L)
				{
					return false;
				}
				return true;
			}
			if (wait)
			{
				while (B() && System.currentTimeMillis() - now < 200L)
				{
				}
				return false;
			}
			B();
			return false;
		}
		Main.aJ = set;
		Main.f_3 = first;
		Main.g_2 = last;
		e_3 = now;
		b_6[0] = v();
		b_6[1] = 0;
		if (collect)
		{
			System.gc();
		}
		return false;
	}

	public static final int b_8()
	{
		return aJ;
	}

	public static final int a_12(String name)
	{
		int size;
		if ((size = w()) == 0)
		{
			try
			{
				DataInputStream stream = new DataInputStream(a_4.getClass().getResourceAsStream(name));
				size = stream.read(a_10);
				stream.close();
			}
			catch (Exception e)
			{
			}
		}
		return size;
	}

	// reads the chunk with the given index into a_10
	public static final int a(String name, int index, boolean header)
	{
		new StringBuffer().append(name).append(index).toString();
		int size;
		if ((size = w()) == 0)
		{
			try
			{
				DataInputStream stream = new DataInputStream(a_4.getClass().getResourceAsStream(name));
				if (header)
				{
					stream.skipBytes(3);
				}
				int length;
				size = length = stream.readUnsignedShort();
				int chunk = 0;
				while (length > 0)
				{
					if (chunk == index)
					{
						stream.readFully(a_10, 0, length);
						break;
					}
					stream.skipBytes(length);
					size = length = stream.readUnsignedShort();
					chunk++;
				}
				stream.close();
				return size;
			}
			catch (Exception e)
			{
			}
		}
		return size;
	}

	public static final void n()
	{
		b_6 = new int[2];
	}

	public static final int a(DataInputStream stream, byte[] bytes, int offset, int length) throws Exception
	{
		stream.readFully(bytes, offset, length);
		return length;
	}

	private static int v()
	{
		int images = q(aJ);
		L = images == 0;
		int second = a_7(aJ);
		M = second == 0;
		int third = t_5();
		N = third == 0;
		int fourth = b_7(aJ);
		K = fourth == 0;
		return images + second + third + fourth;
	}

	private static boolean A()
	{
		if (K && L && M && N)
		{
			return true;
		}
		return false;
	}

	private static boolean B()
	{
		if (!L)
		{
			p();
			L = d_4();
			return true;
		}
		if (!M)
		{
			g();
			M = b_4();
			return true;
		}
		if (!K)
		{
			l();
			K = c_3();
			return true;
		}
		if (!N)
		{
			N = v_5();
			return true;
		}
		return false;
	}

	private static int w()
	{
		return 0;
	}

	public static final void a(Graphics graphics, int outfit, int frame, int x, int y)
	{
		a(graphics, outfit, a_11[outfit], frame, x, y);
	}

	public static final boolean d_3(int outfit)
	{
		if (a_11[outfit] != null)
		{
			return true;
		}
		return false;
	}

	public static final int m(int outfit)
	{
		return a_11[outfit][8] & 0xff;
	}

	public static final int n(int outfit)
	{
		int width;
		if ((width = a_11[outfit][6] & 0xff) == 0)
		{
			return a_13(outfit, 0).getWidth();
		}
		return width;
	}

	public static final int o_2(int outfit)
	{
		int height;
		if ((height = a_11[outfit][7] & 0xff) == 0)
		{
			return a_13(outfit, 0).getHeight();
		}
		return height;
	}

	public static final int p_2(int outfit)
	{
		return a_11[outfit][5] & 0xff;
	}

	public static final Image a_13(int outfit, int frame)
	{
		int image = i(outfit, frame);
		return a_12[image];
	}

	public static final void o()
	{
		b("/outfits");
	}

	// marks the images needed by the mask, frees the others, returns how many are to be loaded
	public static final int q(int mask)
	{
		Main.aL = mask;
		int missing = 0;
		for (int image = 0; image < aM; image++)
		{
			l_2[image] = 0;
		}
		for (int outfit = 0; outfit < 73; outfit++)
		{
			if (q_2(outfit))
			{
				int frames = C(outfit);
				for (int frame = 0; frame < frames; frame++)
				{
					int image = i(outfit, frame);
					l_2[image] = 1;
				}
			}
		}
		for (int image = 0; image < aM; image++)
		{
			if (l_2[image] == 0)
			{
				a_12[image] = null;
			}
			else if (a_12[image] == null)
			{
				missing++;
			}
		}
		aN = 0;
		O = true;
		return missing;
	}

	public static final void p()
	{
		if (c_4 == null)
		{
			c_4 = new DataInputStream(a_4.getClass().getResourceAsStream("/images"));
			try
			{
				c_4.skipBytes(5);
				return;
			}
			catch (Exception e)
			{
				return;
			}
		}
	}

	// loads images until one is created; true when all are read
	public static final boolean d_4()
	{
		boolean loaded = false;
		while (aN < aM && !loaded)
		{
			loaded = C();
		}
		if (aN == aM)
		{
			try
			{
				c_4.close();
			}
			catch (Exception e)
			{
			}
			finally
			{
				c_4 = null;
			}
			cO();
			return true;
		}
		return false;
	}

	private static boolean C()
	{
		boolean loaded = false;
		try
		{
			int source = B(aN);
			if (aN != 0 && source != B(aN - 1))
			{
				P = false;
				if (O)
				{
					int skip = x();
					c_4.skipBytes(skip);
				}
				O = true;
			}
			boolean shared = f(source, aN);
			if (l_2[aN] == 1 && a_12[aN] == null)
			{
				a_12[aN] = a_14(shared);
				O = false;
				loaded = true;
			}
		}
		catch (Exception e)
		{
			return loaded;
		}
		finally
		{
			aN++;
		}
		return loaded;
	}

	private static boolean q_2(int outfit)
	{
		if ((a_14[6][c_5[6] * outfit] & aL) == 0 && (f_3 > outfit || outfit > g_2) || !d_3(outfit))
		{
			return false;
		}
		return true;
	}

	// true if an earlier image of the same source is already loaded
	private static boolean f(int source, int image)
	{
		if (P && image > 0 && source == B(image - 1))
		{
			if (a_12[image - 1] != null)
			{
				return true;
			}
			return f(source, image - 1);
		}
		return false;
	}

	private static void cO()
	{
		for (int outfit = 0; outfit < 73; outfit++)
		{
			int frames;
			if (q_2(outfit) && (frames = C(outfit)) > 0)
			{
				Image image = a_12[i(outfit, 0)];
				a_11[outfit][8] = (byte) a(a_11[outfit], image, frames);
			}
		}
	}

	// reads the outfit table: per outfit its data, then its frame list
	private static final void b(String name)
	{
		try
		{
			DataInputStream stream = new DataInputStream(a_4.getClass().getResourceAsStream(name));
			stream.readUnsignedByte();
			stream.readUnsignedByte();
			stream.readUnsignedByte();
			int count = stream.readUnsignedShort();
			for (int entry = 0; entry < count; entry++)
			{
				int id = stream.readUnsignedShort();
				int dataLength = stream.readUnsignedShort();
				byte[] data = new byte[dataLength];
				a(stream, data, 0, dataLength);
				int frames = stream.readUnsignedShort();
				byte[] frameData = new byte[frames * 2];
				a(stream, frameData, 0, frames * 2);
				a_11[id] = new byte[2 + dataLength + 2 + frames * 2];
				a_11[id][0] = (byte) (dataLength >> 8);
				a_11[id][1] = (byte) dataLength;
				System.arraycopy(data, 0, a_11[id], 2, dataLength);
				a_11[id][2 + dataLength] = (byte) (frames >> 8);
				a_11[id][2 + dataLength + 1] = (byte) frames;
				System.arraycopy(frameData, 0, a_11[id], 2 + dataLength + 2, frames * 2);
			}
			a(stream);
			b(stream);
			stream.close();
			return;
		}
		catch (Exception e)
		{
			return;
		}
	}

	private static final void a(DataInputStream stream) throws Exception
	{
		aK = stream.readUnsignedShort();
		c_3 = new byte[aK][];
		for (int index = 0; index < aK; index++)
		{
			int length = stream.readUnsignedShort();
			byte[] bytes = new byte[length * 3];
			a(stream, bytes, 0, length * 3);
			c_3[index] = bytes;
		}
	}

	private static final void b(DataInputStream stream) throws Exception
	{
		aM = stream.readUnsignedShort();
		b_7 = new byte[aM][];
		l_2 = new byte[aM];
		a_12 = new Image[aM];
		for (int index = 0; index < aM; index++)
		{
			byte[] bytes = new byte[5];
			a(stream, bytes, 0, 5);
			b_7[index] = bytes;
		}
	}

	// source index of the image
	private static int B(int image)
	{
		return ((b_7[image][3] & 0xff) << 8) + (b_7[image][4] & 0xff);
	}

	// frame count of the outfit
	private static int C(int outfit)
	{
		int dataLength = ((a_11[outfit][0] & 0xff) << 8) + (a_11[outfit][1] & 0xff);
		return ((a_11[outfit][dataLength + 2] & 0xff) << 8) + (a_11[outfit][dataLength + 3] & 0xff);
	}

	// image index of a frame of the outfit
	private static int i(int outfit, int frame)
	{
		int dataLength = ((a_11[outfit][0] & 0xff) << 8) + (a_11[outfit][1] & 0xff);
		int pos = dataLength + 4 + frame * 2;
		return ((a_11[outfit][pos] & 0xff) << 8) + (a_11[outfit][pos + 1] & 0xff);
	}

	// reads an image header, returns the size of its data
	private static int x() throws Exception
	{
		aO = c_4.readUnsignedByte();
		if (aO == 2)
		{
			aP = c_4.readUnsignedShort();
			aQ = c_4.readUnsignedShort();
			return aP * aQ;
		}
		return c_4.readUnsignedShort();
	}

	private static Image a_14(boolean shared) throws Exception
	{
		if (!shared)
		{
			aO = c_4.readUnsignedByte();
		}
		Image image = null;
		if (aO == 2)
		{
			image = b(shared);
		}
		if (image == null)
		{
			image = c(shared);
		}
		b_6[1]++;
		return image;
	}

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
		a_12("/fonts");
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
		a_12("/tables");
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
			j_3 = new int[] {
				0, 1144, 2289, 3435, 4583, 5734, 6888, 8047, 9210, 10380,
				11556, 12739, 13930, 15130, 16340, 17560, 18792, 20036, 21294, 22566,
				23853, 25157, 26478, 27818, 29179, 30560, 31964, 33392, 34846, 36327,
				37837, 39378, 40951, 42560, 44205, 45889, 47615, 49385, 51202, 53070,
				54991, 56970, 59009, 61113, 63287, 65536
			};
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

    public static void w_2() {
        l_2(2);
    }

    public static void x_2() {
        k_2(2);
    }

    public static void y() {
        k_2(2);
    }

    public static void b(Graphics graphics, int width, int height) {
        if (!e_6()) {
            P();
            Q();
            t();
        }
        b(graphics, 0, 0, width, height);
        b(graphics);
    }

    public static boolean g_3(int keyCode) {
        Main main = Main.a_4;
        if (e_6()) {
            if (keyCode == -6) {
                L();
            }
            return true;
        }
        if (main.a_16) {
            if (keyCode == -6) {
                main.A_2();
                return true;
            }
            return false;
        }
        if (keyCode == -6) {
            if (j_5(0)) {
                return true;
            }
            j_5(5);
        } else if (keyCode == -7) {
            if (j_5(1)) {
                return true;
            }
            j_5(3);
        } else {
            if (keyCode != 0) {
                return false;
            }
            j_5(3);
        }
        return true;
    }

    public final void c(Graphics graphics, int width, int height) {
        d(graphics, width, height);
    }

    public final void z_2() {
        cR();
        a_15 = p_3();
        if (a_15 == null) {
            a_16 = true;
            a_2.a();
            // Block until a language has been picked in the selection screen
            synchronized (m_2) {
                while (a_15 == null) {
                    try {
                        m_2.wait();
                    } catch (Exception e) {}
                }
            }
            a_16 = false;
        }
    }

    public final void d(Graphics graphics, int width, int height) {
        b(graphics, 0, 0, width, height);
        graphics.setColor(16777215);
        graphics.fillRect(0, 0, width, height);
        if (!a_16) {
            return;
        }
        String languages = "English,Deutsch,Espa\u00f1ol,Fran\u00e7ais,Italiano,Dansk";
        Font font = a_15();
        int lineHeight = font.getHeight() + 2;
        int available = height - lineHeight;
        int rowHeight = b(lineHeight, available / (aW == 0 ? 1 : aW));
        graphics.setFont(font);
        int start = 0;
        int top = available / 2 - aW * rowHeight / 2;
        for (int index = 0; index < aW; index++) {
            if (h_4 == index) {
                graphics.setColor(4473924);
                graphics.fillRect(0, top, width, rowHeight);
                graphics.setColor(16777215);
            } else {
                graphics.setColor(4473924);
            }
            int end = languages.indexOf(',', start);
            if (end == -1) {
                end = languages.length();
            }
            graphics.drawSubstring(languages, start, end - start, width / 2, top + 1, 17);
            top += rowHeight;
            start = end + 1;
        }
        graphics.setColor(4473924);
        graphics.drawString(a("Select,W\u00e4hlen,Selecc.,S\u00e9lect.,Selez.,V\u00e6lg", h_4, ','), 2, 318, 36);
    }

    public final boolean h_4(int keyCode) {
        int action = u(keyCode);
        if (action == 6) {
            cS();
        } else if (action == 1) {
            cT();
        } else {
            if (action != 8 && action != 5) {
                return false;
            }
            A_2();
        }
        return true;
    }

    public final void A_2() {
        a_15 = a("en,de,es,fr,it,da", h_4, ',');
        synchronized (m_2) {
            m_2.notifyAll();
        }
    }

    private static String p_3() {
        return null;
    }

    private void cR() {
        aW = 1;
        String list = "en,de,es,fr,it,da";
        int from = 0;
        int found;
        while ((found = list.indexOf(',', from)) != -1) {
            aW++;
            from = found + 1;
        }
    }

    private final void cS() {
        h_4++;
        if (h_4 >= aW) {
            h_4 = 0;
        }
        a_2.a();
    }

    private final void cT() {
        h_4--;
        if (h_4 < 0) {
            h_4 = aW - 1;
        }
        a_2.a();
    }

    public static final void b(Graphics graphics, int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }

    public static final void c(Graphics graphics, int x, int y, int width, int height) {
        graphics.clipRect(x, y, width, height);
    }

    public static final void d(Graphics graphics, int x1, int y1, int x2, int y2) {
        graphics.drawLine(x1, y1, x2, y2);
    }

    public static final TextPanel a_18() {
        int row = l_3();
        if (a_14[0][c_5[0] * row + 4] != 1) {
            return null;
        }
        row = l_3();
        return a_17[a_14[0][c_5[0] * row + 8]];
    }

    public static final TextPanel b_9() {
        TextPanel list = a_18();
        list.a(q_3());
        return list;
    }

    public static final void a(TextPanel list, int slot, long seed, int value1, int value2, int value3) {
        a(list, seed, value1, value2, value3);
        a_17[slot] = list;
    }

    private static final void a(TextPanel list, long seed, int value1, int value2, int value3) {
        list.a(seed, value1, value2, value3);
    }

    private static final String q_3() {
        int value = a_14[0][c_5[0] * l_3() + 9];
        if (value == 0) {
            return a_4.a_22();
        }
        return a_11(50 + value - 1);
    }

    /**
     * Returns how many characters starting at start fit into one line of maxWidth.
     * '{...}' are inline tags ('t' inside one advances to the next 24 pixel tab stop),
     * '|' forces a line break and lines prefer to break at spaces or after '-'.
     */
    public static final int a(int font, int maxWidth, String text, int start) {
        int length = text.length();
        if (length >= 1 && start < length) {
            int breakAt = -1;
            boolean lineBreak = false;
            int pos = start;
            int width = 0;
            int advance = 0;
            while (!lineBreak && width < maxWidth && pos < length) {
                width += advance;
                char ch = text.charAt(pos);
                advance = b(font, ch);
                if (ch == '{') {
                    pos++;
                    for (; ch != '}' && pos < length; pos++) {
                        if ((ch = text.charAt(pos)) == 't') {
                            width = (width / 24 + 1) * 24;
                        }
                    }
                    if (pos < length) {
                        width += advance;
                        ch = text.charAt(pos);
                        advance = b(font, ch);
                        width += a(font, ch);
                    }
                } else {
                    width += a(font, ch);
                }
                if (ch != ' ' && ch != '\t') {
                    if (ch == '-' && width < maxWidth) {
                        breakAt = pos;
                        pos++;
                        continue;
                    }
                    if (ch == '|') {
                        lineBreak = true;
                        pos++;
                        continue;
                    }
                    if (width < maxWidth) {
                        pos++;
                    }
                    continue;
                }
                // Whitespace: a break point unless it separates digits or precedes ':', '?' or '!'
                if (pos < length - 1) {
                    char next = text.charAt(pos + 1);
                    if (next >= '0' && next <= '9') {
                        char previous;
                        if (pos > 0 && ((previous = text.charAt(pos - 1)) < '0' || previous > '9')) {
                            breakAt = pos;
                        }
                    } else if (next != ':' && next != '?' && next != '!') {
                        breakAt = pos;
                    }
                } else {
                    breakAt = pos;
                }
                pos++;
            }
            if (!lineBreak && pos < length) {
                char ch = text.charAt(pos);
                if (ch == ' ' || ch == '\t') {
                    while ((ch == ' ' || ch == '\t') && pos < length) {
                        ch = text.charAt(pos);
                        pos++;
                    }
                    return pos - start;
                }
                if (breakAt > -1) {
                    pos = breakAt + 1;
                }
            }
            return pos - start;
        }
        return 0;
    }

    public static final void a(Graphics graphics, int x, int top, String text, int start, short[] lineLengths,
            int offset, int lineCount, int headingFont, int bodyFont, int flags) {
        int pos = start;
        int font = -1;
        for (int line = 0; line < lineCount; line++) {
            short lineLength = lineLengths[offset + line];
            font = b(font, text, pos, headingFont, bodyFont);
            a(graphics, font, text, pos, lineLength, x, top, flags, false, b(a_2()));
            top = top + s(font) + 0;
            pos += lineLength;
        }
    }

    /** Picks the font for the line at pos: headingFont for a paragraph starting with "{h}". */
    public static final int b(int font, String text, int pos, int headingFont, int bodyFont) {
        if (font < 0) {
            if (text.length() - pos > 2) {
                char next = text.charAt(pos + 1);
                char afterNext = text.charAt(pos + 2);
                for (int index = pos; index >= 0; index--) {
                    char current = text.charAt(index);
                    if (current == '{' && next == 'h' && afterNext == '}') {
                        return headingFont;
                    }
                    if (current == '|') {
                        return bodyFont;
                    }
                    afterNext = next;
                    next = current;
                }
            }
            return bodyFont;
        }
        if (pos > 0 && text.charAt(pos - 1) != '|') {
            return font;
        }
        if (text.length() - pos > 2 && text.charAt(pos) == '{' && text.charAt(pos + 1) == 'h'
                && text.charAt(pos + 2) == '}') {
            return headingFont;
        }
        return bodyFont;
    }

    /** Draws one line; flag 1 centres it within width, flag 8 aligns it to the right. */
    private static final void a(Graphics graphics, int font, String text, int start, int length, int x, int top,
            int flags, boolean option, int width) {
        char ch;
        for (; length > 0 && ((ch = text.charAt(start + length - 1)) == ' ' || ch == '\t' || ch == '|'); length--) {}
        int end = start + length;
        int index = text.indexOf("{c}", start);
        if (index >= start && index < end) {
            flags = (flags | 1) & ~8;
        } else {
            index = text.indexOf("{l}", start);
            if (index >= start && index < end) {
                flags = (flags & ~1) & ~8;
            }
        }
        index = text.indexOf("{r}", start);
        if (index >= start && index < end) {
            end = index + "{r}".length();
        }
        if ((flags & 1) != 0) {
            x += width / 2;
        } else if ((flags & 8) != 0) {
            x += width;
        }
        int from;
        int brace;
        for (from = start; (brace = text.indexOf('{', from)) >= 0 && brace < end; from++) {
            x += a(font, graphics, text, from, brace - from, x, top, flags);
            if ((from = text.indexOf('}', from)) < 0 || from >= end) {
                from = end;
                break;
            }
            if (text.charAt(from - 1) == 't') {
                x = (x / 24 + 1) * 24;
            }
        }
        a(font, graphics, text, from, end - from, x, top, flags);
        if (end < start + length) {
            a(graphics, font, text, end, length + start - end, 0, top, 24, option, width);
        }
    }

    public static TextPanel c_7() {
        return new ScrollPanel();
    }

    public static TextPanel d_6() {
        return new PicturePanel();
    }

    /** Builds a PNG image into out from indexed pixels and a palette; returns the end offset. */
    public static final int a(byte[] out, byte[] pixels, int width, int height, byte[] palette, int transform,
            boolean withChunk) {
        int pos = b(out, 0, o, 0, o.length);
        b(p, 4, width);
        b(p, 8, height);
        pos = a(out, pos, p);
        for (int index = 0; index < palette.length; index++) {
            n[index + 4] = palette[index];
        }
        pos = a(out, pos, n, palette.length);
        if (withChunk) {
            pos = a(out, pos, q);
        }
        return a(out, a(out, pos, pixels, width, height, transform), r);
    }

    private static int a(byte[] out, int pos, byte[] chunk) {
        return a(out, pos, chunk, chunk.length - 4);
    }

    /** Writes a chunk: length, type and data, then its CRC. */
    private static int a(byte[] out, int pos, byte[] chunk, int length) {
        return a(out, b(out, b(out, pos, length), chunk, 0, length + 4), chunk, 0, length + 4);
    }

    /** Writes the image data chunk as uncompressed deflate blocks, one filter byte per row. */
    private static int a(byte[] out, int pos, byte[] pixels, int width, int height, int transform) {
        byte[] data = a(pixels, width, height, transform);
        int rows = data.length / width;
        int size = data.length + rows;
        int chunkStart = b(out, pos, s.length + size - 4 + 4);
        s[7] = (byte) (0xff & size);
        s[8] = (byte) (0xff & size >>> 8);
        s[9] = (byte) (s[7] ^ 0xff);
        s[10] = (byte) (s[8] ^ 0xff);
        int dataStart = b(out, chunkStart, s, 0, s.length);
        int offset = dataStart;
        for (int row = 0; row < rows; row++) {
            out[offset++] = 0;
            System.arraycopy(data, row * width, out, offset, width);
            offset += width;
        }
        offset = b(out, offset, (int) b_12(out, dataStart, offset - dataStart));
        return a(out, offset, out, chunkStart, offset - chunkStart);
    }

    private static int a(byte[] out, int pos, byte[] data, int from, int length) {
        return b(out, pos, (int) a_21(data, from, length));
    }

    private static int b(byte[] out, int pos, byte[] source, int from, int length) {
        System.arraycopy(source, from, out, pos, length);
        return pos + length;
    }

    /** Writes value big-endian. */
    private static int b(byte[] out, int pos, int value) {
        out[pos++] = (byte) (0xff & value >>> 24);
        out[pos++] = (byte) (0xff & value >>> 16);
        out[pos++] = (byte) (0xff & value >>> 8);
        out[pos++] = (byte) (0xff & value);
        return pos;
    }

    /** Applies a transform: bits 0-1 rotate, bit 8 flips vertically, bit 4 mirrors horizontally. */
    private static byte[] a(byte[] pixels, int width, int height, int transform) {
        if (transform == 0) {
            return pixels;
        }
        byte[] result;
        switch (transform & 3) {
            case 1:
                result = a_19(pixels, width, height);
                break;
            case 2:
                result = b_10(pixels, width, height);
                break;
            case 3:
                result = c(pixels, width, height);
                break;
            default:
                result = new byte[width * height];
                System.arraycopy(pixels, 0, result, 0, width * height);
                break;
        }
        if ((transform & 8) != 0) {
            b_11(result, width, height);
        }
        if ((transform & 4) != 0) {
            a_20(result, width, height);
        }
        return result;
    }

    private static byte[] a_19(byte[] pixels, int width, int height) {
        byte[] result = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                result[(height - col - 1) * width + row] = pixels[row * width + col];
            }
        }
        return result;
    }

    private static byte[] b_10(byte[] pixels, int width, int height) {
        byte[] result = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                result[(height - row - 1) * width + (width - col - 1)] = pixels[row * width + col];
            }
        }
        return result;
    }

    private static byte[] c(byte[] pixels, int width, int height) {
        byte[] result = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                result[col * width + (width - row - 1)] = pixels[row * width + col];
            }
        }
        return result;
    }

    private static void a_20(byte[] pixels, int width, int height) {
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width / 2; col++) {
                int left = row * width + col;
                int right = row * width + width - col - 1;
                byte swap = pixels[left];
                pixels[left] = pixels[right];
                pixels[right] = swap;
            }
        }
    }

    private static void b_11(byte[] pixels, int width, int height) {
        for (int col = 0; col < width; col++) {
            for (int row = 0; row < height / 2; row++) {
                int upper = row * width + col;
                int lower = (height - row - 1) * width + col;
                byte swap = pixels[upper];
                pixels[upper] = pixels[lower];
                pixels[lower] = swap;
            }
        }
    }

    /** CRC-32 of the given range. */
    public static long a_21(byte[] data, int from, int length) {
        return a(4294967295L, data, from, length) ^ 0xffffffffL;
    }

    /** Adler-32 of the given range. */
    public static long b_12(byte[] data, int from, int length) {
        aX = 1;
        c_8(data, from, length);
        return aX & ~0L;
    }

    private static void cU() {
        a_18 = new long[256];
        for (int index = 0; index < 256; index++) {
            long value = index;
            for (int bit = 0; bit < 8; bit++) {
                value = (value & 1L) != 0L ? 0xedb88320L ^ value >> 1 : value >> 1;
            }
            a_18[index] = value;
        }
    }

    private static long a(long crc, byte[] data, int from, int length) {
        long value = crc;
        if (a_18 == null) {
            cU();
        }
        for (int index = 0; index < length; index++) {
            value = a_18[(int) ((value ^ data[from + index]) & 0xffL)] ^ value >> 8;
        }
        return value;
    }

    private static void c_8(byte[] data, int from, int length) {
        int low = aX & 0xffff;
        int high = aX >> 16 & 0xffff;
        while (length > 0) {
            int block = length < 5552 ? length : 5552;
            length -= block;
            while (block-- > 0) {
                low += data[from++] & 0xff;
                high += low;
            }
            low %= 65521;
            high %= 65521;
        }
        aX = high << 16 | low;
    }

    public static void B_2() {
        a(a_4.g_9(), 0, 4222309348016369L, 1, 2, 12);
        a(a_4.e_11(), 1, 4222463966838989L, 1, 1, 12);
        a(a_4.h_9(), 2, 5911446970433710L, 1, 1, 12);
        a(a_4.f_10(), 3, 8444391047168065L, 1, 1, 12);
    }

    public final String a_22() {
        switch (l_3()) {
            case 8:
                return f_9();
            case 10:
                return i_7();
            case 11:
                return j_9();
            case 12:
                return l_6();
            case 13:
                return k_6();
            case 14:
                return m_6();
            case 22:
                return h_8();
            case 24:
                return g_8();
            case 37:
                return e_9();
            case 52:
                return n_6();
            default:
                return null;
        }
    }

    public static final int f_6() {
        switch (l_3()) {
            case 21:
                return i_3;
            default:
                return n_2();
        }
    }

    public static final void i_2(int value) {
        int previous = f_6();
        switch (l_3()) {
            case 21:
                i_3 = value;
                break;
            default:
                m_3(value);
                break;
        }
        if (value != previous) {
            R();
        }
    }

    public static final int g_4() {
        switch (l_3()) {
            case 21:
                return u_5();
            default:
                return m_2();
        }
    }

    public static final String c_9(int index) {
        switch (l_3()) {
            case 21:
                return f_11(index);
            default:
                return d_7(index);
        }
    }

    public final void j_3(int task) {
        switch (task) {
            case 0:
                return;
            case 1:
                G();
                return;
            case 2:
                v_2();
                break;
            default:
                break;
        }
    }

    public final void run() {
        int task;
        synchronized (a_19) {
            if ((task = y_2()) == -1) {
                return;
            }
        }
        try {
            j_3(task);
        } catch (Exception e) {}
        synchronized (a_19) {
            if (!i_3(task)) {
                k_2(task);
            }
        }
    }
	
	public static final boolean i_3(int index)
	{
		boolean notOwner;
		synchronized (a_19)
		{
			notOwner = a_19[index] != Thread.currentThread();
		}
		return notOwner;
	}
	
	public static final void k_2(int index)
	{
		synchronized (a_19)
		{
			a_19[index] = null;
		}
	}
	
	public static final void l_2(int index)
	{
		a_23(index, 1);
	}
	
	public static final void a_23(int index, int priority)
	{
		Thread thread;
		(thread = new Thread(a_4)).setPriority(priority);
		synchronized (a_19)
		{
			a_19[index] = thread;
		}
		thread.start();
	}
	
	private static final int y_2()
	{
		Thread thread = Thread.currentThread();
		for (int index = 0; index < a_19.length; index++)
		{
			if (a_19[index] == thread)
			{
				return index;
			}
		}
		return -1;
	}
	
	public void destroyApp(boolean unconditional)
	{
		O();
		y();
		if ((l_3()) == 1)
		{
			return;
		}
		e();
	}
	
	public void startApp()
	{
		if (aY == 0)
		{
			aY = 2;
			a(this);
			u();
			C_2();
			a_3.setCurrent(a_2);
			H();
		}
	}
	
	public static final boolean e_6()
	{
		if (aY == 2)
		{
			return true;
		}
		return false;
	}
	
	public static final void C_2()
	{
		r();
		s();
		if (aY == 2)
		{
			aY = 1;
			M();
			w_2();
			i();
			b_14(true);
			a_2.a();
		}
	}
	
	public static final void D_2()
	{
		if (aY == 1)
		{
			aY = 2;
			r();
			s();
			h();
			b_14(true);
			N();
			x_2();
			a_2.a();
		}
	}
	
	public static void E()
	{
		l_2(1);
	}
	
	public final void F()
	{
		synchronized (a_5)
		{
			if (!b_9)
			{
				a_4.c(a_6, 240, 320);
				return;
			}
			cV();
			a_5.notifyAll();
		}
	}
	
	public final void G()
	{
		try
		{
			try
			{
				java.lang.Thread.sleep(500L);
			}
			catch (Exception e1)
			{ }
			n();
			z_2();
			b_9 = true;
			int start;
			start = i_4();
			q();
			o();
			B_2();
			j();
			k();
			long wait;
			// keeps the loading screen up for at least six seconds
			if ((wait = 6000 - i_4() + start) >= 100L)
			{
				try
				{
					java.lang.Thread.sleep(wait);
				}
				catch (Exception e1)
				{ }
			}
			synchronized (a_5)
			{
				l_4(26);
			}
		}
		catch (Exception e1)
		{
		}
	}
	
	public final void H()
	{
		b_8 = new Image[2];
		b_8[0] = a_17("/logo.png");
		for (int index = 1; index < 2; index++)
		{
			b_8[index] = a_17(new StringBuffer().append("/logo.png").append(index + 1).toString());
		}
		S();
	}
	
	private final void cV()
	{
		if (aZ < 2)
		{
			int now;
			now = i_4();
			if (b_8[aZ] != null)
			{
				cW();
				a_6.drawImage(b_8[aZ], 240 / 2, 320 / 2, 3);
				b_8[aZ] = null;
				ba = now;
				return;
			}
			if (f_7())
			{
				cW();
			}
			if (now - ba > 3000)
			{
				aZ++;
				return;
			}
		}
		else
		{
			cW();
		}
	}
	
	private static void cW()
	{
		b(a_6, 0, 0, 240, 320);
		a_6.setColor(0xFFFFFF);
		a_6.fillRect(0, 0, 240, 320);
	}
	
	public void pauseApp()
	{
		D_2();
	}
	
	public static final void I()
	{
		j_4++;
	}
	
	public static void J()
	{
		Object monitor;
		synchronized (monitor = a_5)
		{
		}
	}
	
	public static void K()
	{
		synchronized (a_5)
		{
			D_2();
		}
	}
	
	public static final void L()
	{
		C_2();
	}
	
	public final void e(Graphics graphics, int first, int second)
	{
		synchronized (a_5)
		{
			b(graphics, first, second);
			if (e_6())
			{
				c(graphics);
			}
			a(graphics, first, second);
		}
	}
	
	private static final void c(Graphics graphics)
	{
		int height;
		height = a(44, 106);
		graphics.setColor(0x000000);
		graphics.fillRect(0, 320 - height, 240, height);
		graphics.setColor(0xCCCCCC);
		d(graphics, 1, 320 - height + 2, 238, 320 - height + 2);
		graphics.setFont(a_15());
		graphics.drawString(a("Paused,Pausiert,En pausa,Pause,In pausa,Pause", a_4.h_4, ','), 240 / 2, 320 - height + 6, 17);
		graphics.drawString(a("Resume,Weiter,Seguir,Retour,Riprendi,Forts\u00e6t", a_4.h_4, ','), 2, 318, 36);
	}
	
	public static final int h_5()
	{
		return b_11.a;
	}
	
	public static final int i_4()
	{
		return b(h_5() - bd, be - bd);
	}
	
	public static final int j_4()
	{
		return a(be - h_5(), 0);
	}
	
	public static final int k_3()
	{
		return be - bd;
	}
	
	public static final int l_3()
	{
		return bb;
	}
	
	public static final Clock a_24()
	{
		return b_11;
	}
	
	public static final String b_13()
	{
		int value;
		if ((value = m_3[0]) == -128)
		{
			value = m_3[5];
		}
		if (value == -128)
		{
			return null;
		}
		return b_6(value);
	}
	
	public static final String c_10()
	{
		int value;
		if ((value = m_3[1]) == -128)
		{
			value = m_3[3];
		}
		if (value == -128)
		{
			return null;
		}
		return b_6(value);
	}
	
	public static final boolean j_5(int index)
	{
		int value;
		if ((value = m_3[index]) == -128)
		{
			return false;
		}
		l_4(value);
		return true;
	}
	
	public static final int m_2()
	{
		return bc;
	}
	
	public static final int n_2()
	{
		return l_3[bb];
	}
	
	public static final void m_3(int index)
	{
		l_3[bb] = index;
		b_14(false);
	}
	
	public static final String d_7(int index)
	{
		return b_6(n_2[index]);
	}
	
	public static final void b_14(boolean refresh)
	{
		Q = true;
		R = R || refresh;
	}
	
	private static final boolean E_2()
	{
		int state = bb;
		int column = 3;
		int row = state;
		int zero = 0;
		int hit;
		hit = a_14[zero] [(c_5[zero])*(row) + (column)] != 0 ? 1 : 0;
		if (!Q && hit == 0 && !e_6())
		{
			return false;
		}
		return true;
	}
	
	public static final boolean f_7()
	{
		if (!S && !e_6())
		{
			return false;
		}
		return true;
	}
	
	public static final void M()
	{
		b_11.a_2();
	}
	
	public static final void N()
	{
		b_11.b();
	}
	
	public static final void O()
	{
		b_11.c();
	}
	
	private static final void cX()
	{
		e(1, true);
	}
	
	private static final void e(int state, boolean refresh)
	{
		int previous;
		previous = bb;
		if (!refresh)
		{
			o_2[state] = previous;
		}
		W = true;
		dc();
		bb = state;
		db();
		W = false;
		b_14(previous != state);
	}
	
	private static final boolean r_2(int index)
	{
		if (m_3[index] != -128)
		{
			j_5(index);
			s();
			return true;
		}
		return false;
	}
	
	public static final boolean k_4(int key)
	{
		if (key == 8 && r_2(5))
		{
			return true;
		}
		if (key == -8 && r_2(4))
		{
			return true;
		}
		if (l_4(-key))
		{
			return true;
		}
		return false;
	}
	
	public static final boolean l_4(int code)
	{
		if (bg > 0)
		{
			int previous;
			previous = bh;
			bh = a(bh, bg, true);
			if (bh != previous)
			{
				b_14(false);
				i_2(bh);
			}
		}
		if (a_20 != null && a_20.a() == code)
		{
			a_20.b();
			da();
			return true;
		}
		int state;
		state = bb;
		int first;
		if ((first = I(code)) != 0 && !t_2(first))
		{
			return false;
		}
		int second;
		if ((second = H(code)) != 0)
		{
			A(second);
		}
		if (state == bb)
		{
			return s_2(G(code));
		}
		return false;
	}
	
	private static final void A(int index)
	{
		switch (index)
		{
			case 1:
				E();
				return;
			case 2:
				a_4.ax();
				return;
			case 3:
				ay();
				return;
			case 4:
				aj();
				return;
			case 5:
				a_4.aS();
				return;
			case 6:
				aU();
				return;
			case 7:
				aL();
				return;
			case 8:
				bO();
				return;
			case 9:
				a_4.bH();
				return;
			case 10:
				a_4.bC();
				return;
			case 11:
				a_4.cf();
				return;
			case 12:
				bn();
				return;
			case 13:
				bq();
				return;
			case 14:
				a_4.cb();
				return;
			case 15:
				a_4.ap();
				return;
			case 16:
				cg();
				return;
			case 17:
				ch();
				return;
			case 18:
				a_4.bj();
				return;
			case 19:
				a_4.bG();
				return;
			case 20:
				bw();
				return;
			case 21:
				bx();
				return;
			case 22:
				bt();
				return;
			case 23:
				ar();
				return;
			case 24:
				bv();
				return;
			case 25:
				a_4.bu();
				return;
			case 26:
				bB();
				return;
			case 27:
				aR();
				return;
			case 28:
				bp();
				return;
			case 29:
				bo();
				return;
			case 30:
				a_4.bs();
				return;
			case 31:
				a_4.br();
				return;
			case 32:
				bA();
				return;
			case 33:
				by();
				return;
			case 34:
				bz();
				return;
			case 35:
				cc();
				return;
			case 36:
				bJ();
				return;
			case 37:
				aq();
				return;
			case 38:
				bI();
				return;
			case 39:
				aT();
				return;
			case 40:
				a_4.bl();
				return;
			case 41:
				a_4.bk();
				return;
			case 42:
				aO();
				return;
			case 43:
				bK();
				return;
			case 44:
				az();
				break;
			default:
				break;
		}
	}
	
	private static final void B_3(int code)
	{
		int soundIndex;
		switch (code)
		{
			case 1:
				soundIndex = 0;
				break;
			case 2:
				soundIndex = 1;
				break;
			case 3:
				soundIndex = 2;
				break;
			default:
				return;
		}
		l_2(soundIndex);
	}
	
	private static final void cY()
	{
		int index;
		index = l_3[bb];
		l_4(n_2[index]);
	}
	
	private static final boolean s_2(int code)
	{
		if (code == 0)
		{
			return false;
		}
		if (code == -3)
		{
			return true;
		}
		if (code == -2)
		{
			cY();
		}
		else if (code == -1)
		{
			cZ();
		}
		else
		{
			int target;
			boolean refresh;
			if (code == -4)
			{
				target = o_2[bb];
				refresh = true;
			}
			else
			{
				if (code >= 54)
				{
					C_3(code);
					return true;
				}
				target = code;
				refresh = false;
			}
			e(target, refresh);
		}
		return true;
	}
	
	private static final void cZ()
	{
		bb = 0;
		df();
		a();
	}
	
	private static final void C_3(int code)
	{
		int zero = 0;
		int offset;
		offset = code - 54;
		int table;
		table = 2;
		int row;
		row = a_14[table] [((c_5[table])*(offset)+(zero))];
		// skips rows whose condition does not hold
		while (true)
		{
			int one = 1;
			int rowValue;
			rowValue = row;
			int three = 3;
			int next;
			if ((next = a_14[three] [(c_5[three])*(rowValue) + (one)]) == 0 || t_2(next))
			{
				break;
			}
			row++;
		}
		int two = 2;
		int rowValue;
		rowValue = row;
		int three = 3;
		A(a_14[three] [(c_5[three])*(rowValue) + (two)]);
		int zeroIndex = 0;
		int rowIndex;
		rowIndex = row;
		int threeIndex = 3;
		s_2(a_14[threeIndex] [(c_5[threeIndex])*(rowIndex) + (zeroIndex)]);
	}
	
	private static final boolean t_2(int code)
	{
		switch (code)
		{
			case -14:
				if (!i_5())
				{
					return true;
				}
				return false;
			case -13:
				if (!o_5())
				{
					return true;
				}
				return false;
			case -12:
				if (!y_4())
				{
					return true;
				}
				return false;
			case -11:
				if (!j_8())
				{
					return true;
				}
				return false;
			case -10:
				if (!g_6())
				{
					return true;
				}
				return false;
			case -9:
				if (!p_6())
				{
					return true;
				}
				return false;
			case -8:
				if (!a_4.t_4())
				{
					return true;
				}
				return false;
			case -7:
				if (!a_4.u_4())
				{
					return true;
				}
				return false;
			case -6:
				if (!n_5())
				{
					return true;
				}
				return false;
			case -5:
				if (!s_4())
				{
					return true;
				}
				return false;
			case -4:
				if (!k_5())
				{
					return true;
				}
				return false;
			case -3:
				if (!r_5())
				{
					return true;
				}
				return false;
			case -2:
				if (!q_6())
				{
					return true;
				}
				return false;
			case -1:
				if (!x_4())
				{
					return true;
				}
				return false;
			case 1:
				return x_4();
			case 2:
				return q_6();
			case 3:
				return r_5();
			case 4:
				return k_5();
			case 5:
				return s_4();
			case 6:
				return n_5();
			case 7:
				return a_4.u_4();
			case 8:
				return a_4.t_4();
			case 9:
				return p_6();
			case 10:
				return g_6();
			case 11:
				return j_8();
			case 12:
				return y_4();
			case 13:
				return o_5();
			case 14:
				return i_5();
			default:
				return false;
		}
	}
	
	public static final void b(Graphics graphics)
	{
		bf = h_5();
		if (!E_2())
		{
			return;
		}
		Q = false;
		S = R;
		R = false;
		a(graphics);
		switch (bb)
		{
			case 1:
				a_4.F();
				break;
			case 2:
				bW();
				break;
			case 3:
				bX();
				break;
			case 4:
				aH();
				break;
			case 5:
				aI();
				break;
			case 6:
				aJ();
				break;
			case 7:
				aK();
				break;
			case 8:
				bY();
				break;
			case 9:
				ca();
				break;
			case 10:
				a_4.cp();
				break;
			case 11:
				a_4.cq();
				break;
			case 12:
				cs();
				break;
			case 13:
				a_4.cr();
				break;
			case 14:
				a_4.cC();
				break;
			case 15:
				cd();
				break;
			case 16:
				a_4.cl();
				break;
			case 17:
				bZ();
				break;
			case 18:
				cy();
				break;
			case 19:
				cz();
				break;
			case 20:
				cA();
				break;
			case 21:
				bR();
				break;
			case 22:
				a_4.bU();
				break;
			case 23:
				bS();
				break;
			case 24:
				a_4.bT();
				break;
			case 25:
				cu();
				break;
			case 26:
				cv();
				break;
			case 27:
				cw();
				break;
			case 28:
				cB();
				break;
			case 30:
				cx();
				break;
			case 31:
				cE();
				break;
			case 32:
				cF();
				break;
			case 33:
				cG();
				break;
			case 34:
				aV();
				break;
			case 35:
				aW();
				break;
			case 36:
				aM();
				break;
			case 37:
				aN();
				break;
			case 38:
				aC();
				break;
			case 39:
				cH();
				break;
			case 40:
				a_4.cJ();
				break;
			case 41:
				a_4.cn();
				break;
			case 42:
				ci();
				break;
			case 43:
				cj();
				break;
			case 44:
				ck();
				break;
			case 45:
				cI();
				break;
			case 46:
				cm();
				break;
			case 47:
				cD();
				break;
			case 48:
				a_4.ct();
				break;
			case 49:
				aB();
				break;
			case 50:
				aD();
				break;
			case 51:
				aE();
				break;
			case 52:
				a_4.aF();
				break;
			case 53:
				a_4.aG();
				break;
			default:
				break;
		}
		b();
		S = false;
		V = true;
	}
	
	public static final void P()
	{
		b_11.d();
	}
	
	public static final void Q()
	{
		if (bf >= be)
		{
			l_4(24);
			return;
		}
		int state;
		state = bb;
		int six = 6;
		int row;
		row = state;
		int zero = 0;
		A(a_14[zero] [(c_5[zero])*(row) + (six)]);
		int stateAgain;
		stateAgain = bb;
		int zeroIndex = 0;
		int rowAgain;
		rowAgain = stateAgain;
		int zeroTable = 0;
		int code;
		code = a_14[zeroTable] [(c_5[zeroTable])*(rowAgain) + (zeroIndex)];
		if (V && !T && code != 0)
		{
			T = true;
			A(code);
		}
		int stateThird;
		stateThird = bb;
		int one = 1;
		int rowThird;
		rowThird = stateThird;
		int zeroTwo = 0;
		int soundCode;
		soundCode = a_14[zeroTwo] [(c_5[zeroTwo])*(rowThird) + (one)];
		if (V && !U && soundCode != 0)
		{
			U = true;
			B_3(soundCode);
		}
		if (a_20 != null)
		{
			a_20.a_3();
			da();
		}
	}
	
	private static void da()
	{
		if (a_20 != null)
		{
			int id;
			id = a_20.a();
			if (bi != id)
			{
				o_3(m_3[0]);
				o_3(m_3[5]);
				if (id != -128)
				{
					bi = id;
					n_3(id);
				}
				else
				{
					bi = -128;
					R();
				}
				b_14(true);
			}
		}
	}
	
	public static final void R()
	{
		if (!W)
		{
			if (!F_2())
			{
				return;
			}
			df();
			dd();
			b_14(true);
		}
	}
	
	private static final void db()
	{
		T = false;
		U = false;
		V = false;
		int state;
		state = bb;
		int five = 5;
		int row;
		row = state;
		int zero = 0;
		A(a_14[zero] [(c_5[zero])*(row) + (five)]);
		int stateAgain;
		stateAgain = bb;
		int four = 4;
		int rowAgain;
		rowAgain = stateAgain;
		int zeroIndex = 0;
		int kind;
		if ((kind = (a_14)[zeroIndex] [(c_5[zeroIndex])*(rowAgain) + (four)]) == 1)
		{
			a_20 = b_9();
		}
		else if (kind == 2)
		{
			bg = g_4();
			bh = f_6();
			if (bh >= bg)
			{
				bh = bg - 1;
				i_2(bh);
			}
		}
		dd();
		de();
	}
	
	private static final void dc()
	{
		int state = bb;
		int zero = 0;
		int row;
		row = state;
		int zeroIndex = 0;
		int code;
		code = a_14[zeroIndex] [(c_5[zeroIndex])*(row) + (zero)];
		if (!T && code != 0)
		{
			A(code);
			T = true;
		}
		int stateAgain;
		stateAgain = bb;
		int seven = 7;
		int rowAgain;
		rowAgain = stateAgain;
		int zeroTable = 0;
		A(a_14[zeroTable] [(c_5[zeroTable])*(rowAgain) + (seven)]);
		if (a_20 != null)
		{
			TextPanel.f();
		}
		a_20 = null;
		bg = 0;
		bh = 0;
		df();
	}
	
	// Finds the row of table 4 whose first column is the current state and second column the given code.
	private static final int F(int code)
	{
		int count;
		count = v(4);
		for (int index = 0; index < count; index++)
		{
			int zero = 0;
			int row = index;
			int four = 4;
			if ((a_14[four] [(c_5[four])*(row) + (zero)]) == bb)
			{
				int one = 1;
				int rowIndex = index;
				int fourIndex = 4;
				if ((a_14[fourIndex] [(c_5[fourIndex])*(rowIndex) + (one)]) == code)
				{
					return index;
				}
			}
		}
		return -1;
	}
	
	private static final int G(int code)
	{
		int entry;
		if ((entry = F(code)) == -1)
		{
			return 0;
		}
		int two = 2;
		int row;
		row = entry;
		int four = 4;
		return a_14[four] [(c_5[four])*(row) + (two)];
	}
	
	private static final int H(int code)
	{
		int entry;
		if ((entry = F(code)) == -1)
		{
			return 0;
		}
		int three = 3;
		int row;
		row = entry;
		int four = 4;
		return a_14[four] [(c_5[four])*(row) + (three)];
	}
	
	private static final int I(int code)
	{
		int entry;
		if ((entry = F(code)) == -1)
		{
			return 0;
		}
		int four = 4;
		int row;
		row = entry;
		int fourIndex = 4;
		return a_14[fourIndex] [(c_5[fourIndex])*(row) + (four)];
	}

    public static void S()
    {
        df();
        for (int index = 0; index < 54; index++)
        {
            o_2[index] = 0;
        }
        // each entry is a bit set of the ids handled by n_3
        b_10[1] = 0L;
        b_10[2] = 0L;
        b_10[3] = 0L;
        b_10[4] = 0L;
        b_10[5] = 2048L;
        b_10[6] = 2048L;
        b_10[7] = 2048L;
        b_10[8] = 2049L;
        b_10[9] = 0L;
        b_10[10] = 32774L;
        b_10[11] = 32774L;
        b_10[12] = 6L;
        b_10[13] = 32774L;
        b_10[14] = 6L;
        b_10[15] = 0L;
        b_10[16] = 12517896L;
        b_10[17] = 0L;
        b_10[18] = 0L;
        b_10[19] = 0L;
        b_10[20] = 0L;
        b_10[21] = 32840L;
        b_10[22] = 32896L;
        b_10[23] = 0L;
        b_10[24] = 32896L;
        b_10[25] = 0L;
        b_10[26] = 0L;
        b_10[27] = 0L;
        b_10[28] = 0L;
        b_10[29] = 0L;
        b_10[30] = 0L;
        b_10[31] = 0L;
        b_10[32] = 0L;
        b_10[33] = 25600L;
        b_10[34] = 0L;
        b_10[35] = 32792L;
        b_10[36] = 0L;
        b_10[37] = 1L;
        b_10[38] = 0L;
        b_10[39] = 0L;
        b_10[40] = 0L;
        b_10[41] = 0L;
        b_10[42] = 0L;
        b_10[43] = 0L;
        b_10[44] = 0L;
        b_10[45] = 0L;
        b_10[46] = 0L;
        b_10[47] = 0L;
        b_10[48] = 0L;
        b_10[49] = 0L;
        b_10[50] = 0L;
        b_10[51] = 0L;
        b_10[52] = 1L;
        b_10[53] = 256L;
        cX();
    }

    private static final void dd()
    {
        int index = 0;
        long bits = b_10[bb];
        // walk the bit set of the current entry
        while (bits != 0L)
        {
            int state;
            if (bits % 2L != 0L && ((state = I(index)) == 0 || t_2(state)))
            {
                n_3(index);
            }
            index++;
            bits = bits >> 1;
        }
        int limit;
        if ((limit = l_3[bb]) > 0 && limit > bc - 1)
        {
            l_3[bb] = bc - 1;
        }
        bi = -128;
        da();
    }

    public static final void n_3(int id)
    {
        int slot = a_14[1][c_5[1] * id];
        // slot 2 is a list, the other slots hold a single id
        if (slot == 2)
        {
            n_2[bc++] = id;
        }
        else
        {
            m_3[slot] = id;
        }
    }

    public static final void o_3(int id)
    {
        if (id == -128)
        {
            return;
        }
        int slot = a_14[1][c_5[1] * id];
        if (slot == 2)
        {
            for (int index = 0; index < bc; index++)
            {
                if (n_2[index] == id)
                {
                    System.arraycopy(n_2, index + 1, n_2, index, n_2.length - (index + 1));
                    bc--;
                    return;
                }
            }
        }
        else
        {
            m_3[slot] = -128;
        }
    }

    private static final boolean F_2()
    {
        int index = 0;
        long bits = b_10[bb];
        while (bits != 0L)
        {
            if (bits % 2L != 0L)
            {
                int state;
                if ((state = I(index)) != 0 && !t_2(state))
                {
                    if (u_2(index))
                    {
                        return true;
                    }
                }
                else if (!u_2(index))
                {
                    return true;
                }
            }
            index++;
            bits = bits >> 1;
        }
        return false;
    }

    private static final boolean u_2(int id)
    {
        int slot = a_14[1][c_5[1] * id];
        if (slot == 2)
        {
            boolean found = false;
            for (int index = 0; index < bc; index++)
            {
                if (n_2[index] == id)
                {
                    found = true;
                    break;
                }
            }
            return found;
        }
        return m_3[slot] == id;
    }

    private static final void de()
    {
        b_11.d();
        bd = h_5();
        int state;
        if ((state = I(24)) == 0 || t_2(state))
        {
            int limit = a_14[0][c_5[0] * bb + 2];
            be = limit > 0 ? bd + limit : Integer.MAX_VALUE;
        }
    }

    private static final void df()
    {
        bc = 0;
        for (int index = 0; index < m_3.length; index++)
        {
            m_3[index] = -128;
        }
    }

    public static final WorldObject a_25()
    {
        return c_6;
    }

    public static final void T()
    {
        X = false;
        WorldObject node = c_6;
        while (node != null)
        {
            node.i();
            if (X)
            {
                return;
            }
            node = node.b();
        }
    }

    public static final void U()
    {
        while (c_6 != null)
        {
            c_6.f();
        }
    }

    public static final void a(WorldObject entry)
    {
        d(entry);
        a(entry, null, c_6);
        entry.g();
    }

    public static final void b(WorldObject entry)
    {
        e(entry);
        c(entry);
        entry.h();
    }

    // inserts the entry into the list kept sorted by d_2()
    public static final void a(WorldObject entry, WorldObject prev, WorldObject next)
    {
        int depth = entry.d_2();
        for (; next != null && next.d_2() < depth; next = next.b())
        {
            prev = next;
        }
        for (; prev != null && prev.d_2() > depth; prev = prev.a())
        {
            next = prev;
        }
        WorldObject.a(prev, entry);
        WorldObject.a(entry, next);
        if (prev == null)
        {
            c_6 = entry;
        }
    }

    public static final void c(WorldObject entry)
    {
        if (entry == c_6)
        {
            c_6 = entry.b();
        }
        WorldObject.a(entry.a(), entry.b());
    }

    public static final void d(WorldObject entry)
    {
        if (m_4 >= 127)
        {
            WorldObject node = a_25();
            while (node != null)
            {
                if (node.b_4())
                {
                    node.f();
                    break;
                }
                node = node.b();
            }
        }
        n(entry);
        m_4++;
        m(entry);
    }

    public static final void e(WorldObject entry)
    {
        a(entry, entry.k, entry.l);
        o(entry);
        m_4--;
    }

    public static final void a(WorldObject entry, long position)
    {
        int rawX;
        int newTileX = ((rawX = (int) (position >> 32)) < 0 ? rawX - 65536 : rawX) / 65536;
        int oldTileX = (int) (entry.a_2 >> 32) / 65536;
        int rawY;
        int newTileY = ((rawY = (int) position) < 0 ? rawY - 65536 : rawY) / 65536;
        int oldTileY = (int) entry.a_2 / 65536;
        if (oldTileX != newTileX || oldTileY != newTileY)
        {
            a(entry, newTileX, newTileY);
            m(entry);
        }
    }

    private static final void m(WorldObject entry)
    {
        int tileX = (int) (entry.a_2 >> 32) / 65536;
        int tileY = (int) entry.a_2 / 65536;
        entry.b_3 = tileX >= 0 && tileX < k_5 && tileY >= 0 && tileY < l_4 ? b_12[tileY * k_5 + tileX] : (byte) 0;
        b_12[tileY * k_5 + tileX] = entry.a_3;
        entry.k = tileX;
        entry.l = tileY;
        entry.a(tileX, tileY);
    }

    // unlinks the entry from the chain of entries on the tile
    private static final void a(WorldObject entry, int tileX, int tileY)
    {
        WorldObject node = a_29(tileX, tileY);
        WorldObject prev = null;
        for (; node != entry; node = node.c())
        {
            prev = node;
        }
        if (prev == null)
        {
            b_12[tileY * k_5 + tileX] = entry.b_3;
        }
        else
        {
            prev.b_3 = entry.b_3;
        }
        entry.b_3 = 0;
    }

    public static final long a_26(int tileX, int tileY)
    {
        return (long) (tileX * 65536 + 32768) << 32 | tileY * 65536 + 32768 & 0xffffffffL;
    }

    public static final int x(int value)
    {
        return (value < 0 ? value - 65536 : value) / 65536;
    }

    public static final boolean a_27(long position)
    {
        int posX = (int) (position >> 32);
        int posY = (int) position;
        return b_15((posX < 0 ? posX - 65536 : posX) / 65536, (posY < 0 ? posY - 65536 : posY) / 65536);
    }

    public static final boolean a_28(int posX, int posY)
    {
        return b_15((posX < 0 ? posX - 65536 : posX) / 65536, (posY < 0 ? posY - 65536 : posY) / 65536);
    }

    public static final boolean b_15(int tileX, int tileY)
    {
        return tileX >= 0 && tileX < k_5 && tileY >= 0 && tileY < l_4;
    }

    public static final void a(int tileX, int tileY, byte value)
    {
        WorldObject node;
        if ((node = a_29(tileX, tileY)) == null)
        {
            b_12[tileY * k_5 + tileX] = value;
        }
        else
        {
            byte next;
            for (; (next = node.b_3) < 0; node = a_21[-(next + 1)])
            {
            }
            node.b_3 = value;
        }
        b_16(tileX, tileY);
    }

    public static final WorldObject a_29(int tileX, int tileY)
    {
        if (!b_15(tileX, tileY))
        {
            return null;
        }
        byte cell;
        if ((cell = b_12[tileY * k_5 + tileX]) >= 0)
        {
            return null;
        }
        return a_21[-(cell + 1)];
    }

    public static final byte a_30(int tileX, int tileY)
    {
        if (tileX >= 0 && tileX < k_5 && tileY >= 0 && tileY < l_4)
        {
            byte cell;
            if ((cell = b_12[tileY * k_5 + tileX]) < 0)
            {
                return a_21[-(cell + 1)].a_2();
            }
            return cell;
        }
        return 0;
    }

    private static final void n(WorldObject entry)
    {
        while (a_21[a_22] != null)
        {
            a_22++;
            if (a_22 == 127)
            {
                a_22 = 0;
            }
        }
        a_21[a_22] = entry;
        entry.a_3 = (byte) -(a_22 + 1);
    }

    private static final void o(WorldObject entry)
    {
        a_21[-(entry.a_3 + 1)] = null;
    }

    public static final void V()
    {
        e_4 = true;
    }

    public static final void W()
    {
        if (a_23 == null)
        {
            a_23 = Image.createImage(240, 272);
            b_13 = a_23.getGraphics();
        }
    }

    public static final void X()
    {
        d_3 = true;
        Y();
    }

    public static final void b_16(int tileX, int tileY)
    {
        if (h(tileX, tileY))
        {
            return;
        }
        a_24[tileY % 17 * 15 + tileX % 15] = true;
        Y();
    }

    public static final void Y()
    {
        c_7 = true;
    }

    // draws the wrapped background buffer, split at its seams
    public static final void b(int clipX, int clipY, int width, int height)
    {
        Graphics graphics = Main.a_6;
        int left = (World.g >> 12) - width / 2;
        int top = (World.h_2 >> 12) - height / 2;
        if (c_7)
        {
            j_6(left, top);
        }
        int offsetX = left % 240;
        int offsetY = top % 272;
        int splitX = 240 - offsetX;
        int splitY = 272 - offsetY;
        a(clipX, clipY, width, height);
        graphics.drawImage(a_23, -offsetX, -offsetY, 20);
        if (splitY < height)
        {
            b(graphics, 0, splitY, width < splitX ? width : splitX, height - splitY);
            graphics.drawImage(a_23, -offsetX, splitY, 20);
        }
        if (splitX < width)
        {
            b(graphics, splitX, 0, width - splitX, height < splitY ? height : splitY);
            graphics.drawImage(a_23, splitX, -offsetY, 20);
            if (splitY < height)
            {
                b(graphics, splitX, splitY, width - splitX, height - splitY);
                graphics.drawImage(a_23, splitX, splitY, 20);
            }
        }
        c();
    }

    private static final boolean g_5(int tileX, int tileY)
    {
        if (d_3)
        {
            return true;
        }
        if (tileY >= o_3 && tileX >= n_3 && tileY < o_3 + 17 && tileX < n_3 + 15)
        {
            return a_24[tileY % 17 * 15 + tileX % 15];
        }
        return true;
    }

    private static final boolean h(int tileX, int tileY)
    {
        return !(tileY >= o_3 && tileX >= n_3 && tileY < o_3 + 17 && tileX < n_3 + 15);
    }

    private static final void j_6(int left, int top)
    {
        c_7 = false;
        int firstX = left / 16;
        int firstY = top / 16;
        int maxX = k_5 - 1;
        int viewMaxX = firstX + 15 - 1;
        int lastX = maxX < viewMaxX ? maxX : viewMaxX;
        int maxY = l_4 - 1;
        int viewMaxY = firstY + 17 - 1;
        int lastY = maxY < viewMaxY ? maxY : viewMaxY;
        for (int tileY = firstY; tileY <= lastY; tileY++)
        {
            int drawY = tileY * 16 % 272;
            int row = tileY % 17 * 15;
            for (int tileX = firstX; tileX <= lastX; tileX++)
            {
                if (g_5(tileX, tileY))
                {
                    int drawX = tileX * 16 % 240;
                    e_4 = false;
                    h(b_13, tileX, tileY, drawX, drawY);
                    a_24[row + tileX % 15] = e_4;
                    if (e_4)
                    {
                        c_7 = true;
                    }
                }
            }
        }
        b(b_13, 0, 0, 240, 272);
        n_3 = firstX;
        o_3 = firstY;
        d_3 = false;
    }

    public static final int a(byte kind)
    {
        switch (kind)
        {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }

    public static final int y(int index)
    {
        if (p_2 == null)
        {
            p_2 = new int[]{1, 2, 2};
        }
        return p_2[index];
    }

    // signed shortest difference between two angles in degrees
    public static final int h_6(int from, int to)
    {
        int forward = (to > from ? to : to + 360) - from;
        int backward = 360 - forward;
        if (forward < backward)
        {
            return forward;
        }
        return -backward;
    }

    public static final void a(WorldObject entry, int posX, int posY, boolean removeOutside)
    {
        if (!a_28(posX, posY))
        {
            if (removeOutside)
            {
                entry.f();
            }
            return;
        }
        entry.b((long) posX << 32 | posY & 0xffffffffL);
    }

    public static final long a_31(byte value)
    {
        for (int tileX = k_5 - 1; tileX >= 0; tileX--)
        {
            for (int tileY = l_4 - 1; tileY >= 0; tileY--)
            {
                if (World.a_3(tileX, tileY) == value)
                {
                    return (long) tileX << 32 | tileY & 0xffffffffL;
                }
            }
        }
        return Long.MIN_VALUE;
    }

    public static final WorldObject b_17(int type, int id)
    {
        WorldObject node = a_25();
        while (node != null)
        {
            if (node.c_4 == type && node.d_2 == id)
            {
                return node;
            }
            node = node.b();
        }
        return null;
    }

    public static final void c_11(int tileX, int tileY)
    {
        b_16(tileX, tileY);
        b_16(tileX, tileY - 1);
        b_16(tileX, tileY - 2);
    }

    public static final int o_4()
    {
        if (f_3(1) || e_4(50))
        {
            return 1;
        }
        if (f_3(6) || e_4(56))
        {
            return 4;
        }
        if (f_3(2) || e_4(52))
        {
            return 8;
        }
        if (f_3(5) || e_4(54))
        {
            return 2;
        }
        return 0;
    }

    public static int a(byte kind, boolean reduced)
    {
        int value = a_14[8][c_5[8] * kind];
        if (reduced && (kind >= 6 && kind <= 8 || kind >= 37 && kind <= 39))
        {
            value--;
        }
        return value;
    }

    public static final void d_8(int tileX, int tileY)
    {
        int centerX = tileX * 65536 + 32768;
        int centerY = tileY * 65536 + 32768;
        for (int y = tileY - 1; y <= tileY + 1; y++)
        {
            for (int x = tileX - 1; x <= tileX + 1; x++)
            {
                WorldObject node = a_29(x, y);
                while (node != null)
                {
                    int dx;
                    int dy;
                    if (((dx = (int) (node.a_2 >> 32) - centerX) < 0 ? -dx : dx) < node.a_4() / 2 + 32768
                            && ((dy = (int) node.a_2 - centerY) < 0 ? -dy : dy) < node.b_3() / 2 + 32768 && node instanceof Unit)
                    {
                        Unit hit = (Unit) node;
                        int targetX;
                        int targetY;
                        if (tileX == x && tileY == y)
                        {
                            targetX = centerX;
                            targetY = centerY;
                        }
                        else
                        {
                            targetX = x * 65536 + 32768;
                            targetY = y * 65536 + 32768;
                        }
                        long target = (long) targetX << 32 | targetY & 0xffffffffL;
                        if (hit.d_2 == 0 || !hit.g_2() && !hit.a_3(target))
                        {
                            a(hit, (int) (target >> 32), (int) target, false);
                            hit.q();
                        }
                        else
                        {
                            hit.o();
                        }
                    }
                    node = node.c();
                }
            }
        }
    }

    public static final boolean a_32(byte value)
    {
        return value == 1 || value == 2 || value == 15 || value == 17 || value == 20 || value == 31;
    }

    public static final boolean b(byte value)
    {
        return value == 4 || value == 18 || value == 21 || value == 32;
    }

    // draws count characters of the text, underlining all but spaces
    public final int a(Graphics graphics, Object text, int index, int count, int x, int y, int anchor)
    {
        int startX = x;
        int lineHeight = s(a((byte) 2)) / 4;
        for (; count > 0; count--)
        {
            char ch = a(text, index);
            int width = a(ch);
            if (ch != ' ')
            {
                a_6.setColor(12272640);
                a_6.fillRect(x, y + lineHeight * 2 + 1, width - 1, lineHeight);
            }
            a(a((byte) 1), graphics, text, index, 1, x, y, anchor);
            x += width;
            index++;
        }
        return x - startX;
    }

    public static int a(char ch)
    {
        return a(a((byte) 1), ch) + b(a((byte) 1), ch);
    }

    public static int a(Object text, int index, int count)
    {
        return a(a((byte) 1), text, index, count) + count;
    }

    public static final void Z()
    {
        if (f_7())
        {
            a(15728960L, 0, 0);
            a_6.setColor(0);
            a_6.fillRect(0, 0, 240, 25);
            a_6.fillRect(0, 25, 7, 281);
            a_6.fillRect(231, 25, 320, 281);
            a_6.fillRect(0, 281, 240, 320);
            c();
        }
    }

    public static final void aa()
    {
        if (f_7())
        {
            a_33(15728960L, 0);
        }
    }

    public static final void a_33(long area, int color)
    {
        a(area, 0, 0);
        b(color);
        c();
    }

    public static final void ab()
    {
        a(7, 281, 224, 15);
        Graphics graphics = Main.a_6;
        b(4469555);
        graphics.setColor(0);
        d(graphics, 0, c_2 - 1, 0, c_2 - 1);
        d(graphics, b_2 - 1, c_2 - 1, b_2 - 1, c_2 - 1);
        c();
        a_33(1288505917460L, 0);
    }

    public static final void a(boolean drawTitle, boolean drawExtra)
    {
        if (drawTitle)
        {
            a(1970342031523857L, 0, 0);
            a(a((byte) 1), c_10, 10);
            c();
        }
        ab();
        ac();
        bb();
        if (drawExtra)
        {
            bV();
        }
    }

    public static final void ac()
    {
        a(3660394469523465L, 0, 0);
        a(a((byte) 0), b_15, 6);
        c();
    }

  // Draws a horizontal progress bar of the given width, filled by value / max.
  public static void a(long key, int borderColor, int backColor, int fillColor, int value, int max, int width)
  {
    a(key, 0, 0);
    int innerWidth = width - 2;
    int innerHeight = c_2 - 2;
    a_6.setColor(backColor);
    a_6.fillRect(1, 1, innerWidth, innerHeight);
    if (max > 0 && value > 0)
    {
      int filled = innerWidth * value / max;
      int clipped = innerWidth < filled ? innerWidth : filled;
      a_6.setColor(fillColor);
      a_6.fillRect(1, 1, clipped, innerHeight);
      a_6.setColor(16777215);
      if (clipped > 2)
      {
        // highlight line along the top of the filled part
        d(a_6, 2, 2, clipped - 1, 2);
      }
    }
    a_6.setColor(borderColor);
    a_6.drawRect(0, 0, width - 1, c_2 - 1);
    c();
  }

  public static final void a_34(String text)
  {
    if (text == null)
    {
      a(5066631198539858L, 0, 0);
      a(a_6, 68, b_2 / 2, c_2 / 2, 0);
    }
    else
    {
      a(120274812972L, 0, 0);
      p_4(0);
      a(a((byte) 0), text, 3);
    }
    c();
  }

  // Fills the current area with a three-tone gradient, leaving inset pixels at the sides.
  public static final void p_4(int inset)
  {
    a_6.setColor(11180441);
    d(a_6, inset, 0, b_2 - inset - 1, 0);
    a_6.setColor(10061960);
    a_6.fillRect(inset, 1, b_2 - inset * 2, (c_2 - 2) / 2 - 1);
    a_6.setColor(8943479);
    a_6.fillRect(inset, (c_2 - 2) / 2, b_2 - inset * 2, c_2 - 3);
  }

  public static final void a(int top, boolean refresh)
  {
    if (refresh)
    {
      a(1688879939977505L, 0, 0);
    }
    int right = b_2 - 2;
    int bottom = c_2 - 2;
    for (int row = top + 1; row < bottom; row++)
    {
      // alternating scanline colours
      a_6.setColor((row + 7 + 1) % 2 == 0 ? 3351074 : 3355443);
      d(a_6, 2, row, right - 1, row);
    }
    b(0, 0, b_2, c_2, 5588036, 1);
    if (refresh)
    {
      c();
    }
  }

  public static final void c_12(boolean refresh)
  {
    a(1, refresh);
    d(true, refresh);
    b(refresh, false);
  }

  public static final void b(boolean refresh, boolean alternate)
  {
    if (refresh)
    {
      a(1688879939977505L, 0, 0);
    }
    b(2, 2, b_2 - 4, c_2 - 4, 1118481, 0);
    int frame;
    if (alternate)
    {
      frame = 72;
    }
    else
    {
      frame = 71;
    }
    a(a_6, frame, (b_2 - 40) / 2, 1, 0);
    if (refresh)
    {
      c();
    }
  }

  // Draws a framed box with rounded corners and an inner border.
  public static final void a(int x, int y, int width, int height, int fillColor, int borderColor)
  {
    a(x, y, width, height);
    a_6.setColor(fillColor);
    a_6.fillRect(1, 1, b_2 - 2, c_2 - 2);
    d(a_6, 2, 0, b_2 - 3, 0);
    d(a_6, 0, 2, 0, c_2 - 3);
    d(a_6, b_2 - 1, 2, b_2 - 1, c_2 - 3);
    d(a_6, 2, c_2 - 1, b_2 - 3, c_2 - 1);
    b(0, 0, b_2, c_2, borderColor, 0);
    a_6.setColor(13421772);
    d(a_6, 3, 0, 3, 0);
    d(a_6, b_2 - 4, 0, b_2 - 4, 0);
    c();
    a(x + 1, y + 1, width - 2, height - 2);
    b(0, 0, b_2, c_2, 2232593, 0);
    c();
  }

  public static final void a(int x, int y, int width, int height, int limit, int value, int max)
  {
    int halfWidth = width / 2;
    int halfHeight = b(value * height / max / 2, limit);
    a(x + width / 2 - halfWidth, y + height / 2 - halfHeight, 2 * halfWidth, 2 * halfHeight, 2236962, 10061960);
  }

  public static final void a(int y, long key)
  {
    TextPanel item = a_18();
    item.a(a_6, 0, y);
    long itemKey = item.a;
    int offset = y + (a(itemKey) + c(itemKey) + 2) - a(key);
    if (key != -1L)
    {
      int color;
      if (!(item instanceof PicturePanel) && !(item instanceof PagedPanel))
      {
        if (!TextPanel.b_3())
        {
          return;
        }
        color = 13395456;
      }
      else
      {
        if (!TextPanel.b_3() && item.a_2())
        {
          return;
        }
        // pulsing colour
        int pulse = 8921600 + a(4473856, h_5(), 4);
        a_6.setColor(pulse);
        color = pulse;
      }
      a(color, key, 0, offset, 4, true);
    }
  }

  public static final void b(long key, int height)
  {
    int first = i_4();
    int stripe = 21 * first / ((first + j_4()) / 2);
    b(key, height, stripe < 21 ? stripe : 21);
  }

  public static final void ad()
  {
    int first = i_4();
    int second = j_4();
    int stripe = 21 * second / ((first + second) / 2);
    b(15728940L, 300, stripe < 21 ? stripe : 21);
  }

  // Draws black horizontal stripes every 21 pixels down to the given height.
  private static final void b(long key, int height, int stripe)
  {
    a(key, 0, 0);
    a_6.setColor(0);
    int row = 0;
    while (true)
    {
      int current = row;
      if (row >= height)
      {
        break;
      }
      a_6.fillRect(0, current, b_2, stripe);
      row = current + 21;
    }
    c();
  }

  public static final void a(int color, long key, int x, int y, int direction, boolean filled)
  {
    a(key, x, y);
    if (!filled)
    {
      a(a_6, 55, 0, 0, f(direction));
    }
    else
    {
      a(a_6, 0, 0, b_2, c_2, color, direction);
    }
    c();
  }

  // Draws a filled triangle line by line; direction selects the orientation.
  public static void a(Graphics graphics, int x, int y, int width, int height, int color, int direction)
  {
    graphics.setColor(color);
    int length = (direction != 1 && direction != 4 ? height : width) - 1;
    int step = 0;
    while (length >= 0)
    {
      int offset = direction != 4 && direction != 2 ? height - step - 1 : step;
      Graphics target;
      int x1;
      int y1;
      int x2;
      int y2;
      int extent;
      if (direction != 1 && direction != 4)
      {
        target = graphics;
        x1 = x + offset;
        y1 = y + step;
        x2 = x + offset;
        y2 = y + step;
        extent = length;
      }
      else
      {
        target = graphics;
        x1 = x + step;
        y1 = y + offset;
        x2 = x + step + length;
        y2 = y;
        extent = offset;
      }
      d(target, x1, y1, x2, y2 + extent);
      length -= 2;
      step++;
    }
  }

  // Outlines a rectangle with cut corners, moved inwards by inset pixels.
  public static final void b(int x, int y, int width, int height, int color, int inset)
  {
    a_6.setColor(color);
    d(a_6, x + 2 + inset, y + inset, x + width - 3 - inset, y + inset);
    d(a_6, x + 1 + inset, y + 1 + inset, x + 1 + inset, y + 1 + inset);
    d(a_6, x + width - 2 - inset, y + 1 + inset, x + width - 2 - inset, y + 1 + inset);
    d(a_6, x + inset, y + 2 + inset, x + inset, y + height - 3 - inset);
    d(a_6, x + width - 1 - inset, y + 2 + inset, x + width - 1 - inset, y + height - 3 - inset);
    d(a_6, x + 2 + inset, y + height - 1 - inset, x + width - 3 - inset, y + height - 1 - inset);
    d(a_6, x + 1 + inset, y + height - 2 - inset, x + 1 + inset, y + height - 2 - inset);
    d(a_6, x + width - 2 - inset, y + height - 2 - inset, x + width - 2 - inset, y + height - 2 - inset);
  }

  public static final void e_7(int topColor, int bottomColor)
  {
    int right = b_2 - 2;
    int lastColumn = b_2 - 1;
    int lastRow = c_2 - 1;
    int cornerRow = c_2 - 2;
    int sideEnd = c_2 - 3;
    a_6.setColor(topColor);
    d(a_6, 1, 0, right, 0);
    d(a_6, 0, 1, 0, 1);
    d(a_6, lastColumn, 1, lastColumn, 1);
    a_6.setColor(bottomColor);
    d(a_6, 1, lastRow, right, lastRow);
    d(a_6, 0, cornerRow, 0, cornerRow);
    d(a_6, lastColumn, cornerRow, lastColumn, cornerRow);
    a_6.setColor(10048819);
    d(a_6, 0, 2, 0, sideEnd);
    d(a_6, lastColumn, 2, lastColumn, sideEnd);
  }

  // Draws rising particles swaying around x.
  public static void a(int x, int y, int time, int baseColor, int fadeColor, int radius, int range, int count,
                       int spacing)
  {
    a_6.setColor(baseColor + a(fadeColor, time, 4));
    for (int n = 0; n < count; n++)
    {
      int particleTime = time + n * spacing;
      int rise = 32 * (particleTime / 20) / 100 % range;
      int px = x + c(particleTime / 5 + 90, radius);
      int py = y - rise - c(particleTime / 5, 2);
      a_6.fillRect(px, py, 2, 2);
    }
  }

  // Scales each RGB channel of the colour by a factor that pulses with time.
  public static final int a(int color, int time, int period)
  {
    int red = (color & 0xff0000) >> 16;
    int green = (color & 0xff00) >> 8;
    int blue = color & 0xff;
    int factor = c(time / period % 180, 1000);
    return red * factor / 1000 << 16 | green * factor / 1000 << 8 | blue * factor / 1000;
  }

  // Draws particles spiralling from (x, y) towards (targetX, targetY).
  public static final void b(int x, int y, int targetX, int targetY, int amount, int phase, int color, int time,
                             int duration)
  {
    int count = 100 * amount / 100;
    int delay = time / 10;
    int dx = x - targetX;
    int dy = y - targetY;
    a_6.setColor(color);
    for (int n = 0; n < count; n++)
    {
      int progress = b(time + n * b(delay, 83), duration);
      int radius = 2 + c(180 * progress / duration, 4);
      int shiftX = dx * progress / duration;
      int angle = progress / 3 + n * 21 + phase;
      int shiftY = dy * progress / duration;
      int sway = c(180 * progress / duration, 16 * (n % 3 - 1));
      int px = x + c(angle + 90, radius) + sway - shiftX;
      int py = y - c(angle, radius / 3) - shiftY;
      int distX = px - targetX;
      if ((distX < 0 ? -distX : distX) > 1)
      {
        int distY = py - targetY;
        if ((distY < 0 ? -distY : distY) > 1)
        {
          a_6.fillRect(px, py, 2, 2);
        }
      }
    }
  }

  public static final void a(Graphics graphics, int index, int x, int y, int size, int shade)
  {
    if (index < 0 || index >= 15)
    {
      index = 1;
    }
    int color = World.b_3[index] - shade;
    graphics.setColor(color == 0 ? 0 : color);
    graphics.fillRect(x, y, size, size);
  }

  public static final void a(int time, int baseColor, byte fadeColor, Graphics graphics, int source, int x, int y,
                             int range, int width, int height, int image, int offsetX, int offsetY,
                             boolean sparkle)
  {
    a(image, source, width, height, offsetX, offsetY, 0, 0);
    if (sparkle)
    {
      a(x, y, time, baseColor, fadeColor, 64, range, 64, 0);
      return;
    }
    a(graphics, 64, x, y, range);
  }

  public static final void ae()
  {
    Graphics buffer;
    if ((buffer = b_13) != null)
    {
      buffer.setColor(World.b_3[0]);
      buffer.fillRect(0, 0, 240, 272);
    }
  }

  public static final void af()
  {
    if (a_5(r_2))
    {
      q_4(r_2);
    }
  }

  public static final void q_4(int index)
  {
    c(index);
    if (a_5(index))
    {
      r_2 = index;
    }
  }

  public static final void ag()
  {
    bj = 0;
  }

  public static final void ah()
  {
    b_14 = (byte) a_4();
  }

  public static final void ai()
  {
    b_14 = 2;
    d(b_14);
    a(true);
  }

  public static boolean g_6()
  {
    if (b_14 != a_4())
    {
      return true;
    }
    return false;
  }

  // Cycles to the next of seven levels, at most once every 200 time units.
  public static void aj()
  {
    int now;
    if ((now = h_5()) - bj < 200)
    {
      return;
    }
    bj = now;
    int level;
    d(level = (a_4() + 1) % 7);
    a(level != 0);
    b_14(false);
  }

  public static final int a_35(byte[] data, int offset)
  {
    b_14 = data[offset++];
    d(b_14);
    a(b_14 != 0);
    return offset;
  }

  public static final int b(byte[] data, int offset)
  {
    data[offset++] = b_14;
    return offset;
  }

  public static final String d_9()
  {
    int level;
    if ((level = a_4()) == 0)
    {
      return new StringBuffer().append(a_11(3)).append(" ").append(a_11(2)).toString();
    }
    return new StringBuffer().append(a_11(3)).append(" ").append(level).toString();
  }

  public static final void b(int amount, boolean notify)
  {
    int previous = s_2;
    int capped = b(29700, amount);
    if (previous != 29700 && capped == 29700)
    {
      ai = aj;
      if (notify)
      {
        d(77, false);
      }
    }
    if (notify)
    {
      int before = s_5();
      s_2 = capped;
      t = s_2 / 300;
      b_15 = new StringBuffer().append(t).append("").toString();
      if (s_5() > before)
      {
        a(76, false, new StringBuffer().append(s_2 / 300).append("").toString());
        return;
      }
    }
    else
    {
      s_2 = capped;
      t = s_2 / 300;
      b_15 = new StringBuffer().append(t).append("").toString();
    }
  }

  public static final void a_36(byte value, boolean flag)
  {
    World.b_4 = flag;
    d_4 = value;
    l_4(31);
  }

  public static final boolean m_4(int index)
  {
    if (t >= e_8[index])
    {
      return true;
    }
    return false;
  }

  // Sets the given bit in mask, showing a message the first time it is set.
  public static final int a(int bit, int mask, int messageId, String text, boolean onlyFirst, boolean urgent)
  {
    if (c_13(bit, mask))
    {
      return mask;
    }
    if (messageId != -1 && (!onlyFirst || e_3(mask) == 0))
    {
      a(messageId, urgent, text);
    }
    return mask | 1 << bit;
  }

  public static final boolean c_13(int bit, int mask)
  {
    if ((mask & 1 << bit) != 0)
    {
      return true;
    }
    return false;
  }

  public static final void ak()
  {
    c(false, true);
    ao();
    B_2 = true;
    a_26.a((byte) 1);
    c_8 = 0;
    d_4 = 0;
    u = 2;
    l_6 = 1;
    w = 0;
    f_5 = false;
    bf();
    b(7500, false);
    u_2 = false;
    C_2 = false;
    D_2 = false;
    World.b_4 = false;
    z_2 = false;
    Y = 7500;
  }

  public static final void c(int bit, boolean announce)
  {
    int count;
    int messageId = (count = e_3(w)) == 0 ? 72 : 73;
    String text = Integer.toString(5);
    w = a(bit, w, messageId, text, false, false);
    f_5 = true;
    if (count > 0)
    {
      b(s_2 + 1500, true);
    }
    if (announce)
    {
      y_3(5);
    }
    a_26.a((byte) 1);
  }

  public static final boolean n_4(int bit)
  {
    return c_13(bit, w);
  }

  public static final void a(Unit entity)
  {
    int x = entity.m;
    int y = entity.n;
    if (entity.f_3 == 10)
    {
      a(entity, 43, 0, x, y + (c((aj + entity.o) / 10, 3) - 8), false, entity.g, 20, false);
      return;
    }
    if (c_8 != 0 && (v == -1 || aj - v < 2000))
    {
      a(entity, 0, v, x, y);
      return;
    }
    // hovering sprite with a shadow that shrinks as it rises
    int bob = c((aj + entity.o) / 5, 4) - 8;
    int shadow = 16 + bob - 2;
    int shadowX = x - shadow / 2;
    int shadowY = y - 16 - shadow / 2 + 21 + 2;
    a_6.setColor(3364198);
    a_6.fillArc(shadowX, shadowY, shadow, shadow / 2, 0, 360);
    a(x, y + bob, entity.k, entity.l, entity.a_2(), 43, 0, 26, 0);
  }

  // Draws the sprite inside a rotating ring of light; the back half of the ring goes first.
  public static final void a(Unit entity, int frame, int startTime, int x, int y)
  {
    int angle = aj / 2 % 360;
    int height = startTime == -1 ? 128 : a(0, (1500 - aj + startTime) * 256 / 2 / 1500);
    a_6.setColor(4473924);
    a_6.fillArc(x - 8, y - 4, 16, 8, 0, 360);
    a_6.setColor(6710886);
    a_6.fillArc(x - 5, y - 2 - 1, 10, 5, 0, 360);
    int backAngle;
    if (angle < 180)
    {
      backAngle = angle;
    }
    else
    {
      backAngle = angle + 180;
    }
    c(x, y, backAngle, height);
    a(x, y + (c((aj + entity.o) / 6, 4) - 8), entity.k, entity.l, entity.a_2(), 43, frame, 26, 0);
    int frontAngle;
    if (angle > 180)
    {
      frontAngle = angle;
    }
    else
    {
      frontAngle = angle + 180;
    }
    c(x, y, frontAngle, height);
  }

  private static final void c(int x, int y, int angle, int height)
  {
    a_6.setColor(52479);
    a_6.fillRect(x + c(angle + 90, 10), y - c(angle, 5) - height, 2, height);
    angle += 10;
    a_6.setColor(10092543);
    a_6.fillRect(x + c(angle + 90, 10), y - c(angle, 5) - height, 2, height);
    angle += 10;
    a_6.setColor(13434879);
    a_6.fillRect(x + c(angle + 90, 10), y - c(angle, 5) - height, 2, height);
  }

  public static final void f(WorldObject entity)
  {
    if (entity.d_2 == 21 && !g_4 && !i_4)
    {
      if (B_2)
      {
        d(82, false);
      }
      int column = entity.k;
      int row = entity.l;
      a(column, row, 50, true);
      World.a(column, row, (byte) 0);
      c_11(column, row);
      g_4 = true;
      B_2 = false;
    }
  }

  public static final void al()
  {
    if (h_5)
    {
      return;
    }
    q_4(10);
    // the cell packs the column in the high and the row in the low 32 bits
    long cell = a_31((byte) 8);
    long position = a_26((int) (cell >> 32), (int) cell);
    WorldObject.a((byte) 21, position, a_26.j);
    E = (int) (position >> 32);
    F = (int) position;
    World.k = 2;
    h_5 = true;
    a_26.a((byte) 0);
  }

  public static final void am()
  {
    g_4 = false;
    h_5 = false;
  }

  // Looks for a matching neighbour of the given cell and removes the entity found there.
  public static final boolean a_37(int column, int row, int type)
  {
    boolean found = false;
    int foundColumn = -1;
    int foundRow = -1;
    for (int c = column - 1; !found && c <= column + 1; c++)
    {
      for (int r = row - 1; !found && r <= row + 1; r++)
      {
        if (d_10(c, r) && a(a_30(c, r), false) == type)
        {
          found = true;
          foundColumn = c;
          foundRow = r;
        }
      }
    }
    Unit entity;
    if (found && (entity = a_41(foundColumn, foundRow)) != null)
    {
      a(entity, foundColumn, foundRow, null);
      WorldObject.a((byte) 1, a_26(foundColumn, foundRow), entity.j);
    }
    return found;
  }

  public static final boolean a_38(Unit entity)
  {
    if (entity.d_2 != 8 && entity.d_2 != 1)
    {
      return false;
    }
    return true;
  }

  public static final void an()
  {
    d_5 = new int[127];
  }

  // Returns the first free slot, or Integer.MIN_VALUE when none is free.
  public static final int p_5()
  {
    for (int slot = 1; slot < 127; slot++)
    {
      if (d_5[slot] == 0)
      {
        return slot;
      }
    }
    return Integer.MIN_VALUE;
  }

  public static final int q_5()
  {
    int free = 0;
    for (int slot = 1; slot < 127; slot++)
    {
      if (d_5[slot] == 0)
      {
        free++;
      }
    }
    return free;
  }

  public static final void r_3(int slot)
  {
    d_5[slot] = 0;
  }

  public static final boolean d_10(int column, int row)
  {
    byte tile;
    if ((tile = World.a_3(column, row)) != 57 && tile != 58)
    {
      byte type = a_30(column, row);
      if ((type >= 34 && type <= 36 ? 1 : 0) == 0)
      {
        return false;
      }
    }
    return true;
  }

  public static Unit a(int x, int y, int size, boolean isPlayer) {
    int available;
    if ((available = q_5()) < size - 2) {
      return null;
    }
    Unit walker;
    (walker = new Unit(isPlayer ? (byte) 1 : (byte) 8, false)).a_4 = 0;
    walker.b_4 = size;
    walker.c = -1;
    d(walker);
    walker.a((long) (x * 65536 + 32768 + 0) << 32 | y * 65536 + 32768 + 0 & 0xffffffffL);
    walker.a_9(4);
    return walker;
  }

  public static Unit a(long[] path, int startIdx, int endIdx, int offX, int offY, int weight, boolean isPlayer) {
    int count;
    if ((count = endIdx - startIdx + 1) < 3) {
      return null;
    }
    long[] segment = new long[count];
    System.arraycopy(path, startIdx, segment, 0, count);
    int last = count - 1;
    long lastPos = segment[last];
    long firstPos = segment[0];
    int lastX = (int) (lastPos >> 32);
    int lastY = (int) lastPos;
    int firstX = (int) (firstPos >> 32);
    int firstY = (int) firstPos;
    Unit walker = new Unit(isPlayer ? (byte) 1 : (byte) 8, false);
    a(segment, last);
    a(segment, 0);
    World.a(lastX, lastY, (byte) 57);
    World.a(firstX, firstY, (byte) 58);
    walker.a = segment;
    walker.a_4 = count;
    walker.c = last;
    walker.b_4 = count;
    d(walker);
    walker.a((long) (lastX * 65536 + 32768 + offX) << 32 | lastY * 65536 + 32768 + offY & 0xffffffffL);
    walker.a_9(weight);
    return walker;
  }

  public static final void b(Unit walker) {
    if (walker.a_4 < 3) {
      return;
    }
    long[] oldPath = walker.a;
    int count = walker.a_4;
    int start = (walker.c + 1) % count;
    int direction = a(walker, start);
    long[] reversed = new long[count];
    int idx = start;
    for (int pos = count - 1; pos >= 0; pos--) {
      reversed[pos] = oldPath[idx];
      idx = (idx + 1) % count;
    }
    byte facing = (byte) i(direction);
    if (((WorldObject) walker).c) {
      walker.f();
    }
    a(reversed, 0, count - 1, 0, 0, facing, walker.d_2 == 1);
  }

  public static final void a(Unit walker, int targetX, int targetY, Projectile entity) {
    if (entity != null) {
      long pos = a_26(targetX, targetY);
      a(entity, (int) (pos >> 32), (int) pos, true);
    }
    long[] oldPath = walker.a;
    int count;
    if ((count = walker.a_4) <= 3) {
      a(walker, oldPath, count);
      return;
    }
    long[] rotated;
    int idx = a_40(rotated = a(oldPath, count, walker.c, count - 1), count, targetX, targetY);
    int last = count - 1;
    long offset;
    int offX = (int) ((offset = a_39(walker)) >> 32);
    int offY = (int) offset;
    a(rotated, 0);
    a(rotated, idx);
    a(rotated, last);
    Unit left = null;
    Unit right = null;
    if (idx == 0) {
      a(rotated, idx + 1);
      if ((left = a(rotated, idx + 1, last, offX, offY, walker.e_4, walker.d_2 == 1)) == null) {
        a(walker, oldPath, count);
        return;
      }
      if (!((WorldObject) walker).c) {
        return;
      }
    } else if (idx == last) {
      a(rotated, idx - 1);
      if ((left = a(rotated, 0, idx - 1, offX, offY, walker.e_4, walker.d_2 == 1)) == null) {
        a(walker, oldPath, count);
        return;
      }
      if (((WorldObject) walker).c) {
        walker.f();
      }
      b(left);
      return;
    } else {
      a(rotated, idx + 1);
      a(rotated, idx - 1);
      left = a(rotated, 0, idx - 1, offX, offY, walker.e_4, walker.d_2 == 1);
      right = a(rotated, idx + 1, last, offX, offY, walker.e_4, walker.d_2 == 1);
      if (left == null && right == null) {
        a(walker, oldPath, count);
        return;
      }
      if (!((WorldObject) walker).c) {
        return;
      }
    }
    walker.f();
  }

  // Rotates the path so that the element after pivot comes first
  private static long[] a(long[] path, int count, int pivot, int lastIdx) {
    long[] result;
    if (pivot == lastIdx) {
      result = path;
    } else {
      result = new long[count];
      System.arraycopy(path, pivot + 1, result, 0, lastIdx - pivot);
      System.arraycopy(path, 0, result, lastIdx - pivot, pivot + 1);
    }
    return result;
  }

  public static final void a(Unit walker, long[] path, int count) {
    long head;
    WorldObject.a((byte) 1, a_26((int) ((head = path[walker.c]) >> 32), (int) head), walker.j);
    for (int idx = 0; idx < count; idx++) {
      long pos;
      WorldObject.a((byte) 1, a_26((int) ((pos = path[idx]) >> 32), (int) pos), walker.j);
      a(path, idx);
    }
    if (((WorldObject) walker).c) {
      walker.f();
    }
    if (x_2 && b_17(9, 1) == null) {
      bE();
      bg();
    }
  }

  public static final long a_39(Unit walker) {
    return (long) ((int) (walker.a_2 >> 32) % 65536 - 32768) << 32 | (int) walker.a_2 % 65536 - 32768 & 0xffffffffL;
  }

  public static final int a_40(long[] path, int count, int x, int y) {
    for (int idx = 0; idx < count; idx++) {
      long pos;
      int posX = (int) ((pos = path[idx]) >> 32);
      if (pos > 0L && posX == x && (int) pos == y) {
        return idx;
      }
    }
    return -1;
  }

  public static final Unit a_41(int x, int y) {
    WorldObject block = a_25();
    while (true) {
      WorldObject current = block;
      if (block == null) {
        return null;
      }
      Unit walker;
      if (current instanceof Unit && a_38(walker = (Unit) current) && a_40(walker.a, walker.a_4, x, y) != -1) {
        return walker;
      }
      block = current.b();
    }
  }

  public static final void c(Unit walker) {
    boolean moved;
    while (!(moved = walker.a(walker.e_4, false, true)) && walker.f > 4096) {
    }
    if (!((WorldObject) walker).c) {
      return;
    }
    int k = walker.k;
    int l = walker.l;
    if (moved) {
      if (l_6 != 3 && walker.a_4 == walker.b_4) {
        int playerX = Main.a_26.k;
        int playerY = Main.a_26.l;
        if (k == playerX && (walker.e_4 == 2 || walker.e_4 == 8) || l == playerY && (walker.e_4 == 1 || walker.e_4 == 4)) {
          int toPlayer = e(playerX - k, playerY - l);
          if (!walker.a_11(k, l, toPlayer)) {
            walker.a_9(toPlayer);
            a(walker, k, l, walker.e_4);
          }
        }
      }
    } else {
      int firstTurn = j(walker.e_4);
      int secondTurn = k(walker.e_4);
      boolean firstBlocked = walker.a_11(k, l, firstTurn);
      boolean secondBlocked = walker.a_11(k, l, secondTurn);
      int newDir;
      if (!firstBlocked && !secondBlocked) {
        if (walker.a_4 == walker.b_4) {
          newDir = d_2(100) < 50 ? firstTurn : secondTurn;
        } else {
          newDir = firstTurn;
        }
      } else if (!firstBlocked) {
        newDir = firstTurn;
      } else {
        if (secondBlocked) {
          b(walker);
          return;
        }
        newDir = secondTurn;
      }
      walker.a_9(newDir);
      a(walker, k, l, walker.e_4);
    }
    long current = walker.a_2;
    long pos = a_26(k, l);
    int snapX;
    long snapped;
    if (walker.e_4 != 1 && walker.e_4 != 4) {
      snapX = (int) (current >> 32);
      snapped = pos;
    } else {
      snapX = (int) (pos >> 32);
      snapped = current;
    }
    long snappedPos = snapped;
    int snapY = (int) snappedPos;
    a(walker, snapX, snapY, false);
    if (World.k != 0 && walker.d_2 == 1 && walker.a_4 < walker.b_4) {
      E = snapX;
      F = snapY;
      World.k = 2;
    } else if (World.k == 2) {
      E = (int) (Main.a_26.a_2 >> 32);
      F = (int) Main.a_26.a_2;
      World.k = 3;
      Main.a_26.a((byte) 1);
    }
    a(walker, snapX, snapY);
  }

  public static final void d(Unit walker) {
    a(walker, (int) (walker.a_2 >> 32), (int) walker.a_2);
  }

  public static final void a(Unit walker, int x, int y) {
    int dir;
    if ((dir = (g(walker.e_4) * x + h(walker.e_4) * y) % 65536) < 0) {
      dir += 65536;
    }
    int frame = b(2, 3 * (65536 - dir) / 65536);
    if (dir == 0 && (walker.e_4 == 1 || walker.e_4 == 8)) {
      frame = 0;
    }
    walker.d = frame;
  }

  private static void a(Unit walker, int tileX, int tileY, int direction) {
    a(walker, tileX * 65536 + 32768 + g(direction) * 28672, tileY * 65536 + 32768 + h(direction) * 28672, false);
  }

  public static final int a(Unit walker, int idx) {
    int next = (idx + 1) % walker.a_4;
    return e(b(walker, next) - b(walker, idx), c(walker, next) - c(walker, idx));
  }

  public static final void e(Unit walker) {
    int k = walker.k;
    int l = walker.l;
    int x = k * 65536 + 32768 >> 12;
    int y = (l * 65536 + 32768 >> 12) - 16 * (walker.j >> 12);
    int frame = walker.d * 4 + f(walker.e_4);
    a(x, y, k, l, walker.a_2(), 35, frame, 16, 0);
    if (walker.a != null) {
      int nextIdx;
      if ((nextIdx = (walker.c + 1) % walker.a_4) != walker.c) {
        a(walker, walker.a_4 < walker.b_4, nextIdx);
        return;
      }
      int facing = i(walker.e_4);
      int tailFrame = 8 + f(facing);
      a(x + g(facing) * 16, y + h(facing) * 16, k, l, a_30(k, l), 35, tailFrame, 16, 0);
    }
  }

  public static final void a(Unit walker, boolean inPath, int pathIdx) {
    int row;
    if (!inPath) {
      switch (walker.d) {
        case 0:
          return;
        case 1:
          row = 2;
          break;
        default:
          row = 1;
          break;
      }
    } else {
      row = 1;
    }
    int frameRow = row;
    int px = b(walker, pathIdx);
    int py = c(walker, pathIdx);
    int dir;
    int facing = i(dir = a(walker, pathIdx));
    int sx = px * 65536 + 32768 >> 12;
    int sy = (py * 65536 + 32768 >> 12) - 16 * (walker.j >> 12);
    int drawX;
    int drawY;
    int tileX;
    int tileY;
    byte tile;
    int anchor;
    int frame;
    if (inPath) {
      int headFrame = f(dir);
      a(sx, sy, px, py, a_30(px, py), 35, headFrame, 16, 0);
      int tailFrame = 8 + f(facing);
      int tailX = sx + g(facing) * 16;
      int tailY = sy + h(facing) * 16;
      drawX = tailX;
      drawY = tailY;
      tileX = px;
      tileY = py;
      tile = a_30(px, py);
      anchor = 35;
      frame = tailFrame;
    } else {
      int bodyFrame = frameRow * 4 + f(facing);
      drawX = sx;
      drawY = sy;
      tileX = px;
      tileY = py;
      tile = a_30(px, py);
      anchor = 35;
      frame = bodyFrame;
    }
    a(drawX, drawY, tileX, tileY, tile, anchor, frame, 16, 0);
  }

  public static boolean b_18(Unit walker) {
    if (walker.a == null) {
      return false;
    }
    int idx;
    if ((idx = (walker.c + 1) % walker.a_4) == walker.c) {
      return false;
    }
    int px = b(walker, idx);
    int py = c(walker, idx);
    long pos;
    long packed = pos = a_26(px, py);
    byte tile = a_30(px, py);
    int column = 0;
    byte tileRow = tile;
    int table = 8;
    return World.a(packed, a_14[table][c_5[table] * tileRow + column]);
  }

  public static final int b(Unit walker, int idx) {
    long pos;
    if ((pos = walker.a[idx]) < 0L) {
      return Integer.MIN_VALUE;
    }
    return (int) (pos >> 32);
  }

  public static final int c(Unit walker, int idx) {
    long pos;
    if ((pos = walker.a[idx]) < 0L) {
      return Integer.MIN_VALUE;
    }
    return (int) pos;
  }

  public static final void b(Unit walker, int x, int y) {
    byte cell;
    if ((cell = World.a_3(x, y)) == 57) {
      return;
    }
    if (walker.a_4 < walker.b_4) {
      long[] oldPath = walker.a;
      int count = walker.a_4;
      walker.a_4 = count + 1;
      walker.a = new long[walker.a_4];
      if (oldPath != null) {
        System.arraycopy(oldPath, 0, walker.a, 0, count);
      }
      walker.a[walker.a_4 - 1] = Long.MIN_VALUE;
    }
    if (walker.c != -1) {
      int prevX = b(walker, walker.c);
      int prevY = c(walker, walker.c);
      if (prevX == x && prevY == y) {
        return;
      }
      byte tile = a_30(prevX, prevY);
      int column = 0;
      byte tileRow = tile;
      int table = 8;
      byte mark = (byte) (34 + a_14[table][c_5[table] * tileRow + column]);
      World.a(prevX, prevY, mark, false);
      byte id = (byte) p_5();
      int dir = e(x - prevX, y - prevY);
      World.a(d_5, id, prevX, prevY, mark, tile, dir);
      World.a(prevX, prevY, (byte) -id);
      int dropIdx = (walker.c + 2) % walker.a_4;
      a(walker.a, dropIdx);
      int tailIdx;
      if ((tailIdx = (walker.c + 1) % walker.a_4) != walker.c && walker.a[tailIdx] != Long.MIN_VALUE) {
        World.a((int) (walker.a[tailIdx] >> 32), (int) walker.a[tailIdx], (byte) 0);
      }
    }
    walker.c = (walker.c + 1) % walker.a_4;
    walker.a[walker.c] = (long) x << 32 | y & 0xffffffffL;
    World.a(x, y, (byte) 57);
    int tailIdx;
    if ((tailIdx = (walker.c + 1) % walker.a_4) != walker.c && walker.a[tailIdx] != Long.MIN_VALUE) {
      World.a((int) (walker.a[tailIdx] >> 32), (int) walker.a[tailIdx], (byte) 58);
    }
  }

  public static final void a(long[] path, int idx) {
    if (path[idx] == Long.MIN_VALUE) {
      return;
    }
    long pos;
    int x = (int) ((pos = path[idx]) >> 32);
    int y = (int) pos;
    byte cell;
    if ((cell = World.a_3(x, y)) < 0) {
      World.a(x, y, (byte) World.d(d_5, -cell), false);
      r_3(-cell);
    }
    World.a(x, y, (byte) 0);
  }

  public static final void ao() {
    a("/levels", 0, false);
    int pos = 0;
    byte[] data = Main.a_10;
    pos++;
    e_5 = data[0];
    byte[] data1 = Main.a_10;
    pos++;
    g_5 = data1[1];
    byte[] data2 = Main.a_10;
    pos++;
    f_6 = data2[2];
    i_6 = new byte[f_6];
    for (int idx = 0; idx < f_6; idx++) {
      i_6[idx] = Main.a_10[pos++];
    }
    e_6 = new byte[e_5];
    for (int idx = 0; idx < e_5; idx++) {
      e_6[idx] = Main.a_10[pos++];
    }
  }

  public static int r_4() {
    return e_5;
  }

  public static final byte a_42(int idx) {
    return d_6[idx];
  }

  public static final int z_3(int idx) {
    return c_9[idx];
  }

  public static final boolean a(int id, int x, int y, int arg1, int arg2) {
    if (World.a(id, x, y, arg1, arg2)) {
      return true;
    }
    return false;
  }

  public static final boolean a(Unit walker, int x, int y, int arg1, int arg2, int arg3) {
    if (World.a(walker, x, y, arg1, arg2, arg3)) {
      return true;
    }
    byte cell;
    if ((cell = World.a_3(x, y)) == 0) {
      return false;
    }
    if (walker.d_2 == 0) {
      if (cell == 48) {
        return true;
      }
      return false;
    }
    return a_38(walker);
  }

  public static final void f_8(int x, int y) {
    for (int row = y - 1; row <= y + 1; row++) {
      for (int col = x - 1; col <= x + 1; col++) {
        b_16(col, row);
      }
    }
  }

  public static final String e_8(int index) {
    if (index == 0) {
      return a_11(87);
    }
    StringBuffer buffer;
    a(buffer = new StringBuffer(a_11(88)), 0, new StringBuffer().append(index).append("").toString());
    return buffer.toString();
  }

  public final void ap() {
    bG();
    y = 13;
    z = 0;
  }

  // Loads the current level one step per call
  public static void aq() {
    switch (z) {
      case 0:
        bL();
        break;
      case 1:
        break;
      case 2:
        World.a();
        World.m = -1;
        World.n = -1;
        break;
      case 3:
        a("/levels", d_4 + 1, false);
        break;
      case 4:
        {
          bk = 0;
          if (d_4 == 0) {
            for (int idx = 0; idx < 9; idx++) {
              c_9[idx] = a_10[bk++];
            }
          } else {
            for (int idx = 0; idx < 5; idx++) {
              d_6[idx] = a_10[bk++];
            }
          }
          k_5 = a_10[bk++];
          Main.l_4 = a_10[bk++];
          int width;
          int viewWidth;
          if ((width = k_5 * 16) < 224) {
            au = 7 + (224 - width) / 2;
            viewWidth = width;
          } else {
            au = 7;
            viewWidth = 224;
          }
          aw = viewWidth;
          int height;
          int viewHeight;
          if ((height = Main.l_4 * 16) < 256) {
            av = 25 + (256 - height) / 2;
            viewHeight = height;
          } else {
            av = 25;
            viewHeight = 256;
          }
          ax = viewHeight;
          p_3 = aw << 12;
          q_2 = ax << 12;
          World.c = (aw + 1 << 12) / 2;
          World.d = (ax + 1 << 12) / 2;
          World.e = k_5 * 65536 - World.c;
          if (World.c > World.e) {
            World.e = World.c;
          }
          World.f = Main.l_4 * 65536 - World.d;
          if (World.d > World.f) {
            World.f = World.d;
          }
          break;
        }
      case 5:
        bk = World.a_4(bk);
        break;
      case 6:
        bk = World.a(bk, c_8, d_4);
        break;
      case 7:
        World.b();
        x_2 = d_4 == e_5 - 1;
        break;
      case 8:
        aY();
        au();
        if (x_2) {
          int done;
          if ((done = e_3(w)) < g_5) {
            int missing;
            a((missing = g_5 - done) == 1 ? 79 : 80, false, new StringBuffer().append(missing).append("").toString());
            a_26.a((byte) 47);
          } else if (B_2) {
            d(81, false);
          }
        }
        World.o = 0;
        World.p = 0;
        W_2 = -1;
        X_2 = -1;
        Unit.e_3 = 0;
        c_8 = d_4;
        c_10 = e_8(c_8);
        break;
      case 9:
        X();
        for (int row = 0; row < Main.l_4; row++) {
          for (int col = 0; col < k_5; col++) {
            g_7(col, row);
          }
        }
        break;
      case 10:
        {
          int source = a_28.a;
          bi();
          U_2 = -1;
          V_2 = source;
          af = 0;
          ag = 0;
          ah = 0;
          ai = 0;
          i_4 = false;
          World.l = -1;
          Z = -1;
          R_2 = Integer.MIN_VALUE;
          v = -1;
          A_2 = false;
          bd();
          v_2 = false;
          break;
        }
      case 11:
        {
          WorldObject block = a_25();
          while (true) {
            WorldObject current = block;
            if (block == null) {
              z++;
              return;
            }
            current.k();
            block = current.b();
          }
        }
      case 12:
        q_4(y(d_4 % e_5));
        break;
      default:
        if (i_4() > 2000) {
          l_4(30);
        }
        break;
    }
    z++;
  }
    public final void ax()
    {
        bG();
    }

    public static final void c(boolean playerStarted, boolean resetFlag)
    {
        Main.i_4 = playerStarted;
        Main.j_5 = resetFlag;
        U();
        Main.j_5 = false;
        for (int index = 0; index < 127; index++)
            r_3(index);
        ae();
        bc();
        World.a_6 = null;
        World.b_2 = 0;
    }



    public static void ar()
    {
        c(false, true);
        as();
        A_2 = true;
        a_36(d_4, World.b_4);
    }



    public static final void as()
    {
        if (f_7 == null)
            return;
        a_26.a(h_6);
        c_8 = i_5;
        d_4 = j_6;
        u = A;
        l_6 = k_6;
        w = B;
        f_5 = k_7;
        h_7 = new byte[ab];
        System.arraycopy(f_7, 0, h_7, 0, ab);
        i_6 = new byte[f_6];
        System.arraycopy(g_6, 0, i_6, 0, f_6);
        s_2 = C;
        t = s_2 / 300;
        b_15 = new StringBuffer().append(t).append("").toString();
        u_2 = l_5;
        C_2 = m_5;
        D_2 = n_4;
        World.b_4 = o_4;
        z_2 = p_4;
        Y = D;
    }



    public static final void at()
    {
        h_6 = a_26.f_3;
        i_5 = c_8;
        j_6 = d_4;
        A = u;
        k_6 = l_6;
        B = w;
        k_7 = f_5;
        f_7 = new byte[ab];
        System.arraycopy(h_7, 0, f_7, 0, ab);
        g_6 = new byte[f_6];
        System.arraycopy(i_6, 0, g_6, 0, f_6);
        C = s_2;
        l_5 = u_2;
        m_5 = C_2;
        n_4 = D_2;
        o_4 = World.b_4;
        p_4 = z_2;
        D = Y;
    }



    public static final void au()
    {
        World.k = 3;
        World.a_6(World.i, World.j);
        E = (int)(a_26.a_2 >> 32);
        F = (int)a_26.a_2;
    }



    public static final void av()
    {
        if (World.l != -1)
        {
            if (aj - World.l > 60)
            {
                World.l = -1;
                World.g = G_2;
                World.h_2 = H_2;
            }
            return;
        }
        int oldG = World.g;
        int oldH = World.h_2;
        int ak;
        int g2 = g(ak = Main.ak);
        int h1 = h(ak);
        if (World.k == 0)
        {
            if (ak == 0)
                return;
            s_3(ak);
        }
        else
            if (World.k == 1)
            {
                E = (int)(a_26.a_2 >> 32);
                F = (int)a_26.a_2;
            }
        int i1 = E;
        int i2 = F - 65536;
        int g3 = World.g;
        int h21 = World.h_2;
        int i3 = i1 - g3;
        int i4 = i3 < 0 ? -i3 : i3;
        int i5 = i2 - h21;
        int i6 = i5 < 0 ? -i5 : i5;
        if (World.k == 0)
        {
            a_43(g2, h1, i1, i2, g3, h21);
            return;
        }
        if (i4 <= 131072 && i6 <= 131072)
            a_43(g2, h1, i1, i2, g3, h21);
        else
            v_3(a(32768, (i4 + i6) / 16));
        if (World.k == 3)
        {
            int i7 = World.g - oldG;
            int i8 = World.h_2 - oldH;
            int i9 = i7;
            if ((i9 < 0 ? -i9 : i9) < 4096)
            {
                int i10 = i8;
                if ((i10 < 0 ? -i10 : i10) < 4096)
                    World.k = 0;
            }
        }
    }



    private static final boolean a_43(int i1, int i2, int i3, int i4, int i5, int i6)
    {
        return World.a_6(World.k == 0 && i1 == 0 ? i5 : (i5 * 90 + i3 * 10) / 100, World.k == 0 && i2 == 0 ? i6 : (i6 * 90 + i4 * 10) / 100);
    }



    private static final boolean v_3(int i1)
    {
        int d1 = d(((long)(E - World.g) << 32) | (0xffffffffL & (F - World.h_2)));
        return World.a_6(WorldObject.a(World.g, d1, i1), WorldObject.b(World.h_2, d1, i1));
    }



    public static final void aw()
    {
        if (World.l == -1)
        {
            World.l = aj;
            G_2 = World.g;
            H_2 = World.h_2;
            int i1 = d_2(180) + 180;
            World.a_6(WorldObject.a(World.g, i1, 40960), WorldObject.b(World.h_2, i1, 40960));
        }
    }



    public static final void s_3(int i1)
    {
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int g1;
        int h1;
        if (!a_26.a_5)
        {
            g1 = g(i1);
            h1 = h(i1);
        }
        else
        {
            byte e4 = a_26.e_4;
            g1 = W_2 == -1 ? g(e4) : W_2;
            h1 = X_2 == -1 ? h(e4) : X_2;
        }
        int i6 = h1;
        int i7 = g1 * 4096 * 16 * 3;
        int i8 = i6 * 4096 * 16 * 3;
        int i9;
        if (a_26.a_5)
        {
            World.o = i7;
            i9 = i8;
        }
        else
        {
            World.o = (50 * i7 + World.o * 50) / 100;
            i9 = (50 * i8 + World.p * 50) / 100;
        }
        World.p = i9;
        long a2;
        E = (int)((a2 = a_26.a_2) >> 32) + World.o;
        F = (int)a2 + World.p;
    }



    public static void ay()
    {
        if (a(34752, -1, -1, false, true) && i_4() > 2500)
            l_4(30);
    }



    public static void az()
    {
        q_4(0);
        bl = 0;
        bm = h_5();
    }



    public static final void aA()
    {
        a(1970432225837312L, 0, 0);
        b(13386769);
        a(a_6, 70, (b_2 - 240) / 2, c_2 - 120, 0);
        c();
    }



    public static void aB()
    {
        a_33(15728960L, 0);
    }



    public static void aC()
    {
        a_33(15728960L, 0);
    }



    public static void aD()
    {
        aa();
        bV();
        aA();
        ad();
    }



    public static void aE()
    {
        if (f_7())
        {
            aa();
            bV();
            a(false, false);
        }
        aA();
        u_3(l_6);
        int k3 = k_3();
        int j4 = j_4();
        int i4 = i_4();
        a(1970432225837312L, 0, 0);
        bQ();
        int i1 = (i4 * 120 / 3) / k3;
        a(a_6, 13 + l_6, b_2 / 2, 256 - i1, bl % 4);
        c();
        if (j4 <= 400)
            a(16, 28, 208, 83, 41, i4 - (k3 - 400), 400);
        int h5;
        if ((h5 = h_5()) - bm > 100)
        {
            bl++;
            bm = h5;
        }
    }



    public final void aF()
    {
        dg();
        if (f_7())
            a(16, 28, 208, 83, 2236962, 10061960);
        a(0, 32933804931219461L);
    }



    public final void aG()
    {
        dg();
    }



    private static void dg()
    {
        if (f_7())
        {
            aa();
            aA();
            a(false, true);
            a(1970432225837312L, 0, 0);
            bQ();
            c();
            u_3(l_6);
            a(1970432225837312L, 0, 0);
            a(a_6, 13 + l_6, b_2 / 2, 216, 0);
            c();
        }
    }



    public static void aH()
    {
        a_33(15728960L, 0);
    }



    public static void aI()
    {
        if (f_7())
        {
            aa();
            bV();
            c_12(true);
            a_34(o_6());
        }
        d(false, true);
    }



    public static void aJ()
    {
        a_33(15728960L, 0);
        bV();
        c_12(true);
        a_34(o_6());
        dh();
    }



    public static void aK()
    {
        aa();
        bV();
        c_12(true);
        a_34(o_6());
    }



    public static final void d(boolean z, boolean z1)
    {
        if (z1)
            a(1688879939977505L, 0, 0);
        Graphics graphics;
        int i1;
        if (z)
        {
            graphics = Main.a_6;
            i1 = 67;
        }
        else
        {
            graphics = Main.a_6;
            i1 = 66;
        }
        a(graphics, i1, 20, 79, 0);
        if (z1)
            c();
    }



    private static void dh()
    {
        a(1688879939977505L, 0, 0);
        int k3;
        int b1 = b(k3 = k_3(), i_4());
        int i1;
        int i2 = ((i1 = k3 - b1) * 14) / k3;
        int clipX = a_6.getClipX();
        int clipY = a_6.getClipY();
        int clipWidth = a_6.getClipWidth();
        int clipHeight = a_6.getClipHeight();
        for (int i3 = 0; i3 < 20; i3++)
        {
            b(a_6, 0, i3 * 14, 228, i2);
            d(false, false);
        }
        b(a_6, clipX, clipY, clipWidth, clipHeight);
        c();
    }



    public static String e_9()
    {
        if (I_2 != -1)
            return a(I_2, d_7);
        if (J_2 != -1)
            return a(J_2, e_7);
        return a(K_2, f_8);
    }



    public static final void d(int i1, boolean z)
    {
        a(i1, z, null);
    }



    public static final void a(int i1, boolean z, String text)
    {
        if (z && l_3() == 33)
            q_4(15);
        if (I_2 == -1)
        {
            I_2 = i1;
            d_7 = text;
            return;
        }
        if (J_2 == -1)
        {
            J_2 = i1;
            e_7 = text;
            return;
        }
        K_2 = i1;
        f_8 = text;
    }



    public static final boolean h_7()
    {
        if (I_2 == -1 && J_2 == -1 && K_2 == -1)
            return false;
        r();
        s();
        l_4(29);
        return true;
    }



    public static void aL()
    {
        if (I_2 != -1)
            I_2 = -1;
        else
            if (J_2 != -1)
                J_2 = -1;
            else
                if (K_2 != -1)
                    K_2 = -1;
        r();
        s();
    }



    public static void aM()
    {
        a(true, true);
        bb();
        if (f_7())
        {
            bP();
            u_3(l_6);
        }
        int i1 = 28;
        if (l_5())
            i1 = 188;
        a(16, i1, 208, 83, 41, i_4(), k_3());
    }



    public static void aN()
    {
        if (f_7())
            a(true, true);
        if (f_7())
        {
            Z();
            a(true, true);
            bP();
        }
        if (f_7())
            u_3(l_6);
        boolean l5;
        int i1 = (l5 = l_5()) ? 160 : 0;
        if (f_7())
            a(16, i1 + 28, 208, 83, 2236962, 10061960);
        a(i1, 32933006067302405L);
    }



    private static final String a(int i1, String text)
    {
        String s1 = a_11(i1);
        if (text == null)
            return s1;
        StringBuffer buffer;
        a(buffer = new StringBuffer(s1), 0, text);
        return buffer.toString();
    }



    public static boolean i_5()
    {
        if (a_25 != Long.MIN_VALUE)
            return true;
        return false;
    }



    public static void aO()
    {
        aP();
    }



    public static final void aP()
    {
        if (a_25 == Long.MIN_VALUE)
            return;
        byte a30;
        byte b1 = a30 = a_30((int)(a_25 >> 32), (int)a_25);
        if ((b1 >= 12 && b1 <= 14 ? 1 : 0) != 0)
            t_3(a_26.e_4);
        f_4(8);
    }



    public static final void t_3(int i1)
    {
        if (a_25 == Long.MIN_VALUE)
            return;
        q_4(14);
        int i2 = (int)(a_25 >> 32);
        int i3 = (int)a_25;
        int a1 = World.a(i2, i3);
        World.a(World.a_2, a1, i2, i3, L_2, World.a(a1), i1);
        if (i1 == 0)
            return;
        int a2 = World.a(World.a_2, a1);
        int b1 = World.b(World.a_2, a1);
        byte a30;
        int a3 = a(a30 = a_30(a2, b1), false);
        int i4 = a2 + g(i1);
        int i5 = b1 + h(i1);
        if (a_44(a2, b1, i4, i5))
        {
            c(a1, a2, b1);
            return;
        }
        byte a301 = a_30(i4, i5);
        byte a3b = World.a_3(i4, i5);
        int a4 = a(a301, false);
        byte b2 = a301;
        if ((b2 >= 6 && b2 <= 8 ? 1 : 0) == 0)
        {
            byte b3 = a301;
            if ((b3 >= 37 && b3 <= 39 ? 1 : 0) != 0 || World.j(a3b))
                a4--;
        }
        else
        {
            a4--;
        }
        int i6;
        if ((i6 = a4 - a3) < -1)
            a30 += i6 + 1;
        if (i_6(i4, i5))
        {
            c(a1, a2, b1);
            return;
        }
        if (d_10(i4, i5))
        {
            byte b3 = a301;
            if ((b3 >= 34 && b3 <= 36 ? 1 : 0) != 0 && a3b < 0)
                a301 = (byte) World.d(d_5, -a3b);
            Unit lh;
            if ((lh = a_41(i4, i5)) != null)
                a(lh, i4, i5, null);
        }
        else
        {
            k(i4, i5);
            World.a(i4, i5, (byte) 0);
        }
        byte a5 = World.a(a1);
        World.a(a2, b1, a5, true);
        byte b3 = a5;
        int i7;
        int i8;
        byte b4;
        if ((b3 >= 12 && b3 <= 14 ? 1 : 0) != 0)
        {
            i7 = a2;
            i8 = b1;
            b4 = (byte) -World.a_2(a2, b1, a(a5, false));
        }
        else
        {
            i7 = a2;
            i8 = b1;
            b4 = 0;
        }
        World.a(i7, i8, b4);
        c_11(a2, b1);
        d_8(a2, b1);
        World.a(i4, i5, a30, true);
        int i9;
        int i10;
        byte b5;
        if (World.j(a3b))
        {
            i9 = i4;
            i10 = i5;
            b5 = 65;
        }
        else
        {
            i9 = i4;
            i10 = i5;
            b5 = (byte) -a1;
        }
        World.a(i9, i10, b5);
        c_11(i4, i5);
        World.a(World.a_2, a1, i4, i5, a(a30, false), a301, i1);
        byte b6 = a30;
        if ((b6 >= 12 && b6 <= 14 ? 1 : 0) != 0)
            c(a1, i4, i5);
        if (x_2 && World.j(a3b))
            bg();
        a_45(a_26.a_2);
    }



    private static final boolean a_44(int i1, int i2, int i3, int i4)
    {
        if (!b_15(i3, i4))
            return true;
        byte a30 = a_30(i1, i2);
        byte a301 = a_30(i3, i4);
        int a1 = a(a30, false);
        int a2 = a(a301, false);
        if (a301 != 0 && a301 != 10)
        {
            byte a3;
            if ((a3 = World.a_3(i3, i4)) != 0 && a3 >= 0 && a3 != 10 && a3 != 15 && a3 != 47 && a3 != 49 && a3 != 50 && a3 != 57 && a3 != 58)
                return true;
            int i5;
            if ((i5 = a2 - a1) >= 0)
                return true;
            return false;
        }
        return true;
    }



    private static final boolean i_6(int i1, int i2)
    {
        WorldObject lb = a_29(i1, i2);
        while (lb != null)
        {
            WorldObject lb1 = lb;
            if (lb.c_5())
                return true;
            lb = lb1.c();
        }
        return false;
    }



    private static final void k(int i1, int i2)
    {
        byte count = -1;
        WorldObject[] lbs = new WorldObject[10];
        WorldObject lb = a_29(i1, i2);
        while (lb != null)
        {
            WorldObject lb1 = lb;
            if (lb.d_3())
                lbs[++count] = lb1;
            lb = lb1.c();
        }
        for (int i3 = 0; i3 <= count; i3++)
            lbs[i3].p();
    }



    private static void c(int i1, int i2, int i3)
    {
        World.a(World.a_2, i1, i2, i3, World.c(World.a_2, i1), World.a(i1), 0);
    }



    public static final void a_45(long l)
    {
        if (!f_5)
        {
            L_2 = Integer.MIN_VALUE;
            a_25 = Long.MIN_VALUE;
            return;
        }
        int i1 = (int)(l >> 32);
        int i2 = (int)l;
        int x = x(i1);
        int x1 = x(i2);
        M_2 = Integer.MIN_VALUE;
        N_2 = Integer.MIN_VALUE;
        O_2 = Integer.MIN_VALUE;
        byte e4 = a_26.e_4;
        j_7(x + g(e4), x1 + h(e4));
        a_25 = N_2 == Integer.MIN_VALUE ? Long.MIN_VALUE : ((long)M_2 << 32) | (0xffffffffL & N_2);
        L_2 = O_2;
        if (b_16 < 0L && a_25 > 0L || b_16 > 0L && a_25 < 0L)
            R();
        b_16 = a_25;
    }



    private static final boolean j_7(int i1, int i2)
    {
        byte a30;
        int a1 = a(a30 = a_30(i1, i2), false);
        byte b1 = a30;
        if ((b1 >= 12 && b1 <= 14 ? 1 : 0) != 0)
        {
            int i3 = 4096 * (a1 - 1) - a_26.j;
            if ((i3 < 0 ? -i3 : i3) >= 2048)
                return false;
            if (a_44(i1, i2, i1 + c_4(i1 - a_26.k), i2 + c_4(i2 - a_26.l)))
                return false;
            M_2 = i1;
            N_2 = i2;
            O_2 = a1;
            return true;
        }
        return false;
    }



    public static final void aQ()
    {
        int i1 = (int)(a_25 >> 32);
        int i2 = (int)a_25;
        long l = (((long)(i1 * 65536 + 32768 >> 12) << 32) | (0xffffffffL & ((i2 * 65536 + 32768 >> 12) - (a(a_30(i1, i2), false) * 16 + 1))));
        a((int)(l >> 32), (int)l, aj, 6724044, 10053171, 4, 32, 15, 750);
    }



    public static void aR()
    {
        Unit handle;
        byte b1;
        if (P_2 == l_6)
        {
            handle = Main.a_26;
            b1 = 1;
        }
        else
        {
            handle = Main.a_26;
            b1 = 13;
        }
        handle.a(b1);
        World.k = 0;
        s();
        r();
        R();
    }



    public final void aS()
    {
        P_2 = l_6;
        aR();
    }



    public static void aT()
    {
        int o4;
        int i1;
        if ((o4 = o_4()) != 1 && o4 != 8)
        {
            if (o4 == 4 || o4 == 2)
            {
                i1 = 1;
                D_3(i1);
            }
        }
        else
        {
            i1 = -1;
            D_3(i1);
        }
        r();
        s();
    }



    public static void aU()
    {
        int i1 = S_2;
        int i2 = T_2;
        int i3 = R_2;
        byte a30;
        int a1 = a(a30 = a_30(i1, i2), false);
        a_29 = WorldObject.a((byte)((10 + i3) - 33), a_26(i1, i2), a1 << 12);
        World.a(i1, i2, (byte) 0);
        c_11(i1, i2);
        World.a(i1, i2, a30, false);
        R_2 = Integer.MIN_VALUE;
        f_4(8);
    }



    public static boolean j_8()
    {
        if (R_2 != Integer.MIN_VALUE)
            return true;
        return false;
    }



    public static void aV()
    {
        a(true, true);
        bb();
        if (f_7())
            bP();
        u_3(l_6);
        a(17, 46, 206, 46, 23, i_4(), k_3());
    }



	public static void aW() {
		if (f_7()) {
			bP();
		}
		if (f_7()) {
			u_3(a_26 != null && World.a_5(a_26.f_3) ? P_2 : (int) l_6);
			bV();
		}
		if (a_26 != null) {
			if (a_26.f_3 == 11) {
				v_4(h_5());
			}
		}
	}

	public static final void g(WorldObject entity) {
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
		a_6.fillRect(0, 0, b_2, c_2);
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

	public static final void f(Unit cell) {
		if (s_3) {
			if (World.k == 0) {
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
			if ((t2 != 23 && t2 != 24 ? 0 : 1) != 0 && (cell.j >> 12) + 1 == cost && World.f(marker = World.a_3(nx, ny))) {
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
					if (World.f(id = World.a_3(x, y))) {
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
		Unit target;
		int dir;
		if (bp == 0) {
			if (World.m == -1) {
				target = Main.a_26;
				dir = 4;
			} else {
				int dx = World.m - bn;
				int dy = World.n - bo;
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
		int now = World.h_2 >> 12;
		int current;
		if ((current = a_26.n) - 15 < now) {
			return true;
		}
		return false;
	}

	public static final void g(Unit cell) {
		ba();
		if (a_38(cell)) {
			return;
		}
		if (cell.g_2()) {
			cell.o();
			WorldObject.a(cell.d_2 == 3 ? (byte) 0 : (byte) 1, cell.a_2, cell.j);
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
		Unit current = Main.a_26;
		if (l_6 == 0) {
			dj();
		} else {
			int extra = Main.a_26.a_5
					? 32768 + Main.a_26.f_3()
					: 32768;
			int size = l_6 == 1 ? 16384 : 4096;
			Projectile.a(a_4, Main.a_26, Main.a_26.a_2, l(current.e_4),
					Main.a_26.e_4 == 4 ? size : size + 12288, extra, l_6 == 2);
		}
		V_2 = Main.aj;
	}

	// acts on the tile in front of the player: climbs a step or handles what stands there
	private static void dj() {
		Unit player;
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
				World.a(cellX, cellY, World.b_3(targetLevel - 1), true);
				WorldObject.a((byte) 8, center, a(a_30(cellX, cellY), false) << 12);
				d_8(cellX, cellY);
				WorldObject.a((byte) 7, front, height);
				WorldObject.a((byte) 6, front, height);
				return;
			}
		}
		if (targetLevel == ownLevel) {
			int handled = 0;
			if (!a_37(cellX, cellY, ownLevel)) {
				Unit other;
				if ((other = (Unit) World.a(cellX, cellY, 9, -1, -1, player)) == null) {
					other = (Unit) World.a(player.k, player.l, 9, -1, -1, player);
				}
				if (other == null) {
					other = (Unit) World.a(cellX + g(dir), cellY + h(dir), 9, -1, -1, player);
				}
				if (other != null && other.g_2()) {
					byte otherTile;
					byte t1 = otherTile = other.a_2();
					if ((t1 != 10 && t1 != 11 ? 0 : 1) != 0 || a(otherTile, false) == ownLevel) {
						other.o();
						WorldObject.a((byte) 7, other.a_2, other.j);
						WorldObject.a((byte) 6, other.a_2, other.j);
						handled = 1;
					}
				}
			}
			if (handled == 0) {
				WorldObject.a((byte) 7, front, height);
				WorldObject.a((byte) 6, front, height);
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
				if ((id = World.a_3(x, y)) == 21 || id == 64 || World.d(id)) {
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
				if ((id = World.a_3(x, y)) == 21 || World.d(id)) {
					if (w_4(index)) {
						World.a(x, y, (byte) 64);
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
		a_29 = WorldObject.a(tileId == 21 ? (byte) 14 : (byte) 15,
				a_26(x, y), 0);
		if (tileId == 21) {
			y_3(1);
			World.a(x, y, (byte) 64);
		} else if (World.d(tileId) || tileId == 65) {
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
			World.a(px, py, value);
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
		WorldObject first = a_25();
		while (true) {
			WorldObject current = first;
			if (first == null) {
				break;
			}
			if (current.c_4 == 9 && ((Unit) current).g_2()) {
				return;
			}
			first = current.b();
		}
		a_26.a((byte) 0);
		World.k = 2;
		long found;
		if ((found = a_31((byte) 9)) != Long.MIN_VALUE) {
			q_4(12);
			e_10((int) (found >> 32), (int) found);
		}
	}

	public static final boolean e_10(int x, int y) {
		if (x >= 0 && x < k_5 && y >= 0 && y < l_4) {
			byte id;
			if ((id = World.a_3(x, y)) != 9) {
				return false;
			} else {
				World.a(x, y, (byte) 0);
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
				World.a(x, y,
						(value = a_14[level][c_5[level] * t + zero]) == 2 ? (byte) 4 : (byte) 1,
						true);
				int cost = value - 1 << 12;
				long key = (long) px << 32 | (long) py & 4294967295L;
				WorldObject.a((byte) 9, key, cost);
				WorldObject.a((byte) 7, key, cost);
				WorldObject.a((byte) 6, key, cost);
				f_8(x, y);
				d_8(x, y);
				return true;
			}
		}
		return false;
	}

	public static final void bh() {
		WorldObject first = b_17(10, 9);
		long found = a_31((byte) 9);
		if (first == null && found == Long.MIN_VALUE) {
			e();
			q_4(8);
			v_2 = true;
			d(75, false);
			World.k = 3;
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
				a_10[bq++] = (byte) (World.b_4 ? 1 : 0);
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
			l_4(30);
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

  public static void bn() {
    a_28 = new Clock(a_24());
    b_12 = new byte[999];
    a_21 = new WorldObject[16 * 8];
    a_23 = null;
    b_13 = null;
    n_3 = 0;
    o_3 = 0;
    c_7 = false;
    d_3 = true;
    a_24 = new boolean[255];
    I_2 = -1;
    J_2 = -1;
    K_2 = -1;
    n_5 = -1;
    o_5 = -1;
    ag();
    c_11 = 0L;
    c_9 = new byte[9];
    d_6 = new byte[5];
    e_5 = -1;
    f_6 = -1;
    g_5 = -1;
    World.a = new byte[999];

    a_27 = new String[10];
    for (int i = 0; i < 10; i++) {
        if (e_8[i] != -1)
        a_27[i] = "" + e_8[i];
    }
    a_30 = new boolean[8][8];
    a_30[7][0] = true;
    a_30[1][1] = true;
    a_30[4][1] = true;
    a_30[6][2] = true;
    a_30[3][3] = true;
    a_30[0][4] = true;
    a_30[6][5] = true;
    a_30[2][7] = true;
    a_30[5][7] = true;

    g_7 = "\2\1\2\1\2\1\2\1\0\3\0\3\0\3\0\3";
    h_8 = "\32\31\30\33\32\31\30\33\32\31\30\33\32\31\30\33";
    i_7 = "\12\12\12\12\11\11\11\11\10\10\10\10\13\13\13\13";
    j_7 = "\22\22\20\20\21\21\23\23\22\22\20\20\21\21\23\23";

    j_8 = new byte[999 * 4];
    an();

    Projectile.a_4 = 0;
    Unit.h = Unit.s = 0;

    ao();
  }

  public static void bo() {
    a = 10;
  }

  public static void bp() {
    a = 60;
  }

  public static boolean n_5() {
    return z_2;
  }

  public static void bq() {
    B_2 = true;
    a_26 = new Unit((byte)0, false);
    F_2 = false;
    r_3 = false;
    y_2 = false;
    s_3 = false;
    A_2 = false;
  }

  public final void br() {
    if (s_4())
      bw();
    ak();
  }

  public final void bs() {
    r_3 = false;
    y_2 = false;
    w_2 = false;
    am();
    P_2 = Integer.MIN_VALUE;
    a_29 = null;
    bp();
    a_28.a_2();
    r();
    s();
  }

  public static boolean o_5() {
    return !q_3;
  }

  public static void bt() {
    a_28.b();
  }

  public final void bu() {
    bv();
    af();
    y_2 = false;
  }

  public static void bv() {
    a_28.a_2();
    if (w_2)
      l_4(27);
  }

  public static void bw() {
    a_28.c();
    c(false, true);
  }

  public static void bx() {
    a_28.c();
    c(true, false);
  }

  public static void by() {
    av();
  }

  public static void bz() {
    if (h_7())
      return; 
    if (q_3 && w_5()) {
      a_18 = null;
      q_3 = false;
      b_14(true);
      R();
    } 
    a_28.d();
    aj = a_28.a;
    T();
    if (a_26 != null && a_26.f_3 == 1)
      f(a_26); 
    if (i_4)
      return; 
    if (m_5())
      return; 
    if (World.a_6 != null && l_6 != 3 && Unit.h < 7 && Unit.s < 3 && aj - af > 5000) {
      bD();
      af = aj;
    }
    if (World.a_6 != null && aj - ag > 200) {
      int k = d_2(World.b_2);
      int iq = (int)(World.a_6[k] >> 32);
      int la = (int)World.a_6[k];
      byte cellss = a_30(iq, la);
      if (cellss >= 37 && cellss <= 39) {
        int emr = a(cellss, false);
        WorldObject.a((byte)17, a_26(iq, la), emr << 12);
      } 
      ag = aj;
    } 
    // ambient particles around the view
    if (aj - ah > 50 && WorldObject.i < 35) {
      int ck = x(World.g) + d_2(14) - 7;
      int qi = x(World.h_2) + d_2(16) - 8;
      byte xo = a_30(ck, qi);
      int lb = a(xo, false);
      long xe = WorldObject.a(a_26(ck, qi), d_2(360), 16384);
      if (xo >= 37 && xo <= 39) {
        WorldObject.a((byte)17, xe, lb << 12);
      } else if (xo >= 6 && xo <= 8) {
        if (d_2(2) == 0)
          WorldObject.a((byte)18, xe, lb << 12); 
      } else if (x_2) {
        WorldObject.a((byte)19, xe, lb << 12);
      } 
      ah = aj;
    } 
    ak = o_4();
    av();
    if (Z != -1 && aj - Z > 1500) {
      Z = -1;
      b_14(true);
    }
    if (s_2 == 29700 && aj - ai > 400) {
      x_3(300);
      ai = aj;
    }
    c_11++;
  }

  public static void bA() {
    Z = -2;
    a_28.d();
    aj = a_28.a;
    T();
    World.k = 1;
    av();
  }

  public static boolean p_6() {
    boolean qn = (!s_3 && c_8 == 0 && d_4 == 0 && !m_4(1));
    if (!A_2 && !qn && !s_3)
      return true; 
    return false;
  }

  public static boolean q_6() {
    return false;
  }

  public static boolean r_5() {
    return false;
  }

  public static void bB() {
    as();
    U_2 = -1;
    w_3(s_2 / 2);
    c_8 = 0;
    d_4 = 0;
    s_3 = true;
    a_26.a((byte)1);
  }

	public final void bC() {
		bx();
		F_2 = true;
		r_3 = true;
		e();
	}

  public static boolean s_4() {
    return y_2;
  }

	public final boolean t_4() {
		return n_5() || s_4();
	}

	public final boolean u_4() {
		return s_4() || k_5();
	}

	public static final int s_5() {
    int k = 0;
    for (int i = 0; i < f_6; i++) {
        int m = e_8[i];
        if (m != -1 && t >= m) {
        k++;
        }
    }
    return k;
  }

  public static final void bD() {
    for (int i = 0; i < World.b_2; i++) {
      if (d_2(100) < ((Unit.s == 0) ? 50 : 25)) {
        int xo = (int)(World.a_6[i] >> 32);
        int yo = (int)World.a_6[i];
        long aaa = a_26(xo, yo);
        if (World.a(aaa, 0)) {
          Unit win = null;
          int kh = xo - 1;
          while (kh <= xo + 1 && win == null) {
            int qii = yo - 1;
            while (qii <= yo + 1 && win == null) {
              win = (Unit)World.a(kh, qii, 9, -1, -1, null);
              qii++;
            } 
            kh++;
          } 
          if (win == null) {
            byte sc = World.a_3(xo, yo);
            if (sc == 47 && !d_10(xo, yo + 1)) {
              byte spc = a_30(xo, yo + 1);
              if (spc < 12 || spc > 14)
                a(xo, yo + 1, 4, false); 
            }
            if (sc == 15) {
              Unit.b((byte)3, xo, yo, true);
            } else if (sc == 10) {
              Unit.b((byte)2, xo, yo, true);
            } 
          } 
        } 
      } 
    } 
  }

  public static final void bE() {
    int kt = 0;
    Unit[] lhArray = new Unit[20];
    WorldObject lb = a_25();
    while (lb != null) {
      if (lb.c_4 == 9) {
        Unit lh = (Unit)lb;
        if (lh.g_2()) {
          lhArray[kt] = lh;
          kt++;
        } 
      } 
      lb = lb.b();
    } 
    for (int o = 0; o < 20; o++) {
      if (lhArray[o] != null) {
        Unit lh = lhArray[o];
        if (a_38(lh)) {
          a(lh, lh.a, lh.a_4);
        } else {
          lh.o();
        } 
      } 
    } 
  }

  public static int t_5() {
    return 0;
  }

  public static boolean v_5() {
    return true;
  }

  public static void bF() {
    b_6[0] = 0;
    b_6[1] = 1;
    E_2 = false;
  }

	public final void bG() {
		bN();
		bF();
	}

  public final void bH() {
    bM();
  }

  public static void bI() {
    if (a(523775, -1, -1, false, true)) {
      a_18 = null;
      l_4(30);
    } 
  }

  public static void bJ() {
    int int1 = 523775;
    if (a(523775, -1, -1, false, true)) {
      a_18 = null;
      l_4(30);
    } 
  }

  public static void bK() {
    int int1 = 523775;
    if (a(int1, -1, -1, false, true)) {
      a_18 = null;
      l_4(30);
    } 
  }

  public static final void bL() {
    int int1 = 523775;
    while (!a(int1, -1, -1, false, true));
    a_18 = null;
  }

  public static boolean w_5() {
    int anInt = 523775;
    return a(anInt, -1, -1, false, true);
  }

  public static void bM() {
    int num = 523775;
    while (!a(num, -1, -1, false, true));
  }

  public static void bN() {
    int code = b_8() | 0x8000 | 0x80 | 0x10000 | 0x40;
    while (!a(code, -1, -1, false, true));
  }

  public static void bO() {
    int key = i_4();
    if (key >= 0)
      l_4(24); 
  }

  public static void f(Graphics graphics, int px, int py, int sx, int sy) {
    byte mTypeA = World.a_3(px, py);
    if (World.f(mTypeA))
      e(graphics, sx, sy, mTypeA - 33, mTypeA - 33 + 36); 
  }

  public static final void a(Graphics graphics, byte cType, int px, int py, int sx, int sy, int f) {
    if (cType == 14 && f == 0) {
      cType = World.a(World.a(px, py));
    } else if (cType >= 34 && cType <= 36) {
      byte mTypeA = World.a_3(px, py);
      if (mTypeA < 0)
        cType = (byte)World.d(d_5, -mTypeA); 
    } 
    switch (cType) {
      case 2:
        if (f == 0) {
          a(graphics, (byte)1, px, py, sx, sy, f);
          a(graphics, 44, sx + 8, sy + 8, px * py);
          return;
        }
        break;
      case 9:
        if (f == 2) {
          a(graphics, (byte)5, px, py, sx, sy, f);
          a(graphics, 46, sx + 8, sy + 8, px * py);
          return;
        }
        break;
      case 15:
        if (f == 0) {
          a(graphics, (byte)1, px, py, sx, sy, f);
          a(graphics, 45, sx + 8, sy + 8, px * py);
          return;
        }
        break;
      case 16:
        if (f == 2) {
          a(graphics, (byte)5, px, py, sx, sy, f);
          a(graphics, 47, sx + 8, sy + 8, px * py);
          return;
        }
        break;
      case 17:
        if (f == 0) {
          a(graphics, (byte)1, px, py, sx, sy, f);
          a(graphics, 53, sx + 8, sy + 8, 0);
          return;
        }
        break;
      case 20:
        if (f == 0) {
          a(graphics, (byte)1, px, py, sx, sy, f);
          a(graphics, 53, sx + 8, sy + 8, 1);
          return;
        }
        break;
      case 31:
        if (f == 0) {
          a(graphics, (byte)1, px, py, sx, sy, f);
          a(graphics, 53, sx + 8, sy + 8, 2);
          return;
        }
        break;
      case 18:
        if (f == 1) {
          a(graphics, (byte)4, px, py, sx, sy, f);
          a(graphics, 53, sx + 8, sy + 8, 0);
          return;
        }
        break;
      case 21:
        if (f == 1) {
          a(graphics, (byte)4, px, py, sx, sy, f);
          a(graphics, 53, sx + 8, sy + 8, 1);
          return;
        }
        break;
      case 32:
        if (f == 1) {
          a(graphics, (byte)4, px, py, sx, sy, f);
          a(graphics, 53, sx + 8, sy + 8, 2);
          return;
        }
        break;
      case 19:
        if (f == 2) {
          a(graphics, (byte)5, px, py, sx, sy, f);
          a(graphics, 53, sx + 8, sy + 8, 0);
          return;
        }
        break;
      case 22:
        if (f == 2) {
          a(graphics, (byte)5, px, py, sx, sy, f);
          a(graphics, 53, sx + 8, sy + 8, 1);
          return;
        }
        break;
      case 33:
        if (f == 2) {
          a(graphics, (byte)5, px, py, sx, sy, f);
          a(graphics, 53, sx + 8, sy + 8, 2);
          return;
        }
        break;
    } 
    switch (cType) {
      case 0:
        if (f == 0 && a_30(px, py - 1) == 0) {
          a(graphics, 0, sx, sy, 16, 0);
          return;
        }
        break;
      case 1:
        if (f == 0) {
          a(graphics, px, py, sx, sy, cType, 18);
          return;
        }
        break;
      case 3:
        if (f == 0) {
          a(graphics, px, py, sx, sy, cType, 19);
          return;
        }
        break;
      case 4:
        if (f == 1) {
          a(graphics, px, py, sx, sy, cType, 20);
          return;
        }
        break;
      case 5:
        if (f == 2) {
          a(graphics, px, py, sx, sy, cType, 21);
          return;
        }
        break;
      case 6:
      case 7:
      case 8:
        if (World.a_3(px, py) == 15)
          return; 
        if (py + 1 >= l_4) {
          if (f == cType - 6) {
            byte tileA = a_30(px, py - 1);
            a(graphics, px, py, sx, sy, cType, (tileA >= 6 && tileA <= 8) ? 25 : 24);
          } else {
            a(graphics, 5, sx, sy, 16, 1118481);
          } 
        } else if (f == cType - 6 && a(a_30(px, py + 1), false) >= a(cType, false)) {
          byte tileA = a_30(px, py - 1);
          a(graphics, px, py, sx, sy, cType, (tileA >= 6 && tileA <= 8) ? 25 : 24);
        } else {
          a(graphics, cType, sx, sy, f, 4);
        } 
        return;
      case 12:
      case 28:
        if (f == 0) {
          a(graphics, px, py, sx, sy, cType, 23);
          return;
        }
        break;
      case 13:
      case 29:
        if (f == 1) {
          a(graphics, px, py, sx, sy, cType, 23);
          return;
        }
        break;
      case 14:
      case 30:
        if (f == 2) {
          a(graphics, px, py, sx, sy, cType, 23);
          return;
        }
        break;
      case 25:
        if (f == 0) {
          a(graphics, px, py, sx, sy, cType, 22);
          return;
        }
        break;
      case 26:
        if (f == 1) {
          a(graphics, px, py, sx, sy, cType, 22);
          return;
        }
        break;
      case 27:
        if (f == 2) {
          a(graphics, px, py, sx, sy, cType, 22);
          return;
        }
        break;
      case 37:
      case 38:
      case 39:
        if (World.a_3(px, py) == 10)
          return; 
        if (f == cType - 37 && a(a_30(px, py + 1), false) >= a(cType, false)) {
          a(graphics, px, py, sx, sy, cType, 26);
        } else {
          a(graphics, cType, sx, sy, f, 1);
        } 
        return;
    } 
    int spriteId = -1;
    if (f == 0) {
      if (cType == 4) {
        byte below = a_30(px, py + 1);
        if (!x_2 && ((below >= 6 && below <= 8) || (below >= 37 && below <= 39)))
          spriteId = 0;
      }
    } else if (f == 1 && 
      cType == 5 && 
      a_30[px % 8][py % 8]) {
      spriteId = 9;
    } 
    if (spriteId == -1)
      spriteId = a_14[8][(3 + f) + c_5[8] * cType]; 
    if (spriteId == -1) {
      a(graphics, a_14[8][2 + c_5[8] * cType], sx, sy, 16, 0);
    } else {
      a(graphics, 17, sx, sy, spriteId);
    } 
  }

  // scrolls the tile pattern vertically with the frame counter
  private static final void a(Graphics graphics, byte spriteId, int px, int py, int f, int speed) {
    int patId = a_14[8][(3 + f) + c_5[8] * spriteId];
    int prevCX = graphics.getClipX();
    int prevCY = graphics.getClipY();
    int prevCW = graphics.getClipWidth();
    int prevCH = graphics.getClipHeight();
    b(graphics, px, py, 16, 16);
    int gh = (int)(c_11 * speed % 16L);
    a(graphics, 17, px, py + gh - 16, patId);
    a(graphics, 17, px, py + gh, patId);
    b(graphics, prevCX, prevCY, prevCW, prevCH);
    V();
  }

  private static final void a(Graphics graphics, byte spriteId, int px, int py) {
    boolean wh = World.b(spriteId);
    int id;
    if ((id = e_6[c_8]) == -1)
      id = spriteId - 38; 
    boolean wr = (spriteId == 37 || (wh && m_4(id)));
    int co = 2258841 + a(2236979, aj, wr ? 1 : 5);
    if (wr) {
      if (spriteId == 37 || id == 6 || i_6[id] != 0) {
        graphics.setColor(co);
        graphics.fillRect(px, py, 16, 16);
      } else {
        graphics.setColor(7824998);
        graphics.fillRect(px, py, 16, 16);
        return;
      } 
    } else {
      graphics.setColor(2258841);
      graphics.fillRect(px, py, 16, 16);
      graphics.setColor(co);
      graphics.drawRect(px + 1, py + 1, 13, 14);
      if (wh) {
        String lt = a_27[spriteId - 38];
        if (lt != null) {
          int ly = a((byte)1);
          int lx = px + (16 - a(ly, (Object)lt)) / 2;
          int y = py + (16 - s(ly)) / 2;
          a(ly, graphics, lt, lx, y, 20);
        } 
      } 
    } 
    V();
  }

    // Draws one 16x16 tile made of four 8x8 quarters taken from j_8.
    private static final void a(Graphics graphics, int col, int row, int x, int y, byte tileType, int overlaySprite) {
        int frame = a_14[8][c_5[8] * tileType + 2];
        int offset = (col + row * k_5) * 4;
        byte topLeft = j_8[offset];
        byte topRight = j_8[offset + 1];
        byte bottomLeft = j_8[offset + 2];
        byte bottomRight = j_8[offset + 3];
        if (topLeft == -1 && topRight == -1 && bottomLeft == -1 && bottomRight == -1) {
            a(graphics, frame, x, y, 16, 0);
            return;
        }
        int animated = d_3(overlaySprite) ? m(overlaySprite) : 0;
        int shadow = tileType >= 37 && tileType <= 39 ? 2228224 : 2236962;
        a(graphics, x, y, overlaySprite, frame, shadow, animated, topLeft);
        a(graphics, x + 8, y, overlaySprite, frame, shadow, animated, topRight);
        a(graphics, x, y + 8, overlaySprite, frame, shadow, animated, bottomLeft);
        a(graphics, x + 8, y + 8, overlaySprite, frame, shadow, animated, bottomRight);
    }

    private static final void a(Graphics graphics, int x, int y, int sprite, int frame, int shadow, int animated, int quarter) {
        if (quarter == -1) {
            a(graphics, frame, x, y, 8, 0);
            return;
        }
        if (animated == 0) {
            a(graphics, frame, x, y, 8, quarter % 8 < 4 ? shadow : 0);
            return;
        }
        a(graphics, sprite, x, y, quarter);
    }

    // Coloured 8x8 marker labelled with the last digit of the value; -1 draws a grey blank marker.
    private static final void b(Graphics graphics, int x, int y, int value) {
        int color;
        if (value == -1) {
            color = 13421772;
        } else {
            switch (value / 10) {
                case 0:
                    color = 13369344;
                    break;
                case 1:
                    color = 52224;
                    break;
                case 2:
                    color = 204;
                    break;
                case 3:
                    color = 13421568;
                    break;
                case 4:
                    color = 52428;
                    break;
                case 5:
                    color = 13369548;
                    break;
                case 6:
                    color = 13421568;
                    break;
                default:
                    color = 5592405;
                    break;
            }
        }
        graphics.setColor(color);
        graphics.fillRect(x, y, 8, 8);
        if (value != -1) {
            a(1, graphics, value % 10 + "", x, y - 3, 20);
        }
    }

    public static final void g(Graphics graphics, int col, int row, int x, int y) {
        byte object = World.a_3(col, row);
        if (object == 0) {
            return;
        }
        if (World.e(object)) {
            a(graphics, 50, x + 8 + 1, y + 16 - 3, 0);
            a(graphics, 49, x + 8, y + 8 - 1, 0);
            return;
        }
        if (World.a(object)) {
            a(graphics, object, x, y);
            return;
        }
        if (World.g(object) || object == 22) {
            a(graphics, 27, x + 8, y + 8, f(World.b(col, row)));
            return;
        }
        if (object == 21) {
            a(graphics, 48, x + 8, y + 8 - 1, 3);
            return;
        }
        if (object == 7) {
            graphics.setColor(6732765 + a(10044416, aj, 1));
            graphics.fillRect(x, y, 16, 16);
            a(graphics, 54, x, y, 0);
        } else if (World.j(object)) {
            if (object != 15) {
                if (object == 10) {
                    a(graphics, 58, x, y, 0);
                    return;
                }
                a(graphics, 57, x, y, 0);
                return;
            }
            a(graphics, 56, x, y, (int) (c_11 / 2L % 4L));
            a(graphics, x + 8, y + 8, -4, -4, 8, 8, 1, 5, 16777215, 11206655);
        } else {
            if (!World.a_5) {
                return;
            }
            graphics.setColor(52224);
            graphics.fillArc(x, y, 16, 16, 0, 360);
            b(graphics, x, y, object);
        }
        V();
    }

    public static final void g_7(int col, int row) {
        byte tile = a_30(col, row);
        switch (tile) {
            case 1:
            case 2:
            case 3:
            case 9:
            case 15:
            case 16:
            case 17:
            case 19:
            case 20:
            case 22:
            case 31:
            case 33:
                a(col, row, tile, false, true);
                return;
            case 4:
            case 18:
            case 21:
            case 32:
                a(col, row, tile, true, false);
                return;
            case 5:
                a(col, row, tile, true, false);
                return;
            case 6:
            case 7:
            case 8:
            case 12:
            case 13:
            case 14:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                a(col, row, tile, true, true);
                return;
            case 37:
            case 38:
            case 39: {
                byte above = a_30(col, row - 1);
                a(col, row, tile, true, true);
                if ((above >= 6 && above <= 8) || (above >= 37 && above <= 39)) {
                    if (a(above, false) > a(tile, false)) {
                        m(col, row);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private static final void a(int col, int row, byte tile, boolean rounded, boolean forceCorners) {
        if (a_32(tile) || b(tile)
                || tile == 5 || tile == 9 || tile == 16 || tile == 19 || tile == 22 || tile == 33) {
            forceCorners = a_30[col % 8][row % 8];
        }
        int level = a(tile, true);
        // Bit mask of the neighbours (up, right, down, left) that are not higher than this tile.
        int mask = 0;
        if (a(a_30(col, row - 1), true) <= level) {
            mask = 1;
        }
        if (a(a_30(col + 1, row), true) <= level) {
            mask |= 2;
        }
        if (a(a_30(col, row + 1), true) <= level) {
            mask |= 4;
        }
        if (a(a_30(col - 1, row), true) <= level) {
            mask |= 8;
        }
        a(col, row, tile, rounded, forceCorners, mask, g_7, 9, 0);
        a(col, row, tile, rounded, forceCorners, mask, h_8, 3, 1);
        a(col, row, tile, rounded, forceCorners, mask, i_7, 12, 2);
        a(col, row, tile, rounded, forceCorners, mask, j_7, 6, 3);
    }

    private static final void m(int col, int row) {
        int offset = (col + row * k_5) * 4;
        j_8[offset] = 3;
        j_8[offset + 1] = 27;
    }

    private static final void a(int col, int row, byte tile, boolean rounded, boolean forceCorners, int mask, String table, int direction, int quarter) {
        int dx = g(direction);
        int dy = h(direction);
        char entry = table.charAt(mask);
        int offset = (col + row * k_5) * 4 + quarter;
        byte value;
        if ((entry & 7) == 3 && a(a_30(col + dx, row + dy), true) <= a(tile, true)) {
            if (dx < 0) {
                dx = 0;
            }
            if (dy < 0) {
                dy = 0;
            }
            if (!rounded) {
                value = -1;
            } else {
                int corner = J(direction);
                if (!forceCorners && (a_47(col, row, tile) & direction) == direction) {
                    value = -1;
                } else {
                    value = (byte) corner;
                }
            }
        } else {
            value = (byte) entry;
        }
        j_8[offset] = value;
        if (tile >= 6 && tile <= 8) {
            int limit = a(tile, true) + 1;
            if (a(a_30(col + dx, row + dy), true) > limit || a(a_30(col, row + dy), true) > limit
                    || a(a_30(col + dx, row), true) > limit) {
                j_8[offset] += 32;
            }
        }
    }

    // Corner piece for a diagonal direction mask.
    private static final int J(int direction) {
        switch (direction) {
            case 3:
                return 5;
            case 6:
                return 7;
            case 9:
                return 4;
            case 12:
                return 6;
            default:
                return 0;
        }
    }

    private static final int a_47(int col, int row, byte tile) {
        int mask = 0;
        if (a(tile, a_30(col, row - 1))) {
            mask = 1;
        }
        if (a(tile, a_30(col + 1, row))) {
            mask |= 2;
        }
        if (a(tile, a_30(col, row + 1))) {
            mask |= 4;
        }
        if (a(tile, a_30(col - 1, row))) {
            mask |= 8;
        }
        return mask;
    }

    // Whether two tiles belong to the same family and join seamlessly.
    private static final boolean a(byte first, byte second) {
        if (first == second || (a_32(first) && a_32(second)) || (b(first) && b(second))) {
            return true;
        }
        return (first == 5 || first == 9 || first == 16 || first == 19 || first == 22 || first == 33)
                && (second == 5 || second == 9 || second == 16 || second == 19 || second == 22 || second == 33);
    }

    public static final void h(Graphics graphics, int col, int row, int x, int y) {
        byte twoBelow = a_30(col, row + 2);
        if (a(twoBelow, false) == 2) {
            b(graphics, twoBelow, col, row + 2, x, y, 2);
            return;
        }
        byte below = a_30(col, row + 1);
        if (a(below, false) >= 1) {
            b(graphics, below, col, row + 1, x, y, 1);
            return;
        }
        b(graphics, a_30(col, row), col, row, x, y, 0);
    }

    public static final void b(Graphics graphics, byte tile, int col, int row, int x, int y, int layer) {
        a(graphics, tile, col, row, x, y, layer);
        if (tile == 23 && layer == 1) {
            f(graphics, col, row, x, y);
        } else if (tile == 24 && layer == 2) {
            f(graphics, col, row, x, y);
        } else {
            if (tile >= 34 && tile <= 36 && layer == tile - 34) {
                byte object = World.a_3(col, row);
                if (object < 0) {
                    a(graphics, 35, x + 8, y + 8, f(World.e(d_5, -object)));
                }
            }
            if ((tile == 1 && layer == 0 || tile == 4 && layer == 1 || tile == 5 && layer == 2) && a_30[row % 8][col % 8]) {
                graphics.setColor(World.b_3[7 + layer]);
                d(graphics, x + 1, y, x + 1, y + 4);
                d(graphics, x, y + 2, x + 2, y + 2);
                int sparkX = x + col % 12;
                int sparkY = y + row % 12;
                d(graphics, sparkX, sparkY, sparkX + 3, sparkY);
                d(graphics, sparkX + 1, sparkY + 1, sparkX + 1, sparkY + 1);
                int otherX = x + row % 12;
                int otherY = y + col % 12;
                d(graphics, otherX, otherY, otherX + 3, otherY);
                d(graphics, otherX + 1, otherY + 1, otherX + 1, otherY + 1);
            }
        }
        if (a(tile, false) == layer) {
            g(graphics, col, row, x, y);
        }
    }

    public static final void a(int offsetX, int offsetY, int width, int height, int phase, int segments, int color, int glowColor) {
        Main.al = offsetX;
        Main.am = offsetY;
        Main.an = width;
        Main.ao = height;
        Main.ap = phase;
        Main.aq = segments;
        Main.ar = color;
        Main.as = glowColor;
    }

    public static void b(Graphics graphics, int kind, int x, int y, int size, int frame) {
        switch (kind) {
            case 11:
                graphics.setColor(8947848);
                graphics.fillArc(x, y, 8, 5, 0, 360);
                return;
            case 12:
                c(a_26, 13 + l_6, frame);
                return;
            case 16: {
                graphics.setColor(5588036);
                int shadowHeight = size / 3;
                graphics.fillArc(x - 8, y - shadowHeight / 2, size, shadowHeight, 0, 360);
                return;
            }
            case 59: {
                byte tile = a_26.a_2();
                if (tile >= 37 && tile <= 39) {
                    a_48(x, y, al, am, frame);
                }
                return;
            }
            case 60:
                a(graphics, x, y, al, am, an, ao, ap, aq, ar, as);
                return;
            case 61:
                a_49(x, y, frame, false);
                return;
            case 62:
                h_10(x, y);
                return;
            case 63:
                i_8(x, y);
                return;
            case 64:
                a(graphics, x, y, frame);
                return;
            case 65:
                l(b_18);
                return;
            default:
                return;
        }
    }

    public static final void bP() {
        if (b_13 == null) {
            W();
            ae();
            X();
        }
        if (f_7()) {
            a(1970432225837312L, 0, 0);
            // Fill the borders around the centred play area.
            int marginX = (224 - aw) / 2;
            int marginY = (256 - ax) / 2;
            a_6.setColor(World.b_3[0]);
            a_6.fillRect(0, 0, marginX, c_2);
            a_6.fillRect(aw + marginX, 0, marginX, c_2);
            a_6.fillRect(0, 0, b_2, marginY);
            a_6.fillRect(0, c_2 - marginY, b_2, marginY);
            c();
        }
        b(au, av, aw, ax);
        a(au, av, aw, ax);
        int cameraX = (World.g >> 12) - aw / 2;
        int cameraY = (World.h_2 >> 12) - ax / 2;
        a_6.translate(-cameraX, -cameraY);
        for (WorldObject actor = a_25(); actor != null; actor = actor.b()) {
            if (actor.e_2) {
                actor.b_5();
            }
        }
        if (a_25 != Long.MIN_VALUE) {
            aQ();
        }
        if (R_2 != Integer.MIN_VALUE) {
            ce();
        }
        a_6.translate(cameraX, cameraY);
        bQ();
        c();
    }

    // Marks the four screen corner pixels.
    public static final void bQ() {
        Graphics screen = Main.a_6;
        int right = b_2 - 1;
        int bottom = c_2 - 1;
        screen.setColor(0);
        d(screen, 0, 0, 0, 0);
        d(screen, right, 0, right, 0);
        screen.setColor(4469555);
        d(screen, 0, bottom, 0, bottom);
        d(screen, right, bottom, right, bottom);
    }

    public static final void h(WorldObject actor) {
        byte type = actor.c_4;
        byte kind = actor.d_2;
        int x = actor.m;
        int y = actor.n;
        int start = actor.p;
        int duration = a_14[type][c_5[type] * kind];
        int elapsed = aj - start;
        int effect = -1;
        if (kind == 0) {
            a(actor, 5, x, y, duration, elapsed, 30, 43, true);
            return;
        }
        if (kind == 1) {
            a(actor, 4, x, y, duration, elapsed, 30, 43, true);
            return;
        }
        if (kind == 2) {
            int sprite = 5;
            if (l_6 == 2) {
                sprite = 4;
            } else if (l_6 == 0) {
                sprite = 6;
            }
            a(actor, sprite, x, y, duration, elapsed, 40, 43, false);
            return;
        }
        if (kind == 4 || kind == 5 || kind == 6) {
            a(actor, kind, x, y, duration, elapsed, 30, 43, true);
            return;
        }
        if (kind == 7) {
            effect = 65;
            Main.b_18 = actor;
        } else if (kind == 8 || kind == 9) {
            if (actor.q < 2) {
                a(actor, kind == 8 ? 41 : 42, actor.q, 16, 0);
            }
            actor.a(0);
            return;
        } else if (kind == 16) {
            a(-8, -10, 16, 5, 8, 5, 16777215, 11206655);
            effect = 60;
        } else if (kind == 20) {
            a_48(x, y, 0, 500, (aj + actor.o) % 500);
            return;
        } else if (kind == 18) {
            a(-4, -4, 8, 4, c(180 * elapsed / duration, 8), 5, 16777215, 11206655);
            effect = 60;
        } else if (kind == 19) {
            b(x, y - 80, x, y, 1, start, 0, b(duration, duration - elapsed), duration);
            return;
        } else if (kind == 17) {
            a_48(x, y, start, duration, elapsed);
            return;
        } else if (kind == 21) {
            for (int index = 0; index < 8; index++) {
                a(actor, 4, x, y, duration, duration - elapsed, 20, actor.o + index * 100, false);
            }
            return;
        }
        if (effect != -1 && d_3(effect)) {
            a(actor, effect, elapsed, n(effect), p_2(effect));
        }
    }

    public static final void h(Unit unit) {
        byte kind = unit.d_2;
        if (kind == 0) {
            a((WorldObject) unit, 12, unit.c(16, 4, f(unit.e_4)), 22, 5);
            return;
        }
        if (a_38(unit)) {
            e(unit);
            return;
        }
        if (kind == 2) {
            if (unit.f_3 == 41) {
                a((WorldObject) unit, 30, 0, 16, 1);
                return;
            }
            if (unit.f_3 == 42) {
                a((WorldObject) unit, 31, unit.g, 16, 1);
                return;
            }
            a((WorldObject) unit, 29, unit.q, 32, 11);
            unit.g_3();
            return;
        }
        if (kind == 3) {
            if (unit.f_3 == 41) {
                a((WorldObject) unit, 33, 0, 16, 3);
                return;
            }
            if (unit.f_3 == 42) {
                a((WorldObject) unit, 34, unit.g, 16, 3);
                return;
            }
            a((WorldObject) unit, 32, unit.q, 24, 5);
            unit.g_3();
            return;
        }
        if (unit.f_4()) {
            a(unit);
            return;
        }
        if (kind == 7) {
            i(unit);
            unit.g_3();
            return;
        }
        if (kind == 6) {
            i((WorldObject) unit);
        }
    }

    // Draws a bobbing actor above its shadow.
    public static final void i(WorldObject actor) {
        Graphics screen = Main.a_6;
        int bob = c((aj + actor.o) / 3, 5);
        int x = actor.m;
        int y = actor.n;
        screen.setColor(World.b_3[7] - 1118481);
        screen.fillArc(x - 7 - bob / 2 + 1, y, 14 + bob - 3, 4 + bob / 2, 0, 360);
        a(x, y + bob - 8, actor.k, actor.l, actor.a_2(), 28, 0, 14, 0);
    }

    public static final void a(Projectile item) {
        Main.b_18 = item;
        a(item.p, item.b_4, (int) item.a_2 - 16 * (a(item.a_2(), false) << 12) >> 12, 0, 0, 0, 0, 0);
        a(item, 62, 0, n(62), 0);
    }

    public static final void b(Projectile item) {
        a(item.p, item.b_4, (int) item.a_2 - 16 * (a(item.a_2(), false) << 12) >> 12, 0, 0, 0, 0, 0);
        a(item, 61, aj - item.p + 250, n(61), 0);
    }

    public static final void i(Unit unit) {
        int tileX = unit.k;
        int tileY = unit.l;
        byte tile;
        int tileIndex = (tile = World.a_3(tileX, tileY)) - 38;
        if (World.b(tile) && !m_4(tileIndex)) {
            return;
        }
        Unit neighbour;
        if ((neighbour = (Unit) World.a(tileX - 1, tileY, 9, -1, -1, unit)) == null) {
            neighbour = (Unit) World.a(tileX + 1, tileY, 9, -1, -1, unit);
        }
        if (neighbour == null) {
            neighbour = (Unit) World.a(tileX, tileY, 9, -1, -1, unit);
        }
        int x = unit.m;
        int y = unit.n - 4;
        a(x, y - 8 + 1, tileX, tileY, unit.a_2(), 51, aj / 100, 14, 0);
        if (neighbour != null) {
            neighbour.b_5();
        }
        a(x, y + 4, tileX, tileY, unit.a_2(), 52, aj / 100, 14, 0);
    }

    public static final void c(Unit unit, int sprite, int frame) {
        int x = unit.m;
        int y = unit.n;
        if (q_3) {
            a(unit, l_6 == 3 ? 16 : -1, 0, x, y, true, aj % 10000, 10000, false);
            return;
        }
        byte kind;
        byte current = kind = unit.a_2();
        int frozen;
        if ((frozen = current >= 6 && current <= 8 ? 1 : 0) != 0 && l_6 != 3) {
            int column = 1;
            byte row = kind;
            int table = 8;
            int depth = 31 * a_14[table][c_5[table] * row + column] / 100;
            a(a_6, unit, x, y - depth, sprite, frame, 22, 5, x - 11, y - 31 + depth, 22, 31);
            a_6.setColor(6728447);
            int inset = 0;
            int wave1 = c(aj / (unit.a_5 ? 2 : 5), 3);
            d(a_6, x + wave1 - 0 - 11 + 2, y + depth, x + wave1 + 0 + 11 - 2, y + depth);
            a_6.setColor(5609983);
            int wave2 = c(aj / 13, 2);
            d(a_6, x + wave2 - 11 + 2, y + 2 + depth, x + wave2 + 11 - 2, y + 2 + depth);
            a_6.setColor(10079487);
            int wave3 = c(aj / 8, 2);
            d(a_6, x + wave3 - 11 + 6, y + depth, x + wave3 + 11 - 4, y + depth);
            d(a_6, x + wave3 - 11 + 6, y + 2 + depth, x + wave3 + 11 - 4, y + 2 + depth);
        } else if (Unit.a(unit)) {
            a(unit, sprite, frame, x, y, World.b_4(unit.f_3), unit.g, 20, true);
        } else if (World.a_5(unit.f_3)) {
            b(unit, sprite, frame, x, y);
        } else if (aj - V_2 < 70) {
            int clipX = a_6.getClipX();
            int clipY = a_6.getClipY();
            int clipWidth = a_6.getClipWidth();
            int clipHeight = a_6.getClipHeight();
            int width = n(sprite);
            int height = o_2(sprite);
            // lower half first, then the upper part shifted for the blink
            c(a_6, x - width / 2, y + p_2(sprite) - height / 2, width, height / 2);
            a(a_6, sprite, x, y, frame);
            b(a_6, clipX, clipY, clipWidth, clipHeight);
            if (a_26.e_4 != 1 && a_26.e_4 != 4) {
                c(a_6, x - width / 2, y + p_2(sprite) - height, width, height * 9 / 16);
                frame++;
                y++;
                x += g(a_26.e_4);
            } else {
                c(a_6, x - width / 2, y + p_2(sprite) - height, width, height * 11 / 16);
                frame += 3;
            }
            a(a_6, sprite, x, y, frame);
            b(a_6, clipX, clipY, clipWidth, clipHeight);
        } else {
            a(a_6, sprite, x, y, frame);
        }
        if (a_29 != null && a_29.d_2 == 15) {
            a(a_6, 0, x, y, aj);
        }
        if (frozen != 0 && unit.a_5 && l_6 != 3) {
            a(a_6, x, y, -8, -5, 16, 4, c(180 * (aj % 1000) / 1000, 8), 5, 16777215, 11206655);
        }
    }

    public static final void a(WorldObject obj, int sprite, int frame, int width, int margin) {
        a(obj.m, obj.n, obj.k, obj.l, obj.a_2(), sprite, frame, width, margin);
    }

    public static final void a(int x, int y, int tileX, int tileY, byte kind, int sprite, int frame, int width, int margin) {
        int cellX = tileX * 16;
        int level = a(kind, false);
        int cellY = (tileY - level) * 16;
        int side = x % 16 < 8 ? -1 : 1;
        int heightHere;
        if ((heightHere = a(a_30(tileX, tileY + 1), false) - level) <= level && level == 0) {
            heightHere = a(a_30(tileX, tileY + 2), false) - level - 1;
        }
        int offsetHere = 0;
        int subY = y % 16;
        if (a(tileX, tileY, kind, level, subY, margin)) {
            if (level == 0 && heightHere == -1) {
                heightHere++;
            }
        } else {
            offsetHere = 16;
        }
        int heightSide;
        if ((heightSide = a(a_30(tileX + side, tileY + 1), false) - level) <= level && level == 0) {
            heightSide = a(a_30(tileX + side, tileY + 2), false) - level - 1;
        }
        int drawX;
        int drawY;
        int drawSprite;
        int drawFrame;
        int areaX;
        int areaY;
        int areaWidth;
        int areaHeight;
        int areaExtra;
        if (heightHere == heightSide) {
            drawX = x;
            drawY = y;
            drawSprite = sprite;
            drawFrame = frame;
            areaX = x - 16;
            areaY = cellY - 320;
            areaWidth = 32;
            areaHeight = (21 - heightHere) * 16;
            areaExtra = offsetHere;
        } else {
            int offsetSide = 0;
            if (a(tileX + side, tileY, kind, level, subY, margin)) {
                if (level == 0 && heightSide == -1) {
                    heightSide++;
                }
            } else {
                offsetSide = 16;
            }
            b(x, y, sprite, frame, cellX, cellY - 320, 16, (21 - heightHere) * 16 + offsetHere);
            drawX = x;
            drawY = y;
            drawSprite = sprite;
            drawFrame = frame;
            areaX = cellX + side * 16;
            areaY = cellY - 320;
            areaWidth = 16;
            areaHeight = (21 - heightSide) * 16;
            areaExtra = offsetSide;
        }
        b(drawX, drawY, drawSprite, drawFrame, areaX, areaY, areaWidth, areaHeight + areaExtra);
        if (sprite != -1 && width > 16) {
            int heightOther;
            if ((heightOther = a(a_30(tileX - side, tileY + 1), false) - level) <= level && level == 0) {
                heightOther = a(a_30(tileX - side, tileY + 2), false) - level - 1;
            }
            int offsetOther = 0;
            if (a(tileX - side, tileY, kind, level, subY, margin)) {
                if (level == 0 && heightOther == -1) {
                    heightOther++;
                }
            } else {
                offsetOther = 16;
            }
            b(x, y, sprite, frame, cellX - side * 16, cellY - 320, 16, (21 - heightOther) * 16 + offsetOther);
        }
    }

    private static final boolean a(int tileX, int tileY, byte kind, int level, int subY, int margin) {
        byte current = kind;
        int raised = current != 10 && current != 11 ? 0 : 1;
        if (level > 1 && raised == 0) {
            return false;
        }
        int below1;
        if ((below1 = a(a_30(tileX, tileY + 1), false)) <= level && (below1 != level || raised == 0)) {
            int below2;
            int adjusted2;
            if ((adjusted2 = (below2 = a(a_30(tileX, tileY + 2), false)) - 1) <= level && (adjusted2 != level || raised == 0)) {
                int below3;
                int adjusted3;
                if ((adjusted3 = (below3 = a(a_30(tileX, tileY + 3), false)) - 2) <= level && (adjusted3 != level || raised == 0)) {
                    if (subY > 16 - margin) {
                        if (below1 > 1) {
                            return false;
                        }
                        if (below2 > below1) {
                            return true;
                        }
                        if (below3 - 1 > below1) {
                            return true;
                        }
                        int below4;
                        if ((below4 = a(a_30(tileX, tileY + 4), false)) - 2 > below1) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
            return true;
        }
        return true;
    }

    public static final void a(Graphics graphics, WorldObject obj, int x, int y, int sprite, int frame, int width, int margin, int areaX, int areaY,
            int areaWidth, int areaHeight) {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        c(a_6, areaX, areaY, areaWidth, areaHeight);
        a(x, y, obj.k, obj.l, obj.a_2(), sprite, frame, width, margin);
        b(a_6, clipX, clipY, clipWidth, clipHeight);
    }

    public static final void b(int x, int y, int sprite, int frame, int areaX, int areaY, int areaWidth, int areaHeight) {
        int clipX = a_6.getClipX();
        int clipY = a_6.getClipY();
        int clipWidth = a_6.getClipWidth();
        int clipHeight = a_6.getClipHeight();
        c(a_6, areaX, areaY, areaWidth, areaHeight);
        if (sprite != -1) {
            a(a_6, sprite, x, y, frame);
        }
        b(a_6, clipX, clipY, clipWidth, clipHeight);
    }

    public static boolean x_4() {
        TextPanel current;
        if ((current = a_18()) instanceof PicturePanel) {
            if (!TextPanel.b_3() && current.a_2()) {
                return false;
            }
            return true;
        }
        if (current.a_2() && TextPanel.b_3()) {
            return true;
        }
        return false;
    }

    public static boolean y_4() {
        TextPanel current;
        if ((current = a_18()).a_2() && !TextPanel.b_3()) {
            return true;
        }
        return false;
    }

    public static String f_9() {
        return a(a_11(84), new StringBuffer().append(g_5).append("").toString());
    }

    public static String g_8() {
        int index;
        String text = a_11(index = 50 + i_3);
        if (index == 50) {
            return a(text, new StringBuffer().append(g_5).append("").toString());
        }
        return text;
    }

    public static String h_8() {
        return a(a_11(55), "1.2.0");
    }

    public static String i_7() {
        String text;
        if ((text = a_11(14)) == null) {
            return "";
        }
        return text;
    }

    public static String j_9() {
        String text;
        if ((text = a_11(15)) == null) {
            return "";
        }
        return text;
    }

    public static String k_6() {
        if (z_2) {
            String text;
            if ((text = a_11(16)) == null) {
                return "";
            }
            return text;
        }
        return "";
    }

    public static String l_6() {
        String text;
        if ((text = a_11(17)) == null) {
            return "";
        }
        return text;
    }

    public static String m_6() {
        return a_11(18);
    }

    public static String n_6() {
        return a_11(86);
    }

    public final TextPanel e_11() {
        return c_7();
    }

    public final TextPanel f_10() {
        return d_6();
    }

    public final TextPanel g_9() {
        return c_7();
    }

    public final TextPanel h_9() {
        return d_6();
    }

    private static final String a(String text, String value) {
        StringBuffer buffer;
        a(buffer = new StringBuffer(text), 0, value);
        return buffer.toString();
    }

    public static int u_5() {
        return 5;
    }

    public static String f_11(int index) {
        return a_11(20 + index);
    }

    public static void bR() {
        a(o_6(), true);
    }

    public static void bS() {
        bV();
    }

    public final void bT() {
        E_3(i_3);
    }

    public final void bU() {
        E_3(5);
    }

    private final void E_3(int index) {
        if (f_7()) {
            aa();
            bV();
        }
        a(1, true);
        a(2533317754617885L, 0, 0);
        p_4(0);
        c();
        b(true, true);
        a(2533317754617885L, 0, 0);
        a(7036943149694994L, 0, 0);
        a(a((byte) 0), f_11(index), 3);
        c();
        a_6.setColor(5588036);
        d(a_6, 0, c_2 - 1, b_2 - 1, c_2 - 1);
        c();
        a(0, 32933804931219461L);
    }

    public static final void bV() {
        a_33(1288505917460L, 0);
        a(1971621924503569L, 0, 0);
        a(a((byte) 0), b_13(), 6);
        c();
        a(33778294292807697L, 0, 0);
        a(a((byte) 0), c_10(), 10);
        c();
    }

    public static void bW() {
        a_33(15728960L, 0);
    }

    public static void bX() {
        b(11, b_6[1], b_6[0]);
    }

    public static void bY() {
        if (f_7()) {
            aa();
            bV();
            c_12(true);
            a_34(o_6());
        }
        a(0, 32933804931219461L);
    }

    public static void bZ() {
        bV();
    }

    public static void ca() {
        a_33(15728960L, 0);
    }

    public final void cb() {
        bN();
        bF();
        at = 0;
    }

    // Loads the saved game one stage per call, advancing at each time.
    public static void cc() {
        try {
            switch (at) {
                case 0:
                    break;
                case 1:
                    a_31 = RecordStore.openRecordStore("savegame", false);
                    break;
                case 2:
                    {
                        if (a_31 != null && a_31.getNumRecords() != 0) {
                            a_31.getRecord(1, a_10, 0);
                            break;
                        }
                        bm();
                        l_4(30);
                        break;
                    }
                case 3:
                    {
                        int start = 0;
                        int pos = a_35(a_10, 0);
                        C_2 = a_10[pos++] == 1;
                        D_2 = a_10[pos++] == 1;
                        World.b_4 = a_10[pos++] == 1;
                        z_2 = a_10[pos++] == 1;
                        a_26.a(a_10[pos++]);
                        c_8 = a_10[pos++];
                        d_4 = a_10[pos++];
                        u = g(a_10, pos);
                        pos += 4;
                        l_6 = a_10[pos++];
                        w = g(a_10, pos);
                        pos += 4;
                        f_5 = a_10[pos++] == 1;
                        int next = c(a_10, pos);
                        int offset = e(a_10, next);
                        b(g(a_10, offset), false);
                        offset += 4;
                        u_2 = a_10[offset++] == 1;
                        Y = g(a_10, offset);
                        break;
                    }
                case 4:
                    a_31.closeRecordStore();
                    at();
                    break;
                default:
                    {
                        a_31 = null;
                        l_4(30);
                        break;
                    }
            }
            at++;
            return;
        } catch (Exception ex) {
            bm();
            l_4(30);
            return;
        }
    }

    public static void cd() {
        b(0);
        a(a((byte) 1), "www.studio.example", 3);
    }

    public static final void a(WorldObject obj, int kind, int x, int y, int scale, int time, int width, int height, boolean filled) {
        int tileX = obj.k;
        int tileY = obj.l;
        byte level = obj.a_2();
        if (kind == 5) {
            int color = a(16776960, time, 2) + 255;
            a(tileX, tileY, level, a_6, 3, x, y, time, scale, width, height, color, 16777215, filled);
            a(tileX, tileY, level, x, y, time, scale, color, 16777215, 2);
            return;
        }
        if (kind == 4) {
            a(tileX, tileY, level, a_6, 5, x, y, time, scale, width, height, 16776960, 16711680, filled);
            for (int spoke = 0; spoke < 4; spoke++) {
                a(tileX, tileY, level, x + c(spoke * 90 + 90, 2), y + c(spoke * 90, 2), time, scale, 16724736, 16763904, 2);
            }
        } else {
            a(tileX, tileY, level, a_6, 5, x, y, time, scale, width, height, 16777215, 12303206, filled);
        }
    }

    private static void a(int tileX, int tileY, byte level, int x, int y, int time, int scale, int color, int edgeColor, int thickness) {
        a(time, scale, color, edgeColor, thickness, 0, 0, 0);
        a(x, y, tileX, tileY, level, 63, 0, 64, 0);
    }

    public static final void j(WorldObject obj) {
        a(15728960L, 0, 0);
        int cameraX = (World.g >> 12) - 112 - 7;
        int cameraY = (World.h_2 >> 12) - 128 - 25;
        int screenX = obj.m - cameraX;
        int screenY = obj.n - cameraY - 8;
        int start = obj.p;
        int color = 6724044 + a(10053171, aj, 3);
        int elapsed = aj - start;
        byte group = obj.c_4;
        byte index = obj.d_2;
        int column = 0;
        byte row = index;
        byte table = group;
        b(screenX, screenY, 43, 286, 25, start, color, elapsed, a_14[table][c_5[table] * row + column]);
        c();
    }

    public static final void k(WorldObject obj) {
        a(15728960L, 0, 0);
        int cameraX = (World.g >> 12) - 112 - 7;
        int cameraY = (World.h_2 >> 12) - 128 - 25;
        int screenX = obj.m - cameraX - 8;
        int screenY = obj.n - cameraY - 8;
        byte group = obj.c_4;
        byte index = obj.d_2;
        int column = 0;
        byte row = index;
        byte table = group;
        int duration;
        int lead = (duration = a_14[table][c_5[table] * row + column]) / 5;
        int progress;
        int drawX;
        int drawY;
        if ((progress = b(duration, aj - obj.p)) <= duration / 8) {
            drawX = screenX;
            drawY = screenY - 2;
        } else {
            // glides from the object towards the fixed target point
            int t;
            int weight = c((t = progress - lead) * 180 / (duration - lead) + 90, 50) + 50;
            int rest = 100 - weight;
            drawX = (screenX * weight + 210 * rest) / 100;
            drawY = (screenY * weight + 278 * rest) / 100;
        }
        int targetY = drawY;
        int frame = obj.d_2 - 10;
        e(a_6, drawX, targetY, frame, 36 + frame);
        c();
    }

    public static final void a_48(int x, int y, int seed, int total, int left) {
        Graphics graphics = Main.a_6;
        int shade = c(90 * (total - left) / total, 255);
        graphics.setColor(d_2(2) == 0 ? shade << 16 : shade << 16 | shade << 8);
        int angle = 250 + seed % 40;
        int radius1 = 16 * left / total;
        graphics.fillRect(x + c(angle + 90, radius1), y + c(angle, radius1), 2, 2);
        int radius2 = 32 * left / total;
        graphics.fillRect(x + c(angle - 15 + 90, radius2), y + c(angle - 15, radius2), 1, 1);
        int radius3 = 32 * left / total;
        graphics.fillRect(x + c(angle + 15 + 90, radius3), y + c(angle + 15, radius3), 1, 1);
    }

    public static final void a_49(int x, int y, int time, boolean blue) {
        int unused = 0;
        Main.a_6.setColor(4473924);
        Main.a_6.fillArc(x - 4, an, 8, 4, 0, 360);
        int shade = 221 + c(time / 2, 34);
        int radius = a(3, 8 - time / 150);
        int left = x - radius;
        int top = y - radius;
        int diameter = 2 * radius;
        Main.a_6.setColor(d_2(5) == 0 ? 16776960 : 13421568);
        Main.a_6.drawArc(left, top, diameter, diameter, time / 2, 70);
        Main.a_6.drawArc(left, top, diameter, diameter, time / 2 + 120, 70);
        Main.a_6.drawArc(left, top, diameter, diameter, time / 2 + 240, 70);
        int angle;
        int stepX = c((angle = Main.am) + 90, 5);
        int stepY = c(angle, 5);
        int trail = b(6, (aj - al) / 120);
        for (int ring = 0; ring < 3; ring++) {
            int px = x - c(angle + 90, 2 + 2 * ring);
            int py = y - c(angle, 2 + 2 * ring);
            for (int step = 0; step < trail; step++) {
                int nx = px - stepX;
                int ny = py - stepY;
                int color = blue ? shade - step * 34 : shade - step * 34 << 16;
                Main.a_6.setColor(color);
                int size = a(1, 3 - step / 2);
                Main.a_6.fillRect(nx + d_2(3) - 1 - size / 2, ny + d_2(3) - 1 - size / 2, size, size);
                px = nx;
                py = ny;
            }
        }
        Main.a_6.setColor(blue ? shade : shade << 16);
        Main.a_6.fillArc(x - 5, y - 5, 10, 10, 0, 360);
        Main.a_6.setColor(blue ? shade - 51 : shade - 51 << 16);
        Main.a_6.fillArc(x - 1 - 3, y + 1 - 3, 8, 6, 0, 360);
        Graphics graphics = Main.a_6;
        int high;
        int low;
        if (blue) {
            high = 21760;
            low = shade - 34;
        } else {
            high = shade - 34 << 16;
            low = 26112;
        }
        graphics.setColor(high | low);
        Main.a_6.fillArc(x - 2, y - 1 - 2, 4, 4, 0, 360);
    }

	/** marks the form marker the player faces (tile S_2, T_2) with sparks in its colour */
	public static void ce() {
		int x = S_2 * 16 + 8;
		int y = T_2 * 16 + 8 - (a(a_30(S_2, T_2), false) * 16 + 1);
		a(x, y, aj, A_3(R_2 - 33), 0, 4, 32, 15, 750);
	}

	/** action 11: the game is left for the main menu, its clock stopped; Continue there takes it up again */
	public final void cf() {
		y_2 = true;
		bt();
	}

	/** action 16: opens the item selector on the form in use; the game clock stops */
	public static void cg() {
		bt();
		P_2 = l_6;
		Q_2 = h_5();
		a_26.a((byte) 11);
	}

	public static void ch() {
	}

	/** Reading the saved game at start-up (state 42): the loading screen goes on. */
	public static void ci() {
		b(11, at, 5);
	}

	/** Saving the changed volume before the exit (state 43). */
	public static void cj() {
		b(5, ad, ae);
	}

	public static void ck() {
	}

	/** Main menu (state 16). */
	public final void cl() {
		a(o_6(), true);
	}

	public static void cm() {
	}

	/** Reading the saved game to continue it (state 41). */
	public final void cn() {
		b(6, at, 5);
	}

	public static void co() {
	}

	/** "Exit the game?" (state 10). */
	public final void cp() {
		a(o_6(), true);
	}

	/** "Quit to the main menu?" (state 11). */
	public final void cq() {
		a(o_6(), true);
	}

	/** "Start a new game?" (state 13). */
	public final void cr() {
		a(o_6(), true);
	}

	/** "Restart the level?" (state 12). */
	public static void cs() {
		a(o_6(), true);
	}

	public final void ct() {
	}

	public static void cu() {
	}

	public static void cv() {
	}

	public static void cw() {
	}

	/** Level loading (state 30): the progress of the load steps. */
	public static void cx() {
		b(11, z, y);
	}

	public static void cy() {
	}

	public static void cz() {
	}

	public static void cA() {
	}

	public static void cB() {
	}

	/** "Save the game?" (state 14). */
	public final void cC() {
		a(o_6(), true);
	}

	public static void cD() {
	}

	public static void cE() {
	}

	public static void cF() {
	}

	/** Play (state 33), basic form: the HUD when refreshed, the game view every frame. */
	public static void cG() {
		if (f_7()) {
			a(true, true);
		}
		bb();
		bP();
		u_3(l_6);
		// pickups fly from the view to the HUD, over everything
		for (WorldObject obj = a_25(); obj != null; obj = obj.b()) {
			if (obj.c_4 == 10 && obj.d_2 >= 10 && obj.d_2 <= 15) {
				if (obj.d_2 < 14) {
					k(obj);
				} else {
					j(obj);
				}
				b_14(true);
			}
		}
	}

	/** the in-game menu opening (state 39): the stopped play view, a box opening over it */
	public static void cH() {
		if (f_7()) {
			a(true, true);
			bP();
			u_3(l_6);
		}
		a(16, 118, 208, 83, 41, i_4(), k_3());
	}

	public static void cI() {
	}

	/** Saving the game (state 40). */
	public final void cJ() {
		b(5, ad, ae);
	}

	/** the caption of a panel or list screen; null shows the picture */
	public static String o_6() {
		return l_3() == 21 ? b_6(19) : null;
	}

	/** the colour of item value 0..3, drawn when its icon is missing */
	public static int A_3(int value) {
		switch (value) {
		case 0:
			return 0xb07030;
		case 1:
			return 0xff4020;
		case 2:
			return 0x3090ff;
		default:
			return 0x909090;
		}
	}

	/** sprite 62: the blue projectile (start time al, angle am, shadow line an) */
	public static void h_10(int x, int y) {
		a_49(x, y, aj - al + 250, true);
	}

	/** sprite 63: a ring growing over the time am (al elapsed), colour an, edge ao, ap lines thick */
	public static void i_8(int x, int y) {
		int time = am > 0 ? (al % am + am) % am : 0;
		int radius = 2 + 12 * time / (am > 0 ? am : 1);
		a_6.setColor(an);
		for (int line = 0; line < ap; line++) {
			a_6.drawArc(x - radius - line, y - radius / 2 - line, 2 * (radius + line), radius + 2 * line, 0, 360);
		}
		a_6.setColor(ao);
		a_6.drawArc(x - radius + 1, y - radius / 2 + 1, 2 * radius - 2, radius - 2, 0, 360);
	}

	/** sprite 64: a burst of 2 am sparks flying out to radius ao over the time an (frame = time; seed al),
	 * colours ap and aq */
	public static void a(Graphics graphics, int x, int y, int frame) {
		int time = an > 0 ? (frame % an + an) % an : 0;
		int radius = an > 0 ? ao * time / an : 0;
		int size = an > 0 ? 4 - 3 * time / an : 2;
		for (int spark = 0; spark < 2 * am; spark++) {
			int angle = al * 7 + spark * 180 / am;
			graphics.setColor(spark % 2 == 0 ? ap : aq);
			graphics.fillRect(x + c(angle + 90, radius) - size / 2, y + c(angle, radius) / 2 - radius / 2 - size / 2, size, size);
		}
	}

	/** sprite 65: the sparks of an action in front of the player (effect kind 7, the actor in b_18) */
	public static void l(WorldObject actor) {
		int duration = a_14[actor.c_4][c_5[actor.c_4] * actor.d_2];
		int time = aj - actor.p;
		int radius = 4 + 10 * time / (duration > 0 ? duration : 1);
		a_6.setColor(16777215);
		for (int spark = 0; spark < 6; spark++) {
			int angle = actor.o + spark * 60 + time / 4;
			a_6.fillRect(actor.m + c(angle + 90, radius) - 1, actor.n - 8 + c(angle, radius) / 2 - 1, 2, 2);
		}
	}

	/** a glint: p8 short strokes in the rectangle (dx, dy, w, h) from (x, y), swaying by amplitude, in two
	 * colours */
	public static void a(Graphics graphics, int x, int y, int dx, int dy, int w, int h, int amplitude, int p8, int color1, int color2) {
		int sway = c(aj / 4 % 360, amplitude);
		for (int stroke = 0; stroke < p8; stroke++) {
			graphics.setColor(stroke % 2 == 0 ? color1 : color2);
			int px = x + dx + ((w * stroke / p8 + sway) % w + w) % w;
			int py = y + dy + h * (stroke * 3 % p8) / p8;
			graphics.fillRect(px, py, 2, 1);
		}
	}

	/** Draws the loading screen: the text and a bar filled by done / total. */
	public static void b(int text, int done, int total) {
		a_33(15728960L, 0);
		a(0, 140, 240, 24);
		a(1, a_11(text), 3);
		c();
		a(a_3(40, 168, 160, 8), 5588036, 1118481, 13395456, done, total, 160);
	}

	/** a unit choosing, changing or given an item: inside a ring of the item's colour; changing, it blinks
	 * between the old and the new form */
	public static void b(Unit unit, int sprite, int frame, int x, int y) {
		int radius = 10 + c(aj / 2 % 360, 3);
		a_6.setColor(A_3(P_2));
		a_6.drawArc(x - radius, y - radius / 2 - 2, 2 * radius, radius, 0, 360);
		if (unit.f_3 == 13 && unit.g / 2 % 2 == 1 && P_2 >= 0 && P_2 < 3) {
			sprite = 13 + P_2;
		}
		a(a_6, sprite, x, y, frame);
	}

	/** a unit coming up out of the ground (or sinking into it when f2) over time / period; f1 turns it round */
	public static void a(Unit unit, int sprite, int frame, int x, int y, boolean f1, int time, int period, boolean f2) {
		if (sprite < 0) {
			return;
		}
		int height = o_2(sprite);
		int drop = period > 0 ? b(period, a(0, time)) * height / period : height;
		if (!f2) {
			drop = height - drop;
		}
		if (f1) {
			drop = height - drop;
		}
		int clipX = a_6.getClipX();
		int clipY = a_6.getClipY();
		int clipWidth = a_6.getClipWidth();
		int clipHeight = a_6.getClipHeight();
		c(a_6, x - 16, y + 6 - 2 * height, 32, 2 * height);
		a(a_6, sprite, x, y + drop, frame);
		b(a_6, clipX, clipY, clipWidth, clipHeight);
	}

	/**
	 * Draws a menu screen: caption (null: the picture), the state's list with the selection
	 * (the sound entry shows the volume) and the state's text panel (a question: no arrow).
	 */
	public static void a(String text, boolean refresh) {
		if (f_7()) {
			aa();
			bV();
			a(1, refresh);
			a_34(text);
		}
		int count = g_4();
		if (count > 0) {
			int top = 198 - count * 13;
			a(20, top - 6, 200, count * 26 + 12, 1118481, 5588036);
			for (int index = 0; index < count; index++) {
				if (index == f_6()) {
					a(30, top + index * 26, 180, 24, 8921600, 13395456);
				}
				a(30, top + index * 26, 180, 24);
				a(1, l_3() == 16 && n_2[index] == 18 ? d_9() : c_9(index), 3);
				c();
			}
		}
		if (a_18() != null) {
			a(0, -1L);
		}
	}
}
