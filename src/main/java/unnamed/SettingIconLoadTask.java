/*
 * Runs a package-manager query on AsyncTask's background thread. Once the caller executes the
 * task, it hands the resulting drawable to the listener on the UI thread.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

import java.util.List;

/**
 * Loads, off the UI thread, the icon of the first activity that answers an intent; null when none
 * does.
 */
public class SettingIconLoadTask extends AsyncTask<Void, Void, Drawable> {

    public final PackageManager packageManager;
    public final Intent intent;
    public final OnAsyncTaskFinished listener;

    public SettingIconLoadTask(PackageManager packageManager, Intent intent, OnAsyncTaskFinished listener) {
        this.packageManager = packageManager;
        this.intent = intent;
        this.listener = listener;
    }

    @Override
    public Drawable doInBackground(Void... voids) {
        // Flags 0 asks for no extra matching options, and the result is an empty list, not null,
        // when nothing matches.
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
        return infos.isEmpty() ? null : infos.get(0).loadIcon(packageManager);
    }

    @Override
    public void onPostExecute(Drawable drawable) {
        // Runs on the UI thread, so the listener may touch views, and a null drawable is passed
        // through as is.
        listener.onAsyncTaskFinished(drawable);
    }
}
