/**
 * A unit: the player (kind 0), snakes (1, 8), monsters (2, 3) and the level's own units (6, 7).
 * Player states: 0 held (camera flights), 1 playing, 11 choosing an item, 13 changing form, 14 new item,
 * 47 sent back to the hub, 48 dying; monsters: 0 coming out of the hole, 1 walking, 41 and 42 dying.
 */
public class Unit extends WorldObject {

	/** live monsters (kinds 2 and 3) */
	public static int h;
	/** live snakes */
	public static int s;
	/** the last level's texts shown so far (reset at each level load) */
	public static int e_3;

	/** snake path ring */
	public long[] a;
	public int a_4;
	public int b_4;
	/** head index in the ring */
	public int c = -1;
	public int d;
	/** facing: 1 up, 2 right, 4 down, 8 left */
	public byte e_4;
	/** movement budget of this tick */
	public int f;
	/** state */
	public byte f_3;
	/** ticks since the state was set */
	public int g;
	/** moving this tick */
	public boolean a_5;

	/** time of the last tick and of the last state change */
	private int t;
	private int u;
	/** a monster's tile when it chose its way, x<<8 | y */
	private int z = -1;

	public Unit(byte kind, boolean flag) {
		super((byte) 9, kind);
		t = Main.aj;
		u = t;
	}

	/** a monster comes out of the hole at tile (x, y) */
	public static Unit b(byte kind, int x, int y, boolean flag) {
		Unit unit = new Unit(kind, flag);
		unit.a(Main.a_26(x, y));
		unit.a_9(4);
		return unit;
	}

	/** the player sinks away while dying */
	public static boolean a(Unit unit) {
		return unit.f_3 == 48;
	}

	public void a(byte state) {
		f_3 = state;
		g = 0;
		u = Main.aj;
	}

	public void a(long pos) {
		if (!((WorldObject) this).c) {
			a_5 = false;
			j = Main.a(Main.a_30(Main.x((int) (pos >> 32)), Main.x((int) pos)), false) << 12;
		}
		super.a(pos);
	}

	/** one step in dir with the budget f; true if the unit moved */
	public boolean a(int dir, boolean climb, boolean p3) {
		if (!Main.a_38(this)) {
			e_4 = (byte) dir;
		}
		int dx = Main.g(dir);
		int dy = Main.h(dir);
		int x = (int) (a_2 >> 32);
		int y = (int) a_2;
		int cx = k * 65536 + 32768 - x;
		int cy = l * 65536 + 32768 - y;
		int room = w(k + dx, l + dy, climb) ? 65536 : cx * dx + cy * dy;
		int step = f < room ? f : room;
		if (step <= 0) {
			f = 0;
			return false;
		}
		f -= step;
		a_5 = true;
		// the cross axis slides back onto the middle of the tile
		x += dx != 0 ? dx * step : cx > step ? step : cx < -step ? -step : cx;
		y += dy != 0 ? dy * step : cy > step ? step : cy < -step ? -step : cy;
		Main.a((WorldObject) this, x, y, false);
		return true;
	}

	/** the player may not step onto (x, y): deep water, lava or a monster there, once near the tile's edge */
	public boolean a(byte tile, int x, int y, int dx, int dy) {
		int ahead = ((int) (a_2 >> 32) - k * 65536 - 32768) * dx + ((int) a_2 - l * 65536 - 32768) * dy;
		if (ahead < 16384) {
			return false;
		}
		if (tile >= 37 && tile <= 39 || tile >= 6 && tile <= 8 && Main.a_14[8][Main.c_5[8] * tile + 1] >= 50) {
			return true;
		}
		for (WorldObject obj = Main.a_29(x, y); obj != null; obj = obj.c()) {
			if (obj.c_4 == 9 && ((Unit) obj).g_2()) {
				return true;
			}
		}
		return false;
	}

	/** the neighbour in dir is closed to this unit */
	public boolean a_11(int x, int y, int dir) {
		return !w(x + Main.g(dir), y + Main.h(dir), false);
	}

	/** whether the unit may enter tile (x, y): snakes and monsters keep their level, the player climbs one
	 * level onto ramps (26, 27) when climb is set and drops down one level anywhere */
	private boolean w(int x, int y, boolean climb) {
		if (!Main.b_15(x, y)) {
			return false;
		}
		byte tile = Main.a_30(x, y);
		int here = Main.a(a_2(), false);
		int there = Main.a(tile, false);
		if (Main.a(this, x, y, here, there, 0)) {
			return false;
		}
		if (d_2 != 0) {
			return there == here;
		}
		return there == here || there == here - 1 || climb && there == here + 1 && (tile == 26 || tile == 27);
	}

	public boolean a_3(long pos) {
		return false;
	}

	public void a_9(int dir) {
		e_4 = (byte) dir;
	}

	/** sprite frame: row p3 of p2 frames, the walk phase while moving */
	public int c(int p1, int p2, int p3) {
		return p3 * p2 + (a_5 ? g / 2 % p2 : 0);
	}

	/** speed in fixed point per frame of 60 ms */
	public int f_3() {
		return 15000;
	}

	public boolean f_4() {
		return d_2 == 4 || d_2 == 5;
	}

	/** a living enemy */
	public boolean g_2() {
		return ((WorldObject) this).c && (d_2 == 2 || d_2 == 3 || Main.a_38(this)) && f_3 < 41;
	}

	public void g_3() {
		q = (Main.aj + o) / 150 % 4;
	}

	/** killed: monsters die in two steps, snakes burst */
	public void o() {
		if (Main.a_38(this)) {
			Main.a(this, a, a_4);
		} else if (d_2 == 2 || d_2 == 3) {
			if (f_3 < 41) {
				a((byte) 41);
			}
		} else if (d_2 != 0) {
			f();
		}
	}

