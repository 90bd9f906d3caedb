/*
 * Boots in German, hides the canvas through MainCanvas.hideNotify and checks that the game pauses
 * and draws the pause bar. While paused, down and fire change nothing; only the left soft key
 * resumes, after which down moves the cursor again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseMenuTest {

	@Test
	public void hidingTheCanvasPausesWithTheBarAndOnlyTheLeftSoftKeyResumes() throws Exception {
		Menus.boot(1);
		Phone.press(Phone.DOWN);
		Display display = Display.getDisplay((MIDlet) MIDletBridge.getCurrentMIDlet());
		Object canvas = display.getCurrent();
		Method hide = Phone.type("MainCanvas").getDeclaredMethod("hideNotify");
		hide.setAccessible(true);
		// hideNotify runs through callSerially, so it is invoked by the display's serial queue.
		display.callSerially(() -> {
			try {
				hide.invoke(canvas);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
		Phone.waitFor(() -> (Boolean) Phone.call("isPaused"), 2000);
		Phone.sleep(200);
		// The pixel read is at (120, 216), a row inside the bar drawn while paused.
		assertEquals(0xcccccc, Phone.pixel(120, 320 - 106 + 2));
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue((Boolean) Phone.call("isPaused"));
		// Still 1 from the down pressed before pausing: the down pressed while paused was ignored.
		assertEquals(1, ((int[]) Phone.get("listCursors"))[16]);
		Phone.press(Phone.LEFT_SOFT);
		assertFalse((Boolean) Phone.call("isPaused"));
		assertEquals(16, Phone.state());
		Phone.press(Phone.DOWN);
		// After resuming the cursor moves again, from 1 to 2.
		assertEquals(2, ((int[]) Phone.get("listCursors"))[16]);
	}
}
