import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpAboutMenuTest {

	@Test
	public void helpPagesOfferMoreWhileTextRemainsAndAboutShowsTheVersion() {
		Menus.boot(0);
		Menus.choose(19);
		assertEquals(21, Phone.state());
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals(24, Phone.state());
		assertEquals(2, Phone.getInt("i_3"));
		assertEquals(-128, Menus.panelCommand());
		assertEquals("Back", Phone.call("b_13"));
		String text = (String) Phone.call("g_8");
		Menus.panelCall("a", new Class<?>[] {String.class}, text + "|" + text + "|" + text + "|" + text);
		Phone.waitFor(() -> "More".equals(Phone.call("b_13")), 2000);
		int pages = 1;
		while (Menus.panelCommand() == 12) {
			Phone.press(Phone.LEFT_SOFT);
			pages++;
		}
		assertTrue(pages >= 3 && pages <= 5);
		assertEquals(24, Phone.state());
		assertEquals("Back", Phone.call("b_13"));
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(21, Phone.state());
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(16, Phone.state());
		Menus.choose(20);
		assertEquals(22, Phone.state());
		assertTrue(Menus.panelText().contains("Version 1.2.0"));
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(16, Phone.state());
	}
}
