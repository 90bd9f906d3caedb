import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements PlayerListener, Runnable {
  public static int a = 60;

  public static Display a_3;

  public static int d;

  public static int[] b_6;

  private static byte[][] d_2 = new byte[3][];

  public static int[][] a_14;

  public static int[] c_5;

  private static byte[] r = a("");

  private static byte[] s = a("");

  public static long[] a_18;

  private Image[] b_8;

  private static boolean R;

  private static boolean T;

  private static boolean V;

  public static int k_5;

  public static int l_4;

  public static byte[] b_12;

  public static b[] a_21;

  public static int m_4;

  public static Image a_23;

  public static Graphics b_13;

  public static int n_3;

  public static int o_3;

  public static boolean c_7;

  public static boolean d_3;

  public static boolean[] a_24;

  public static byte b_14;

  public static byte c_8;

  public static byte d_4;

  public static int s_2;

  public static int t;

  public static int[] d_5;

  public static byte[] c_9;

  public static byte[] d_6;

  public static byte e_5;

  public static byte f_6;

  public static byte g_5;

  public static int x;

  public static byte[] e_6;

  public static boolean i_4;

  public static boolean m_5;

  public static boolean o_4;

  public static int I_2;

  public static int J_2;

  public static int K_2;

  public static long a_25;

  public static byte l_6;

  public static int P_2;

  public static boolean q_3;

  public static h a_26;

  public static int U_2;

  private static int bn;

  private static int bo;

  private static int bp;

  public static boolean r_3;

  public static boolean s_3;

  public static final int[] e_8;

  public static String[] a_27;

  public static int Z;

  public static byte[] h_7;

  public static byte[] i_6;

  private int bq;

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

  public static int ak;

  public static boolean E_2;

  public static String g_7;

  public static String h_8;

  public static String i_7;

  public static String j_7;

  public static boolean[][] a_30;

  public static byte[] j_8;

  public static int am;

  public static int an;

  public static int ao;

  public static int as;

  public static boolean F_2;

  public static byte n_5;

  public static byte o_5;

  public static int av;

  public static void bn() {
    a_28 = new c(a_24());
    b_12 = new byte[999];
    a_21 = new b[16 * 8];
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
    e.a = new byte[999];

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

    j_7 = i_7 = h_8 = g_7 = "";

    j_8 = new byte[999 * 4];
    an();

    f.a_4 = 0;
    h.h = h.s = 0;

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
    a_26 = new h((byte)0, false);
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
    if (e.a_6 != null && l_6 != 3 && h.h < 7 && h.s < 3 && aj - af > 5000) {
      bD();
      af = aj;
    }
    if (e.a_6 != null && aj - ag > 200) {
      int k = d_2(e.b_2);
      int iq = (int)(e.a_6[k] >> 32);
      int la = (int)e.a_6[k];
      byte cellss = a_30(iq, la);
      if (cellss >= 37 && cellss <= 39) {
        int emr = a(cellss, false);
        b.a((byte)17, a_26(iq, la), emr << 12);
      } 
      ag = aj;
    } 
    // ambient particles around the view
    if (aj - ah > 50 && b.i < 35) {
      int ck = x(e.g) + d_2(14) - 7;
      int qi = x(e.h_2) + d_2(16) - 8;
      byte xo = a_30(ck, qi);
      int lb = a(xo, false);
      long xe = b.a(a_26(ck, qi), d_2(360), 16384);
      if (xo >= 37 && xo <= 39) {
        b.a((byte)17, xe, lb << 12);
      } else if (xo >= 6 && xo <= 8) {
        if (d_2(2) == 0)
          b.a((byte)18, xe, lb << 12); 
      } else if (x_2) {
        b.a((byte)19, xe, lb << 12);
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
    e.k = 1;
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
    for (int i = 0; i < e.b_2; i++) {
      if (d_2(100) < ((h.s == 0) ? 50 : 25)) {
        int xo = (int)(e.a_6[i] >> 32);
        int yo = (int)e.a_6[i];
        long aaa = a_26(xo, yo);
        if (e.a(aaa, 0)) {
          h win = null;
          int kh = xo - 1;
          while (kh <= xo + 1 && win == null) {
            int qii = yo - 1;
            while (qii <= yo + 1 && win == null) {
              win = (h)e.a(kh, qii, 9, -1, -1, null);
              qii++;
            } 
            kh++;
          } 
          if (win == null) {
            byte sc = e.a_3(xo, yo);
            if (sc == 47 && !d_10(xo, yo + 1)) {
              byte spc = a_30(xo, yo + 1);
              if (spc < 12 || spc > 14)
                a(xo, yo + 1, 4, false); 
            }
            if (sc == 15) {
              h.b((byte)3, xo, yo, true);
            } else if (sc == 10) {
              h.b((byte)2, xo, yo, true);
            } 
          } 
        } 
      } 
    } 
  }

  public static final void bE() {
    int kt = 0;
    h[] lhArray = new h[20];
    b lb = a_25();
    while (lb != null) {
      if (lb.c_4 == 9) {
        h lh = (h)lb;
        if (lh.g_2()) {
          lhArray[kt] = lh;
          kt++;
        } 
      } 
      lb = lb.b();
    } 
    for (int o = 0; o < 20; o++) {
      if (lhArray[o] != null) {
        h lh = lhArray[o];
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
    byte mTypeA = e.a_3(px, py);
    if (e.f(mTypeA))
      e(graphics, sx, sy, mTypeA - 33, mTypeA - 33 + 36); 
  }

  public static final void a(Graphics graphics, byte cType, int px, int py, int sx, int sy, int f) {
    if (cType == 14 && f == 0) {
      cType = e.a(e.a(px, py));
    } else if (cType >= 34 && cType <= 36) {
      byte mTypeA = e.a_3(px, py);
      if (mTypeA < 0)
        cType = (byte)e.d(d_5, -mTypeA); 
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
          a(graphics, 53, sx + 8, sy + 8, 2);
          a(graphics, (byte)4, px, py, sx, sy, f);
          return;
        }
        break;
      case 19:
        if (f == 2) {
          a(graphics, 53, sx + 8, sy + 8, 0);
          a(graphics, (byte)5, px, py, sx, sy, f);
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
        if (e.a_3(px, py) == 15)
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
        if (e.a_3(px, py) == 10)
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
    boolean wh = e.b(spriteId);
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
}
