/*
 * Pairs two parallel string arrays index by index into SettingItem rows and delivers the list to
 * the listener on the UI thread once executed. Every row starts with the bundled settings icon,
 * and rows whose action is a plain intent action also get an icon source and a summary.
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
 * Builds the settings list from the settings_titles and settings_actions arrays off the UI thread.
 * The keys app_info_shortcut, activity_shortcut and system_shortcut are always listed; a settings
 * action only when an activity on the device answers it.
 */
public class SettingsLoader extends AsyncTask<Void, Void, List<SettingItem>> {

    public final Resources resources;
    public final PackageManager packageManager;
    public final OnAsyncTaskFinished listener;

    public SettingsLoader(Resources resources, PackageManager packageManager, OnAsyncTaskFinished listener) {
        this.resources = resources;
        this.packageManager = packageManager;
        this.listener = listener;
    }

    @Override
    public List<SettingItem> doInBackground(Void... voids) {
        String[] titles = resources.getStringArray(R.array.settings_titles);
        String[] actions = resources.getStringArray(R.array.settings_actions);
        ArrayList<SettingItem> items = new ArrayList<>();
        // The loop runs over actions, so titles must be at least as long, or titles[i] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < actions.length; i++) {
            SettingItem item = new SettingItem();
            item.title = titles[i];
            item.action = actions[i];
            item.iconRes = R.drawable.shape_feature_settings;
            // For example, activity_shortcut ends with _shortcut and is added unchecked, while any
            // other value is treated as an intent action and looked up on the device.
            if (!actions[i].endsWith("_shortcut")) {
                Intent intent = new Intent(actions[i]);
                // A skipped action adds no row, so list positions can be lower than the array
                // indices they came from.
                if (packageManager.queryIntentActivities(intent, 0).isEmpty()) continue;
                item.iconSource = intent;
                // The raw action string doubles as the row's summary.
                item.summary = actions[i];
            }
            items.add(item);
        }
        return items;
    }

    @Override
    public void onPostExecute(List<SettingItem> items) {
        listener.onAsyncTaskFinished(items);
    }
}
