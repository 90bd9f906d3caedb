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
	public final void repaintNow() {
		repaint();
		// serviceRepaints blocks until the queued paint has run, so the new frame is on screen
		// when this returns.
		serviceRepaints();
	}

	protected void paint(Graphics graphics) {
		Main.instance.paintCanvas(graphics, 240, 320);
	}

	protected void keyPressed(int key) {
		Main.onKeyPressed(key);
	}

	protected void keyReleased(int key) {
		Main.onKeyReleased(key);
	}

	/** Pauses on the event thread: the pause paints a frame at once, and the paint waits for the lock that the
	 * pause holds, so off that thread (the phone may hide the canvas from any thread) the two would wait for
	 * each other. */
	protected void hideNotify() {
		Main.display.callSerially(this);
	}

	public void run() {
		// Runs on the event thread, queued by hideNotify, so the pause and its paint never wait
		// for each other.
		Main.pauseWithLock();
	}

	protected void showNotify() {
		Main.waitForUiLock();
	}
}
