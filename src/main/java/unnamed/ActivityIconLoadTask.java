/*
 * Runs ActivityInfo.loadIcon on AsyncTask's worker thread and delivers the result on the UI thread
 * to the listener, such as ActivityIconCallback, which decides whether the row still wants it.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

/**
 * Loads an activity's icon off the UI thread and hands the Drawable to the listener.
 */
public class ActivityIconLoadTask extends AsyncTask<Void, Void, Drawable> {

    public final PackageManager packageManager;
    public final ActivityInfo activityInfo;
    public final OnAsyncTaskFinished listener;

    public ActivityIconLoadTask(PackageManager packageManager, ActivityInfo activityInfo, OnAsyncTaskFinished listener) {
        this.packageManager = packageManager;
        this.activityInfo = activityInfo;
        this.listener = listener;
    }

    @Override
    public Drawable doInBackground(Void... voids) {
        // Loading an icon can read the package's resources, which is why it stays off the UI
        // thread.
        return activityInfo.loadIcon(packageManager);
    }

    @Override
    public void onPostExecute(Drawable drawable) {
        listener.onAsyncTaskFinished(drawable);
    }
}
