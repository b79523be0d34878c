/*
 * Passes the home activity and SettingsActivity.class to AppsClickListener, adding no behaviour of
 * its own.
 */
package unnamed;

import com.synelio.android.quickshortcut.Activitiy.SettingsActivity;
import com.synelio.android.quickshortcut.Activitiy.HomeActivity;

public class SettingsClickListener extends AppsClickListener {

    public SettingsClickListener(HomeActivity activity) {
        super(activity, SettingsActivity.class);
    }
}
