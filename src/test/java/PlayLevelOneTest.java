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
		assertEquals(1, Phone.getInt("c_8"));

		// the star (the kind-6 unit): its message waits in the box until a key
		Play.walk(Phone.DOWN, 6);
		Play.walk(Phone.RIGHT, 6);
		Phone.waitForState(37, 2000);
		assertEquals(72, Phone.getInt("I_2"));
		Phone.sleep(500);
		assertEquals(37, Phone.state());
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(33, Phone.state());
		assertEquals(-1, Phone.getInt("I_2"));
		assertEquals(2, Phone.getInt("w"));
		assertEquals(0, Play.units(6).size());

		// a collectible: one energy point more
		Play.walk(Phone.DOWN, 2);
		assertEquals(26, Phone.getInt("t"));
		assertEquals(64, Play.object(8, 11));
		Play.readMessages();

		// the form marker on the pedestal at (3, 10): faced, then taken with fire
		Play.walk(Phone.LEFT, 5);
		Play.face(Phone.UP);
		assertEquals(33, Phone.getInt("R_2"));
		Phone.press(Phone.FIRE);
		Phone.sleep(1500);
		assertEquals(3, Phone.getInt("u"));
		assertEquals(0, Play.object(3, 10));

		// the block at (6, 6), pushed up from below
		Play.walk(Phone.RIGHT, 3);
		Play.walk(Phone.UP, 4);
		Play.face(Phone.UP);
		Phone.press(Phone.FIRE);
		Phone.sleep(300);
		assertEquals(0, Play.object(6, 6));
		assertTrue(Play.object(6, 5) < 0);

		// the item selector: the new form 0 chosen instead of form 1
		Play.readMessages();
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitForState(35, 2000);
		assertEquals(11, Play.state());
		assertEquals(1, Phone.getInt("P_2"));
		Phone.press(Phone.LEFT);
		assertEquals(0, Phone.getInt("P_2"));
		Phone.press(Phone.FIRE);
		assertEquals(33, Phone.state());
		Phone.sleep(800);
		assertEquals(0, Phone.getInt("l_6"));
	}
}
