import javax.microedition.lcdui.Graphics;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements PlayerListener, Runnable
{
  public static int a = 60;
  public static i a_2;
  public static Main a_4;
  public static final Object a_5 = new Object();
  public static Graphics a_6;
  public static int b_2;
  public static int c_2;
  private static final int[] g = new int[16];
  public static int d;
  private static final byte[] k = new byte[16];
  private static Object b_3;
  private static final String[] b_4 = new String[89];
  private static String l;
  private static long e_3;
  private static byte[][] a_11 = new byte[73][];
  private static byte[] o = a("");
  public static long[] a_18;
  public static int j_4;
  private static int bf;
  public static int l_4;
  public static int m_4;
  public static Graphics b_13;
  public static int r_2;
  private static int bj;
  public static byte b_14;
  public static byte c_8;
  public static byte d_4;
  public static int s_2;
  public static int t;
  public static String b_15;
  public static int u;
  public static boolean f_5;
  public static int v;
  public static int w;
  public static int[] d_5;
  public static boolean g_4;
  public static boolean h_5;
  public static boolean i_4;
  public static byte[] g_6;
  public static boolean n_4;
  public static boolean p_4;
  public static int E;
  public static int F;
  public static String e_7;
  public static byte l_6;
  public static h a_26;
  public static boolean r_3;
  public static final int[] e_8;
  public static int Y;
  public static boolean u_2;
  public static int ad;
  public static int ae;
  public static long c_11;
  public static boolean z_2;
  public static int af;
  public static int ag;
  public static int ah;
  public static int ai;
  public static int aj;
  public static boolean B_2;
  public static boolean C_2;
  public static boolean D_2;
  public static int ak;
  public static boolean[][] a_30;
  public static int al;
  public static int am;
  public static int an;
  public static int ao;

  // Draws a horizontal progress bar of the given width, filled by value / max.
  public static void a(long key, int borderColor, int backColor, int fillColor, int value, int max, int width)
  {
    a(key, 0, 0);
    int innerWidth = width - 2;
    int innerHeight = c_2 - 2;
    a_6.setColor(backColor);
    a_6.fillRect(1, 1, innerWidth, innerHeight);
    if (max > 0 && value > 0)
    {
      int filled = innerWidth * value / max;
      int clipped = innerWidth < filled ? innerWidth : filled;
      a_6.setColor(fillColor);
      a_6.fillRect(1, 1, clipped, innerHeight);
      a_6.setColor(16777215);
      if (clipped > 2)
      {
        // highlight line along the top of the filled part
        d(a_6, 2, 2, clipped - 1, 2);
      }
    }
    a_6.setColor(borderColor);
    a_6.drawRect(0, 0, width - 1, c_2 - 1);
    c();
  }

  public static final void a_34(String text)
  {
    if (text == null)
    {
      a(5066631198539858L, 0, 0);
      a(a_6, 68, b_2 / 2, c_2 / 2, 0);
    }
    else
    {
      a(120274812972L, 0, 0);
      p_4(0);
      a(a((byte) 0), text, 3);
    }
    c();
  }

  // Fills the current area with a three-tone gradient, leaving inset pixels at the sides.
  public static final void p_4(int inset)
  {
    a_6.setColor(11180441);
    d(a_6, inset, 0, b_2 - inset - 1, 0);
    a_6.setColor(10061960);
    a_6.fillRect(inset, 1, b_2 - inset * 2, (c_2 - 2) / 2 - 1);
    a_6.setColor(8943479);
    a_6.fillRect(inset, (c_2 - 2) / 2, b_2 - inset * 2, c_2 - 3);
  }

  public static final void a(int top, boolean refresh)
  {
    if (refresh)
    {
      a(1688879939977505L, 0, 0);
    }
    int right = b_2 - 2;
    int bottom = c_2 - 2;
    for (int row = top + 1; row < bottom; row++)
    {
      // alternating scanline colours
      a_6.setColor((row + 7 + 1) % 2 == 0 ? 3351074 : 3355443);
      d(a_6, 2, row, right - 1, row);
    }
    b(0, 0, b_2, c_2, 5588036, 1);
    if (refresh)
    {
      c();
    }
  }

  public static final void c_12(boolean refresh)
  {
    a(1, refresh);
    d(true, refresh);
    b(refresh, false);
  }

  public static final void b(boolean refresh, boolean alternate)
  {
    if (refresh)
    {
      a(1688879939977505L, 0, 0);
    }
    b(2, 2, b_2 - 4, c_2 - 4, 1118481, 0);
    int frame;
    if (alternate)
    {
      frame = 72;
    }
    else
    {
      frame = 71;
    }
    a(a_6, frame, (b_2 - 40) / 2, 1, 0);
    if (refresh)
    {
      c();
    }
  }

  // Draws a framed box with rounded corners and an inner border.
  public static final void a(int x, int y, int width, int height, int fillColor, int borderColor)
  {
    a(x, y, width, height);
    a_6.setColor(fillColor);
    a_6.fillRect(1, 1, b_2 - 2, c_2 - 2);
    d(a_6, 2, 0, b_2 - 3, 0);
    d(a_6, 0, 2, 0, c_2 - 3);
    d(a_6, b_2 - 1, 2, b_2 - 1, c_2 - 3);
    d(a_6, 2, c_2 - 1, b_2 - 3, c_2 - 1);
    b(0, 0, b_2, c_2, borderColor, 0);
    a_6.setColor(13421772);
    d(a_6, 3, 0, 3, 0);
    d(a_6, b_2 - 4, 0, b_2 - 4, 0);
    c();
    a(x + 1, y + 1, width - 2, height - 2);
    b(0, 0, b_2, c_2, 2232593, 0);
    c();
  }

  public static final void a(int x, int y, int width, int height, int limit, int value, int max)
  {
    int halfWidth = width / 2;
    int halfHeight = b(value * height / max / 2, limit);
    a(x + width / 2 - halfWidth, y + height / 2 - halfHeight, 2 * halfWidth, 2 * halfHeight, 2236962, 10061960);
  }

  public static final void a(int y, long key)
  {
    j item = a_18();
    item.a(a_6, 0, y);
    long itemKey = item.a;
    int offset = y + (a(itemKey) + c(itemKey) + 2) - a(key);
    if (key != -1L)
    {
      int color;
      if (!(item instanceof a) && !(item instanceof g))
      {
        if (!j.b_3())
        {
          return;
        }
        color = 13395456;
      }
      else
      {
        if (!j.b_3() && item.a_2())
        {
          return;
        }
        // pulsing colour
        int pulse = 8921600 + a(4473856, h_5(), 4);
        a_6.setColor(pulse);
        color = pulse;
      }
      a(color, key, 0, offset, 4, true);
    }
  }

  public static final void b(long key, int height)
  {
    int first = i_4();
    int stripe = 21 * first / ((first + j_4()) / 2);
    b(key, height, stripe < 21 ? stripe : 21);
  }

  public static final void ad()
  {
    int first = i_4();
    int second = j_4();
    int stripe = 21 * second / ((first + second) / 2);
    b(15728940L, 300, stripe < 21 ? stripe : 21);
  }

  // Draws black horizontal stripes every 21 pixels down to the given height.
  private static final void b(long key, int height, int stripe)
  {
    a(key, 0, 0);
    a_6.setColor(0);
    int row = 0;
    while (true)
    {
      int current = row;
      if (row >= height)
      {
        break;
      }
      a_6.fillRect(0, current, b_2, stripe);
      row = current + 21;
    }
    c();
  }

  public static final void a(int color, long key, int x, int y, int direction, boolean filled)
  {
    a(key, x, y);
    if (!filled)
    {
      a(a_6, 55, 0, 0, f(direction));
    }
    else
    {
      a(a_6, 0, 0, b_2, c_2, color, direction);
    }
    c();
  }

  // Draws a filled triangle line by line; direction selects the orientation.
  public static void a(Graphics graphics, int x, int y, int width, int height, int color, int direction)
  {
    graphics.setColor(color);
    int length = (direction != 1 && direction != 4 ? height : width) - 1;
    int step = 0;
    while (length >= 0)
    {
      int offset = direction != 4 && direction != 2 ? height - step - 1 : step;
      Graphics target;
      int x1;
      int y1;
      int x2;
      int y2;
      int extent;
      if (direction != 1 && direction != 4)
      {
        target = graphics;
        x1 = x + offset;
        y1 = y + step;
        x2 = x + offset;
        y2 = y + step;
        extent = length;
      }
      else
      {
        target = graphics;
        x1 = x + step;
        y1 = y + offset;
        x2 = x + step + length;
        y2 = y;
        extent = offset;
      }
      d(target, x1, y1, x2, y2 + extent);
      length -= 2;
      step++;
    }
  }

  // Outlines a rectangle with cut corners, moved inwards by inset pixels.
  public static final void b(int x, int y, int width, int height, int color, int inset)
  {
    a_6.setColor(color);
    d(a_6, x + 2 + inset, y + inset, x + width - 3 - inset, y + inset);
    d(a_6, x + 1 + inset, y + 1 + inset, x + 1 + inset, y + 1 + inset);
    d(a_6, x + width - 2 - inset, y + 1 + inset, x + width - 2 - inset, y + 1 + inset);
    d(a_6, x + inset, y + 2 + inset, x + inset, y + height - 3 - inset);
    d(a_6, x + width - 1 - inset, y + 2 + inset, x + width - 1 - inset, y + height - 3 - inset);
    d(a_6, x + 2 + inset, y + height - 1 - inset, x + width - 3 - inset, y + height - 1 - inset);
    d(a_6, x + 1 + inset, y + height - 2 - inset, x + 1 + inset, y + height - 2 - inset);
    d(a_6, x + width - 2 - inset, y + height - 2 - inset, x + width - 2 - inset, y + height - 2 - inset);
  }

  public static final void e_7(int topColor, int bottomColor)
  {
    int right = b_2 - 2;
    int lastColumn = b_2 - 1;
    int lastRow = c_2 - 1;
    int cornerRow = c_2 - 2;
    int sideEnd = c_2 - 3;
    a_6.setColor(topColor);
    d(a_6, 1, 0, right, 0);
    d(a_6, 0, 1, 0, 1);
    d(a_6, lastColumn, 1, lastColumn, 1);
    a_6.setColor(bottomColor);
    d(a_6, 1, lastRow, right, lastRow);
    d(a_6, 0, cornerRow, 0, cornerRow);
    d(a_6, lastColumn, cornerRow, lastColumn, cornerRow);
    a_6.setColor(10048819);
    d(a_6, 0, 2, 0, sideEnd);
    d(a_6, lastColumn, 2, lastColumn, sideEnd);
  }

  // Draws rising particles swaying around x.
  public static void a(int x, int y, int time, int baseColor, int fadeColor, int radius, int range, int count,
                       int spacing)
  {
    a_6.setColor(baseColor + a(fadeColor, time, 4));
    for (int n = 0; n < count; n++)
    {
      int particleTime = time + n * spacing;
      int rise = 32 * (particleTime / 20) / 100 % range;
      int px = x + c(particleTime / 5 + 90, radius);
      int py = y - rise - c(particleTime / 5, 2);
      a_6.fillRect(px, py, 2, 2);
    }
  }

  // Scales each RGB channel of the colour by a factor that pulses with time.
  public static final int a(int color, int time, int period)
  {
    int red = (color & 0xff0000) >> 16;
    int green = (color & 0xff00) >> 8;
    int blue = color & 0xff;
    int factor = c(time / period % 180, 1000);
    return red * factor / 1000 << 16 | green * factor / 1000 << 8 | blue * factor / 1000;
  }

  // Draws particles spiralling from (x, y) towards (targetX, targetY).
  public static final void b(int x, int y, int targetX, int targetY, int amount, int phase, int color, int time,
                             int duration)
  {
    int count = 100 * amount / 100;
    int delay = time / 10;
    int dx = x - targetX;
    int dy = y - targetY;
    a_6.setColor(color);
    for (int n = 0; n < count; n++)
    {
      int progress = b(time + n * b(delay, 83), duration);
      int radius = 2 + c(180 * progress / duration, 4);
      int shiftX = dx * progress / duration;
      int angle = progress / 3 + n * 21 + phase;
      int shiftY = dy * progress / duration;
      int sway = c(180 * progress / duration, 16 * (n % 3 - 1));
      int px = x + c(angle + 90, radius) + sway - shiftX;
      int py = y - c(angle, radius / 3) - shiftY;
      int distX = px - targetX;
      if ((distX < 0 ? -distX : distX) > 1)
      {
        int distY = py - targetY;
        if ((distY < 0 ? -distY : distY) > 1)
        {
          a_6.fillRect(px, py, 2, 2);
        }
      }
    }
  }

  public static final void a(Graphics graphics, int index, int x, int y, int size, int shade)
  {
    if (index < 0 || index >= 15)
    {
      index = 1;
    }
    int color = e.b_3[index] - shade;
    graphics.setColor(color == 0 ? 0 : color);
    graphics.fillRect(x, y, size, size);
  }

  public static final void a(int time, int baseColor, byte fadeColor, Graphics graphics, int source, int x, int y,
                             int range, int width, int height, int image, int offsetX, int offsetY,
                             boolean sparkle)
  {
    a(image, source, width, height, offsetX, offsetY, 0, 0);
    if (sparkle)
    {
      a(x, y, time, baseColor, fadeColor, 64, range, 64, 0);
      return;
    }
    a(graphics, 64, x, y, range);
  }

  public static final void ae()
  {
    Graphics buffer;
    if ((buffer = b_13) != null)
    {
      buffer.setColor(e.b_3[0]);
      buffer.fillRect(0, 0, 240, 272);
    }
  }

  public static final void af()
  {
    if (a_5(r_2))
    {
      q_4(r_2);
    }
  }

  public static final void q_4(int index)
  {
    c(index);
    if (a_5(index))
    {
      r_2 = index;
    }
  }

  public static final void ag()
  {
    bj = 0;
  }

  public static final void ah()
  {
    b_14 = (byte) a_4();
  }

  public static final void ai()
  {
    b_14 = 2;
    d(b_14);
    a(true);
  }

  public static boolean g_6()
  {
    if (b_14 != a_4())
    {
      return true;
    }
    return false;
  }

  // Cycles to the next of seven levels, at most once every 200 time units.
  public static void aj()
  {
    int now;
    if ((now = h_5()) - bj < 200)
    {
      return;
    }
    bj = now;
    int level;
    d(level = (a_4() + 1) % 7);
    a(level != 0);
    b_14(false);
  }

  public static final int a_35(byte[] data, int offset)
  {
    b_14 = data[offset++];
    d(b_14);
    a(b_14 != 0);
    return offset;
  }

  public static final int b(byte[] data, int offset)
  {
    data[offset++] = b_14;
    return offset;
  }

  public static final String d_9()
  {
    int level;
    if ((level = a_4()) == 0)
    {
      return new StringBuffer().append(a_11(3)).append(" ").append(a_11(2)).toString();
    }
    return new StringBuffer().append(a_11(3)).append(" ").append(level).toString();
  }

  public static final void b(int amount, boolean notify)
  {
    int previous = s_2;
    int capped = b(29700, amount);
    if (previous != 29700 && capped == 29700)
    {
      ai = aj;
      if (notify)
      {
        d(77, false);
      }
    }
    if (notify)
    {
      int before = s_5();
      s_2 = capped;
      t = s_2 / 300;
      b_15 = new StringBuffer().append(t).append("").toString();
      if (s_5() > before)
      {
        a(76, false, new StringBuffer().append(s_2 / 300).append("").toString());
        return;
      }
    }
    else
    {
      s_2 = capped;
      t = s_2 / 300;
      b_15 = new StringBuffer().append(t).append("").toString();
    }
  }

  public static final void a_36(byte value, boolean flag)
  {
    e.b_4 = flag;
    d_4 = value;
    l_4(31);
  }

  public static final boolean m_4(int index)
  {
    if (t >= e_8[index])
    {
      return true;
    }
    return false;
  }

  // Sets the given bit in mask, showing a message the first time it is set.
  public static final int a(int bit, int mask, int messageId, String text, boolean onlyFirst, boolean urgent)
  {
    if (c_13(bit, mask))
    {
      return mask;
    }
    if (messageId != -1 && (!onlyFirst || e_3(mask) == 0))
    {
      a(messageId, urgent, text);
    }
    return mask | 1 << bit;
  }

  public static final boolean c_13(int bit, int mask)
  {
    if ((mask & 1 << bit) != 0)
    {
      return true;
    }
    return false;
  }

  public static final void ak()
  {
    c(false, true);
    ao();
    B_2 = true;
    a_26.a((byte) 1);
    c_8 = 0;
    d_4 = 0;
    u = 2;
    l_6 = 1;
    w = 0;
    f_5 = false;
    bf();
    b(7500, false);
    u_2 = false;
    C_2 = false;
    D_2 = false;
    e.b_4 = false;
    z_2 = false;
    Y = 7500;
  }

  public static final void c(int bit, boolean announce)
  {
    int count;
    int messageId = (count = e_3(w)) == 0 ? 72 : 73;
    String text = Integer.toString(5);
    w = a(bit, w, messageId, text, false, false);
    f_5 = true;
    if (count > 0)
    {
      b(s_2 + 1500, true);
    }
    if (announce)
    {
      y_3(5);
    }
    a_26.a((byte) 1);
  }

  public static final boolean n_4(int bit)
  {
    return c_13(bit, w);
  }

  public static final void a(h entity)
  {
    int x = entity.m;
    int y = entity.n;
    if (entity.f_3 == 10)
    {
      a(entity, 43, 0, x, y + (c((aj + entity.o) / 10, 3) - 8), false, entity.g, 20, false);
      return;
    }
    if (c_8 != 0 && (v == -1 || aj - v < 2000))
    {
      a(entity, 0, v, x, y);
      return;
    }
    // hovering sprite with a shadow that shrinks as it rises
    int bob = c((aj + entity.o) / 5, 4) - 8;
    int shadow = 16 + bob - 2;
    int shadowX = x - shadow / 2;
    int shadowY = y - 16 - shadow / 2 + 21 + 2;
    a_6.setColor(3364198);
    a_6.fillArc(shadowX, shadowY, shadow, shadow / 2, 0, 360);
    a(x, y + bob, entity.k, entity.l, entity.a_2(), 43, 0, 26, 0);
  }

  // Draws the sprite inside a rotating ring of light; the back half of the ring goes first.
  public static final void a(h entity, int frame, int startTime, int x, int y)
  {
    int angle = aj / 2 % 360;
    int height = startTime == -1 ? 128 : a(0, (1500 - aj + startTime) * 256 / 2 / 1500);
    a_6.setColor(4473924);
    a_6.fillArc(x - 8, y - 4, 16, 8, 0, 360);
    a_6.setColor(6710886);
    a_6.fillArc(x - 5, y - 2 - 1, 10, 5, 0, 360);
    int backAngle;
    if (angle < 180)
    {
      backAngle = angle;
    }
    else
    {
      backAngle = angle + 180;
    }
    c(x, y, backAngle, height);
    a(x, y + (c((aj + entity.o) / 6, 4) - 8), entity.k, entity.l, entity.a_2(), 43, frame, 26, 0);
    int frontAngle;
    if (angle > 180)
    {
      frontAngle = angle;
    }
    else
    {
      frontAngle = angle + 180;
    }
    c(x, y, frontAngle, height);
  }

  private static final void c(int x, int y, int angle, int height)
  {
    a_6.setColor(52479);
    a_6.fillRect(x + c(angle + 90, 10), y - c(angle, 5) - height, 2, height);
    angle += 10;
    a_6.setColor(10092543);
    a_6.fillRect(x + c(angle + 90, 10), y - c(angle, 5) - height, 2, height);
    angle += 10;
    a_6.setColor(13434879);
    a_6.fillRect(x + c(angle + 90, 10), y - c(angle, 5) - height, 2, height);
  }

  public static final void f(b entity)
  {
    if (entity.d_2 == 21 && !g_4 && !i_4)
    {
      if (B_2)
      {
        d(82, false);
      }
      int column = entity.k;
      int row = entity.l;
      a(column, row, 50, true);
      e.a(column, row, (byte) 0);
      c_11(column, row);
      g_4 = true;
      B_2 = false;
    }
  }

  public static final void al()
  {
    if (h_5)
    {
      return;
    }
    q_4(10);
    // the cell packs the column in the high and the row in the low 32 bits
    long cell = a_31((byte) 8);
    long position = a_26((int) (cell >> 32), (int) cell);
    b.a((byte) 21, position, a_26.j);
    E = (int) (position >> 32);
    F = (int) position;
    e.k = 2;
    h_5 = true;
    a_26.a((byte) 0);
  }

  public static final void am()
  {
    g_4 = false;
    h_5 = false;
  }

  // Looks for a matching neighbour of the given cell and removes the entity found there.
  public static final boolean a_37(int column, int row, int type)
  {
    boolean found = false;
    int foundColumn = -1;
    int foundRow = -1;
    for (int c = column - 1; !found && c <= column + 1; c++)
    {
      for (int r = row - 1; !found && r <= row + 1; r++)
      {
        if (d_10(c, r) && a(a_30(c, r), false) == type)
        {
          found = true;
          foundColumn = c;
          foundRow = r;
        }
      }
    }
    h entity;
    if (found && (entity = a_41(foundColumn, foundRow)) != null)
    {
      a(entity, foundColumn, foundRow, null);
      b.a((byte) 1, a_26(foundColumn, foundRow), entity.j);
    }
    return found;
  }

  public static final boolean a_38(h entity)
  {
    if (entity.d_2 != 8 && entity.d_2 != 1)
    {
      return false;
    }
    return true;
  }

  public static final void an()
  {
    d_5 = new int[127];
  }

  // Returns the first free slot, or Integer.MIN_VALUE when none is free.
  public static final int p_5()
  {
    for (int slot = 1; slot < 127; slot++)
    {
      if (d_5[slot] == 0)
      {
        return slot;
      }
    }
    return Integer.MIN_VALUE;
  }

  public static final int q_5()
  {
    int free = 0;
    for (int slot = 1; slot < 127; slot++)
    {
      if (d_5[slot] == 0)
      {
        free++;
      }
    }
    return free;
  }

  public static final void r_3(int slot)
  {
    d_5[slot] = 0;
  }

  public static final boolean d_10(int column, int row)
  {
    byte tile;
    if ((tile = e.a_3(column, row)) != 57 && tile != 58)
    {
      byte type = a_30(column, row);
      if ((type >= 34 && type <= 36 ? 1 : 0) == 0)
      {
        return false;
      }
    }
    return true;
  }
}
