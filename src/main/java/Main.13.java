import javax.microedition.lcdui.Graphics;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class Main extends MIDlet implements PlayerListener, Runnable {
    public static int a = 60;
    public static Graphics a_6;
    public static int b_2;
    public static int c_2;
    private static final int[] g = new int[16];
    public static int d;
    private static final byte[] k = new byte[16];
    private static final int[] i = new int[89];
    public static int[] b_6;
    public static final byte[] a_10 = new byte[43435];
    private static byte[][] a_11 = new byte[73][];
    private static byte[][] d_2 = new byte[3][];
    public static int[][] a_14;
    public static int[] c_5;
    private static byte[] s = a("");
    public static long[] a_18;
    public static int i_3;
    private static int[] o_2;
    public static int l_4;
    public static int m_4;
    public static Graphics b_13;
    public static boolean c_7;
    private static int[] p_2;
    public static byte c_8;
    public static byte d_4;
    public static int u;
    public static boolean f_5;
    public static int w;
    public static byte[] d_6;
    public static byte g_5;
    public static String c_10;
    public static byte k_6;
    public static byte[] f_7;
    public static boolean p_4;
    private static int bm;
    public static byte l_6;
    public static boolean q_3;
    public static h a_26;
    public static int V_2;
    public static int Y;
    public static boolean u_2;
    public static int aa;
    public static boolean z_2;
    public static b a_29;
    public static int aj;
    public static boolean C_2;
    public static boolean D_2;
    public static String h_8;
    public static String i_7;
    public static boolean[][] a_30;
    public static int al;
    public static int am;
    public static int an;
    public static int at;
    public static RecordStore a_31;
    public static byte m_6;

    public static final void i(h unit) {
        int tileX = unit.k;
        int tileY = unit.l;
        byte tile;
        int tileIndex = (tile = e.a_3(tileX, tileY)) - 38;
        if (e.b(tile) && !m_4(tileIndex)) {
            return;
        }
        h neighbour;
        if ((neighbour = (h) e.a(tileX - 1, tileY, 9, -1, -1, unit)) == null) {
            neighbour = (h) e.a(tileX + 1, tileY, 9, -1, -1, unit);
        }
        if (neighbour == null) {
            neighbour = (h) e.a(tileX, tileY, 9, -1, -1, unit);
        }
        int x = unit.m;
        int y = unit.n - 4;
        a(x, y - 8 + 1, tileX, tileY, unit.a_2(), 51, aj / 100, 14, 0);
        if (neighbour != null) {
            neighbour.b_5();
        }
        a(x, y + 4, tileX, tileY, unit.a_2(), 52, aj / 100, 14, 0);
    }

    public static final void c(h unit, int sprite, int frame) {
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
        } else if (h.a(unit)) {
            a(unit, sprite, frame, x, y, e.b_4(unit.f_3), unit.g, 20, true);
        } else if (e.a_5(unit.f_3)) {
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

    public static final void a(b obj, int sprite, int frame, int width, int margin) {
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

    public static final void a(Graphics graphics, b obj, int x, int y, int sprite, int frame, int width, int margin, int areaX, int areaY,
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
        j current;
        if ((current = a_18()) instanceof a) {
            if (!j.b_3() && current.a_2()) {
                return false;
            }
            return true;
        }
        if (current.a_2() && j.b_3()) {
            return true;
        }
        return false;
    }

    public static boolean y_4() {
        j current;
        if ((current = a_18()).a_2() && !j.b_3()) {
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

    public final j e_11() {
        return c_7();
    }

    public final j f_10() {
        return d_6();
    }

    public final j g_9() {
        return c_7();
    }

    public final j h_9() {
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
                        e.b_4 = a_10[pos++] == 1;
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

    public static final void a(b obj, int kind, int x, int y, int scale, int time, int width, int height, boolean filled) {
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

    public static final void j(b obj) {
        a(15728960L, 0, 0);
        int cameraX = (e.g >> 12) - 112 - 7;
        int cameraY = (e.h_2 >> 12) - 128 - 25;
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

    public static final void k(b obj) {
        a(15728960L, 0, 0);
        int cameraX = (e.g >> 12) - 112 - 7;
        int cameraY = (e.h_2 >> 12) - 128 - 25;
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
}
