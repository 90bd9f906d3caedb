import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class Main extends MIDlet implements PlayerListener, Runnable {
  public static int a = 60;

  public static i a_2;

  public static Main a_4;

  private static final int[] g = new int[16];
  public static int d;

  private static final byte[] k = new byte[16];
  private static final String[] b_4 = new String[89];
  private static final int[] i = new int[89];
  private static String l;
  private static long e_3;

  public static final byte[] a_10 = new byte[43435];

  private static byte[][] a_11 = new byte[73][];

  private static byte[] m;

  private static byte[][] d_2 = new byte[3][];

  public static int[][] a_14;

  public static int[] c_5;

  private static byte[] n;

  private static byte[] o = a("");
  private static byte[] p = a("");

  private static volatile int aY;

  private static int bd;
  private static int bg;
  private static int bi;
  private static boolean X;

  public static int k_5;
  public static int l_4;
  public static boolean e_4;
  public static int p_3;
  public static int q_2;
  public static byte c_8;
  public static byte d_4;
  public static int v;
  public static int w;

  public static int[] d_5;
  public static byte[] c_9;

  public static byte[] d_6;

  public static byte e_5;

  public static byte f_6;

  public static byte g_5;

  public static byte[] e_6;

  public static String c_10;
  public static boolean i_4;
  public static int y;
  public static int z;

  private static int bk;

  public static int E;
  public static int F;
  public static String f_8;
  public static long a_25;
  public static long b_16;
  public static byte l_6;
  public static int R_2;
  public static h a_26;
  public static int U_2;
  public static int V_2;
  public static int W_2;
  public static int X_2;
  public static boolean r_3;
  public static final int[] e_8;
  public static int Z;

  public static byte[] i_6;
  public static boolean v_2;
  private RecordStore b_17;
  public static c a_28;

  public static boolean x_2;

  public static int af;

  public static int ag;

  public static int ah;

  public static int ai;

  public static boolean A_2;

  public static boolean B_2;

  public static String g_7;

  public static boolean[][] a_30;

  public static int ao;

  public static int ap;

  public static int aq;
  public static b b_18;

  public static int au;

  public static int av;

  public static int aw;

  public static int ax;

  public static h a(int x, int y, int size, boolean isPlayer) {
    int available;
    if ((available = q_5()) < size - 2) {
      return null;
    }
    h walker;
    (walker = new h(isPlayer ? (byte) 1 : (byte) 8, false)).a_4 = 0;
    walker.b_4 = size;
    walker.c = -1;
    d(walker);
    walker.a((long) (x * 65536 + 32768 + 0) << 32 | y * 65536 + 32768 + 0 & 0xffffffffL);
    walker.a_9(4);
    return walker;
  }

  public static h a(long[] path, int startIdx, int endIdx, int offX, int offY, int weight, boolean isPlayer) {
    int count;
    if ((count = endIdx - startIdx + 1) < 3) {
      return null;
    }
    long[] segment = new long[count];
    System.arraycopy(path, startIdx, segment, 0, count);
    int last = count - 1;
    long lastPos = segment[last];
    long firstPos = segment[0];
    int lastX = (int) (lastPos >> 32);
    int lastY = (int) lastPos;
    int firstX = (int) (firstPos >> 32);
    int firstY = (int) firstPos;
    h walker = new h(isPlayer ? (byte) 1 : (byte) 8, false);
    a(segment, last);
    a(segment, 0);
    e.a(lastX, lastY, (byte) 57);
    e.a(firstX, firstY, (byte) 58);
    walker.a = segment;
    walker.a_4 = count;
    walker.c = last;
    walker.b_4 = count;
    d(walker);
    walker.a((long) (lastX * 65536 + 32768 + offX) << 32 | lastY * 65536 + 32768 + offY & 0xffffffffL);
    walker.a_9(weight);
    return walker;
  }

  public static final void b(h walker) {
    if (walker.a_4 < 3) {
      return;
    }
    long[] oldPath = walker.a;
    int count = walker.a_4;
    int start = (walker.c + 1) % count;
    int direction = a(walker, start);
    long[] reversed = new long[count];
    int idx = start;
    for (int pos = count - 1; pos >= 0; pos--) {
      reversed[pos] = oldPath[idx];
      idx = (idx + 1) % count;
    }
    byte facing = (byte) i(direction);
    if (((b) walker).c) {
      walker.f();
    }
    a(reversed, 0, count - 1, 0, 0, facing, walker.d_2 == 1);
  }

  public static final void a(h walker, int targetX, int targetY, f entity) {
    if (entity != null) {
      long pos = a_26(targetX, targetY);
      a(entity, (int) (pos >> 32), (int) pos, true);
    }
    long[] oldPath = walker.a;
    int count;
    if ((count = walker.a_4) <= 3) {
      a(walker, oldPath, count);
      return;
    }
    long[] rotated;
    int idx = a_40(rotated = a(oldPath, count, walker.c, count - 1), count, targetX, targetY);
    int last = count - 1;
    long offset;
    int offX = (int) ((offset = a_39(walker)) >> 32);
    int offY = (int) offset;
    a(rotated, 0);
    a(rotated, idx);
    a(rotated, last);
    h left = null;
    h right = null;
    if (idx == 0) {
      a(rotated, idx + 1);
      if ((left = a(rotated, idx + 1, last, offX, offY, walker.e_4, walker.d_2 == 1)) == null) {
        a(walker, oldPath, count);
        return;
      }
      if (!((b) walker).c) {
        return;
      }
    } else if (idx == last) {
      a(rotated, idx - 1);
      if ((left = a(rotated, 0, idx - 1, offX, offY, walker.e_4, walker.d_2 == 1)) == null) {
        a(walker, oldPath, count);
        return;
      }
      if (((b) walker).c) {
        walker.f();
      }
      b(left);
      return;
    } else {
      a(rotated, idx + 1);
      a(rotated, idx - 1);
      left = a(rotated, 0, idx - 1, offX, offY, walker.e_4, walker.d_2 == 1);
      right = a(rotated, idx + 1, last, offX, offY, walker.e_4, walker.d_2 == 1);
      if (left == null && right == null) {
        a(walker, oldPath, count);
        return;
      }
      if (!((b) walker).c) {
        return;
      }
    }
    walker.f();
  }

  // Rotates the path so that the element after pivot comes first
  private static long[] a(long[] path, int count, int pivot, int lastIdx) {
    long[] result;
    if (pivot == lastIdx) {
      result = path;
    } else {
      result = new long[count];
      System.arraycopy(path, pivot + 1, result, 0, lastIdx - pivot);
      System.arraycopy(path, 0, result, lastIdx - pivot, pivot + 1);
    }
    return result;
  }

  public static final void a(h walker, long[] path, int count) {
    long head;
    b.a((byte) 1, a_26((int) ((head = path[walker.c]) >> 32), (int) head), walker.j);
    for (int idx = 0; idx < count; idx++) {
      long pos;
      b.a((byte) 1, a_26((int) ((pos = path[idx]) >> 32), (int) pos), walker.j);
      a(path, idx);
    }
    if (((b) walker).c) {
      walker.f();
    }
    if (x_2 && b_17(9, 1) == null) {
      bE();
      bg();
    }
  }

  public static final long a_39(h walker) {
    return (long) ((int) (walker.a_2 >> 32) % 65536 - 32768) << 32 | (int) walker.a_2 % 65536 - 32768 & 0xffffffffL;
  }

  public static final int a_40(long[] path, int count, int x, int y) {
    for (int idx = 0; idx < count; idx++) {
      long pos;
      int posX = (int) ((pos = path[idx]) >> 32);
      if (pos > 0L && posX == x && (int) pos == y) {
        return idx;
      }
    }
    return -1;
  }

  public static final h a_41(int x, int y) {
    b block = a_25();
    while (true) {
      b current = block;
      if (block == null) {
        return null;
      }
      h walker;
      if (current instanceof h && a_38(walker = (h) current) && a_40(walker.a, walker.a_4, x, y) != -1) {
        return walker;
      }
      block = current.b();
    }
  }

  public static final void c(h walker) {
    boolean moved;
    while (!(moved = walker.a(walker.e_4, false, true)) && walker.f > 4096) {
    }
    if (!((b) walker).c) {
      return;
    }
    int k = walker.k;
    int l = walker.l;
    if (moved) {
      if (l_6 != 3 && walker.a_4 == walker.b_4) {
        int playerX = Main.a_26.k;
        int playerY = Main.a_26.l;
        if (k == playerX && (walker.e_4 == 2 || walker.e_4 == 8) || l == playerY && (walker.e_4 == 1 || walker.e_4 == 4)) {
          int toPlayer = e(playerX - k, playerY - l);
          if (!walker.a_11(k, l, toPlayer)) {
            walker.a_9(toPlayer);
            a(walker, k, l, walker.e_4);
          }
        }
      }
    } else {
      int firstTurn = j(walker.e_4);
      int secondTurn = k(walker.e_4);
      boolean firstBlocked = walker.a_11(k, l, firstTurn);
      boolean secondBlocked = walker.a_11(k, l, secondTurn);
      int newDir;
      if (!firstBlocked && !secondBlocked) {
        if (walker.a_4 == walker.b_4) {
          newDir = d_2(100) < 50 ? firstTurn : secondTurn;
        } else {
          newDir = firstTurn;
        }
      } else if (!firstBlocked) {
        newDir = firstTurn;
      } else {
        if (secondBlocked) {
          b(walker);
          return;
        }
        newDir = secondTurn;
      }
      walker.a_9(newDir);
      a(walker, k, l, walker.e_4);
    }
    long current = walker.a_2;
    long pos = a_26(k, l);
    int snapX;
    long snapped;
    if (walker.e_4 != 1 && walker.e_4 != 4) {
      snapX = (int) (current >> 32);
      snapped = pos;
    } else {
      snapX = (int) (pos >> 32);
      snapped = current;
    }
    long snappedPos = snapped;
    int snapY = (int) snappedPos;
    a(walker, snapX, snapY, false);
    if (e.k != 0 && walker.d_2 == 1 && walker.a_4 < walker.b_4) {
      E = snapX;
      F = snapY;
      e.k = 2;
    } else if (e.k == 2) {
      E = (int) (Main.a_26.a_2 >> 32);
      F = (int) Main.a_26.a_2;
      e.k = 3;
      Main.a_26.a((byte) 1);
    }
    a(walker, snapX, snapY);
  }

  public static final void d(h walker) {
    a(walker, (int) (walker.a_2 >> 32), (int) walker.a_2);
  }

  public static final void a(h walker, int x, int y) {
    int dir;
    if ((dir = (g(walker.e_4) * x + h(walker.e_4) * y) % 65536) < 0) {
      dir += 65536;
    }
    int frame = b(2, 3 * (65536 - dir) / 65536);
    if (dir == 0 && (walker.e_4 == 1 || walker.e_4 == 8)) {
      frame = 0;
    }
    walker.d = frame;
  }

  private static void a(h walker, int tileX, int tileY, int direction) {
    a(walker, tileX * 65536 + 32768 + g(direction) * 28672, tileY * 65536 + 32768 + h(direction) * 28672, false);
  }

  public static final int a(h walker, int idx) {
    int next = (idx + 1) % walker.a_4;
    return e(b(walker, next) - b(walker, idx), c(walker, next) - c(walker, idx));
  }

  public static final void e(h walker) {
    int k = walker.k;
    int l = walker.l;
    int x = k * 65536 + 32768 >> 12;
    int y = (l * 65536 + 32768 >> 12) - 16 * (walker.j >> 12);
    int frame = walker.d * 4 + f(walker.e_4);
    a(x, y, k, l, walker.a_2(), 35, frame, 16, 0);
    if (walker.a != null) {
      int nextIdx;
      if ((nextIdx = (walker.c + 1) % walker.a_4) != walker.c) {
        a(walker, walker.a_4 < walker.b_4, nextIdx);
        return;
      }
      int facing = i(walker.e_4);
      int tailFrame = 8 + f(facing);
      a(x + g(facing) * 16, y + h(facing) * 16, k, l, a_30(k, l), 35, tailFrame, 16, 0);
    }
  }

  public static final void a(h walker, boolean inPath, int pathIdx) {
    int row;
    if (!inPath) {
      switch (walker.d) {
        case 0:
          return;
        case 1:
          row = 2;
          break;
        default:
          row = 1;
          break;
      }
    } else {
      row = 1;
    }
    int frameRow = row;
    int px = b(walker, pathIdx);
    int py = c(walker, pathIdx);
    int dir;
    int facing = i(dir = a(walker, pathIdx));
    int sx = px * 65536 + 32768 >> 12;
    int sy = (py * 65536 + 32768 >> 12) - 16 * (walker.j >> 12);
    int drawX;
    int drawY;
    int tileX;
    int tileY;
    byte tile;
    int anchor;
    int frame;
    if (inPath) {
      int headFrame = f(dir);
      a(sx, sy, px, py, a_30(px, py), 35, headFrame, 16, 0);
      int tailFrame = 8 + f(facing);
      int tailX = sx + g(facing) * 16;
      int tailY = sy + h(facing) * 16;
      drawX = tailX;
      drawY = tailY;
      tileX = px;
      tileY = py;
      tile = a_30(px, py);
      anchor = 35;
      frame = tailFrame;
    } else {
      int bodyFrame = frameRow * 4 + f(facing);
      drawX = sx;
      drawY = sy;
      tileX = px;
      tileY = py;
      tile = a_30(px, py);
      anchor = 35;
      frame = bodyFrame;
    }
    a(drawX, drawY, tileX, tileY, tile, anchor, frame, 16, 0);
  }

  public static boolean b_18(h walker) {
    if (walker.a == null) {
      return false;
    }
    int idx;
    if ((idx = (walker.c + 1) % walker.a_4) == walker.c) {
      return false;
    }
    int px = b(walker, idx);
    int py = c(walker, idx);
    long pos;
    long packed = pos = a_26(px, py);
    byte tile = a_30(px, py);
    int column = 0;
    byte tileRow = tile;
    int table = 8;
    return e.a(packed, a_14[table][c_5[table] * tileRow + column]);
  }

  public static final int b(h walker, int idx) {
    long pos;
    if ((pos = walker.a[idx]) < 0L) {
      return Integer.MIN_VALUE;
    }
    return (int) (pos >> 32);
  }

  public static final int c(h walker, int idx) {
    long pos;
    if ((pos = walker.a[idx]) < 0L) {
      return Integer.MIN_VALUE;
    }
    return (int) pos;
  }

  public static final void b(h walker, int x, int y) {
    byte cell;
    if ((cell = e.a_3(x, y)) == 57) {
      return;
    }
    if (walker.a_4 < walker.b_4) {
      long[] oldPath = walker.a;
      int count = walker.a_4;
      walker.a_4 = count + 1;
      walker.a = new long[walker.a_4];
      if (oldPath != null) {
        System.arraycopy(oldPath, 0, walker.a, 0, count);
      }
      walker.a[walker.a_4 - 1] = Long.MIN_VALUE;
    }
    if (walker.c != -1) {
      int prevX = b(walker, walker.c);
      int prevY = c(walker, walker.c);
      if (prevX == x && prevY == y) {
        return;
      }
      byte tile = a_30(prevX, prevY);
      int column = 0;
      byte tileRow = tile;
      int table = 8;
      byte mark = (byte) (34 + a_14[table][c_5[table] * tileRow + column]);
      e.a(prevX, prevY, mark, false);
      byte id = (byte) p_5();
      int dir = e(x - prevX, y - prevY);
      e.a(d_5, id, prevX, prevY, mark, tile, dir);
      e.a(prevX, prevY, (byte) -id);
      int dropIdx = (walker.c + 2) % walker.a_4;
      a(walker.a, dropIdx);
      int tailIdx;
      if ((tailIdx = (walker.c + 1) % walker.a_4) != walker.c && walker.a[tailIdx] != Long.MIN_VALUE) {
        e.a((int) (walker.a[tailIdx] >> 32), (int) walker.a[tailIdx], (byte) 0);
      }
    }
    walker.c = (walker.c + 1) % walker.a_4;
    walker.a[walker.c] = (long) x << 32 | y & 0xffffffffL;
    e.a(x, y, (byte) 57);
    int tailIdx;
    if ((tailIdx = (walker.c + 1) % walker.a_4) != walker.c && walker.a[tailIdx] != Long.MIN_VALUE) {
      e.a((int) (walker.a[tailIdx] >> 32), (int) walker.a[tailIdx], (byte) 58);
    }
  }

  public static final void a(long[] path, int idx) {
    if (path[idx] == Long.MIN_VALUE) {
      return;
    }
    long pos;
    int x = (int) ((pos = path[idx]) >> 32);
    int y = (int) pos;
    byte cell;
    if ((cell = e.a_3(x, y)) < 0) {
      e.a(x, y, (byte) e.d(d_5, -cell), false);
      r_3(-cell);
    }
    e.a(x, y, (byte) 0);
  }

  public static final void ao() {
    a("/levels", 0, false);
    int pos = 0;
    byte[] data = Main.a_10;
    pos++;
    e_5 = data[0];
    byte[] data1 = Main.a_10;
    pos++;
    g_5 = data1[1];
    byte[] data2 = Main.a_10;
    pos++;
    f_6 = data2[2];
    i_6 = new byte[f_6];
    for (int idx = 0; idx < f_6; idx++) {
      i_6[idx] = Main.a_10[pos++];
    }
    e_6 = new byte[e_5];
    for (int idx = 0; idx < e_5; idx++) {
      e_6[idx] = Main.a_10[pos++];
    }
  }

  public static int r_4() {
    return e_5;
  }

  public static final byte a_42(int idx) {
    return d_6[idx];
  }

  public static final int z_3(int idx) {
    return c_9[idx];
  }

  public static final boolean a(int id, int x, int y, int arg1, int arg2) {
    if (e.a(id, x, y, arg1, arg2)) {
      return true;
    }
    return false;
  }

  public static final boolean a(h walker, int x, int y, int arg1, int arg2, int arg3) {
    if (e.a(walker, x, y, arg1, arg2, arg3)) {
      return true;
    }
    byte cell;
    if ((cell = e.a_3(x, y)) == 0) {
      return false;
    }
    if (walker.d_2 == 0) {
      if (cell == 48) {
        return true;
      }
      return false;
    }
    return a_38(walker);
  }

  public static final void f_8(int x, int y) {
    for (int row = y - 1; row <= y + 1; row++) {
      for (int col = x - 1; col <= x + 1; col++) {
        b_16(col, row);
      }
    }
  }

  public static final String e_8(int index) {
    if (index == 0) {
      return a_11(87);
    }
    StringBuffer buffer;
    a(buffer = new StringBuffer(a_11(88)), 0, new StringBuffer().append(index).append("").toString());
    return buffer.toString();
  }

  public final void ap() {
    bG();
    y = 13;
    z = 0;
  }

  // Loads the current level one step per call
  public static void aq() {
    switch (z) {
      case 0:
        bL();
        break;
      case 1:
        break;
      case 2:
        e.a();
        e.m = -1;
        e.n = -1;
        break;
      case 3:
        a("/levels", d_4 + 1, false);
        break;
      case 4:
        {
          bk = 0;
          if (d_4 == 0) {
            for (int idx = 0; idx < 9; idx++) {
              c_9[idx] = a_10[bk++];
            }
          } else {
            for (int idx = 0; idx < 5; idx++) {
              d_6[idx] = a_10[bk++];
            }
          }
          k_5 = a_10[bk++];
          Main.l_4 = a_10[bk++];
          int width;
          int viewWidth;
          if ((width = k_5 * 16) < 224) {
            au = 7 + (224 - width) / 2;
            viewWidth = width;
          } else {
            au = 7;
            viewWidth = 224;
          }
          aw = viewWidth;
          int height;
          int viewHeight;
          if ((height = Main.l_4 * 16) < 256) {
            av = 25 + (256 - height) / 2;
            viewHeight = height;
          } else {
            av = 25;
            viewHeight = 256;
          }
          ax = viewHeight;
          p_3 = aw << 12;
          q_2 = ax << 12;
          e.c = (aw + 1 << 12) / 2;
          e.d = (ax + 1 << 12) / 2;
          e.e = k_5 * 65536 - e.c;
          if (e.c > e.e) {
            e.e = e.c;
          }
          e.f = Main.l_4 * 65536 - e.d;
          if (e.d > e.f) {
            e.f = e.d;
          }
          break;
        }
      case 5:
        bk = e.a_4(bk);
        break;
      case 6:
        bk = e.a(bk, c_8, d_4);
        break;
      case 7:
        e.b();
        x_2 = d_4 == e_5 - 1;
        break;
      case 8:
        aY();
        au();
        if (x_2) {
          int done;
          if ((done = e_3(w)) < g_5) {
            int missing;
            a((missing = g_5 - done) == 1 ? 79 : 80, false, new StringBuffer().append(missing).append("").toString());
            a_26.a((byte) 47);
          } else if (B_2) {
            d(81, false);
          }
        }
        e.o = 0;
        e.p = 0;
        W_2 = -1;
        X_2 = -1;
        h.e_3 = 0;
        c_8 = d_4;
        c_10 = e_8(c_8);
        break;
      case 9:
        X();
        for (int row = 0; row < Main.l_4; row++) {
          for (int col = 0; col < k_5; col++) {
            g_7(col, row);
          }
        }
        break;
      case 10:
        {
          int source = a_28.a;
          bi();
          U_2 = -1;
          V_2 = source;
          af = 0;
          ag = 0;
          ah = 0;
          ai = 0;
          i_4 = false;
          e.l = -1;
          Z = -1;
          R_2 = Integer.MIN_VALUE;
          v = -1;
          A_2 = false;
          bd();
          v_2 = false;
          break;
        }
      case 11:
        {
          b block = a_25();
          while (true) {
            b current = block;
            if (block == null) {
              z++;
              return;
            }
            current.k();
            block = current.b();
          }
        }
      case 12:
        q_4(y(d_4 % e_5));
        break;
      default:
        if (i_4() > 2000) {
          l_4(30);
        }
        break;
    }
    z++;
  }
}
