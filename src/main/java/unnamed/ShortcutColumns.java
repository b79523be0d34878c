package unnamed;

/**
 * Columns of the old history and favourites tables: the encoded Shortcut and its icon.
 */
public class ShortcutColumns {
    public static final String[] PROJECTION = {"mshortcut", "micon"};
}
