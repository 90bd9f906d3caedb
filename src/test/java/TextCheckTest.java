import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TextCheckTest {

	@Test
	public void checkCodeShowsGreenWhenTheTextsFitAndRedWithTheIdOfOneThatDoesNot() {
		Phone.start();
		Phone.waitFor(() -> Boolean.TRUE.equals(Phone.get("languageMenuShown")), 10000);
		Phone.press(Phone.FIRE);
		Phone.waitForState(16, 30000);
		assertNull(Phone.get("textCheckResult"));

		// the shipped English texts all fit
		Phone.keys("*787#");
		assertEquals("", Phone.get("textCheckResult"));
		Phone.sleep(300);
		assertEquals(0x00ff00, Phone.pixel(200, 140));
		Phone.keys("*787#");
		assertNull(Phone.get("textCheckResult"));
		Phone.sleep(300);
		assertNotEquals(0x00ff00, Phone.pixel(200, 140));

		// a soft-key label too long for its half of the soft-key bar, as a bad translation would be
		String[] texts = (String[]) Phone.get("texts");
		String label = texts[26];
		texts[26] = "Continue to the next screen";
		Phone.keys("*787#");
		assertEquals("26", Phone.get("textCheckResult"));
		Phone.sleep(300);
		assertEquals(0xff0000, Phone.pixel(200, 140));
		texts[26] = label;
		Phone.keys("*787#");
		assertNull(Phone.get("textCheckResult"));
	}
}
