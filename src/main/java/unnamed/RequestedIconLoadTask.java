package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * The requested-app list's icon-pack lookup; the same as ApplicationIconLoadTask.
 */
public class RequestedIconLoadTask extends ApplicationIconLoadTask {

    public RequestedIconLoadTask(PackageManager packageManager, ResolveInfo resolveInfo, String iconPack, RequestedIconLoadListener listener) {
        super(packageManager, resolveInfo, iconPack, listener);
    }
}
