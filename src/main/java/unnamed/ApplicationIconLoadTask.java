package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

/**
 * The app list's icon-pack lookup: the pack's Icon for the app, or null.
 */
public class ApplicationIconLoadTask extends IconLoadTask {

    public ApplicationIconLoadTask(PackageManager packageManager, ResolveInfo resolveInfo, String iconPack, OnAsyncTaskFinished listener) {
        super(packageManager, resolveInfo, iconPack, listener);
    }
}
