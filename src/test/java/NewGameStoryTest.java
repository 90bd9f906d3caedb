import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The story screens (states 5-8) between New game and the first level. */
public class NewGameStoryTest {

	@Test
	public void newGameShowsTheStoryAndItsGoalThenPlay() {
		Menus.boot(0);
		Menus.choose(17);
		// by the timers, or any key
		Phone.waitForState(5, 30000);
		Phone.waitForState(6, 5000);
		Phone.press('5');
		assertEquals(7, Phone.state());
		Phone.waitForState(8, 3000);
		assertTrue(Menus.panelText(), Menus.panelText().contains(" " + Phone.getInt("starsNeeded") + " hidden stars"));
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(30, 1000);
		Phone.waitForState(33, 20000);

		// saved and left for the main menu, then a new game over it: Skip goes straight on to play
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(14, 3000);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(11, 10000);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(16, 3000);
		Menus.choose(17);
		Phone.waitForState(13, 3000);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(5, 5000);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(30, Phone.state());
		Phone.waitForState(33, 20000);
		assertEquals(0, Phone.getInt("currentLevel"));
	}
}
