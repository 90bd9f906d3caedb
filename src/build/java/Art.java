/*
 * Builds the game's font, outfit and image data from font.txt and outfits.txt. font() runs first:
 * it sets the cell size, turns text bitmaps into shaded glyph cells, composes accented letters as
 * a base cell plus a mark overlay, and removes duplicates into glyphCells and markCells. build()
 * then reads each outfit, and image() draws its art into a source, deduplicating sources by key
 * and deduplicating palettes and images by value. The images are reordered by source, the outfits
 * and images are written, and fonts() writes the two bitmap fonts from the character table built
 * by font().
 */
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * font.txt and outfits.txt to /fonts, /outfits and /images.
 * /fonts: 3 ignored bytes, the count, then per font u16 length and its record (680-byte bitmap fonts: metrics,
 * glyph cell, mark cell and advance per character 33..255; a 5-byte descriptor for the underlined font).
 * /outfits: 3 ignored bytes, u16 count, per outfit u16 id, u16 7, [anchor, rate, dx, dy, w, h, 0], u16 frames and
 * the image of each frame; u16 palettes, each u16 n and n RGB triples; u16 images, each u16 palette, u8 transform,
 * u16 source. /images: 5 ignored bytes, then the sources: type 2 (u16 w, u16 h, one palette index per pixel) or
 * type 1 (u16 length, a PNG). Palette index 0 is transparent. The glyph and mark sheets are one source each,
 * shared by both fonts' images (different palettes); every other outfit has its own source.
 */
class Art {

	/**
	 * Set by the font.txt "cell" line, which must come before any "chars" block; glyph rows fill
	 * cell rows top to cellH-1.
	 */
	private static int cellW, cellH, top;
	/** per character: glyph cell, mark cell, advance */
	private static final Map<Character, int[]> chars = new HashMap<>();
	/**
	 * Each shaded glyph cell appears once, and chars stores its index; the check after parsing
	 * keeps every index below 128, so as a byte it never collides with the -1 and -2 that fonts()
	 * writes.
	 */
	private static final List<byte[][]> glyphCells = new ArrayList<>();
	private static final List<byte[][]> markCells = new ArrayList<>();

	/**
	 * Keys are "glyphs", "marks" or "outfit N", so both fonts' glyph outfits map to one source;
	 * values are positions in sources.
	 */
	private static final Map<String, Integer> sourceIndex = new LinkedHashMap<>();
	private static final List<byte[]> sources = new ArrayList<>();
	private static final List<List<Integer>> palettes = new ArrayList<>();
	/** images as {palette, source} */
	private static final List<int[]> images = new ArrayList<>();

