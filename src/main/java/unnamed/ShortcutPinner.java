/*
 * Static helpers over ShortcutManagerCompat. One asks whether the launcher accepts pin requests,
 * and the other builds a ShortcutInfoCompat from a ShortcutSpec and submits it.
 */
package unnamed;

import android.content.Context;
import android.content.IntentSender;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

/**
 * Asks the launcher to pin a shortcut.
 */
public class ShortcutPinner {

    public static boolean isPinSupported(Context context) {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context);
    }

    /**
     * The IntentSender, when not null, is sent by the system once the shortcut has been pinned.
     * The boolean result of the request is not used.
     */
    public static void requestPin(Context context, ShortcutSpec spec, IntentSender callback) {
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, spec.shortcutId)
                .setShortLabel(spec.shortLabel)
                .setLongLabel(spec.longLabel)
                .setIcon(spec.icon)
                .setIntents(spec.intents)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, info, callback);
    }
}
