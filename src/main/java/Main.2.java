import java.io.DataInputStream;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements PlayerListener, Runnable {

	public static int a = 60;

	public static Main a_4;

	private static final int[] g = new int[16];

	public static int d;

	private static final byte[] k = new byte[16];

	private static final String[] b_4 = new String[89];

	// stream offset of every text entry, indexed by text id
	private static final int[] i = new int[89];

	private static int aH = 0;

	private static int aI = -1;

	private static String k_2;

	// result of the text check, null while no check is shown
	private static String l;

	private static boolean K;

	private static boolean L;

	private static boolean M;

	private static boolean N;

	private static int aJ;

	public static int f_3;

	public static int g_2;

	private static long e_3;

	public static int[] b_6;

	public static final byte[] a_10 = new byte[43435];

	private static byte[][] a_11 = new byte[73][];

	private static byte[][] b_7;

	private static byte[][] c_3;

	private static int aK;

	private static Image[] a_12;

	private static DataInputStream c_4;

	private static int aL;

	private static byte[] l_2;

	private static int aM;

	private static int aN;

	private static boolean O;

	private static int aO;

	private static int aP;

	private static int aQ;

	private static byte[] m;

	private static boolean P;

	private static byte[][] d_2 = new byte[3][];

	private static Font[] a_13 = new Font[3];

	public static int[][] a_14;

	public static int[] c_5;

	private static byte[] n;

	private static byte[] o = a("");

	private static byte[] p = a("");

	private static byte[] q = a("");

	private static byte[] s = a("");

	private Image[] b_8;

	private static int[] o_2;

	public static boolean d_3;

	private static int[] p_2;

	public static int q_2;

	public static byte b_14;

	public static byte d_4;

	public static int v;

	public static int w;

	public static int x;

	public static int A;

	public static int B;

	public static int C;

	// advances aI to the next text entry that matches the current mask and has data
	private static void cM()
	{
		while (++aI < 89)
		{
			if ((a_14[5][c_5[5] * aI] & aH) != 0 && i[aI] != 0)
			{
				return;
			}
		}
	}

	// builds the offset table of the text resource
	private static final void cN()
	{
		try
		{
			int offset = 0;
			DataInputStream stream = new DataInputStream(a_4.getClass().getResourceAsStream(k_2));
			stream.readUnsignedByte();
			stream.readUnsignedByte();
			stream.readUnsignedByte();
			offset += 3;
			int count = stream.readUnsignedShort();
			offset += 2;
			for (int entry = 0; entry < count; entry++)
			{
				int id = stream.readUnsignedShort();
				offset += 2;
				i[id] = offset;
				int length = stream.readUnsignedShort();
				offset += 2;
				stream.skipBytes(length);
				offset += length;
			}
			stream.close();
			return;
		}
		catch (Exception e)
		{
			return;
		}
	}

	// toggles the check of every text listed in /$check against its layout limits
	public static final void m()
	{
		if (l != null)
		{
			l = null;
			b_14(true);
			return;
		}
		int savedMask = aH;
		b_7(-1);
		l();
		while (!c_3())
		{
		}
		StringBuffer buffer = new StringBuffer();
		try
		{
			DataInputStream stream = new DataInputStream(a_4.getClass().getResourceAsStream("/$check"));
			short id;
			while ((id = stream.readShort()) != -1)
			{
				int maxWidth = stream.readUnsignedByte();
				int font = stream.readUnsignedByte();
				boolean wrapped = stream.readBoolean();
				String text = a_11(id);
				if (text == null)
				{
					continue;
				}
				if (!a(text, maxWidth, font, wrapped))
				{
					if (buffer.length() != 0)
					{
						buffer.append("");
					}
					buffer.append(id);
				}
			}
			stream.close();
			System.gc();
			try
			{
				Thread.sleep(50L);
			}
			catch (Exception e)
			{
			}
		}
		catch (Exception e)
		{
		}
		b_7(savedMask);
		l();
		while (!c_3())
		{
		}
		l = buffer.toString();
	}

	public static final void a(Graphics graphics, int width, int height)
	{
		if (l != null)
		{
			if (l.length() > 0)
			{
				graphics.setColor(0xff0000);
				graphics.fillRect(0, 0, width, height / 2);
				graphics.setColor(0xffffff);
				graphics.drawString(l, 0, 0, 0);
				return;
			}
			graphics.setColor(0x00ff00);
			graphics.fillRect(0, 0, width, height / 2);
		}
	}

	private static final boolean a(String text, int maxWidth, int font, boolean wrapped)
	{
		if (a(text, font))
		{
			return false;
		}
		if (wrapped)
		{
			return a(text, maxWidth, font);
		}
		if (a(font, (Object) text) > maxWidth)
		{
			return false;
		}
		return true;
	}

	// true if every line break of the text falls on a separator character
	private static final boolean a(String text, int maxWidth, int font)
	{
		int length = text.length();
		int pos = 0;
		int fitted;
		while (pos < length && (fitted = a(font, maxWidth, text, pos)) != 0 && (pos += fitted) < length)
		{
			char last = text.charAt(pos - 1);
			if (last != ' ' && last != '-' && last != '_' && last != '|')
			{
				return false;
			}
		}
		return true;
	}

	public static final int c_4(int value)
	{
		if (value == 0)
		{
			return 0;
		}
		if (value < 0)
		{
			return -1;
		}
		return 1;
	}

	public static final int a(int first, int second)
	{
		if (first > second)
		{
			return first;
		}
		return second;
	}

	public static final int b(int first, int second)
	{
		if (first < second)
		{
			return first;
		}
		return second;
	}

	// scales by the sine of the angle in degrees, table values are 16.16 fixed point
	public static final int c(int angle, int scale)
	{
		int degrees = angle % 360;
		long value = 0L;
		if (degrees < 0)
		{
			degrees = 360 + degrees;
		}
		switch (degrees / 90)
		{
			case 0:
				value = Main.a_9[degrees];
				break;
			case 1:
				value = Main.a_9[180 - degrees];
				break;
			case 2:
				value = -1 * Main.a_9[degrees - 180];
				break;
			case 3:
				value = -1 * Main.a_9[360 - degrees];
				break;
			default:
				break;
		}
		return (int) (value * scale >> 16);
	}

	public static final int d_2(int range)
	{
		int random = c.a();
		return (random < 0 ? -random : random) % range;
	}

	public static final byte[] a(String text)
	{
		byte[] bytes = new byte[text.length()];
		for (int index = 0; index < text.length(); index++)
		{
			bytes[index] = (byte) (0xff & text.charAt(index));
		}
		return bytes;
	}

	// replaces the placeholder {index} with the value
	public static final void a(StringBuffer buffer, int index, String value)
	{
		for (int pos = 0; pos < buffer.length() - 1; pos++)
		{
			if (buffer.charAt(pos) == '{')
			{
				char digit = buffer.charAt(pos + 1);
				char close = buffer.charAt(pos + 2);
				if (digit >= '0' && digit <= '9' && digit == 48 + index && close == '}')
				{
					buffer.delete(pos, pos + 3);
					buffer.insert(pos, value);
					pos += value.length();
				}
			}
		}
	}

	// returns the token with the given index, tokens split by the separator
	public static final String a(String text, int index, char separator)
	{
		int length = text.length();
		int end;
		for (int start = 0; start < length - 1; start = end + 1)
		{
			if ((end = text.indexOf(separator, start)) == -1)
			{
				end = length;
			}
			if (index == 0)
			{
				return text.substring(start, end);
			}
			index--;
		}
		return null;
	}

	// counts the set bits
	public static final int e_3(int value)
	{
		int count = 0;
		for (int bit = 1; bit != 0; bit <<= 1)
		{
			if ((value & bit) != 0)
			{
				count++;
			}
		}
		return count;
	}

	// direction bits: 1 up, 2 right, 4 down, 8 left
	public static final int d(int dx, int dy)
	{
		int direction = 0;
		if (dx < 0)
		{
			direction = 8;
		}
		else if (dx > 0)
		{
			direction = 2;
		}
		if (dy < 0)
		{
			direction |= 1;
		}
		else if (dy > 0)
		{
			direction |= 4;
		}
		return direction;
	}

	// the dominant axis direction
	public static final int e(int dx, int dy)
	{
		int direction = d(dx, dy);
		if ((dx < 0 ? -dx : dx) >= (dy < 0 ? -dy : dy))
		{
			return direction & 0xa;
		}
		return direction & 5;
	}

	public static final int f(int direction)
	{
		switch (direction)
		{
			case 1:
				return 0;
			case 2:
				return 1;
			case 4:
				return 2;
			case 8:
				return 3;
			default:
				return -1;
		}
	}

	public static final boolean c_5(int direction)
	{
		if (direction != 1 && direction != 2 && direction != 4 && direction != 8)
		{
			return false;
		}
		return true;
	}

	public static final int g(int direction)
	{
		return ((direction & 2) == 0 ? 0 : 1) + ((direction & 8) == 0 ? 0 : -1);
	}

	public static final int h(int direction)
	{
		return ((direction & 4) == 0 ? 0 : 1) + ((direction & 1) == 0 ? 0 : -1);
	}

	// opposite direction
	public static final int i(int direction)
	{
		switch (direction)
		{
			case 1:
				return 4;
			case 2:
				return 8;
			case 4:
				return 1;
			case 8:
				return 2;
			default:
				return 0;
		}
	}

	public static final int j(int direction)
	{
		switch (direction)
		{
			case 1:
				return 8;
			case 2:
				return 1;
			case 4:
				return 2;
			case 8:
				return 4;
			default:
				return 0;
		}
	}

	public static final int k(int direction)
	{
		switch (direction)
		{
			case 1:
				return 2;
			case 2:
				return 4;
			case 4:
				return 8;
			case 8:
				return 1;
			default:
				return 0;
		}
	}

	public static final int l(int direction)
	{
		switch (direction)
		{
			case 1:
				return 270;
			case 2:
				return 0;
			case 4:
				return 90;
			case 8:
				return 180;
			default:
				return 0;
		}
	}

	// angle in degrees of a vector packed as x in the high and y in the low word
	public static final int d(long vector)
	{
		int x = (int) (vector >> 32);
		int y = (int) vector;
		if (x == 0)
		{
			if (y > 0)
			{
				return 90;
			}
			return 270;
		}
		if (y == 0)
		{
			if (x > 0)
			{
				return 0;
			}
			return 180;
		}
		int absX = x < 0 ? -x : x;
		int absY = y < 0 ? -y : y;
		if (x > 0)
		{
			if (y > 0)
			{
				if (absX > absY)
				{
					return w(g(absY, absX));
				}
				return 90 - w(g(absX, absY));
			}
			if (absX > absY)
			{
				return 360 - w(g(absY, absX));
			}
			return 270 + w(g(absX, absY));
		}
		if (y > 0)
		{
			if (absX > absY)
			{
				return 180 - w(g(absY, absX));
			}
			return 90 + w(g(absX, absY));
		}
		if (absX > absY)
		{
			return 180 + w(g(absY, absX));
		}
		return 270 - w(g(absX, absY));
	}

	// one loading step; true once everything for the requested set is loaded
	public static final boolean a(int set, int first, int last, boolean wait, boolean collect)
	{
		long now = System.currentTimeMillis();
		if (set == Main.aJ && first == Main.f_3 && last == Main.g_2)
		{
			if (A())
			{
				if (wait && now - e_3 < 1000L)
				{
					return false;
				}
				return true;
			}
			if (wait)
			{
				while (B() && System.currentTimeMillis() - now < 200L)
				{
				}
				return false;
			}
			B();
			return false;
		}
		Main.aJ = set;
		Main.f_3 = first;
		Main.g_2 = last;
		e_3 = now;
		b_6[0] = v();
		b_6[1] = 0;
		if (collect)
		{
			System.gc();
		}
		return false;
	}

	public static final int b_8()
	{
		return aJ;
	}

	public static final int a_12(String name)
	{
		int size;
		if ((size = w()) == 0)
		{
			try
			{
				DataInputStream stream = new DataInputStream(a_4.getClass().getResourceAsStream(name));
				size = stream.read(a_10);
				stream.close();
			}
			catch (Exception e)
			{
			}
		}
		return size;
	}

	// reads the chunk with the given index into a_10
	public static final int a(String name, int index, boolean header)
	{
		new StringBuffer().append(name).append(index).toString();
		int size;
		if ((size = w()) == 0)
		{
			try
			{
				DataInputStream stream = new DataInputStream(a_4.getClass().getResourceAsStream(name));
				if (header)
				{
					stream.skipBytes(3);
				}
				int length;
				size = length = stream.readUnsignedShort();
				int chunk = 0;
				while (length > 0)
				{
					if (chunk == index)
					{
						stream.readFully(a_10, 0, length);
						break;
					}
					stream.skipBytes(length);
					size = length = stream.readUnsignedShort();
					chunk++;
				}
				stream.close();
				return size;
			}
			catch (Exception e)
			{
			}
		}
		return size;
	}

	public static final void n()
	{
		b_6 = new int[2];
	}

	public static final int a(DataInputStream stream, byte[] bytes, int offset, int length) throws Exception
	{
		stream.readFully(bytes, offset, length);
		return length;
	}

	private static int v()
	{
		int images = q(aJ);
		L = images == 0;
		int second = a_7(aJ);
		M = second == 0;
		int third = t_5();
		N = third == 0;
		int fourth = b_7(aJ);
		K = fourth == 0;
		return images + second + third + fourth;
	}

	private static boolean A()
	{
		if (K && L && M && N)
		{
			return true;
		}
		return false;
	}

	private static boolean B()
	{
		if (!L)
		{
			p();
			L = d_4();
			return true;
		}
		if (!M)
		{
			g();
			M = b_4();
			return true;
		}
		if (!K)
		{
			l();
			K = c_3();
			return true;
		}
		if (!N)
		{
			N = v_5();
			return true;
		}
		return false;
	}

	private static int w()
	{
		return 0;
	}

	public static final void a(Graphics graphics, int outfit, int frame, int x, int y)
	{
		a(graphics, outfit, a_11[outfit], frame, x, y);
	}

	public static final boolean d_3(int outfit)
	{
		if (a_11[outfit] != null)
		{
			return true;
		}
		return false;
	}

	public static final int m(int outfit)
	{
		return a_11[outfit][8] & 0xff;
	}

	public static final int n(int outfit)
	{
		int width;
		if ((width = a_11[outfit][6] & 0xff) == 0)
		{
			return a_13(outfit, 0).getWidth();
		}
		return width;
	}

	public static final int o_2(int outfit)
	{
		int height;
		if ((height = a_11[outfit][7] & 0xff) == 0)
		{
			return a_13(outfit, 0).getHeight();
		}
		return height;
	}

	public static final int p_2(int outfit)
	{
		return a_11[outfit][5] & 0xff;
	}

	public static final Image a_13(int outfit, int frame)
	{
		int image = i(outfit, frame);
		return a_12[image];
	}

	public static final void o()
	{
		b("/outfits");
	}

	// marks the images needed by the mask, frees the others, returns how many are to be loaded
	public static final int q(int mask)
	{
		Main.aL = mask;
		int missing = 0;
		for (int image = 0; image < aM; image++)
		{
			l_2[image] = 0;
		}
		for (int outfit = 0; outfit < 73; outfit++)
		{
			if (q_2(outfit))
			{
				int frames = C(outfit);
				for (int frame = 0; frame < frames; frame++)
				{
					int image = i(outfit, frame);
					l_2[image] = 1;
				}
			}
		}
		for (int image = 0; image < aM; image++)
		{
			if (l_2[image] == 0)
			{
				a_12[image] = null;
			}
			else if (a_12[image] == null)
			{
				missing++;
			}
		}
		aN = 0;
		O = true;
		return missing;
	}

	public static final void p()
	{
		if (c_4 == null)
		{
			c_4 = new DataInputStream(a_4.getClass().getResourceAsStream("/images"));
			try
			{
				c_4.skipBytes(5);
				return;
			}
			catch (Exception e)
			{
				return;
			}
		}
	}

	// loads images until one is created; true when all are read
	public static final boolean d_4()
	{
		boolean loaded = false;
		while (aN < aM && !loaded)
		{
			loaded = C();
		}
		if (aN == aM)
		{
			try
			{
				c_4.close();
			}
			catch (Exception e)
			{
			}
			finally
			{
				c_4 = null;
			}
			cO();
			return true;
		}
		return false;
	}

	private static boolean C()
	{
		boolean loaded = false;
		try
		{
			int source = B(aN);
			if (aN != 0 && source != B(aN - 1))
			{
				P = false;
				if (O)
				{
					int skip = x();
					c_4.skipBytes(skip);
				}
				O = true;
			}
			boolean shared = f(source, aN);
			if (l_2[aN] == 1 && a_12[aN] == null)
			{
				a_12[aN] = a_14(shared);
				O = false;
				loaded = true;
			}
		}
		catch (Exception e)
		{
			return loaded;
		}
		finally
		{
			aN++;
		}
		return loaded;
	}

	private static boolean q_2(int outfit)
	{
		if ((a_14[6][c_5[6] * outfit] & aL) == 0 && (f_3 > outfit || outfit > g_2) || !d_3(outfit))
		{
			return false;
		}
		return true;
	}

	// true if an earlier image of the same source is already loaded
	private static boolean f(int source, int image)
	{
		if (P && image > 0 && source == B(image - 1))
		{
			if (a_12[image - 1] != null)
			{
				return true;
			}
			return f(source, image - 1);
		}
		return false;
	}

	private static void cO()
	{
		for (int outfit = 0; outfit < 73; outfit++)
		{
			int frames;
			if (q_2(outfit) && (frames = C(outfit)) > 0)
			{
				Image image = a_12[i(outfit, 0)];
				a_11[outfit][8] = (byte) a(a_11[outfit], image, frames);
			}
		}
	}

	// reads the outfit table: per outfit its data, then its frame list
	private static final void b(String name)
	{
		try
		{
			DataInputStream stream = new DataInputStream(a_4.getClass().getResourceAsStream(name));
			stream.readUnsignedByte();
			stream.readUnsignedByte();
			stream.readUnsignedByte();
			int count = stream.readUnsignedShort();
			for (int entry = 0; entry < count; entry++)
			{
				int id = stream.readUnsignedShort();
				int dataLength = stream.readUnsignedShort();
				byte[] data = new byte[dataLength];
				a(stream, data, 0, dataLength);
				int frames = stream.readUnsignedShort();
				byte[] frameData = new byte[frames * 2];
				a(stream, frameData, 0, frames * 2);
				a_11[id] = new byte[2 + dataLength + 2 + frames * 2];
				a_11[id][0] = (byte) (dataLength >> 8);
				a_11[id][1] = (byte) dataLength;
				System.arraycopy(data, 0, a_11[id], 2, dataLength);
				a_11[id][2 + dataLength] = (byte) (frames >> 8);
				a_11[id][2 + dataLength + 1] = (byte) frames;
				System.arraycopy(frameData, 0, a_11[id], 2 + dataLength + 2, frames * 2);
			}
			a(stream);
			b(stream);
			stream.close();
			return;
		}
		catch (Exception e)
		{
			return;
		}
	}

	private static final void a(DataInputStream stream) throws Exception
	{
		aK = stream.readUnsignedShort();
		c_3 = new byte[aK][];
		for (int index = 0; index < aK; index++)
		{
			int length = stream.readUnsignedShort();
			byte[] bytes = new byte[length * 3];
			a(stream, bytes, 0, length * 3);
			c_3[index] = bytes;
		}
	}

	private static final void b(DataInputStream stream) throws Exception
	{
		aM = stream.readUnsignedShort();
		b_7 = new byte[aM][];
		l_2 = new byte[aM];
		a_12 = new Image[aM];
		for (int index = 0; index < aM; index++)
		{
			byte[] bytes = new byte[5];
			a(stream, bytes, 0, 5);
			b_7[index] = bytes;
		}
	}

	// source index of the image
	private static int B(int image)
	{
		return ((b_7[image][3] & 0xff) << 8) + (b_7[image][4] & 0xff);
	}

	// frame count of the outfit
	private static int C(int outfit)
	{
		int dataLength = ((a_11[outfit][0] & 0xff) << 8) + (a_11[outfit][1] & 0xff);
		return ((a_11[outfit][dataLength + 2] & 0xff) << 8) + (a_11[outfit][dataLength + 3] & 0xff);
	}

	// image index of a frame of the outfit
	private static int i(int outfit, int frame)
	{
		int dataLength = ((a_11[outfit][0] & 0xff) << 8) + (a_11[outfit][1] & 0xff);
		int pos = dataLength + 4 + frame * 2;
		return ((a_11[outfit][pos] & 0xff) << 8) + (a_11[outfit][pos + 1] & 0xff);
	}

	// reads an image header, returns the size of its data
	private static int x() throws Exception
	{
		aO = c_4.readUnsignedByte();
		if (aO == 2)
		{
			aP = c_4.readUnsignedShort();
			aQ = c_4.readUnsignedShort();
			return aP * aQ;
		}
		return c_4.readUnsignedShort();
	}

	private static Image a_14(boolean shared) throws Exception
	{
		if (!shared)
		{
			aO = c_4.readUnsignedByte();
		}
		Image image = null;
		if (aO == 2)
		{
			image = b(shared);
		}
		if (image == null)
		{
			image = c(shared);
		}
		b_6[1]++;
		return image;
	}
}
