/*
 * Boots the game in the emulator and drives the start-up language list in state 1, which offers
 * six languages and no language code yet. Moving the cursor and firing sets the code and the
 * chosen flag. The test also calls Main's static nthToken on a two-item list.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BootTest {

	@Test
	public void languageListTakesKeysAndThePickSetsTheLanguage() throws Exception {
		Phone.start();
		Phone.waitFor(() -> Boolean.TRUE.equals(Phone.get("languageMenuShown")), 10000);
		assertEquals(1, Phone.state());
		assertEquals(6, Phone.getInt("languageCount"));
		assertNull(Phone.get("languageCode"));
		Phone.sleep(300);
		assertEquals(0xffffff, Phone.pixel(5, 5));
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.UP);
		// Down three times from row 0 gives 1, 2, 3, then up once gives row 2, the language with
		// code es.
		assertEquals(2, Phone.getInt("languageIndex"));
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> Phone.get("languageCode") != null, 3000);
		assertEquals("es", Phone.get("languageCode"));
		// the last item of such a list, as short as one letter
		assertEquals("x", Phone.main().getMethod("nthToken", String.class, int.class, char.class).invoke(null, "en,x", 1, ','));
		assertTrue(Boolean.TRUE.equals(Phone.get("languageChosen")));
	}
}
