import java.io.DataInputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements PlayerListener, Runnable {
    public static int a = 60;
    public static i a_2;
    public static Display a_3;
    public static Graphics a_6;
    public static int b_2;
    public static int c_2;
    private static final int[] g = new int[16];
    public static int d;
    private static final byte[] k = new byte[16];
    private static Object b_3;
    private static boolean J;
    private static final String[] b_4 = new String[89];
    private static final int[] i = new int[89];
    private static String l;
    private static DataInputStream c_4;
    private static int aQ;
    private static byte[] m;
    private static byte[][] d_2 = new byte[3][];
    public static int[][] a_14;
    public static int[] c_5;
    private static byte[] n;
    private static byte[] o = a("");
    private static byte[] p = a("");
    private static byte[] q = a("");
    private static boolean V;
    private static boolean W;
    private static boolean X;
    public static int k_5;
    public static Graphics b_13;
    public static boolean d_3;
    private static int[] p_2;
    public static int[] d_5;
    public static byte[] f_7;
    public static long a_25;
    public static byte l_6;
    public static int R_2;
    public static h a_26;
    public static int ae;
    public static long c_11;
    public static int aj;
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
    public static int au;
    public static int av;
    public static int aw;
    public static int ax;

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
        byte object = e.a_3(col, row);
        if (object == 0) {
            return;
        }
        if (e.e(object)) {
            a(graphics, 50, x + 8 + 1, y + 16 - 3, 0);
            a(graphics, 49, x + 8, y + 8 - 1, 0);
            return;
        }
        if (e.a(object)) {
            a(graphics, object, x, y);
            return;
        }
        if (e.g(object) || object == 22) {
            a(graphics, 27, x + 8, y + 8, f(e.b(col, row)));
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
        } else if (e.j(object)) {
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
            if (!e.a_5) {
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
                byte object = e.a_3(col, row);
                if (object < 0) {
                    a(graphics, 35, x + 8, y + 8, f(e.e(d_5, -object)));
                }
            }
            if ((tile == 1 && layer == 0 || tile == 4 && layer == 1 || tile == 5 && layer == 2) && a_30[row % 8][col % 8]) {
                graphics.setColor(e.b_3[7 + layer]);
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
            a_6.setColor(e.b_3[0]);
            a_6.fillRect(0, 0, marginX, c_2);
            a_6.fillRect(aw + marginX, 0, marginX, c_2);
            a_6.fillRect(0, 0, b_2, marginY);
            a_6.fillRect(0, c_2 - marginY, b_2, marginY);
            c();
        }
        b(au, av, aw, ax);
        a(au, av, aw, ax);
        int cameraX = (e.g >> 12) - aw / 2;
        int cameraY = (e.h_2 >> 12) - ax / 2;
        a_6.translate(-cameraX, -cameraY);
        for (b actor = a_25(); actor != null; actor = actor.b()) {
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

    public static final void h(b actor) {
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

    public static final void h(h unit) {
        byte kind = unit.d_2;
        if (kind == 0) {
            a((b) unit, 12, unit.c(16, 4, f(unit.e_4)), 22, 5);
            return;
        }
        if (a_38(unit)) {
            e(unit);
            return;
        }
        if (kind == 2) {
            if (unit.f_3 == 41) {
                a((b) unit, 30, 0, 16, 1);
                return;
            }
            if (unit.f_3 == 42) {
                a((b) unit, 31, unit.g, 16, 1);
                return;
            }
            a((b) unit, 29, unit.q, 32, 11);
            unit.g_3();
            return;
        }
        if (kind == 3) {
            if (unit.f_3 == 41) {
                a((b) unit, 33, 0, 16, 3);
                return;
            }
            if (unit.f_3 == 42) {
                a((b) unit, 34, unit.g, 16, 3);
                return;
            }
            a((b) unit, 32, unit.q, 24, 5);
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
            i((b) unit);
        }
    }

    // Draws a bobbing actor above its shadow.
    public static final void i(b actor) {
        Graphics screen = Main.a_6;
        int bob = c((aj + actor.o) / 3, 5);
        int x = actor.m;
        int y = actor.n;
        screen.setColor(e.b_3[7] - 1118481);
        screen.fillArc(x - 7 - bob / 2 + 1, y, 14 + bob - 3, 4 + bob / 2, 0, 360);
        a(x, y + bob - 8, actor.k, actor.l, actor.a_2(), 28, 0, 14, 0);
    }

    public static final void a(f item) {
        Main.b_18 = item;
        a(item.p, item.b_4, (int) item.a_2 - 16 * (a(item.a_2(), false) << 12) >> 12, 0, 0, 0, 0, 0);
        a(item, 62, 0, n(62), 0);
    }

    public static final void b(f item) {
        a(item.p, item.b_4, (int) item.a_2 - 16 * (a(item.a_2(), false) << 12) >> 12, 0, 0, 0, 0, 0);
        a(item, 61, aj - item.p + 250, n(61), 0);
    }
}
