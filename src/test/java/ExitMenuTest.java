/*
 * Checks that the right soft key on the main menu asks in state 10 before exiting, that the right
 * soft key there returns to menu 16, and that Exit (23) then the left soft key reaches state 0 and
 * unloads the game's MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitMenuTest {

	@Test
	public void exitAsksFirstNoReturnsToTheMenuAndYesDestroysTheMidlet() {
		Menus.boot(0);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(10, Phone.state());
		assertEquals("Exit the game?", Phone.call("exitGameText"));
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(16, Phone.state());
		Menus.choose(23);
		assertEquals(10, Phone.state());
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(0, Phone.state());
		Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet().getClass() != Phone.main(), 3000);
		assertNotSame(Phone.main(), MIDletBridge.getCurrentMIDlet().getClass());
	}
}
