import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game canvas: full screen, paints through Main and hands raw key codes on.
 */
public class MainCanvas extends Canvas implements Runnable {

	public MainCanvas(Main app) {
		setFullScreenMode(true);
	}

	/** Shows a new frame now. */
	public final void a() {
		repaint();
		serviceRepaints();
	}

	protected void paint(Graphics graphics) {
		Main.a_4.e(graphics, 240, 320);
	}

	protected void keyPressed(int key) {
		Main.g_2(key);
	}

	protected void keyReleased(int key) {
		Main.h_3(key);
	}

	/** Pauses on the event thread: the pause paints a frame at once, and the paint waits for the lock that the
	 * pause holds, so off that thread (the phone may hide the canvas from any thread) the two would wait for
	 * each other. */
	protected void hideNotify() {
		Main.a_3.callSerially(this);
	}

	public void run() {
		Main.K();
	}

	protected void showNotify() {
		Main.J();
	}
}
