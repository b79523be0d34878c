package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Contents of the "shortcuts" file: the recorded and favourite shortcuts, plus the history and
 * favourites moved over from the old database.
 */
public class FavoriteStore implements Serializable {
    public ArrayList<ShortcutData> shortcuts = new ArrayList<>();
    public ArrayList<ShortcutData> history = new ArrayList<>();
    public ArrayList<ShortcutData> favorites = new ArrayList<>();
}
