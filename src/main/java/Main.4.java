import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements PlayerListener, Runnable {
    public static int a = 60;
    public static i a_2;
    public static Main a_4;
    public static int d;
    private static boolean G = true;
    private static String k_2;
    private static String l;
    private static boolean L;
    private static byte[][] a_11 = new byte[73][];
    private static byte[] l_2;
    private static boolean P;
    private static long g_3;
    private static long i_2;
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
    public volatile boolean b_9;
    private static long[] b_10;
    private static int[] l_3;
    private static final c b_11;
    private static int[] m_3;
    private static int[] n_2;
    private static boolean Q;
    private static boolean R;
    private static j a_20;
    public static byte[] b_12;
    public static b[] a_21;
    public static byte a_22;
    public static boolean c_7;
    public static int p_3;
    public static byte c_8;
    public static int t;
    public static boolean g_4;
    public static byte[] c_9;
    public static byte[] d_6;
    public static byte f_6;
    public static byte[] e_6;
    public static boolean j_5;
    public static int y;
    public static byte k_6;
    public static String d_7;
    public static byte l_6;
    public static boolean q_3;
    public static boolean v_2;
    public static boolean w_2;
    public static boolean x_2;
    public static boolean z_2;
    public static boolean A_2;
    public static boolean B_2;
    public static String h_8;
    public static String i_7;
    public static byte m_6;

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
                do {
                    try {
                        m_2.wait();
                    } catch (Exception e) {}
                } while (a_15 == null);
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
        a_15 = a("", h_4, ',');
        synchronized (m_2) {
            m_2.notifyAll();
        }
    }

    private static String p_3() {
        return null;
    }

    private void cR() {
        aW = 1;
        String list = "";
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

    public static final j a_18() {
        int row = l_3();
        if (a_14[0][c_5[0] * row + 4] != 1) {
            return null;
        }
        row = l_3();
        return a_17[a_14[0][c_5[0] * row + 8]];
    }

    public static final j b_9() {
        j list = a_18();
        list.a(q_3());
        return list;
    }

    public static final void a(j list, int slot, long seed, int value1, int value2, int value3) {
        a(list, seed, value1, value2, value3);
        a_17[slot] = list;
    }

    private static final void a(j list, long seed, int value1, int value2, int value3) {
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
        int index = text.indexOf("", start);
        if (index >= start && index < end) {
            flags = (flags | 1) & ~8;
        } else {
            index = text.indexOf("", start);
            if (index >= start && index < end) {
                flags = (flags & ~1) & ~8;
            }
        }
        index = text.indexOf("", start);
        if (index >= start && index < end) {
            end = index + "".length();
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

    public static j c_7() {
        return new d();
    }

    public static j d_6() {
        return new a();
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
}
