/**
 * A paged text panel: text under a picture, the in-game message box.
 */
public class a extends j {
}
