import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BootTest {

	@Test
	public void languageListTakesKeysAndThePickSetsTheLanguage() throws Exception {
		Phone.start();
		Phone.waitFor(() -> Boolean.TRUE.equals(Phone.get("a_16")), 10000);
		assertEquals(1, Phone.state());
		assertEquals(6, Phone.getInt("aW"));
		assertNull(Phone.get("a_15"));
		Phone.sleep(300);
		assertEquals(0xffffff, Phone.pixel(5, 5));
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.UP);
		assertEquals(2, Phone.getInt("h_4"));
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> Phone.get("a_15") != null, 3000);
		assertEquals("es", Phone.get("a_15"));
		// the last item of such a list, as short as one letter
		assertEquals("x", Phone.main().getMethod("a", String.class, int.class, char.class).invoke(null, "en,x", 1, ','));
		assertTrue(Boolean.TRUE.equals(Phone.get("b_9")));
	}
}
