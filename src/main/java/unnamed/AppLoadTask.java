/*
 * Queries PackageManager on AsyncTask's worker thread for the activities that match the intent,
 * sorts them, and hands the list to the listener on the UI thread.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the activities that answer an intent, sorted by label, off the UI thread; by default the
 * launcher entries of the installed apps.
 */
public class AppLoadTask extends AsyncTask<Void, Void, List<ResolveInfo>> {

    public final PackageManager packageManager;
    public final Intent intent;
    public final OnAsyncTaskFinished listener;

    public AppLoadTask(PackageManager packageManager, OnAsyncTaskFinished listener) {
        // MAIN with CATEGORY_LAUNCHER matches the entries a launcher shows.
        this(packageManager, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), listener);
    }

    public AppLoadTask(PackageManager packageManager, Intent intent, OnAsyncTaskFinished listener) {
        this.packageManager = packageManager;
        this.intent = intent;
        this.listener = listener;
    }

    @Override
    public List<ResolveInfo> doInBackground(Void... voids) {
        // Copied into a new ArrayList, so the sort works on this task's own list rather than the
        // one the query returned.
        List<ResolveInfo> list = new ArrayList<>(packageManager.queryIntentActivities(intent, 0));
        // DisplayNameComparator orders entries by each one's loaded label.
        Collections.sort(list, new ResolveInfo.DisplayNameComparator(packageManager));
        return list;
    }

    @Override
    public void onPostExecute(List<ResolveInfo> result) {
        listener.onAsyncTaskFinished(result);
    }
}
