/**
 * A scrolling text panel: help and about pages, text under a caption.
 */
public class ScrollPanel extends TextPanel {

	/** Scrolls smoothly towards the wanted offset. */
	public void a_3() {
		if (l < m) {
			l += (m - l + 2) / 3;
			Main.b_14(true);
		}
	}
}
