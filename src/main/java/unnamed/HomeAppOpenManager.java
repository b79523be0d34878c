package unnamed;

import com.synelio.android.quickshortcut.Activitiy.HomeActivity;
import com.synelio.android.quickshortcut.more.AppOpenManager;

/**
 * HomeActivity's app-open ad manager. Like AppOpenManager it is not registered for lifecycle
 * events, so it shows nothing until an app-open ad is loaded into it.
 */
public class HomeAppOpenManager extends AppOpenManager {

    public HomeAppOpenManager(HomeActivity activity) {
        this.currentActivity = activity;
    }
}
