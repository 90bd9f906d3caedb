import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class PlayScratchTest {
	static long pos() throws Exception {
		return Phone.type("b").getDeclaredField("a_2").getLong(Phone.get("a_26"));
	}
	static int tx() throws Exception { return (int) (pos() >> 32) / 65536; }
	static int ty() throws Exception { return (int) pos() / 65536; }
	static String where() throws Exception {
		long p = pos();
		return ((int) (p >> 32) / 65536.0) + "," + ((int) p / 65536.0) + " state=" + Phone.state() + " f3=" + Phone.type("h").getDeclaredField("f_3").getByte(Phone.get("a_26")) + " lvl=" + Phone.get("c_8") + " t=" + Phone.get("t") + " Y=" + Phone.get("Y") + " msg=" + Phone.get("I_2");
	}
	static void walk(int key, int dx, int dy, int n) throws Exception {
		int gx = tx() + dx * n, gy = ty() + dy * n;
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
		long end = System.currentTimeMillis() + 400L * n + 1000;
		while ((tx() != gx || ty() != gy) && System.currentTimeMillis() < end && Phone.state() == 33) Phone.sleep(10);
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
		Phone.sleep(200);
	}
	static String units() throws Exception {
		StringBuilder sb = new StringBuilder();
		Object n = Phone.get("c_6");
		while (n != null) {
			Class<?> b = Phone.type("b");
			byte c4 = b.getDeclaredField("c_4").getByte(n);
			if (c4 == 9) {
				long p = b.getDeclaredField("a_2").getLong(n);
				sb.append(" [k" + b.getDeclaredField("d_2").getByte(n) + " s" + Phone.type("h").getDeclaredField("f_3").getByte(n) + " " + ((int)(p>>32)/65536.0) + "," + ((int)p/65536.0) + " j" + b.getDeclaredField("j").getInt(n) + " e" + Phone.type("h").getDeclaredField("e_4").getByte(n) + "]");
			}
			java.lang.reflect.Field m = b.getDeclaredField("s"); m.setAccessible(true);
			n = m.get(n);
		}
		return sb.toString();
	}
	static void shot(String n) throws Exception { ImageIO.write(Phone.screen(), "png", new File("/tmp/play/" + n + ".png")); }
	@Test
	public void explore() throws Exception {
		Menus.boot(0);
		Menus.choose(17);
		Phone.waitForState(33, 30000);
		Phone.sleep(500);
		System.out.println("START " + where());
		walk(Phone.RIGHT, 1, 0, 5);
		System.out.println("R " + where());
		walk(Phone.UP, 0, -1, 12);
		System.out.println("U " + where());
		for (int i = 0; i < 20 && Phone.state() != 33; i++) { Phone.sleep(500); System.out.println("W " + Phone.state() + " z=" + Phone.get("z") + " d4=" + Phone.get("d_4")); }
		System.out.println("L1 " + where());
		shot("l1");
		for (int i = 0; i < 40 && Phone.state() != 33; i++) Phone.sleep(100);
		walk(Phone.DOWN, 0, 1, 6);
		System.out.println("D " + where());
		walk(Phone.RIGHT, 1, 0, 6);
		System.out.println("R " + where());
		shot("l1b");
		Phone.sleep(1500);
		Phone.press(Phone.LEFT_SOFT);
		Phone.sleep(500);
		System.out.println("after msg " + where());
		walk(Phone.DOWN, 0, 1, 2);
		System.out.println("crystal " + where());
		Phone.sleep(1500); if (Phone.state()==37) { Phone.press(Phone.LEFT_SOFT); Phone.sleep(500);}
		Phone.sleep(1500); if (Phone.state()==37) { Phone.press(Phone.LEFT_SOFT); Phone.sleep(500);}
		walk(Phone.LEFT, -1, 0, 5);
		System.out.println("at3,11 " + where());
		Phone.press(Phone.UP);
		System.out.println("R_2=" + Phone.get("R_2") + " " + where());
		shot("marker");
		Phone.press(Phone.FIRE);
		Phone.sleep(300);
		shot("markerfly");
		Phone.sleep(1500);
		System.out.println("u=" + Phone.get("u") + " P_2=" + Phone.get("P_2") + " " + where());
		for (int i = 0; i < 5 && Phone.state()!=33; i++) { Phone.sleep(1000); if (Phone.state()==37) Phone.press(Phone.LEFT_SOFT);} 
		Phone.press(Phone.RIGHT_SOFT);
		Phone.sleep(800);
		System.out.println("items " + where());
		shot("items");
		Phone.press(Phone.LEFT);
		System.out.println("P_2=" + Phone.get("P_2"));
		Phone.press(Phone.FIRE);
		Phone.sleep(1000);
		System.out.println("l_6=" + Phone.get("l_6") + " " + where());
		shot("form0");
		for (int i = 0; i < 20; i++) { Phone.sleep(1000); System.out.println("T " + where() + " h=" + Phone.get("h", "h") + units()); if (Phone.state()==37) Phone.press(Phone.LEFT_SOFT);}
		shot("l1d");
	}
}
