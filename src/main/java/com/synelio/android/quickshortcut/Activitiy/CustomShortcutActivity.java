/*
 * Runs inside ListActivity through its OnActivity callbacks. onActivityCreate sets up the adapter,
 * title, search filter and click handler, and onActivityResume loads the list only while it is
 * empty. The refresh menu item reloads the list at any time, and a 301 result with extras is
 * parsed by ShortcutUtils and passed to launchShortcut.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;

import com.synelio.android.quickshortcut.Adapter.CustomAdapter;
import com.synelio.android.quickshortcut.Adapter.CustomAdapterFilter;
import com.synelio.android.quickshortcut.R;

import java.util.List;

import unnamed.CreateShortcutLoadTask;
import unnamed.ShortcutUtils;

/**
 * Lists the activities that CreateShortcutLoadTask returns. Tapping one sends it ACTION_CREATE_SHORTCUT, and
 * the 301 result is turned into a shortcut and launched.
 */
public class CustomShortcutActivity extends ListActivity implements ListActivity.OnActivity {

    public CustomAdapter adapter;
    public CreateShortcutLoadTask loadTask;

    /**
     * The preview is hidden and both lists are emptied before loading. A load that is still
     * running is cancelled so that its older result cannot overwrite the new one. The result
     * becomes both items and allItems, which is the same list object, and the preview's visibility
     * is then updated.
     */
    public void loadApps() {
        listPreview.hideAll();
        adapter.items.clear();
        adapter.allItems.clear();
        adapter.notifyDataSetChanged();
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        loadTask = new CreateShortcutLoadTask(getPackageManager(), result -> {
            List list = (List) result;
            adapter.items = list;
            adapter.allItems = list;
            adapter.notifyDataSetChanged();
            listPreview.updateVisibility();
        });
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onActivityCreate() {
        adapter = new CustomAdapter(context, context.getPackageManager());
        // The title is element 9 of the home_features string array.
        listPreview.setToolbarTitle(getResources().getStringArray(R.array.home_features)
        [9]);
        listPreview.setSearchView(new CustomAdapterFilter(adapter));
        listPreview.recyclerView.setAdapter(adapter);
        adapter.itemClickListener = (view, position) -> {
            ResolveInfo resolveInfo = adapter.items.get(position);
            // An explicit intent sent to the chosen activity's component asks that app to return a
            // shortcut as result 301.
            Intent pickShortcutIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
            ComponentName componentName = new ComponentName(resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name);
            pickShortcutIntent.setComponent(componentName);
            startActivityForResult(pickShortcutIntent, 301);
        };
    }

    @Override
    public void onActivityResume() {
        if (adapter.items.isEmpty()) loadApps();
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode == 301) {
            // A result without extras is ignored.
            Bundle extras = data.getExtras();
            if (extras != null) launchShortcut(ShortcutUtils.parseShortcutBundle(extras, context));
        }
    }

    @Override
    public void onCreateMenu(Menu menu) {}

    @Override
    public void onRefresh() {}

    @Override
    public void onOptionsItemSelected(int resId) {
        if (resId == R.id.action_refresh) loadApps();
    }
}
