/*
 * Reuses AppsClickListener to open CustomShortcutActivity from HomeActivity, with no behaviour of
 * its own.
 */
package unnamed;

import com.synelio.android.quickshortcut.Activitiy.CustomShortcutActivity;
import com.synelio.android.quickshortcut.Activitiy.HomeActivity;

public class CustomClickListener extends AppsClickListener {

    public CustomClickListener(HomeActivity activity) {
        super(activity, CustomShortcutActivity.class);
    }
}
