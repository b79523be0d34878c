package unnamed;

import android.graphics.drawable.Icon;

/**
 * A row of the icon-source list: type 0 default icon, 1 gallery, 2 icon pack, 3 system icons.
 */
public class IconPackItem {
    public String label;
    public Icon icon;
    public int type;
}
