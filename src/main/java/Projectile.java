/**
 * A projectile fired by the player: flies straight on, bursts on walls, monsters and snakes.
 */
public class Projectile extends WorldObject {

	/** live projectiles */
	public static int a_4;

	/** flight angle in degrees */
	public int b_4;
	/** speed per 60 ms */
	private int v;
	/** the blue variant */
	private boolean w;
	private int x;

	public Projectile() {
		super((byte) 11, (byte) 0);
	}

	/** fires a projectile from the owner, off ahead of it in the direction angle */
	public static Projectile a(Main app, Unit owner, long pos, int angle, int off, int speed, boolean alt) {
		Projectile item = new Projectile();
		item.b_4 = angle;
		item.v = speed;
		item.w = alt;
		item.j = owner.j;
		item.x = Main.aj;
		long start = WorldObject.a(pos, angle, off);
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
		long pos = WorldObject.a(a_2, b_4, v * (dt < 0 ? 0 : dt > 100 ? 100 : dt) / 60);
		Main.a(this, (int) (pos >> 32), (int) pos, true);
		if (c) {
			y();
		}
	}

	/** hits on the current tile: a wall, a monster or a snake */
	private void y() {
		if (Main.a(a_2(), false) > j >> 12) {
			WorldObject.a((byte) 1, a_2, j);
			f();
			return;
		}
		Unit walker = Main.a_41(k, l);
		if (walker != null) {
			Main.a(walker, k, l, this);
			f();
			return;
		}
		for (WorldObject obj = Main.a_29(k, l); obj != null; obj = obj.c()) {
			if (obj.c_4 == 9 && ((Unit) obj).g_2()) {
				((Unit) obj).o();
				WorldObject.a(obj.d_2 == 3 ? (byte) 0 : (byte) 1, obj.a_2, obj.j);
				f();
				return;
			}
		}
	}
}
