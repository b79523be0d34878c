package unnamed;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;

import java.util.HashMap;
import java.util.List;

/**
 * One app with its exported activities.
 */
public class ActivityGroup {
    public HashMap<ApplicationInfo, List<ActivityInfo>> activityMap = new HashMap<>();
}
