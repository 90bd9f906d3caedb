import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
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
	public static i a_2;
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
	public static final int[] a_9 = {};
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
	private static final j[] a_17 = new j[4];
	private static byte[] n;
	private static byte[] o = a("");
	private static byte[] p = a("");
	private static byte[] q = a("");
	private static byte[] r = a("IEND");
	private static byte[] s = a("");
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
	private static final c b_11;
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
	private static j a_20;
	private static int bg;
	private static int bh;
	private static boolean T;
	private static boolean U;
	private static boolean V;
	private static boolean W;
	private static int bi;
	private static int[] o_2;
	private static b c_6;
	private static boolean X;
	public static int k_5;
	public static int l_4;
	public static byte[] b_12;
	public static b[] a_21;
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
	public static h a_26;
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
	public static c a_28;
	public static boolean w_2;
	public static long c_11;
	public static boolean x_2;
	public static boolean y_2;
	public static boolean z_2;
	public static b a_29;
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
	public static b b_18;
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
		b_11 = new c(null);
		bb = 0;
		m_3 = new int[6];
		n_2 = new int[16];
		be = Integer.MAX_VALUE;
		W = false;
		bi = -128;
		o_2 = new int[54];
		e_8 = new int[]{};
	}

	public static void a(int id) {
		e.a_7(id);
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
		a_2 = new i(a_4);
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

}
