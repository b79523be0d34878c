package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.os.AsyncTask;

/**
 * Builds the source row of one installed icon pack (its label and app icon, type 2). iconRes is
 * set to the pack's drawable for the target app when the pack has one, else it stays 0.
 */
public class PackIconLoadTask extends AsyncTask<Void, Void, IconItem> {
    public final String targetPackage;
    public final String packPackage;
    public final PackageManager packageManager;
    public final PackIconCallback callback;

    public PackIconLoadTask(String targetPackage, String packPackage, PackageManager packageManager, PackIconCallback callback) {
        this.targetPackage = targetPackage;
        this.packPackage = packPackage;
        this.packageManager = packageManager;
        this.callback = callback;
    }

    @Override
    protected IconItem doInBackground(Void... voids) {
        IconItem item = new IconItem();
        item.type = 2;
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packPackage, 0);
            item.label = packageManager.getApplicationLabel(info).toString();
            item.icon = Icon.createWithResource(packPackage, info.icon);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        // Without a target app there is nothing to look up.
        if (targetPackage != null) {
            Icon found = ShortcutUtils.findAppFilterIcon(packageManager, packPackage, targetPackage);
            if (found != null) {
                item.iconRes = found.getResId();
            }
        }
        return item;
    }

    @Override
    protected void onPostExecute(IconItem item) {
        callback.onAsyncTaskFinished(item);
    }
}
