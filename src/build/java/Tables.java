import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * tables.txt to /tables: 3 ignored bytes, the count, then per table its stride, the byte width of
 * each column, u16 rows and the values row by row, big-endian.
 * Source: "table N" starts table N; "cols w w ..." gives the column widths (0 = value 0, not stored);
 * "fill R v ..." makes R rows of those values; "N: v ..." sets row N; "- v ..." appends a row.
 * Missing values are 0.
 */
class Tables {

	static void build(File in, File out) throws IOException {
		List<int[]> widths = new ArrayList<>();
		List<List<int[]>> tables = new ArrayList<>();
		List<int[]> rows = null;
		int[] cols = null;
		for (String line : Pack.lines(new File(in, "tables.txt"))) {
			String[] word = line.split("\\s+");
			if (word[0].equals("table")) {
				int index = Pack.num(word[1]);
				// Tables must be numbered 0, 1, 2 ... in file order.
				if (index != tables.size()) {
					throw new IOException("tables.txt: table " + index + " out of order");
				}
				rows = new ArrayList<>();
				tables.add(rows);
				// Each table needs its own "cols" line before rows are written.
				widths.add(null);
			} else if (word[0].equals("cols")) {
				cols = new int[word.length - 1];
				for (int i = 0; i < cols.length; i++) {
					cols[i] = Pack.num(word[i + 1]);
				}
				widths.set(tables.size() - 1, cols);
			} else if (word[0].equals("fill")) {
				for (int r = Pack.num(word[1]); r > 0; r--) {
					rows.add(values(word, 2, cols.length));
				}
			} else if (word[0].equals("-")) {
				rows.add(values(word, 1, cols.length));
			} else if (word[0].endsWith(":")) {
				int index = Pack.num(word[0].substring(0, word[0].length() - 1));
				// "N:" pads with zero rows up to N and can overwrite an earlier row.
				while (rows.size() <= index) {
					rows.add(new int[cols.length]);
				}
				rows.set(index, values(word, 1, cols.length));
			} else {
				throw new IOException("tables.txt: " + line);
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Pack.put(bytes, 0, 3);
		bytes.write(tables.size());
		for (int t = 0; t < tables.size(); t++) {
			int[] w = widths.get(t);
			// The stride is the column count, one byte.
			bytes.write(w.length);
			for (int width : w) {
				bytes.write(width);
			}
			Pack.put(bytes, tables.get(t).size(), 2);
			for (int[] row : tables.get(t)) {
				for (int c = 0; c < w.length; c++) {
					// A column of width 0 stores nothing.
					Pack.put(bytes, row[c], w[c]);
				}
			}
		}
		Pack.write(out, "tables", bytes.toByteArray());
	}

	/**
	 * More values than columns fail; fewer leave zeros.
	 */
	private static int[] values(String[] word, int from, int count) throws IOException {
		if (word.length - from > count) {
			throw new IOException("tables.txt: too many values in " + String.join(" ", word));
		}
		int[] row = new int[count];
		for (int i = from; i < word.length; i++) {
			row[i - from] = Pack.num(word[i]);
		}
		return row;
	}
}
