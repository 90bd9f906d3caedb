import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * levels.txt to /levels: chunks of u16 length + bytes, ending with 00 00. Chunk 0 is the header: the
 * number of levels, the collectibles needed, the number of counters, their start values, the counter
 * slot of each level. Chunk N+1 is level N: its header bytes (9 for the hub, 5 for the others), width,
 * height, the floor tiles and the objects row by row, then the count of start records and each as
 * from level (-1 any), x, y, direction. The syntax is described in levels.txt.
 */
class Levels {

	static void build(File in, File out) throws IOException {
		Map<Character, Integer> tiles = new HashMap<>();
		Map<Character, Integer> objects = new HashMap<>();
		List<Integer> counters = new ArrayList<>();
		List<Integer> slots = new ArrayList<>();
		List<byte[]> levels = new ArrayList<>();
		int needed = 0;
		ByteArrayOutputStream level = null;
		List<String> floor = new ArrayList<>();
		List<String> things = new ArrayList<>();
		List<String> grid = null;
		int[] head = null;
		List<int[]> starts = new ArrayList<>();
		for (String line : Pack.lines(new File(in, "levels.txt"))) {
			String[] word = line.split("\\s+");
			switch (word[0]) {
			case "tile" -> tiles.put(word[1].charAt(0), Pack.num(word[2]));
			case "object" -> objects.put(word[1].charAt(0), Pack.num(word[2]));
			case "needed" -> needed = Pack.num(word[1]);
			case "counters" -> {
				for (int i = 1; i < word.length; i++) {
					counters.add(Pack.num(word[i]));
				}
			}
			case "level" -> {
				// Levels must be numbered 0, 1, 2 ... in file order.
				if (Pack.num(word[1]) != levels.size()) {
					throw new IOException("levels.txt: level " + word[1] + " out of order");
				}
				slots.add(Pack.num(word[2]));
				level = new ByteArrayOutputStream();
				// Level 0, the hub, has a 9-byte header. "head" may give fewer values, which
				// leaves the rest 0.
				head = new int[levels.isEmpty() ? 9 : 5];
				floor.clear();
				things.clear();
				starts.clear();
				grid = null;
			}
			case "head" -> {
				for (int i = 1; i < word.length; i++) {
					head[i - 1] = Pack.num(word[i]);
				}
			}
			// "-" as the from level means any level (-1).
			case "start" -> starts.add(new int[] {word[1].equals("-") ? -1 : Pack.num(word[1]), Pack.num(word[2]),
					Pack.num(word[3]), Pack.num(word[4])});
			// Following lines go into this grid until a keyword line. A grid row whose first word
			// is a keyword is read as that keyword.
			case "floor" -> grid = floor;
			case "objects" -> grid = things;
			case "end" -> {
				// Width comes from the first floor row. cells() checks every row of both grids
				// against it.
				int width = floor.get(0).length();
				int height = floor.size();
				// The first start record must have from level "-".
				if (width > 127 || height > 127 || width * height > 999 || things.size() != height || starts.isEmpty()
						|| starts.get(0)[0] != -1) {
					throw new IOException("levels.txt: level " + levels.size() + ": bad size or starts");
				}
				// Every value is written as its low byte.
				for (int value : head) {
					level.write(value);
				}
				level.write(width);
				level.write(height);
				cells(level, floor, tiles, width);
				cells(level, things, objects, width);
				level.write(starts.size());
				for (int[] start : starts) {
					for (int value : start) {
						level.write(value);
					}
				}
				levels.add(level.toByteArray());
				// Rows after "end" need a new "floor" or "objects" line.
				grid = null;
			}
			default -> {
				if (grid == null) {
					throw new IOException("levels.txt: " + line);
				}
				grid.add(line);
			}
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		header.write(levels.size());
		header.write(needed);
		header.write(counters.size());
		counters.forEach(header::write);
		slots.forEach(header::write);
		chunk(bytes, header.toByteArray());
		for (byte[] data : levels) {
			chunk(bytes, data);
		}
		// The header chunk always has at least 3 bytes, so no chunk is confused with this end
		// mark.
		Pack.put(bytes, 0, 2);
		Pack.write(out, "levels", bytes.toByteArray());
	}

	/** the grid's characters through the legend, row by row */
	private static void cells(ByteArrayOutputStream level, List<String> rows, Map<Character, Integer> legend, int width)
			throws IOException {
		for (String row : rows) {
			if (row.length() != width) {
				throw new IOException("levels.txt: row of another width: " + row);
			}
			for (char cell : row.toCharArray()) {
				Integer id = legend.get(cell);
				if (id == null) {
					throw new IOException("levels.txt: no legend for " + cell + " in " + row);
				}
				level.write(id);
			}
		}
	}

	private static void chunk(ByteArrayOutputStream bytes, byte[] data) {
		Pack.put(bytes, data.length, 2);
		bytes.write(data, 0, data.length);
	}
}
