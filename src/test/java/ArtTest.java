import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class ArtTest {

	/** the ink colour of font 1 (outfits.txt, outfit 3) */
	private static final int BODY_INK = 0xffe8b0;

	@Test
	public void theLoaderReadsTheArtEveryImageDecodesAndTheMenuShowsGlyphs() {
		Phone.start();
		Phone.waitFor(() -> Boolean.TRUE.equals(Phone.get("languageMenuShown")), 10000);
		Phone.press(Phone.FIRE);
		// event 26 (leaving state 1) fires only if fonts, outfits and audio were read; state 3 loads the images
		Phone.waitFor(() -> Phone.state() != 1 && Phone.state() != 3, 30000);
		// Every slot of the image table must be filled once loading has left states 1 and 3.
		for (Object image : (Object[]) Phone.get("images")) {
			assertNotNull(image);
		}
		assertNotEquals(0, ((byte[][]) Phone.get("outfits"))[3][8]);
		Phone.waitForState(16, 10000);
		Phone.sleep(500);
		BufferedImage screen = Phone.screen();
		int ink = 0;
		// Scans the whole 240x320 screen. More than 50 pixels in font 1's ink means menu text was
		// drawn with that font.
		for (int y = 0; y < 320; y++) {
			for (int x = 0; x < 240; x++) {
				// The alpha byte is masked off so the RGB part can be compared with BODY_INK.
				if ((screen.getRGB(x, y) & 0xffffff) == BODY_INK) {
					ink++;
				}
			}
		}
		assertTrue("menu text in font 1", ink > 50);
	}
}
