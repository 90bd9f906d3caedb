import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;

public class ZzMenuShotsTest {

	static void shot(String name) {
		try {
			Phone.sleep(400);
			ImageIO.write(Phone.screen(), "png", new File("/tmp/menus-" + name + ".png"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void shots() {
		Phone.start();
		Phone.waitFor(() -> Boolean.TRUE.equals(Phone.get("a_16")), 10000);
		Phone.sleep(300);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.waitForState(3, 20000);
		for (int k = 0; k < 5; k++) { shot("3-" + k); System.out.println("b_6 " + java.util.Arrays.toString((int[]) Phone.get("b_6")) + " text11 " + ((String[]) Phone.get("b_4"))[11]); }
		Phone.waitForState(15, 20000);
		shot("15");
		Phone.waitForState(16, 20000);
		shot("16");
		Phone.press(Phone.DOWN);
		shot("16b");
		Menus.choose(19);
		shot("21");
		Phone.press(Phone.FIRE);
		String text = (String) Phone.call("g_8");
		Menus.panelCall("a", new Class<?>[] {String.class}, text + "|" + text + "|" + text);
		shot("long-0");
		Phone.press(Phone.LEFT_SOFT);
		shot("long-1");
		Phone.press(Phone.LEFT_SOFT);
		shot("long-2");
		Phone.press(Phone.RIGHT_SOFT);
		for (int t = 0; t < 5; t++) {
			Phone.press(Phone.FIRE);
			shot("24-" + t);
			System.out.println("topic " + t + " panel cmd " + Menus.panelCommand());
			if (Menus.panelCommand() == 12) {
				Phone.press(Phone.LEFT_SOFT);
				shot("24-" + t + "b");
			}
			Phone.press(Phone.RIGHT_SOFT);
			Phone.press(Phone.DOWN);
		}
		Phone.press(Phone.RIGHT_SOFT);
		Menus.choose(20);
		shot("22");
		Phone.press(Phone.RIGHT_SOFT);
		Phone.press(Phone.RIGHT_SOFT);
		shot("10");
		Phone.press(Phone.RIGHT_SOFT);
		Phone.call("D_2");
		shot("pause");
		Phone.press(Phone.LEFT_SOFT);
		shot("resumed");
	}
}
