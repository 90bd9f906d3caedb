import java.io.DataInputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements PlayerListener, Runnable
{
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
        e.a_6 = null;
        e.b_2 = 0;
    }



    public static void ar()
    {
        c(false, true);
        as();
        A_2 = true;
        a_36(d_4, e.b_4);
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
        e.b_4 = o_4;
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
        o_4 = e.b_4;
        p_4 = z_2;
        D = Y;
    }



    public static final void au()
    {
        e.k = 3;
        e.a_6(e.i, e.j);
        E = (int)(a_26.a_2 >> 32);
        F = (int)a_26.a_2;
    }



    public static final void av()
    {
        if (e.l != -1)
        {
            if (aj - e.l > 60)
            {
                e.l = -1;
                e.g = G_2;
                e.h_2 = H_2;
            }
            return;
        }
        int oldG = e.g;
        int oldH = e.h_2;
        int ak;
        int g2 = g(ak = Main.ak);
        int h1 = h(ak);
        if (e.k == 0)
        {
            if (ak == 0)
                return;
            s_3(ak);
        }
        else
            if (e.k == 1)
            {
                E = (int)(a_26.a_2 >> 32);
                F = (int)a_26.a_2;
            }
        int i1 = E;
        int i2 = F - 65536;
        int g3 = e.g;
        int h21 = e.h_2;
        int i3 = i1 - g3;
        int i4 = i3 < 0 ? -i3 : i3;
        int i5 = i2 - h21;
        int i6 = i5 < 0 ? -i5 : i5;
        if (e.k == 0)
        {
            a_43(g2, h1, i1, i2, g3, h21);
            return;
        }
        if (i4 <= 131072 && i6 <= 131072)
            a_43(g2, h1, i1, i2, g3, h21);
        else
            v_3(a(32768, (i4 + i6) / 16));
        if (e.k == 3)
        {
            int i7 = e.g - oldG;
            int i8 = e.h_2 - oldH;
            int i9 = i7;
            if ((i9 < 0 ? -i9 : i9) < 4096)
            {
                int i10 = i8;
                if ((i10 < 0 ? -i10 : i10) < 4096)
                    e.k = 0;
            }
        }
    }



    private static final boolean a_43(int i1, int i2, int i3, int i4, int i5, int i6)
    {
        return e.a_6(e.k == 0 && i1 == 0 ? i5 : (i5 * 90 + i3 * 10) / 100, e.k == 0 && i2 == 0 ? i6 : (i6 * 90 + i4 * 10) / 100);
    }



    private static final boolean v_3(int i1)
    {
        int d1 = d(((long)(E - e.g) << 32) | (0xffffffffL & (F - e.h_2)));
        return e.a_6(b.a(e.g, d1, i1), b.b(e.h_2, d1, i1));
    }



    public static final void aw()
    {
        if (e.l == -1)
        {
            e.l = aj;
            G_2 = e.g;
            H_2 = e.h_2;
            int i1 = d_2(180) + 180;
            e.a_6(b.a(e.g, i1, 40960), b.b(e.h_2, i1, 40960));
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
            e.o = i7;
            i9 = i8;
        }
        else
        {
            e.o = (50 * i7 + e.o * 50) / 100;
            i9 = (50 * i8 + e.p * 50) / 100;
        }
        e.p = i9;
        long a2;
        E = (int)((a2 = a_26.a_2) >> 32) + e.o;
        F = (int)a2 + e.p;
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
        int a1 = e.a(i2, i3);
        e.a(e.a_2, a1, i2, i3, L_2, e.a(a1), i1);
        if (i1 == 0)
            return;
        int a2 = e.a(e.a_2, a1);
        int b1 = e.b(e.a_2, a1);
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
        byte a3b = e.a_3(i4, i5);
        int a4 = a(a301, false);
        byte b2 = a301;
        if ((b2 >= 6 && b2 <= 8 ? 1 : 0) == 0)
        {
            byte b3 = a301;
            if ((b3 >= 37 && b3 <= 39 ? 1 : 0) != 0 || e.j(a3b))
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
                a301 = (byte) e.d(d_5, -a3b);
            h lh;
            if ((lh = a_41(i4, i5)) != null)
                a(lh, i4, i5, null);
        }
        else
        {
            k(i4, i5);
            e.a(i4, i5, (byte) 0);
        }
        byte a5 = e.a(a1);
        e.a(a2, b1, a5, true);
        byte b3 = a5;
        int i7;
        int i8;
        byte b4;
        if ((b3 >= 12 && b3 <= 14 ? 1 : 0) != 0)
        {
            i7 = a2;
            i8 = b1;
            b4 = (byte) -e.a_2(a2, b1, a(a5, false));
        }
        else
        {
            i7 = a2;
            i8 = b1;
            b4 = 0;
        }
        e.a(i7, i8, b4);
        c_11(a2, b1);
        d_8(a2, b1);
        e.a(i4, i5, a30, true);
        int i9;
        int i10;
        byte b5;
        if (e.j(a3b))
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
        e.a(i9, i10, b5);
        c_11(i4, i5);
        e.a(e.a_2, a1, i4, i5, a(a30, false), a301, i1);
        byte b6 = a30;
        if ((b6 >= 12 && b6 <= 14 ? 1 : 0) != 0)
            c(a1, i4, i5);
        if (x_2 && e.j(a3b))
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
            if ((a3 = e.a_3(i3, i4)) != 0 && a3 >= 0 && a3 != 10 && a3 != 15 && a3 != 47 && a3 != 49 && a3 != 50 && a3 != 57 && a3 != 58)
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
        b lb = a_29(i1, i2);
        while (lb != null)
        {
            b lb1 = lb;
            if (lb.c_5())
                return true;
            lb = lb1.c();
        }
        return false;
    }



    private static final void k(int i1, int i2)
    {
        byte count = -1;
        b[] lbs = new b[10];
        b lb = a_29(i1, i2);
        while (lb != null)
        {
            b lb1 = lb;
            if (lb.d_3())
                lbs[++count] = lb1;
            lb = lb1.c();
        }
        for (int i3 = 0; i3 <= count; i3++)
            lbs[i3].p();
    }



    private static void c(int i1, int i2, int i3)
    {
        e.a(e.a_2, i1, i2, i3, e.c(e.a_2, i1), e.a(i1), 0);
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
        h handle;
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
        e.k = 0;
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
        a_29 = b.a((byte)((10 + i3) - 33), a_26(i1, i2), a1 << 12);
        e.a(i1, i2, (byte) 0);
        c_11(i1, i2);
        e.a(i1, i2, a30, false);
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


    public static int a = 60;
    public static i a_2;
    public static Display a_3;
    private static int ay;
    private static int az;
    private static int aA;
    private static final int[] g = new int[16];
    private static int aB;
    public static int d;
    private static int aC;
    private static final byte[] k = new byte[16];
    private static final int[] h_2 = new int[16];
    private static int aD = -1;
    private static int aE = -1;
    public static Graphics a_6;
    private static int aF = 2;
    private static int aG = 0;
    private static int aH = 0;
    public static int b_2;
    public static int c_2;
    private static int aI = -1;
    private static String l;
    private static int aJ;
    private static byte[][] a_11 = new byte[73][];
    private static int aK;
    private static DataInputStream c_4;
    private static int aL;
    private static int aM;
    private static int aN;
    private static int aO;
    private static int aP;
    private static int aQ;
    private static int aR;
    private static byte[][] d_2 = new byte[3][];
    private static int aS = -1;
    private static long f_4;
    private static long k_3;
    private static int aT;
    private static int aU;
    private static int aV;
    private static byte[] r = a("IEND");
    private static byte[] s = a("");
    private static int[] l_3;
    private static int bb;
    private static int bc;
    private static boolean R;
    private static int bg;
    private static boolean U;
    public static int l_4;
    public static boolean e_4;
    public static byte c_8;
    public static byte d_4;
    public static int s_2;
    public static int t;
    public static String b_15;
    public static int u;
    public static boolean f_5;
    public static int w;
    public static int[] d_5;
    public static boolean h_5;
    public static byte f_6;
    public static boolean i_4;
    public static boolean j_5;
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
    public static int R_2;
    public static int S_2;
    public static int T_2;
    public static h a_26;
    public static int W_2;
    public static int X_2;
    public static boolean r_3;
    public static boolean s_3;
    public static int Y;
    public static int Z;
    public static boolean u_2;
    public static int aa;
    public static byte[] h_7;
    public static int ab;
    public static byte[] i_6;
    public static int ad;
    public static int ae;
    public static long c_11;
    public static boolean x_2;
    public static boolean z_2;
    public static b a_29;
    public static boolean A_2;
    public static int aj;
    public static long d_8;
    public static boolean C_2;
    public static boolean D_2;
    public static int ak;
    public static String j_7;
    public static boolean a_30[][];
    public static byte j_8[];
    public static int ar;
    public static int as;
    public static int at;
    public static int au;
    public static int av;
    public static int aw;
    public static int ax;
}
