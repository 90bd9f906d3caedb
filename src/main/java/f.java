/**
 * A projectile fired by the player.
 */
public class f extends b {

	public static int a_4;

	/** flight angle in degrees */
	public int b_4;

	public f() {
		super((byte) 11, (byte) 0);
	}

	public static f a(Main app, h owner, long pos, int angle, int off, int speed, boolean alt) {
		return null;
	}
}
