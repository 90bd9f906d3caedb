/**
 * A projectile fired by the player: flies straight on, bursts on walls, monsters and snakes.
 */
public class f extends b {

	/** live projectiles */
	public static int a_4;

	/** flight angle in degrees */
	public int b_4;
	/** speed per 60 ms */
	private int v;
	/** the blue variant */
	private boolean w;
	private int x;

	public f() {
		super((byte) 11, (byte) 0);
	}

	/** fires a projectile from the owner, off ahead of it in the direction angle */
	public static f a(Main app, h owner, long pos, int angle, int off, int speed, boolean alt) {
		f item = new f();
		item.b_4 = angle;
		item.v = speed;
		item.w = alt;
		item.j = owner.j;
		item.x = Main.aj;
		long start = b.a(pos, angle, off);
		if (!Main.a_27(start)) {
			return null;
		}
		item.a(start);
		item.y();
		return item;
	}

	public void b_5() {
		if (w) {
			Main.a(this);
		} else {
			Main.b(this);
		}
	}

	public void g() {
		super.g();
		a_4++;
	}

	public void h() {
		super.h();
		a_4--;
	}

	public void i() {
		int dt = Main.aj - x;
		x = Main.aj;
		if (Main.aj - p > 1500) {
			f();
			return;
		}
		long pos = b.a(a_2, b_4, v * (dt < 0 ? 0 : dt > 100 ? 100 : dt) / 60);
		Main.a(this, (int) (pos >> 32), (int) pos, true);
		if (c) {
			y();
		}
	}

	/** hits on the current tile: a wall, a monster or a snake */
	private void y() {
		if (Main.a(a_2(), false) > j >> 12) {
			b.a((byte) 1, a_2, j);
			f();
			return;
		}
		h walker = Main.a_41(k, l);
		if (walker != null) {
			Main.a(walker, k, l, this);
			f();
			return;
		}
		for (b obj = Main.a_29(k, l); obj != null; obj = obj.c()) {
			if (obj.c_4 == 9 && ((h) obj).g_2()) {
				((h) obj).o();
				b.a(obj.d_2 == 3 ? (byte) 0 : (byte) 1, obj.a_2, obj.j);
				f();
				return;
			}
		}
	}
}
