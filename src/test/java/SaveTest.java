import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The saved game (RecordStore "savegame"): save in play, leave, start again, continue. */
public class SaveTest {

	/** the fields that the save record holds, as text */
	private static String saved() {
		Object[] values = {Phone.get("currentLevel"), Phone.get("targetLevel"), Phone.get("knownForms"), Phone.get("form"), Phone.get("foundStars"),
				Phone.get("pushHintOn"), Arrays.toString((byte[]) Phone.get("collectedFlags")), Arrays.toString((byte[]) Phone.get("crystalCounters")),
				Phone.get("maxEnergy"), Phone.get("bonusSeen"), Phone.get("energyLeft"), Phone.get("C_2"), Phone.get("D_2"),
				Phone.get("World", "b_4"), Phone.get("saveExists"), Play.state(), Phone.get("volume")};
		return Arrays.toString(values);
	}

	@Test
	public void savedGameContinuesAfterTheGameIsStartedAgain() {
		Menus.boot(0);
		Menus.choose(18);
		assertEquals(3, Phone.getInt("volume"));
		Menus.newGame();
		Phone.waitForState(33, 30000);
		// to level 1: its star, a collectible and a form marker
		Play.toLevelOne();
		Play.walk(Phone.DOWN, 6);
		Play.walk(Phone.RIGHT, 6);
		Play.readMessages();
		Play.walk(Phone.DOWN, 2);
		Play.readMessages();
		Play.walk(Phone.LEFT, 5);
		Play.face(Phone.UP);
		Phone.press(Phone.FIRE);
		Phone.sleep(1500);
		Play.readMessages();
		assertEquals(1, Phone.getInt("currentLevel"));
		assertEquals(3, Phone.getInt("knownForms"));
		assertEquals(2, Phone.getInt("foundStars"));

		// the in-game menu: no restart, save, then quit to the main menu
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(12, 3000);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitForState(14, 3000);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(11, 10000);
		String state = saved();
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(16, 3000);

		// leave the game, start it again, continue
		Menus.choose(23);
		Phone.waitForState(10, 3000);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitForState(0, 10000);
		Phone.sleep(500);
		Phone.restart();
		Menus.pickLanguage(0);
		assertTrue(Menus.entries().startsWith("16 "));
		Menus.choose(16);
		Phone.waitForState(33, 30000);
		assertEquals(state, saved());
	}
}
