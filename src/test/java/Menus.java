import java.lang.reflect.Method;

/** Boot steps and getters shared by the menu tests. */
final class Menus {

	private Menus() {
	}

	/** starts the game, picks the language row and waits for the main menu */
	static void boot(int language) {
		Phone.start();
		pickLanguage(language);
	}

	/** picks the language row on the list shown at start-up and waits for the main menu */
	static void pickLanguage(int language) {
		Phone.waitFor(() -> Boolean.TRUE.equals(Phone.get("languageMenuShown")), 10000);
		// Each down moves one row. Row 0 is the first language.
		for (int i = 0; i < language; i++) {
			Phone.press(Phone.DOWN);
		}
		Phone.press(Phone.FIRE);
		// Picking a language starts loading, hence the long wait.
		Phone.waitForState(16, 30000);
		// This gives the menu time to paint before the screen is read.
		Phone.sleep(300);
	}

	/** calls a static method of Main that takes one int */
	static Object call(String name, int value) {
		try {
			// getDeclaredMethod with setAccessible also reaches private methods, but only those
			// declared on Main itself.
			Method method = Phone.main().getDeclaredMethod(name, int.class);
			method.setAccessible(true);
			return method.invoke(null, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** the command ids of the shown list entries */
	static String entries() {
		int[] ids = (int[]) Phone.get("listCommands");
		StringBuilder text = new StringBuilder();
		// Only the first listCount slots are shown. The array may be longer.
		for (int i = 0; i < Phone.getInt("listCount"); i++) {
			text.append(i == 0 ? "" : " ").append(ids[i]);
		}
		return text.toString();
	}

	/** moves the menu selection to the entry with this command id and fires it */
	static void choose(int command) {
		int[] ids = (int[]) Phone.get("listCommands");
		// The cursor of list 16 is read again on every pass. After 8 downs it gives up, and fire
		// takes whatever is selected.
		for (int i = 0; i < 8 && ids[((int[]) Phone.get("listCursors"))[16]] != command; i++) {
			Phone.press(Phone.DOWN);
		}
		Phone.press(Phone.FIRE);
	}

	/** chooses New game and skips its story screens: level loading */
	static void newGame() {
		choose(17);
		// From state 5, right soft skips the rest of the story.
		Phone.waitForState(5, 30000);
		Phone.press(Phone.RIGHT_SOFT);
	}

	/** the text panel of the current state, or null */
	static Object panel() {
		return Phone.get("activePanel");
	}

	/** the command the current panel offers, -128 for none */
	static int panelCommand() {
		return (Integer) panelCall("offeredCommand", new Class<?>[0]);
	}

	/** the text of the current panel */
	static String panelText() {
		try {
			java.lang.reflect.Field field = Phone.type("TextPanel").getDeclaredField("text");
			field.setAccessible(true);
			// A null panel throws NullPointerException, since text is an instance field.
			return (String) field.get(panel());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** calls a method of the current panel under the game's lock */
	static Object panelCall(String name, Class<?>[] types, Object... args) {
		// The game's uiLock is held so the call does not interleave with game code holding the
		// same lock.
		synchronized (Phone.get("uiLock")) {
			try {
				Method method = Phone.type("TextPanel").getDeclaredMethod(name, types);
				method.setAccessible(true);
				return method.invoke(panel(), args);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
