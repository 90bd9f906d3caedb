import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * texts/<code>.txt to /<code>, one per language: 3 ignored bytes, u16 count, then per text u16 id,
 * u16 length and one writeUTF record of that length, ids ascending.
 * Source: "id: text" per line, ids 0..88 in ascending order; Latin-1 characters only.
 */
class Texts {

	/** the language codes, in the order of the game's language list */
	static final String[] CODES = { "en", "de", "es", "fr", "it", "da" };

	static void build(File in, File out) throws IOException {
		for (String code : CODES) {
			String name = "texts/" + code + ".txt";
			ByteArrayOutputStream entries = new ByteArrayOutputStream();
			int count = 0;
			int last = -1;
			for (String line : Pack.lines(new File(in, name))) {
				int colon = line.indexOf(':');
				// A line with no colon, or starting with one, gets -1 and is rejected below, since
				// -1 <= last.
				int id = colon > 0 ? Pack.num(line.substring(0, colon)) : -1;
				// Ids must strictly ascend, so duplicates fail. Gaps are allowed, and count is the
				// number of lines.
				if (id <= last || id > 88) {
					throw new IOException(name + ": id out of order or range in " + line);
				}
				String text = line.substring(colon + 1).trim();
				for (char c : text.toCharArray()) {
					if (c < 32 || c > 255) {
						throw new IOException(name + ": character " + c + " is not Latin-1 in " + line);
					}
				}
				ByteArrayOutputStream record = new ByteArrayOutputStream();
				// The record includes writeUTF's own 2-byte length. Characters 128..255 take 2
				// bytes, so "é" gives a 4-byte record.
				new DataOutputStream(record).writeUTF(text);
				Pack.put(entries, id, 2);
				Pack.put(entries, record.size(), 2);
				record.writeTo(entries);
				count++;
				last = id;
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			Pack.put(bytes, 0, 3);
			Pack.put(bytes, count, 2);
			entries.writeTo(bytes);
			Pack.write(out, code, bytes.toByteArray());
		}
	}
}
