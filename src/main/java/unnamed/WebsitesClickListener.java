/*
 * Passes the home activity and LinkActivity.class to AppsClickListener, adding no behaviour of its
 * own.
 */
package unnamed;

import com.synelio.android.quickshortcut.Activitiy.LinkActivity;
import com.synelio.android.quickshortcut.Activitiy.HomeActivity;

public class WebsitesClickListener extends AppsClickListener {

    public WebsitesClickListener(HomeActivity activity) {
        super(activity, LinkActivity.class);
    }
}
