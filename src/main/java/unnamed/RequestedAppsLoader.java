/*
 * On an AsyncTask, doInBackground walks the three arrays by index and parses each intent URI. It
 * keeps the entries some activity resolves, taking the icon and resolve info from the first match.
 * onPostExecute then hands the list to the listener on the UI thread.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.synelio.android.quickshortcut.R;
import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the requested-app templates from the requested_names, requested_packages and
 * requested_intents arrays off the UI thread, keeping those whose intent an installed app answers.
 * The intent URIs may hold "$ALIAS$".
 */
public class RequestedAppsLoader extends AsyncTask<Void, Void, List<AppEntry>> {

    public final Resources resources;
    public final PackageManager packageManager;
    public final OnAsyncTaskFinished listener;

    public RequestedAppsLoader(Resources resources, PackageManager packageManager, OnAsyncTaskFinished listener) {
        this.resources = resources;
        this.packageManager = packageManager;
        this.listener = listener;
    }

    @Override
    public List<AppEntry> doInBackground(Void... voids) {
        String[] names = resources.getStringArray(R.array.requested_names);
        String[] packages = resources.getStringArray(R.array.requested_packages);
        String[] intents = resources.getStringArray(R.array.requested_intents);
        ArrayList<AppEntry> items = new ArrayList<>();
        // The loop is driven by intents.length, so names and packages need at least as many
        // entries, or names[i] or packages[i] throws.
        for (int i = 0; i < intents.length; i++) {
            List<ResolveInfo> resolved;
            try {
                // Intent.parseUri with flags 0 reads the intent: URI form; a URI it cannot parse
                // skips only that entry.
                resolved = packageManager.queryIntentActivities(Intent.parseUri(intents[i], 0), 0);
            } catch (URISyntaxException e) {
                continue;
            }
            if (resolved.isEmpty()) continue;
            // With several matches, the first ResolveInfo supplies both the icon and iconSource.
            ResolveInfo info = resolved.get(0);
            AppEntry entry = new AppEntry();
            entry.name = names[i];
            // The URI is stored as written, "$ALIAS$" included; the parsed Intent is used only for
            // the check.
            entry.intentUri = intents[i];
            entry.packageName = packages[i];
            // This loads the application's icon, not the activity's, and runs here off the UI
            // thread.
            entry.icon = info.activityInfo.applicationInfo.loadIcon(packageManager);
            entry.iconSource = info;
            items.add(entry);
        }
        return items;
    }

    @Override
    public void onPostExecute(List<AppEntry> items) {
        listener.onAsyncTaskFinished(items);
    }
}