	/** put onto a raised block: takes its height */
	public void q() {
		j = Main.a(a_2(), false) << 12;
		u();
	}

	public boolean c_5() {
		return d_2 == 0;
	}

	public boolean d_3() {
		return g_2();
	}

	public void p() {
		o();
	}

	public int a_4() {
		return 32768;
	}

	public int b_3() {
		return 32768;
	}

	public void b_5() {
		Main.h(this);
	}

	/** tile entered: snakes extend their path, the others take the height; the walking player picks up,
	 * goes through portals and the exit */
	public void a(int x, int y) {
		if (Main.a_38(this)) {
			Main.b(this, x, y);
			return;
		}
		j = Main.a(Main.a_30(x, y), false) << 12;
		u();
		if (d_2 != 0 || !a_5) {
			return;
		}
		byte id = World.a_3(x, y);
		WorldObject other = World.a(x, y, 9, 6, -1, this);
		if (other != null) {
			if (!Main.n_4(Main.c_8)) {
				Main.c(Main.c_8, true);
			}
			other.f();
		}
		if (id == 21 || id == 65 || World.d(id)) {
			Main.b(x, y, id);
			if (id != 65) {
				Main.b(Main.s_2 + 300, true);
				Main.x_3(300);
			}
		} else if (id == 8 && Main.h_5) {
			if (!Main.x_2) {
				Main.a_36((byte) 0, World.b_4);
			} else if (e_3 == 1) {
				e_3 = 2;
				Main.d(65, false);
			}
		} else if (id == 37 && Main.c_8 != 0) {
			Main.a_36((byte) 0, World.b_4);
		} else if (World.b(id) && Main.c_8 == 0) {
			int level = Main.z_3(id - 38);
			if (level == 0) {
				level = id - 37;
			}
			if (!Main.m_4(id - 38)) {
				Main.d(70, false);
			} else if (level < Main.r_4()) {
				Main.a_36((byte) level, World.b_4);
			}
		}
	}

	public void g() {
		super.g();
		if (d_2 == 2 || d_2 == 3) {
			h++;
		} else if (Main.a_38(this)) {
			s++;
		}
	}

	public void h() {
		super.h();
		if (d_2 == 2 || d_2 == 3) {
			h--;
		} else if (Main.a_38(this)) {
			s--;
		}
	}

	public void k() {
		super.k();
		t = Main.aj;
		u = t;
		if (d_2 == 6 && Main.n_4(Main.c_8)) {
			f();
		}
	}

	public void i() {
		int now = Main.aj;
		int dt = now - t;
		t = now;
		dt = dt < 0 ? 0 : dt > 100 ? 100 : dt;
		int time = now - u;
		g++;
		if (d_2 == 0) {
			a_5 = false;
			f = 262 * dt;
			r(time);
		} else if (Main.a_38(this)) {
			// 2 tiles a second
			f = 131 * dt;
			Main.c(this);
			if (((WorldObject) this).c && Main.a_26.k == k && Main.a_26.l == l) {
				Main.g(this);
			}
		} else if (d_2 == 2 || d_2 == 3) {
			v(time, dt);
		}
	}

	/** the player's timed states and the level's progress: once everything is found the exit comes up;
	 * the last level sends event 27 for its text first and, once its exit is reached, for the end */
	private void r(int time) {
		if (Main.x_2 && (e_3 == 0 && (f_3 == 1 || f_3 == 47) || e_3 == 2)) {
			e_3++;
			Main.r_3 = e_3 == 3;
			Main.l_4(27);
		} else if (f_3 == 13 && time > 400) {
			Main.l_6 = (byte) Main.P_2;
			a((byte) 1);
		} else if (f_3 == 14 && time > 800) {
			a((byte) 1);
		} else if (f_3 == 47) {
			a((byte) 1);
			Main.a_36((byte) 0, World.b_4);
		} else if (f_3 == 48) {
			if (time > 1200 && Main.U_2 == -1) {
				Main.U_2 = Main.aj;
			}
		} else if (f_3 == 1) {
			if (Main.Y == 0) {
				a((byte) 48);
			} else if (Main.v_2 && !Main.h_5 && Main.a_31((byte) 8) != Long.MIN_VALUE) {
				Main.al();
			}
		}
	}

	/** a monster: comes out, walks to the player and hurts it by touching it */
	private void v(int time, int dt) {
		if (f_3 == 41) {
			if (time > 150) {
				a((byte) 42);
			}
			return;
		}
		if (f_3 == 42) {
			g = time / 100;
			if (time > 500) {
				f();
			}
			return;
		}
		if (f_3 == 0) {
			if (time > 600) {
				a((byte) 1);
			}
			return;
		}
		Unit player = Main.a_26;
		int dx = (int) (player.a_2 >> 32) - (int) (a_2 >> 32);
		int dy = (int) player.a_2 - (int) a_2;
		if ((dx < 0 ? -dx : dx) < 40000 && (dy < 0 ? -dy : dy) < 40000 && player.j == j && ((WorldObject) player).c) {
			Main.g(this);
			return;
		}
		// a way is chosen on entering a tile: straight at the player, else along the other axis
		int speed = (d_2 == 2 ? 100 : 70) * dt;
		f = speed;
		if (z != (k << 8 | l) || !a(e_4, false, false)) {
			z = k << 8 | l;
			int dir = Main.e(dx, dy);
			f = speed;
			if (!a(dir, false, false)) {
				dir = (dir & 5) != 0 ? Main.d(dx, 0) : Main.d(0, dy);
				f = speed;
				if (dir != 0) {
					a(dir, false, false);
				}
			}
		}
	}
}
