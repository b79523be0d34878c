// Compile-only stand-in for a library internal used by the leftover file
// ShortcutActionCreator.java; nothing runs it.
package unnamed;

import android.app.PendingIntent;

public final class ShortcutInfo {

    public ShortcutInfo(int version, int type, PendingIntent intent, String label) {
    }
}
