/**
 * A text panel kind that Main tells apart from the others; Main creates none.
 */
public abstract class PagedPanel extends TextPanel {
}
