/*
 * Shows settings shortcuts in the shared list screen and opens the one chosen. Items load from
 * SettingsLoader on a background executor on the first resume or on refresh. A tap is dispatched
 * on the item's action string. Two actions open other list screens, and system_shortcut asks the
 * Settings app's create-shortcut activity for a shortcut, whose reply arrives in onActivityResult
 * under code 301. Any other action is treated as an intent action and becomes a shortcut directly.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;

import com.google.android.material.snackbar.Snackbar;
import com.synelio.android.quickshortcut.Adapter.SettingsAdapter;
import com.synelio.android.quickshortcut.R;

import java.util.List;

import unnamed.SettingItem;
import unnamed.SettingsLoader;
import unnamed.ShortcutData;
import unnamed.ShortcutUtils;

public class SettingsActivity extends ListActivity implements ListActivity.OnActivity {

    public SettingsAdapter adapter;
    public SettingsLoader loadTask;

    @Override
    public void onRefresh() {
        //not used
    }

    @Override
    public void onCreateMenu(Menu menu) {
        //not used
    }

    @Override
    public void onOptionsItemSelected(int id) {
        if (id == R.id.action_refresh) {
            loadItems();
        }
    }

    @Override
    public void onActivityCreate() {
        adapter = new SettingsAdapter(context);

        listPreview.setToolbarTitle(getResources().getStringArray(
                R.array.home_features)[6]);

        listPreview.setSearchView(adapter.getFilter());
        listPreview.recyclerView.setAdapter(adapter);

        adapter.itemClickListener = (view, i) -> openItem(i);
    }

    @Override
    public void onActivityResume() {
        if (adapter.items.isEmpty()) {
            loadItems();
        }
    }

    public void loadItems() {
        listPreview.hideAll();
        adapter.items.clear();
        adapter.allItems.clear();
        adapter.notifyDataSetChanged();

        // Cancelling a load that is still running keeps an older result from arriving after the
        // new one.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }

        loadTask = new SettingsLoader(getResources(), getPackageManager(),
                result -> {
                    List<SettingItem> loaded = (List<SettingItem>) result;
                    adapter.items = loaded;
                    adapter.allItems = loaded;
                    adapter.notifyDataSetChanged();
                    listPreview.updateVisibility();
                });

        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // Only code 301 is handled; ListActivity has already dropped non-OK results, so what
        // reaches here is a successful create-shortcut reply.
        switch (requestCode) {
            case 301:
                Bundle bundleData = data.getExtras();

                if (bundleData == null) {
                    return;
                }

                // The returned bundle is turned into ShortcutData and sent to the preview like any
                // other item.
                ShortcutData ShortcutData = ShortcutUtils.parseShortcutBundle(bundleData, context);
                launchShortcut(ShortcutData);

                break;
        }
    }

    public void openItem(int i) {
        SettingItem item = adapter.items.get(i);

        switch (item.action) {
            case "app_info_shortcut":
                Intent intent = new Intent(context, AppsActivity.class);
                // In result mode, the reply from AppsActivity comes back under 105, which
                // ListActivity passes on to this screen's own caller before finishing.
                intent.putExtra("extra_result", 1);
                intent.putExtra("EXTRA_ACTION", expectResult);

                if (expectResult)
                    startActivityForResult(intent, 105);
                else
                    startActivity(intent);
                break;
            case "activity_shortcut":
                intent = new Intent(context, SettingsPagesActivity.class);
                intent.putExtra("EXTRA_FEATURE", "Activities");
                intent.putExtra("EXTRA_TITLE", getResources().getString(R.string.settings_activity_header));
                intent.putExtra("EXTRA_ACTION", expectResult);

                if (expectResult)
                    startActivityForResult(intent, 105);
                else
                    startActivity(intent);
                break;
            case "system_shortcut":
                Intent system = new Intent(Intent.ACTION_CREATE_SHORTCUT);
                // Because the intent is limited to the Settings package, a device where that app
                // has no create-shortcut activity throws ActivityNotFoundException, which is
                // reported in a snackbar.
                system.setPackage("com.android.settings");

                try {
                    startActivityForResult(system, 301);
                } catch (ActivityNotFoundException e) {
                    Snackbar.make(listPreview, getString(R.string.error_unexpected), Snackbar.LENGTH_SHORT).show();
                }

                break;
            default:
                PackageManager pm = getPackageManager();
                // The action string is resolved against installed activities, and the first match
                // supplies the icon, while the shortcut stores only the bare action intent as a
                // URI; an item whose action opens a settings page gets that page's icon and a URI
                // that holds just that action.
                Intent it = new Intent(item.action);
                List<ResolveInfo> infos = pm.queryIntentActivities(it, 0);
                ShortcutData retItem = new ShortcutData();
                retItem.shortcutName = item.title;
                retItem.iconBase64 = ShortcutUtils.encodeDrawable(infos.get(0).activityInfo.loadIcon(pm));
                retItem.intentUri = it.toUri(0);
                launchShortcut(retItem);
                break;
        }
    }
}
