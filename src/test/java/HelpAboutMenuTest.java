/*
 * Opens Help (19), picks its second topic and pages through it with the left soft key, checking
 * the offered command and label. It then backs out to the main menu and checks that About (20)
 * shows the version text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpAboutMenuTest {

	@Test
	public void helpPagesOfferMoreWhileTextRemainsAndAboutShowsTheVersion() {
		Menus.boot(0);
		Menus.choose(19);
		assertEquals(21, Phone.state());
		// the Controls topic fills two pages: "More" shows the second, then "Back" is offered
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals(24, Phone.state());
		assertEquals(1, Phone.getInt("helpTopic"));
		Phone.waitFor(() -> "More".equals(Phone.call("leftSoftLabel")), 2000);
		// Command 12 is what the left soft key sends while more text remains.
		assertEquals(12, Menus.panelCommand());
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(24, Phone.state());
		// After the last page the panel offers no command (-128), and the left soft key reads
		// Back.
		assertEquals(-128, Menus.panelCommand());
		assertEquals("Back", Phone.call("leftSoftLabel"));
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
