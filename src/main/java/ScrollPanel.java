/**
 * A scrolling text panel: help and about pages, text under a caption.
 */
public class ScrollPanel extends TextPanel {

	/** Scrolls smoothly towards the wanted offset. */
	public void updateScroll() {
		if (shownOffset < wantedOffset) {
			// Closes a third of the remaining gap, rounded up, so it always arrives: a gap of 10
			// moves 4, a gap of 1 moves 1. It only scrolls forward.
			shownOffset += (wantedOffset - shownOffset + 2) / 3;
			Main.requestRedraw(true);
		}
	}
}
