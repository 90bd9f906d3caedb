/*
 * Reads the hub's camera limits and checks the upper ones against the map size. It then holds each
 * arrow key in turn, sampling the camera every 50 ms, to check that the camera never leaves those
 * limits and stops against the matching limit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class WorldCameraTest {

	@Test
	public void theCameraStaysInsideTheLevelWhileThePlayerWalksToItsEdges() throws Exception {
		Menus.boot(0);
		Menus.newGame();
		Phone.waitForState(33, 30000);
		assertTrue("the hub is larger than the view", Phone.getInt("mapWidth") > 14 && Phone.getInt("mapHeight") > 16);
		int left = camera("cameraMinX");
		int top = camera("cameraMinY");
		int right = camera("cameraMaxX");
		int bottom = camera("cameraMaxY");
		// As written, + binds before <<, so the subtracted term is (225 << 12) / 2 = 460800; a
		// 20-tile-wide map would give 20 * 65536 - 460800 = 849920.
		assertEquals(Phone.getInt("mapWidth") * 65536 - (224 + 1 << 12) / 2, right);
		assertEquals(Phone.getInt("mapHeight") * 65536 - (256 + 1 << 12) / 2, bottom);
		// walk to the right edge, the bottom, the left edge, the top, holding each key; the camera ends against it
		int[][] walks = {{Phone.RIGHT, 4000, right}, {Phone.DOWN, 2000, bottom}, {Phone.LEFT, 7000, left},
				{Phone.UP, 6000, top}};
		for (int[] walk : walks) {
			// The key is sent straight to the display and released only after walk[1] ms, so it
			// stays held for the whole walk.
			MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(walk[0]);
			for (int time = 0; time < walk[1]; time += 50) {
				int x = camera("cameraX");
				int y = camera("cameraY");
				assertTrue("x " + x, x >= left && x <= right);
				assertTrue("y " + y, y >= top && y <= bottom);
				Phone.sleep(50);
			}
			MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(walk[0]);
			Phone.sleep(200);
			// The 200 ms pause lets movement settle before reading the coordinate on the walk's
			// own axis.
			assertEquals(walk[2], camera(walk[0] == Phone.RIGHT || walk[0] == Phone.LEFT ? "cameraX" : "cameraY"));
		}
	}

	/**
	 * Reads a numeric World field through Phone.get and narrows it to int, whatever its boxed
	 * type.
	 */
	private static int camera(String name) {
		return ((Number) Phone.get("World", name)).intValue();
	}
}
