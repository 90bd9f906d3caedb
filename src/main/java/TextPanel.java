import javax.microedition.lcdui.Graphics;

/**
 * A text panel: a rectangle showing word-wrapped text in pages; offers its "next page" command
 * while unread text remains. The pages flip at once.
 */
public class TextPanel {

	/** the panel rectangle, packed like Main.a_3(x, y, w, h) */
	public long a;

	/** body font, heading font, "next page" command */
	private int b, c, d;

	/** the text, its line lengths, the line count and the line tops (one more: the text height) */
	private String e;
	private short[] f;
	private int g;
	private int[] h;

	/** the shown and the wanted pixel offset of the only live panel; end reached by paging */
	static int l, m;
	private static boolean n;

	public void a(long bounds, int bodyFont, int headingFont, int command) {
		a = bounds;
		b = bodyFont;
		c = headingFont;
		d = command;
	}

	/** Sets the text and breaks it into lines of the panel width. */
	public void a(String text) {
		e = text == null ? "" : text;
		f = new short[e.length() + 1];
		h = new int[e.length() + 2];
		g = 0;
		int font = -1;
		for (int pos = 0; pos < e.length(); g++) {
			font = Main.b(font, e, pos, c, b);
			int length = Main.a(font, Main.b(a), e, pos);
			if (length <= 0) {
				length = 1;
			}
			f[g] = (short) length;
			h[g + 1] = h[g] + Main.s(font);
			pos += length;
		}
		f();
	}

	/** the command offered now, -128 for none */
	public int a() {
		return a_2() && !n ? d : -128;
	}

	/** Shows the next page. */
	public void b() {
		int line = 0;
		while (line < g && h[line + 1] <= m + Main.c(a)) {
			line++;
		}
		m = h[line];
		n = h[g] <= m + Main.c(a);
		Main.b_14(true);
	}

	/** Moves the shown offset to the wanted one. */
	public void a_3() {
		if (l != m) {
			l = m;
			Main.b_14(true);
		}
	}

	/** true if the text is taller than the panel */
	public boolean a_2() {
		return h[g] > Main.c(a);
	}

	/** true once paging has reached the end of the text */
	public static boolean b_3() {
		return n;
	}

	/** Starts the next panel at the top. */
	public static void f() {
		l = 0;
		m = 0;
		n = false;
	}

	/** Draws the lines in view, whole lines only while at rest. */
	public void a(Graphics graphics, int x, int y) {
		Main.a(a, x, y);
		int first = 0;
		int pos = 0;
		while (first < g && h[first + 1] <= l) {
			pos += f[first++];
		}
		int last = first;
		while (last < g && h[last] < l + Main.c(a) && (l != m || h[last + 1] <= l + Main.c(a))) {
			last++;
		}
		Main.a(graphics, 0, h[first] - l, e, pos, f, first, last - first, c, b, 0);
		Main.c();
	}
}
