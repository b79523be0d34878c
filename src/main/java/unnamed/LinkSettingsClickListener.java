/*
 * Forwards a click to LinkActivity.openDefaultAppsSettings with the clicked view; the activity is
 * fixed at construction.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.LinkActivity;

public class LinkSettingsClickListener implements View.OnClickListener {

    public final LinkActivity activity;

    public LinkSettingsClickListener(LinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openDefaultAppsSettings(v);
    }
}
