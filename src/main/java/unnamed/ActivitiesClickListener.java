/*
 * Home entry that opens ActivitiesActivity through the same launch path as AppsClickListener.
 */
package unnamed;

import com.synelio.android.quickshortcut.Activitiy.ActivitiesActivity;
import com.synelio.android.quickshortcut.Activitiy.HomeActivity;

public class ActivitiesClickListener extends AppsClickListener {

    public ActivitiesClickListener(HomeActivity activity) {
        super(activity, ActivitiesActivity.class);
    }
}
