import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Build tool (not part of the game): makes the game's data files from the readable
 * sources in src/main/data. Usage: java Pack dataDir outDir
 */
public class Pack {

	public static void main(String[] args) throws IOException {
		File in = new File(args[0]);
		File out = new File(args[1]);
		out.mkdirs();
		Tables.build(in, out);
		Logos.build(in, out);
		Art.build(in, out);
		Audio.build(in, out);
		Texts.build(in, out);
		Check.build(in, out);
		Levels.build(in, out);
	}

	/** the lines of a source file, without comments (#) and blank lines */
	static List<String> lines(File file) throws IOException {
		List<String> result = new ArrayList<>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			// Everything after the first # is dropped, so source data can never contain '#'.
			int hash = line.indexOf('#');
			if (hash >= 0) {
				line = line.substring(0, hash);
			}
			line = line.trim();
			if (!line.isEmpty()) {
				result.add(line);
			}
		}
		return result;
	}

	/** a number: decimal, negative, or hex with 0x */
	static int num(String text) {
		text = text.trim();
		boolean negative = text.startsWith("-");
		if (negative) {
			text = text.substring(1);
		}
		// Hex goes through Long so 0xFFFFFFFF parses and becomes -1 after the cast. "-0x10" gives
		// -16.
		int value = text.startsWith("0x") ? (int) Long.parseLong(text.substring(2), 16) : Integer.parseInt(text);
		return negative ? -value : value;
	}

	static void write(File out, String name, byte[] data) throws IOException {
		File file = new File(out, name);
		// Creates any directories in the name.
		file.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(file)) {
			stream.write(data);
		}
	}

	/** writes a value big-endian in the given number of bytes */
	static void put(ByteArrayOutputStream bytes, int value, int width) {
		for (int shift = (width - 1) * 8; shift >= 0; shift -= 8) {
			// Only the low 8 bits of each shifted value are written. put(300, 2) gives 01 2C,
			// put(-1, 2) gives FF FF, and width 0 writes nothing.
			bytes.write(value >> shift);
		}
	}
}
