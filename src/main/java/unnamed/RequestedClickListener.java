/*
 * An AppsClickListener for the home screen, given RequestActivity.class as its class argument.
 */
package unnamed;

import com.synelio.android.quickshortcut.Activitiy.RequestActivity;
import com.synelio.android.quickshortcut.Activitiy.HomeActivity;

public class RequestedClickListener extends AppsClickListener {

    public RequestedClickListener(HomeActivity activity) {
        super(activity, RequestActivity.class);
    }
}
