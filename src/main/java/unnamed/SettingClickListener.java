/*
 * Passes the home activity and SettingActivity.class to AppsClickListener, adding no behaviour of
 * its own.
 */
package unnamed;

import com.synelio.android.quickshortcut.Activitiy.SettingActivity;
import com.synelio.android.quickshortcut.Activitiy.HomeActivity;

public class SettingClickListener extends AppsClickListener {

    public SettingClickListener(HomeActivity activity) {
        super(activity, SettingActivity.class);
    }
}
