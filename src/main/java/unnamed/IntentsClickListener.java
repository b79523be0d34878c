/*
 * An AppsClickListener for the home screen, given IntentsActivity.class as its class argument.
 */
package unnamed;

import com.synelio.android.quickshortcut.Activitiy.IntentsActivity;
import com.synelio.android.quickshortcut.Activitiy.HomeActivity;

public class IntentsClickListener extends AppsClickListener {

    public IntentsClickListener(HomeActivity activity) {
        super(activity, IntentsActivity.class);
    }
}
