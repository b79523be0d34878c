package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named group of shortcuts. shortcut is the collection's own launcher shortcut (its label, icon
 * and COLLECTION intent); its uuid names the file under files/collection/.
 */
public class ShortcutCollection implements Serializable {
    public String name;
    public ShortcutData shortcut = new ShortcutData();
    public List<ShortcutData> shortcuts = new ArrayList<>();
}
