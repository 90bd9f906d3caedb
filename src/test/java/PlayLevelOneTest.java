import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Level 1 through the hub's open portal: the star and its message, a collectible, a form marker chosen in
 * the item selector, a pushed block.
 */
public class PlayLevelOneTest {

	@Test
	public void portalStarCollectibleFormMarkerAndBlock() {
		Play.newGame();
		Play.toLevelOne();
		assertEquals(1, Phone.getInt("currentLevel"));

		// the star (the kind-6 unit): its message waits in the box until a key
		Play.walk(Phone.DOWN, 6);
		Play.walk(Phone.RIGHT, 6);
		Phone.waitForState(37, 2000);
		assertEquals(72, Phone.getInt("firstMessage"));
		// Half a second later the box still holds state 37: it waits for a key.
		Phone.sleep(500);
		assertEquals(37, Phone.state());
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(33, Phone.state());
		assertEquals(-1, Phone.getInt("firstMessage"));
		assertEquals(2, Phone.getInt("foundStars"));
		assertEquals(0, Play.units(6).size());

		// a collectible: one energy point more
		Play.walk(Phone.DOWN, 2);
		// 25 points at the start (7500 / 300), plus one from the collectible.
		assertEquals(26, Phone.getInt("energyPoints"));
		// 64 is what remains at the collectible's tile, (8, 11).
		assertEquals(64, Play.object(8, 11));
		Play.readMessages();

		// the form marker on the pedestal at (3, 10): faced, then taken with fire
		Play.walk(Phone.LEFT, 5);
		Play.face(Phone.UP);
		assertEquals(33, Phone.getInt("facedMarker"));
		Phone.press(Phone.FIRE);
		Phone.sleep(1500);
		assertEquals(3, Phone.getInt("knownForms"));
		assertEquals(0, Play.object(3, 10));

		// the block at (6, 6), pushed up from below
		Play.walk(Phone.RIGHT, 3);
		Play.walk(Phone.UP, 4);
		Play.face(Phone.UP);
		Phone.press(Phone.FIRE);
		Phone.sleep(300);
		assertEquals(0, Play.object(6, 6));
		// The pushed block's id reads negative from the signed byte layer.
		assertTrue(Play.object(6, 5) < 0);

		// the item selector: the new form 0 chosen instead of form 1
		Play.readMessages();
		Phone.press(Phone.RIGHT_SOFT);
		// State 35 is the item selector. The player meanwhile is in unit state 11.
		Phone.waitForState(35, 2000);
		assertEquals(11, Play.state());
		assertEquals(1, Phone.getInt("selectedForm"));
		Phone.press(Phone.LEFT);
		assertEquals(0, Phone.getInt("selectedForm"));
		Phone.press(Phone.FIRE);
		assertEquals(33, Phone.state());
		// The form changes only after a delay.
		Phone.sleep(800);
		assertEquals(0, Phone.getInt("form"));
	}
}
