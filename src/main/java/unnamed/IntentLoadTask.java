/*
 * On an AsyncTask, doInBackground pairs each action with the title at the same index and drops
 * actions that no activity resolves. onPostExecute then hands the kept list to the listener on the
 * UI thread.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.synelio.android.quickshortcut.R;
import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the predefined intents from the intents_titles and intents_actions arrays off the UI
 * thread, keeping those that an activity on the device answers.
 */
public class IntentLoadTask extends AsyncTask<Void, Void, List<IntentItem>> {

    public final Resources resources;
    public final PackageManager packageManager;
    public final OnAsyncTaskFinished<List<IntentItem>> listener;

    public IntentLoadTask(Resources resources, PackageManager packageManager, OnAsyncTaskFinished<List<IntentItem>> listener) {
        this.resources = resources;
        this.packageManager = packageManager;
        this.listener = listener;
    }

    @Override
    public List<IntentItem> doInBackground(Void... voids) {
        String[] titles = resources.getStringArray(R.array.intents_titles);
        String[] actions = resources.getStringArray(R.array.intents_actions);
        ArrayList<IntentItem> items = new ArrayList<>();
        // The loop is driven by actions.length, so titles needs at least as many entries, or
        // titles[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < actions.length; i++) {
            Intent intent = new Intent(actions[i]);
            // An action with no matching activity is skipped, so the list can be shorter than the
            // arrays, or empty.
            if (packageManager.queryIntentActivities(intent, 0).isEmpty()) continue;
            IntentItem item = new IntentItem();
            item.label = titles[i];
            item.action = actions[i];
            item.intent = intent;
            // Every kept entry gets the same shortcut_intent drawable, whatever its action.
            item.iconRes = R.drawable.shortcut_intent;
            items.add(item);
        }
        return items;
    }

    @Override
    public void onPostExecute(List<IntentItem> items) {
        // Runs on the UI thread and passes an empty list when no action resolves.
        listener.onAsyncTaskFinished(items);
    }
}
