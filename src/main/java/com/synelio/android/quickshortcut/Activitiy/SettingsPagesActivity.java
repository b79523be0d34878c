/*
 * Lists the activities that a load task finds for the "com.android.settings" package, and turns a
 * tapped entry into a shortcut that is then launched. The ListActivity base drives it through the
 * OnActivity callbacks. onActivityCreate wires the adapter, the search filter and the click
 * listener. onActivityResume starts the first load, and the refresh menu item starts a new one.
 * Each load runs on the AsyncTask thread pool, and its callback fills the adapter when it
 * completes.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.view.Menu;

import com.synelio.android.quickshortcut.Adapter.ActivityFilter;
import com.synelio.android.quickshortcut.Adapter.ActivityObjectAdapter;
import com.synelio.android.quickshortcut.R;

import java.util.List;

import unnamed.ActivityLoadTask;
import unnamed.ShortcutUtils;

public class SettingsPagesActivity extends ListActivity implements
        ListActivity.OnActivity {
    public ActivityObjectAdapter adapter;
    public ActivityLoadTask loadTask;

    public void selectItem(int position) {
        // The position indexes the shown list, which the search filter may have narrowed, so it
        // matches the row that was tapped.
        ActivityInfo shortcut = adapter.items.get(position);
        launchShortcut(ShortcutUtils.activityToShortcut(shortcut, getPackageManager()));
    }

    public void onCreateMenu(Menu menu) {

    }

    public void onOptionsItemSelected(int itemId) {
        if (itemId == R.id.action_refresh) loadActivities();
    }

    public void onActivityCreate() {
        adapter = new ActivityObjectAdapter(getPackageManager());
        adapter.layoutId = R.layout.list_item;
        listPreview.setToolbarTitle(getString(R.string.settings_activity_title));
        listPreview.setSearchView(new ActivityFilter(adapter));
        listPreview.recyclerView.setAdapter(adapter);
        // Only the row index is used; the view and mode arguments are ignored.
        adapter.itemClickListener = (v, mode, index) -> selectItem(index);
    }

    public void onActivityResume() {
        // Loads only while the list is empty, so coming back to the screen keeps the earlier
        // results; the refresh item forces a reload.
        if (adapter.items.isEmpty()) loadActivities();
    }

    public void loadActivities() {
        listPreview.hideAll();
        adapter.items.clear();
        adapter.allItems.clear();
        adapter.notifyDataSetChanged();
        // A still-running earlier load is cancelled before the new one starts.
        if(loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) loadTask.cancel(true);
        loadTask = new ActivityLoadTask(getPackageManager(), "com.android.settings", result -> {
            List<ActivityInfo> activities = (List<ActivityInfo>) result;
            // Both fields now hold the same list object, so the shown list and the full list stay
            // identical until the filter replaces items.
            adapter.items = activities;
            adapter.allItems = activities;
            adapter.notifyDataSetChanged();
            listPreview.updateVisibility();
        });
        // The thread-pool executor lets this load run alongside other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {

    }

    @Override
    public void onRefresh() {

    }
}
