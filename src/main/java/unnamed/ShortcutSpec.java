/*
 * Plain holder for the parts of a launcher shortcut: its context, ID, intents, an IconCompat icon,
 * and short and long labels.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.core.graphics.drawable.IconCompat;

public class ShortcutSpec {
    public Context context;

    public String shortcutId;

    public Intent[] intents;

    public IconCompat icon;

    public CharSequence shortLabel;

    public CharSequence longLabel;
}
