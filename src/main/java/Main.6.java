import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class Main extends MIDlet implements PlayerListener, Runnable
{
    public static int a = 60;
    public static Display a_3;
    public static Graphics a_6;
    public static int b_2;
    public static int c_2;
    private static final int[] g = new int[16];
    public static int d;
    private static final int[] h_2 = new int[16];
    private static boolean I;
    private static final int[] i = new int[89];
    private static String l;
    public static int f_3;
    private static byte[] m;
    private static byte[][] d_2 = new byte[3][];
    public static int[][] a_14;
    public static int[] c_5;
    private static byte[] n;
    private static byte[] o = a("");
    private static byte[] s = a("");
    private static long[] b_10;
    private static int[] l_3;
    private static final c b_11;
    private static int bb;
    private static int[] m_3;
    private static int[] n_2;
    private static int bc;
    private static int bd;
    private static int be;
    private static boolean S;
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
    public static String b_15;
    public static boolean h_5;
    public static byte g_5;
    public static int x;
    public static String c_10;
    public static int y;
    public static byte h_6;
    public static byte j_6;
    public static byte[] f_7;
    public static boolean o_4;
    public static long a_25;
    public static long b_16;
    public static h a_26;
    public static String[] a_27;
    public static int Y;
    public static boolean t_2;
    public static int Z;
    public static boolean u_2;
    public static int aa;
    public static int ab;
    public static int ac;
    private RecordStore b_17;
    public static c a_28;
    public static long c_11;
    public static b a_29;
    public static long d_8;
    public static boolean[][] a_30;
    public static RecordStore a_31;
    public static boolean F_2;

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
            return !found;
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

    public static final b a_25()
    {
        return c_6;
    }

    public static final void T()
    {
        X = false;
        b node = c_6;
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

    public static final void a(b entry)
    {
        d(entry);
        a(entry, null, c_6);
        entry.g();
    }

    public static final void b(b entry)
    {
        e(entry);
        c(entry);
        entry.h();
    }

    // inserts the entry into the list kept sorted by d_2()
    public static final void a(b entry, b prev, b next)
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
        b.a(prev, entry);
        b.a(entry, next);
        if (prev == null)
        {
            c_6 = entry;
        }
    }

    public static final void c(b entry)
    {
        if (entry == c_6)
        {
            c_6 = entry.b();
        }
        b.a(entry.a(), entry.b());
    }

    public static final void d(b entry)
    {
        if (m_4 >= 128)
        {
            b node = a_25();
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

    public static final void e(b entry)
    {
        a(entry, entry.k, entry.l);
        o(entry);
        m_4--;
    }

    public static final void a(b entry, long position)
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

    private static final void m(b entry)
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
    private static final void a(b entry, int tileX, int tileY)
    {
        b node = a_29(tileX, tileY);
        b prev = null;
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
        b node;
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

    public static final b a_29(int tileX, int tileY)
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

    private static final void n(b entry)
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

    private static final void o(b entry)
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
        int left = (e.g >> 12) - width / 2;
        int top = (e.h_2 >> 12) - height / 2;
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
            p_2 = new int[]{};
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

    public static final void a(b entry, int posX, int posY, boolean removeOutside)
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
                if (e.a_3(tileX, tileY) == value)
                {
                    return (long) tileX << 32 | tileY & 0xffffffffL;
                }
            }
        }
        return Long.MIN_VALUE;
    }

    public static final b b_17(int type, int id)
    {
        b node = a_25();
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
                b node = a_29(x, y);
                while (node != null)
                {
                    int dx;
                    int dy;
                    if (((dx = (int) (node.a_2 >> 32) - centerX) < 0 ? -dx : dx) < node.a_4() / 2 + 32768
                            && ((dy = (int) node.a_2 - centerY) < 0 ? -dy : dy) < node.b_3() / 2 + 32768 && node instanceof h)
                    {
                        h hit = (h) node;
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
}
