import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * audio.txt to /audio: 3 ignored bytes, the count (16), then per track index: u8 present (0 = nothing follows),
 * bool looped, u8 flags (1 = music), s8 -1 and u16 size + a standard MIDI file (format 0, one track).
 * Source: "track N [loop] [music] [tempo BPM] [program P]" starts track N; the lines after it are its notes:
 * c4 .. b4 (octave 4 = middle C), with # or b (c#5, bb3), r = rest; /N sets the length (1 whole .. 16 sixteenth,
 * default /4), a trailing . makes it dotted.
 */
class Audio {

	/**
	 * Ticks per quarter note. It is also written as the file header's division.
	 */
	private static final int TICKS = 96;

	static void build(File in, File out) throws IOException {
		ByteArrayOutputStream[] tracks = new ByteArrayOutputStream[16];
		int[] flags = new int[16];
		int[] tempo = new int[16];
		int[] program = new int[16];
		int current = -1;
		for (String line : Pack.lines(new File(in, "audio.txt"))) {
			String[] word = line.split("\\s+");
			if (word[0].equals("track")) {
				current = Pack.num(word[1]);
				// A repeated "track N" starts its notes again.
				tracks[current] = new ByteArrayOutputStream();
				tempo[current] = 120;
				for (int i = 2; i < word.length; i++) {
					if (word[i].equals("loop")) {
						flags[current] |= 2;
					} else if (word[i].equals("music")) {
						flags[current] |= 1;
					} else if (word[i].equals("tempo")) {
						tempo[current] = Pack.num(word[++i]);
					} else if (word[i].equals("program")) {
						program[current] = Pack.num(word[++i]);
					} else {
						throw new IOException("audio.txt: " + line);
					}
				}
			} else {
				// Note lines must follow a "track" line.
				for (String note : word) {
					notes(tracks[current], note);
				}
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Pack.put(bytes, 0, 3);
		bytes.write(16);
		for (int i = 0; i < 16; i++) {
			if (tracks[i] == null) {
				bytes.write(0);
				continue;
			}
			byte[] midi = midi(tracks[i].toByteArray(), tempo[i], program[i]);
			bytes.write(1);
			bytes.write((flags[i] & 2) != 0 ? 1 : 0);
			bytes.write(flags[i] & 1);
			bytes.write(-1);
			Pack.put(bytes, midi.length, 2);
			bytes.write(midi);
		}
		Pack.write(out, "audio", bytes.toByteArray());
	}

	/** appends the events of one note (on, then off after its length) */
	private static void notes(ByteArrayOutputStream events, String note) throws IOException {
		String[] part = note.split("/");
		// /8 gives 48 ticks. "/4." gives 96 + 48 = 144.
		int length = TICKS * 4 / (part.length > 1 ? Pack.num(part[1].replace(".", "")) : 4);
		if (note.endsWith(".")) {
			length += length / 2;
		}
		String name = part[0];
		if (name.equals("r")) {
			// a rest: a silent event after the pause
			delta(events, length);
			events.write(new byte[] { (byte) 0xff, 0x01, 0 });
			return;
		}
		// The position in this string is the semitone: c 0, d 2, e 4, f 5, g 7, a 9, b 11.
		int pitch = "c d ef g a b".indexOf(name.charAt(0));
		int at = 1;
		if (name.charAt(at) == '#') {
			pitch++;
			at++;
		} else if (name.charAt(at) == 'b') {
			pitch--;
			at++;
		}
		if (pitch < 0 || name.charAt(0) == ' ') {
			throw new IOException("audio.txt: note " + note);
		}
		// c4 gives 12 * 5 + 0 = 60.
		int key = 12 * (Pack.num(name.substring(at)) + 1) + pitch;
		delta(events, 0);
		events.write(new byte[] { (byte) 0x90, (byte) key, 100 });
		delta(events, length);
		events.write(new byte[] { (byte) 0x80, (byte) key, 0 });
	}

	/**
	 * MIDI variable-length delta in at most two bytes, so up to 16383 ticks. Example: 144 gives
	 * 0x81 0x10.
	 */
	private static void delta(ByteArrayOutputStream events, int ticks) {
		if (ticks >= 128) {
			events.write(0x80 | ticks >> 7);
		}
		events.write(ticks & 0x7f);
	}

	private static byte[] midi(byte[] events, int bpm, int program) {
		ByteArrayOutputStream track = new ByteArrayOutputStream();
		// Microseconds per quarter note. 120 BPM gives 500000.
		int micros = 60000000 / bpm;
		track.write(0);
		track.write(new byte[] { (byte) 0xff, 0x51, 3, (byte) (micros >> 16), (byte) (micros >> 8), (byte) micros }, 0, 6);
		track.write(0);
		track.write(new byte[] { (byte) 0xc0, (byte) program }, 0, 2);
		track.write(events, 0, events.length);
		track.write(new byte[] { 0, (byte) 0xff, 0x2f, 0 }, 0, 4);
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		file.write(new byte[] { 'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, TICKS }, 0, 14);
		file.write(new byte[] { 'M', 'T', 'r', 'k' }, 0, 4);
		Pack.put(file, track.size(), 4);
		file.write(track.toByteArray(), 0, track.size());
		return file.toByteArray();
	}
}
