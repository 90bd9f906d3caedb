import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * check.txt to /$check, the list of texts the *787# check measures: per entry s16 text id,
 * u8 max width, u8 font, u8 wrapped (1 = only line breaks inside words fail), ending with -1.
 * Source: "id width font wrapped" per line; "first-last" as the id covers a range of texts.
 */
class Check {

	static void build(File in, File out) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (String line : Pack.lines(new File(in, "texts/check.txt"))) {
			String[] word = line.split("\\s+");
			if (word.length != 4) {
				throw new IOException("check.txt: " + line);
			}
			// "5" gives first = last = 5; "3-7" covers 3 to 7.
			String[] range = word[0].split("-");
			int first = Pack.num(range[0]);
			int last = Pack.num(range[range.length - 1]);
			int width = Pack.num(word[1]);
			int font = Pack.num(word[2]);
			int wrapped = Pack.num(word[3]);
			// the check reads fonts 0 and 1 only as bitmap fonts
			if (first < 0 || last > 88 || first > last || width > 255 || font > 1 || wrapped > 1) {
				throw new IOException("check.txt: " + line);
			}
			for (int id = first; id <= last; id++) {
				Pack.put(bytes, id, 2);
				bytes.write(width);
				bytes.write(font);
				bytes.write(wrapped);
			}
		}
		// -1 as s16 is FF FF and ends the list.
		Pack.put(bytes, -1, 2);
		Pack.write(out, "$check", bytes.toByteArray());
	}
}
