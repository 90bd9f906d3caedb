import java.util.Random;

/**
 * A pausable millisecond clock that runs on the system time or on a parent clock,
 * and the random source.
 */
public class Clock {

	private static final Random a_3 = new Random();

	/** the current time in ms, advanced by d() */
	public int a;

	private final Clock b;
	private long c;
	private boolean d;

	public Clock(Clock parent) {
		b = parent;
		c = e();
	}

	private long e() {
		return b == null ? System.currentTimeMillis() : b.a;
	}

	/** a random int of any sign */
	public static int a() {
		return a_3.nextInt();
	}

	/** starts or resumes the clock */
	public void a_2() {
		if (!d) {
			c = e();
			d = true;
		}
	}

	/** pauses the clock */
	public void b() {
		d();
		d = false;
	}

	/** resets the time to 0 */
	public void c() {
		a = 0;
		c = e();
	}

	/** one tick: adds the time passed since the last tick while running */
	public void d() {
		long now = e();
		if (d) {
			a += (int) (now - c);
		}
		c = now;
	}
}
