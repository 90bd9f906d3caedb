/**
 * A paged text panel: text under a picture, the in-game message box.
 */
public class PicturePanel extends TextPanel {
}
