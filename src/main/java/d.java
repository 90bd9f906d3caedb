/**
 * A scrolling text panel: help and about pages, text under a caption.
 */
public class d extends j {
}
