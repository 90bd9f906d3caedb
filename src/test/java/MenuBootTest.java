/*
 * Boots in the second language (de) and checks the main menu's five commands, its German labels
 * and how up and down move the cursor in slot 16 of listCursors.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuBootTest {

	@Test
	public void bootsInTheChosenLanguageToTheMainMenuWhereUpAndDownMoveTheSelection() {
		Menus.boot(1);
		assertEquals("de", Phone.get("languageCode"));
		assertEquals("17 18 19 20 23", Menus.entries());
		// the shown entries are up to date: nothing to refresh
		assertEquals(false, Phone.call("commandsOutdated"));
		assertEquals("Hilfe", Menus.call("listEntryLabel", 2));
		assertEquals("Beenden", Phone.call("rightSoftLabel"));
		int[] selection = (int[]) Phone.get("listCursors");
		assertEquals(0, selection[16]);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		assertEquals(2, selection[16]);
		// Up three times from entry 2 gives 1, then 0, then wraps to the last entry, 4.
		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		assertEquals(4, selection[16]);
		assertEquals(16, Phone.state());
	}
}
