import javax.microedition.lcdui.Graphics;

/**
 * A text panel: a rectangle showing word-wrapped text in pages; offers its "next page" command
 * while unread text remains. The pages flip at once.
 */
public class TextPanel {

	/** the panel rectangle, packed like Main.packRect(x, y, w, h) */
	public long bounds;

	/** body font, heading font, "next page" command */
	private int bodyFont, headingFont, pageCommand;

	/** the text, its line lengths, the line count and the line tops (one more: the text height) */
	private String text;
	private short[] lineLengths;
	private int lineCount;
	private int[] lineTops;

	/** the shown and the wanted pixel offset of the only live panel; end reached by paging */
	static int shownOffset, wantedOffset;
	private static boolean endReached;

	public void configure(long bounds, int bodyFont, int headingFont, int command) {
		this.bounds = bounds;
		this.bodyFont = bodyFont;
		this.headingFont = headingFont;
		pageCommand = command;
	}

	/** Sets the text and breaks it into lines of the panel width. */
	public void setText(String text) {
		this.text = text == null ? "" : text;
		// Each line takes at least one character, so there are at most as many lines as
		// characters; lineTops needs one slot more for the text height.
		lineLengths = new short[this.text.length() + 1];
		lineTops = new int[this.text.length() + 2];
		lineCount = 0;
		int font = -1;
		for (int pos = 0; pos < this.text.length(); lineCount++) {
			font = Main.lineFont(font, this.text, pos, headingFont, bodyFont);
			int length = Main.charsThatFit(font, Main.rectWidth(bounds), this.text, pos);
			// A character wider than the panel still gets a line of its own, so pos always
			// advances and the loop ends.
			if (length <= 0) {
				length = 1;
			}
			lineLengths[lineCount] = (short) length;
			lineTops[lineCount + 1] = lineTops[lineCount] + Main.lineHeight(font);
			pos += length;
		}
		resetPaging();
	}

	/** the command offered now, -128 for none */
	public int offeredCommand() {
		// The paging state is static and shared, so only one panel can page at a time.
		return needsPaging() && !endReached ? pageCommand : -128;
	}

	/** Shows the next page. */
	public void nextPage() {
		int line = 0;
		// Finds the first line whose bottom lies below the current page; its top becomes the new
		// page top, so a line cut off at the bottom is shown again whole.
		while (line < lineCount && lineTops[line + 1] <= wantedOffset + Main.rectHeight(bounds)) {
			line++;
		}
		wantedOffset = lineTops[line];
		// The end is reached once the bottom of the text fits in the new page.
		endReached = lineTops[lineCount] <= wantedOffset + Main.rectHeight(bounds);
		Main.requestRedraw(true);
	}

	/** Moves the shown offset to the wanted one. */
	public void updateScroll() {
		if (shownOffset != wantedOffset) {
			shownOffset = wantedOffset;
			Main.requestRedraw(true);
		}
	}

	/** true if the text is taller than the panel */
	public boolean needsPaging() {
		return lineTops[lineCount] > Main.rectHeight(bounds);
	}

	/** true once paging has reached the end of the text */
	public static boolean isEndReached() {
		return endReached;
	}

	/** Starts the next panel at the top. */
	public static void resetPaging() {
		shownOffset = 0;
		wantedOffset = 0;
		endReached = false;
	}

	/** Draws the lines in view, whole lines only while at rest. */
	public void draw(Graphics graphics, int x, int y) {
		Main.pushClip(bounds, x, y);
		int first = 0;
		int pos = 0;
		// Skips the lines wholly above the offset, adding their lengths to find where the first
		// shown line starts in the text.
		while (first < lineCount && lineTops[first + 1] <= shownOffset) {
			pos += lineLengths[first++];
		}
		int last = first;
		// While scrolling, a line cut off by the bottom edge is drawn too; at rest only lines that
		// fit wholly.
		while (last < lineCount && lineTops[last] < shownOffset + Main.rectHeight(bounds) && (shownOffset != wantedOffset || lineTops[last + 1] <= shownOffset + Main.rectHeight(bounds))) {
			last++;
		}
		Main.drawLines(graphics, 0, lineTops[first] - shownOffset, text, pos, lineLengths, first, last - first, headingFont, bodyFont, 0);
		Main.popClip();
	}
}