	/**
	 * Order matters: font() fills the static cell lists that image() draws for "glyphs" and
	 * "marks" outfits, and fonts() reads chars last.
	 */
	static void build(File in, File out) throws IOException {
		List<String> fontLines = new ArrayList<>();
		// font.txt is not read through Pack.lines, so only whole-line comments are dropped and a
		// '#' used as a character inside a line is kept.
		for (String line : Files.readAllLines(new File(in, "font.txt").toPath(), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				fontLines.add(line.trim());
			}
		}
		int[] metrics = font(fontLines);
		// Outfit ids run 0..72. Each outfit line holds the id, six numbers (the last two are the
		// cell width and height), then the art words.
		byte[][] outfits = new byte[73][];
		int[] outfitImage = new int[73];
		for (String line : Pack.lines(new File(in, "outfits.txt"))) {
			String[] word = line.split("\\s+");
			int id = Pack.num(word[0]);
			if (outfits[id] != null) {
				throw new IOException("outfits.txt: outfit " + id + " twice");
			}
			int w = Pack.num(word[5]);
			int h = Pack.num(word[6]);
			if (w == 0 || h == 0) {
				throw new IOException("outfits.txt: outfit " + id + " needs a cell size");
			}
			// The seventh byte stays 0, and each cast keeps only the low 8 bits.
			byte[] data = new byte[7];
			for (int i = 0; i < 6; i++) {
				data[i] = (byte) Pack.num(word[i + 1]);
			}
			outfits[id] = data;
			outfitImage[id] = image(id, w, h, Arrays.copyOfRange(word, 7, word.length));
		}
		// images that share a source must be adjacent, in the order of the sources
		Integer[] order = new Integer[images.size()];
		for (int i = 0; i < order.length; i++) {
			order[i] = i;
		}
		// Arrays.sort on objects is stable, so images sharing a source keep their creation order.
		Arrays.sort(order, (a, b) -> images.get(a)[1] - images.get(b)[1]);
		// Maps the creation index to the written position: for images created as {p0,s1},{p1,s0},
		// order is [1,0] and newIndex[0] is 1.
		int[] newIndex = new int[order.length];
		for (int i = 0; i < order.length; i++) {
			newIndex[order[i]] = i;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Pack.put(bytes, 0, 3);
		Pack.put(bytes, 73, 2);
		for (int id = 0; id < 73; id++) {
			if (outfits[id] == null) {
				throw new IOException("outfits.txt: outfit " + id + " missing");
			}
			Pack.put(bytes, id, 2);
			Pack.put(bytes, 7, 2);
			bytes.write(outfits[id]);
			// Without art, the frame count is 0 and no image index follows.
			if (outfitImage[id] < 0) {
				Pack.put(bytes, 0, 2);
			} else {
				Pack.put(bytes, 1, 2);
				Pack.put(bytes, newIndex[outfitImage[id]], 2);
			}
		}
		Pack.put(bytes, palettes.size(), 2);
		for (List<Integer> palette : palettes) {
			Pack.put(bytes, palette.size(), 2);
			for (int rgb : palette) {
				Pack.put(bytes, rgb, 3);
			}
		}
		Pack.put(bytes, images.size(), 2);
		for (Integer i : order) {
			Pack.put(bytes, images.get(i)[0], 2);
			// The transform byte is always 0.
			bytes.write(0);
			Pack.put(bytes, images.get(i)[1], 2);
		}
		Pack.write(out, "outfits", bytes.toByteArray());
		bytes = new ByteArrayOutputStream();
		// Sources follow in index order, which matches the source numbers stored in the images.
		Pack.put(bytes, 0, 5);
		for (byte[] source : sources) {
			bytes.write(source);
		}
		Pack.write(out, "images", bytes.toByteArray());
		fonts(out, metrics);
	}

	/** reads font.txt: the glyphs, marks and composed letters; returns the font lines' values */
	private static int[] font(List<String> lines) throws IOException {
		Map<Character, byte[][]> glyphs = new LinkedHashMap<>();
		Map<Character, Integer> widths = new HashMap<>();
		Map<String, byte[][]> marks = new HashMap<>();
		Map<String, Boolean> below = new HashMap<>();
		int[] metrics = new int[8]; // space, spacing, glyphs 0, marks 0, glyphs 1, marks 1, underline height, baseline
		for (int n = 0; n < lines.size(); n++) {
			String[] word = lines.get(n).split("\\s+");
			switch (word[0]) {
			case "cell":
				cellW = Pack.num(word[1]);
				cellH = Pack.num(word[2]);
				top = Pack.num(word[3]);
				break;
			case "space":
				metrics[0] = Pack.num(word[1]);
				break;
			case "spacing":
				metrics[1] = Pack.num(word[1]);
				break;
			case "font":
				// "font 1 5 6" sets metrics[4]=5 and metrics[5]=6.
				metrics[2 + 2 * Pack.num(word[1])] = Pack.num(word[2]);
				metrics[3 + 2 * Pack.num(word[1])] = Pack.num(word[3]);
				break;
			case "underline":
				metrics[6] = Pack.num(word[1]);
				metrics[7] = Pack.num(word[2]);
				break;
			case "chars":
				// The header lists the characters, and the next cellH-top lines hold one token per
				// character; ++n consumes them so the outer loop skips them.
				int count = word.length - 1;
				String[][] rows = new String[cellH - top][];
				for (int r = 0; r < rows.length; r++) {
					rows[r] = lines.get(++n).split("\\s+");
					if (rows[r].length != count) {
						throw new IOException("font.txt: row " + r + " of block " + lines.get(n - r - 1));
					}
				}
				for (int c = 0; c < count; c++) {
					char ch = word[c + 1].charAt(0);
					int w = rows[0][c].length();
					byte[][] cell = new byte[cellH][cellW];
					for (int r = 0; r < rows.length; r++) {
						// A width below cellW leaves room for the shadow column that shade() adds
						// at x+1.
						if (rows[r][c].length() != w || w >= cellW) {
							throw new IOException("font.txt: width of '" + ch + "'");
						}
						for (int x = 0; x < w; x++) {
							cell[top + r][x] = (byte) (rows[r][c].charAt(x) == 'X' ? 1 : 0);
						}
					}
					glyphs.put(ch, cell);
					widths.put(ch, w);
				}
				break;
			case "mark":
				List<String> bitmap = new ArrayList<>();
				// Only lines made entirely of X and . belong to the mark, and its rows may differ
				// in length.
				while (n + 1 < lines.size() && lines.get(n + 1).matches("[X.]+")) {
					bitmap.add(lines.get(++n));
				}
				byte[][] mark = new byte[bitmap.size()][];
				for (int r = 0; r < mark.length; r++) {
					mark[r] = new byte[bitmap.get(r).length()];
					for (int x = 0; x < mark[r].length; x++) {
						mark[r][x] = (byte) (bitmap.get(r).charAt(x) == 'X' ? 1 : 0);
					}
				}
				marks.put(word[1], mark);
				below.put(word[1], word.length > 2 && word[2].equals("below"));
				break;
			case "compose":
				// Each word is the composed character followed by its base, and both the mark and
				// the base must be defined earlier in the file.
				for (int i = 2; i < word.length; i++) {
					char ch = word[i].charAt(0);
					char base = word[i].charAt(1);
					byte[][] mark2 = marks.get(word[1]);
					byte[][] plain = glyphs.get(base);
					int w = widths.get(base);
					// The mark is centred on the base: a base 5 wide and a mark 3 wide give x0=1,
					// and a wider mark starts at 0.
					int x0 = Math.max(0, (w - mark2[0].length) / 2);
					// A mark 2 rows high over a base whose ink starts at row 5 gives y0 = 3-2 = 1.
					int y0 = below.get(word[1]) ? 9 : (topRow(plain) <= 3 ? 2 : 3) - mark2.length;
					// The base rows are cloned so the plain glyph is not changed.
					byte[][] cell = new byte[cellH][];
					for (int r = 0; r < cellH; r++) {
						cell[r] = plain[r].clone();
					}
					for (int r = 0; r < mark2.length; r++) {
						for (int x = 0; x < mark2[r].length; x++) {
							cell[y0 + r][x0 + x] |= mark2[r][x];
						}
					}
					// Only the pixels whose shade differs from the base stay in the overlay, so
					// the accented letter reuses the plain letter's glyph cell and adds a mark
					// cell.
					byte[][] baseShade = shade(plain);
					byte[][] over = shade(cell);
					for (int r = 0; r < cellH; r++) {
						for (int x = 0; x < cellW; x++) {
							if (over[r][x] == baseShade[r][x]) {
								over[r][x] = 0;
							}
						}
					}
					// The advance is the wider of the base and the mark's right edge, plus one
					// pixel.
					chars.put(ch, new int[] { cellOf(glyphCells, baseShade), cellOf(markCells, over),
							Math.max(w, x0 + mark2[0].length) + 1 });
				}
				break;
			default:
				throw new IOException("font.txt: " + lines.get(n));
			}
		}
		// A plain glyph shades to the same cell as its use as a base, so cellOf returns the index
		// already made; the -1 means it has no mark.
		for (Map.Entry<Character, byte[][]> glyph : glyphs.entrySet()) {
			chars.put(glyph.getKey(), new int[] { cellOf(glyphCells, shade(glyph.getValue())), -1,
					widths.get(glyph.getKey()) + 1 });
		}
		if (glyphCells.size() > 128 || markCells.size() > 128) {
			throw new IOException("font.txt: more than 128 glyph or mark cells");
		}
		return metrics;
	}

	/**
	 * Returns cell.length when the cell has no ink.
	 */
	private static int topRow(byte[][] cell) {
		for (int r = 0; r < cell.length; r++) {
			for (byte b : cell[r]) {
				if (b != 0) {
					return r;
				}
			}
		}
		return cell.length;
	}

	/** the glyph with its shadow: 1 ink, 2 shadow one pixel right and down */
	private static byte[][] shade(byte[][] ink) {
		// Ink wins over shadow, and row 0 and column 0 never get a shadow.
		byte[][] cell = new byte[cellH][cellW];
		for (int r = 0; r < cellH; r++) {
			for (int x = 0; x < cellW; x++) {
				if (ink[r][x] != 0) {
					cell[r][x] = 1;
				} else if (r > 0 && x > 0 && ink[r - 1][x - 1] != 0) {
					cell[r][x] = 2;
				}
			}
		}
		return cell;
	}

	/**
	 * A linear search with deepEquals returns an existing index, or else appends the cell.
	 */
	private static int cellOf(List<byte[][]> cells, byte[][] cell) {
		for (int i = 0; i < cells.size(); i++) {
			if (Arrays.deepEquals(cells.get(i), cell)) {
				return i;
			}
		}
		cells.add(cell);
		return cells.size() - 1;
	}

	/** makes the image of an outfit from its art words; returns its index, -1 for none */
	private static int image(int id, int w, int h, String[] art) throws IOException {
		switch (art[0]) {
		case "-":
			return -1;
		case "glyphs":
		case "marks":
			if (w != cellW || h != cellH) {
				throw new IOException("outfits.txt: outfit " + id + " must have the font's cell size");
			}
			List<byte[][]> cells = art[0].equals("glyphs") ? glyphCells : markCells;
			// Cells are laid out 16 per sheet row: 20 cells make 2 rows, and cell 17 sits at
			// column 1 of row 1.
			int rows = (cells.size() + 15) / 16;
			byte[] pixels = new byte[16 * cellW * rows * cellH];
			for (int i = 0; i < cells.size(); i++) {
				for (int r = 0; r < cellH; r++) {
					System.arraycopy(cells.get(i)[r], 0, pixels, (i / 16 * cellH + r) * 16 * cellW + i % 16 * cellW,
							cellW);
				}
			}
			// Cell values 1 and 2 index this palette, so art[1] and art[2] colour the ink and the
			// shadow, and index 0 stays transparent.
			return image(art[0], raw(16 * cellW, rows * cellH, pixels),
					Arrays.asList(0, Pack.num(art[1]), Pack.num(art[2])));
		case "sheet":
		case "png":
			// "4x2" gives 8 cells, and a colour word "v*k" repeats v k times; the colour list
			// repeats when there are more cells than colours.
			String[] size = art[1].split("x");
			int columns = Pack.num(size[0]);
			int count = columns * Pack.num(size[1]);
			List<Integer> colours = new ArrayList<>();
			for (int i = 2; i < art.length; i++) {
				String[] part = art[i].split("\\*");
				for (int k = part.length > 1 ? Pack.num(part[1]) : 1; k > 0; k--) {
					colours.add(Pack.num(part[0]));
				}
			}
			int width = columns * w;
			int height = count / columns * h;
			List<Integer> palette = new ArrayList<>();
			palette.add(0);
			byte[] indexed = new byte[width * height];
			BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			for (int cell = 0; cell < count; cell++) {
				int rgb = colours.get(cell % colours.size());
				// A lastIndexOf result below 1 means the colour is absent or sits only in the
				// transparent slot, so a colour equal to 0 gets its own entry instead of index 0.
				if (palette.lastIndexOf(rgb) < 1) {
					palette.add(rgb);
				}
				byte colour = (byte) palette.lastIndexOf(rgb);
				for (int y = 0; y < h; y++) {
					for (int x = 0; x < w; x++) {
						int px = cell % columns * w + x;
						int py = cell / columns * h + y;
						indexed[py * width + px] = colour;
						picture.setRGB(px, py, rgb);
					}
				}
			}
			// "sheet" stores palette indices, while "png" stores the true-colour picture with only
			// the transparent palette entry.
			if (art[0].equals("sheet")) {
				return image("outfit " + id, raw(width, height, indexed), palette);
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(picture, "png", png);
			if (png.size() > 43435) {
				throw new IOException("outfits.txt: PNG of outfit " + id + " too big");
			}
			ByteArrayOutputStream source = new ByteArrayOutputStream();
			// A type-1 source holds its header and then the PNG bytes.
			source.write(1);
			Pack.put(source, png.size(), 2);
			source.write(png.toByteArray());
			return image("outfit " + id, source.toByteArray(), Arrays.asList(0));
		default:
			throw new IOException("outfits.txt: art of outfit " + id);
		}
	}

	/** a type-2 source; checks the limits of the game's PNG builder */
	private static byte[] raw(int w, int h, byte[] pixels) throws IOException {
		// A 100x100 image gives 93+768+10000+100 = 10961, which is under the limit.
		if (93 + 3 * 256 + w * h + h > 43435) {
			throw new IOException("image " + w + "x" + h + " too big for the game's PNG builder");
		}
		ByteArrayOutputStream source = new ByteArrayOutputStream();
		source.write(2);
		Pack.put(source, w, 2);
		Pack.put(source, h, 2);
		source.write(pixels);
		return source.toByteArray();
	}

	/**
	 * A palette may hold 256 entries, which is 255 colours plus the transparent 0. A key's first
	 * source is kept, and a later source under the same key is dropped; palettes and {palette,
	 * source} pairs are shared by equality.
	 */
	private static int image(String key, byte[] source, List<Integer> palette) throws IOException {
		if (palette.size() > 256) {
			throw new IOException(key + ": more than 255 colours");
		}
		if (!sourceIndex.containsKey(key)) {
			sourceIndex.put(key, sources.size());
			sources.add(source);
		}
		int p = palettes.indexOf(palette);
		if (p < 0) {
			palettes.add(palette);
			p = palettes.size() - 1;
		}
		int[] image = { p, sourceIndex.get(key) };
		for (int i = 0; i < images.size(); i++) {
			if (Arrays.equals(images.get(i), image)) {
				return i;
			}
		}
		images.add(image);
		return images.size() - 1;
	}

	private static void fonts(File out, int[] metrics) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Pack.put(bytes, 0, 3);
		// The count of 3 covers the two bitmap font records and the underline descriptor.
		bytes.write(3);
		// The two records differ only in bytes 7 and 9, which come from each font's "font" line.
		for (int kind = 0; kind < 2; kind++) {
			byte[] font = new byte[680];
			font[0] = 1;
			font[1] = (byte) cellW;
			font[2] = (byte) metrics[0];
			font[4] = (byte) metrics[1];
			font[7] = (byte) metrics[2 + 2 * kind];
			font[8] = 1;
			font[9] = (byte) metrics[3 + 2 * kind];
			font[10] = 1;
			// The three 223-entry tables start at 11, 234 and 457, and 457+223 is exactly 680.
			for (int ch = 33; ch <= 255; ch++) {
				int[] glyph = chars.get((char) ch);
				// A missing character 160 gets cell -1 and the space advance; any other missing
				// character gets -2 and the full cell width.
				font[11 + ch - 33] = (byte) (glyph != null ? glyph[0] : ch == 160 ? -1 : -2);
				font[234 + ch - 33] = (byte) (glyph != null ? glyph[1] : -1);
				font[457 + ch - 33] = (byte) (glyph != null ? glyph[2] : ch == 160 ? metrics[0] : cellW);
			}
			Pack.put(bytes, font.length, 2);
			bytes.write(font);
		}
		Pack.put(bytes, 5, 2);
		bytes.write(new byte[] { 0, 2, 0, (byte) metrics[6], (byte) metrics[7] });
		Pack.write(out, "fonts", bytes.toByteArray());
	}
}
