import javax.microedition.lcdui.Graphics;

/**
 * A text panel: a rectangle showing word-wrapped text in pages.
 */
public class j {

	/** the panel rectangle, packed like Main.a_3(x, y, w, h) */
	public long a;

	public void a(long bounds, int bodyFont, int headingFont, int command) {
		a = bounds;
	}

	public void a(String text) {
	}

	public int a() {
		return -128;
	}

	public void b() {
	}

	public void a_3() {
	}

	public boolean a_2() {
		return false;
	}

	public static boolean b_3() {
		return false;
	}

	public static void f() {
	}

	public void a(Graphics graphics, int x, int y) {
	}
}
