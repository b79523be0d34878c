package unnamed;

import android.content.Intent;

/**
 * A predefined intent of the intents list: its label, its action and the intent built from it.
 */
public class IntentItem {
    public String label;
    public String action;
    public Intent intent;
    public int iconRes;
}
