package unnamed;

import android.graphics.drawable.Icon;

/**
 * A row of the intent editor: an attribute, an extra or the flags or categories, as a label and
 * its value text.
 */
public class IntentExtra {
    public String label;
    public String value;
    public Icon icon;
}
