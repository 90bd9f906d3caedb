import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Runs the game's jar in MicroEmulator in this JVM, as its headless launcher does (240x320, memory
 * record stores), sends key codes through the display to the canvas and reads the screen and the
 * game's fields.
 */
public final class Phone {

	/**
	 * These are the negative codes sent for arrows, fire and soft keys. Keypad keys go as their
	 * characters; see keys.
	 */
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	/**
	 * One display component serves every launch, so screen() reads whatever the current MIDlet has
	 * painted.
	 */
	private static final NoUiDisplayComponent display = new NoUiDisplayComponent();

	private static Common common;
	private static Object midlet;
	private static Class<?> game;

	private Phone() {
	}

	/** starts the game from the built jar */
	public static void start() {
		// This is a headless context. Resources come from the current MIDlet's class, so they are
		// read from the game jar. Platform requests always fail.
		EmulatorContext context = new EmulatorContext() {
			private final InputMethod input = new J2SEInputMethod();
			private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
			private final FontManager fonts = new J2SEFontManager();

			public DisplayComponent getDisplayComponent() {
				return display;
			}

			public InputMethod getDeviceInputMethod() {
				return input;
			}

			public DeviceDisplay getDeviceDisplay() {
				return deviceDisplay;
			}

			public FontManager getDeviceFontManager() {
				return fonts;
			}

			public java.io.InputStream getResourceAsStream(String name) {
				return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
			}

			public boolean platformRequest(String url) {
				return false;
			}
		};
		List<String> args = new ArrayList<String>();
		// Memory record stores are not written to disk, so saved games do not outlive the JVM.
		args.add("--rms");
		args.add("memory");
		args.add("--resizableDevice");
		args.add("240");
		args.add("320");
		// The game.jar system property overrides the default path. A relative path resolves
		// against the working directory.
		args.add(new File(System.getProperty("game.jar", "target/game-1.2.0.jar")).getAbsolutePath());
		common = new Common(context);
		DeviceEntry device = new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false);
		common.initParams(args, device, J2SEDevice.class);
		launch();
	}

	/** starts the game's jar again in the same emulator, as the user does after leaving it: fresh classes,
	 * the same record stores */
	public static void restart() {
		launch();
	}

	private static void launch() {
		// Each launch loads the jar again, so main(), type() and the MIDlet must be read afresh.
		// Classes kept from an earlier launch belong to the old game.
		common.initMIDlet(true);
		midlet = MIDletBridge.getCurrentMIDlet();
		game = midlet.getClass();
	}

	/** the game's class Main, as the emulator loaded it */
	public static Class<?> main() {
		return game;
	}

	/** a class of the game, as the emulator loaded it */
	public static Class<?> type(String name) {
		try {
			// The game's loader resolves the name to the emulator-loaded class. Passing true runs
			// its static initialiser.
			return Class.forName(name, true, main().getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** a static field of a game class, or a field of the MIDlet */
	public static Object get(String type, String name) {
		try {
			Field field = type(type).getDeclaredField(name);
			field.setAccessible(true);
			// Instance fields are read from the MIDlet, so they must be declared on a class the
			// MIDlet is an instance of.
			return field.get(Modifier.isStatic(field.getModifiers()) ? null : midlet);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** a static field of Main */
	public static Object get(String name) {
		return get("Main", name);
	}

	public static int getInt(String name) {
		// Going through Number accepts byte, short, int and long fields. A null value throws
		// NullPointerException.
		return ((Number) get(name)).intValue();
	}

	/** the current state of the game's state machine */
	public static int state() {
		return getInt("stateId");
	}

	/** calls a static method of Main that takes no arguments */
	public static Object call(String name) {
		try {
			Method method = main().getDeclaredMethod(name);
			method.setAccessible(true);
			return method.invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** presses and releases a key, as the phone's keypad does */
	public static void press(int key) {
		// The two 150 ms pauses let the game see the press and the release apart. One press takes
		// 300 ms.
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
		sleep(150);
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
		sleep(150);
	}

	/** types keys one after another: digits, '*' and '#' as characters */
	public static void keys(String keys) {
		// A char widens to its code: '5' presses key 53.
		for (char key : keys.toCharArray()) {
			press(key);
		}
	}

	/** the game action of a key code, as the canvas tells it */
	public static int action(int key) {
		return ((Canvas) MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent()).getGameAction(key);
	}

	/** waits until the state machine is in the given state */
	public static void waitForState(int state, long millis) {
		waitFor(() -> state() == state, millis);
	}

	public static void waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		// A condition that is already true returns at once, even with millis 0. The condition is
		// checked once more before the timeout is thrown.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			sleep(20);
		}
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// This keeps the interrupt flag set and returns early.
			Thread.currentThread().interrupt();
		}
	}

	/** a copy of the screen */
	public static BufferedImage screen() {
		J2SEMutableImage image = (J2SEMutableImage) display.getDisplayImage();
		// The fixed 240x320 copy does not change when the game paints again.
		BufferedImage copy = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = copy.createGraphics();
		graphics.drawImage(image.getImage(), 0, 0, null);
		graphics.dispose();
		return copy;
	}

	/** the colour of a pixel of the screen, 0xRRGGBB */
	public static int pixel(int x, int y) {
		return screen().getRGB(x, y) & 0xffffff;
	}
}
