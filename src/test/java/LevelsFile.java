/*
 * Parses the level text file into one floor grid and one object grid per level, plus each level's
 * start records. Lines go through the parser in order. tile and object lines fill the two
 * character legends. level opens a new start list. floor, objects and end close the grid being
 * collected and open the next.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** src/main/data/levels.txt as the tests read it: each level's floor and object ids and its start records. */
final class LevelsFile {

	final List<int[][]> floors = new ArrayList<>();
	final List<int[][]> objects = new ArrayList<>();
	/** per level: from level (-1 any), x, y, direction */
	final List<List<int[]>> starts = new ArrayList<>();

	LevelsFile() throws IOException {
		Map<Character, Integer> tiles = new HashMap<>();
		Map<Character, Integer> things = new HashMap<>();
		List<String> rows = null;
		Map<Character, Integer> legend = null;
		for (String line : Files.readAllLines(Paths.get("src/main/data/levels.txt"))) {
			// Anything after a '#' is dropped, so a line holding only a comment becomes empty and
			// is skipped.
			line = line.replaceAll("#.*", "").trim();
			String[] word = line.split("\\s+");
			if (line.isEmpty()) {
				continue;
			} else if (word[0].equals("tile") || word[0].equals("object")) {
				(word[0].equals("tile") ? tiles : things).put(word[1].charAt(0), Integer.parseInt(word[2]));
			} else if (word[0].equals("level")) {
				starts.add(new ArrayList<>());
			} else if (word[0].equals("start")) {
				// A start line needs an earlier level line, since it is appended to the last list;
				// "-" as the from level becomes -1.
				starts.get(starts.size() - 1).add(new int[] {word[1].equals("-") ? -1 : Integer.parseInt(word[1]),
						Integer.parseInt(word[2]), Integer.parseInt(word[3]), Integer.parseInt(word[4])});
			} else if (word[0].equals("floor") || word[0].equals("objects") || word[0].equals("end")) {
				if (rows != null) {
					// The grid width comes from the first row, so every row of a section must be
					// at least that long.
					int[][] grid = new int[rows.size()][rows.get(0).length()];
					for (int y = 0; y < grid.length; y++) {
						for (int x = 0; x < grid[y].length; x++) {
							// Every character in a grid must be in the legend chosen by the
							// section keyword, or the null lookup fails on unboxing.
							grid[y][x] = legend.get(rows.get(y).charAt(x));
						}
					}
					(legend == tiles ? floors : objects).add(grid);
				}
				// end leaves rows null, so lines after it are ignored until the next floor or
				// objects line.
				rows = word[0].equals("end") ? null : new ArrayList<>();
				legend = word[0].equals("floor") ? tiles : things;
			} else if (rows != null) {
				rows.add(line);
			}
		}
	}
}
