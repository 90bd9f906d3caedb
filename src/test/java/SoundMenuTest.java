/*
 * Boots, opens menu entry 18, then presses fire seven times, checking that the volume steps by
 * one, wraps from six to zero, and that its label matches each value.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SoundMenuTest {

	@Test
	public void theSoundEntryStepsTheVolumeThroughOffAndOneToSixAndShowsIt() {
		Menus.boot(0);
		Menus.choose(18);
		// Seven presses visit every volume once and end where the loop began.
		for (int i = 0; i < 7; i++) {
			int volume = (Integer) Phone.call("getVolume");
			assertEquals(volume == 0 ? "Sound Off" : "Sound " + volume, Phone.call("volumeLabel"));
			Phone.press(Phone.FIRE);
			assertEquals((volume + 1) % 7, Phone.call("getVolume"));
			assertEquals(16, Phone.state());
		}
	}
}
