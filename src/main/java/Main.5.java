import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements PlayerListener, Runnable {
	public static int a = 60;
	public static i a_2;
	public static Display a_3;
	public static Main a_4;
	public static final Object a_5 = new Object();
	public static Graphics a_6;
	private static int ay;
	private static int az;
	private static int aB;
	public static int d;
	private static int aC;
	private static boolean G = true;
	private static boolean H = true;
	private static final byte[] k = new byte[16];
	private static int aD = -1;
	private static int aE = -1;
	private static boolean I;
	private static boolean J;
	private static final int[] i = new int[89];
	private static int aH = 0;
	private static int aI = -1;
	private static String k_2;
	private static String l;
	private static boolean K;
	private static boolean L;
	private static boolean M;
	private static boolean N;
	private static int aJ;
	public static int[] b_6;
	private static int aK;
	private static int aL;
	private static byte[] l_2;
	private static int aM;
	private static int aN;
	private static boolean O;
	private static int aO;
	private static int aR;
	private static boolean P;
	private static long i_2;
	private static long k_3;
	private static int aT;
	private static int aU;
	private static int aV;
	public static int[][] a_14;
	public static int[] c_5;
	private static final String m_2 = new String();
	private int aW;
	public String a_15;
	private static final j[] a_17 = new j[4];
	private static byte[] n;
	private static byte[] o = a("");
	private static byte[] q = a("");
	private static byte[] r = a("IEND");
	private static byte[] s = a("");
	public static int i_3;
	private static Thread[] a_19;
	private static volatile int aY;
	private Image[] b_8;
	private int aZ;
	private int ba;
	public volatile boolean b_9;
	private int[] k_4 = new int[2];
	public static int j_4;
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
	public static int k_5;
	public static int l_4;
	public static Image a_23;
	public static Graphics b_13;
	public static int n_3;
	public static int o_3;
	public static boolean[] a_24;
	public static int r_2;
	public static byte b_14;
	public static int s_2;
	public static int u;
	public static boolean g_4;
	public static boolean h_5;
	public static byte f_6;
	public static byte[] e_6;
	public static String c_10;
	public static boolean i_4;
	public static boolean j_5;
	public static int y;
	public static int z;
	public static byte i_5;
	public static int A;
	public static byte[] f_7;
	public static byte[] g_6;
	public static int E;
	public static int F;
	public static String d_7;
	private static int bn;
	private static int bo;
	private static int bp;
	public static boolean t_2;
	private int bq;
	public static boolean w_2;
	public static boolean x_2;
	public static boolean y_2;
	public static boolean z_2;
	public static int aj;
	public static boolean B_2;
	public static boolean C_2;
	public static boolean D_2;
	public static boolean E_2;
	public static byte[] j_8;
	public static int aq;
	public static int ar;
	public static boolean F_2;
	public static byte n_5;
	public static byte o_5;
	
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
	
	public static final c a_24()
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
			j.f();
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
}
