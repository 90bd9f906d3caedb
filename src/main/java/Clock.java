import java.util.Random;

/**
 * A pausable millisecond clock that runs on the system time or on a parent clock,
 * and the random source.
 */
public class Clock {

	private static final Random random = new Random();

	/** the current time in ms, advanced by tick() */
	public int timeMs;

	private final Clock parentClock;
	private long lastMs;
	private boolean running;

	public Clock(Clock parent) {
		parentClock = parent;
		// The clock stays stopped until start().
		lastMs = sourceMs();
	}

	private long sourceMs() {
		// A child follows its parent's timeMs, so it stands still while the parent is paused.
		return parentClock == null ? System.currentTimeMillis() : parentClock.timeMs;
	}

	/** a random int of any sign */
	public static int randomInt() {
		return random.nextInt();
	}

	/** starts or resumes the clock */
	public void start() {
		if (!running) {
			// Resuming re-reads the source so paused time is not counted.
			lastMs = sourceMs();
			running = true;
		}
	}

	/** pauses the clock */
	public void pause() {
		// Ticks first to count time up to the pause.
		tick();
		running = false;
	}

	/** resets the time to 0 */
	public void reset() {
		timeMs = 0;
		// Keeps the running state.
		lastMs = sourceMs();
	}

	/** one tick: adds the time passed since the last tick while running */
	public void tick() {
		long now = sourceMs();
		if (running) {
			timeMs += (int) (now - lastMs);
		}
		// Updated even when stopped, so a later tick counts only from here.
		lastMs = now;
	}
}
