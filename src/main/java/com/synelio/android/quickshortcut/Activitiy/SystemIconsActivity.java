/*
 * Shows the system icons found by a load task in a four-column grid and returns the tapped icon's
 * resource to the caller. A tap sets RESULT_OK with the resource under "extra_icon" and finishes
 * the activity. The search view narrows the grid through IconAdapterFilter. Loading starts on
 * resume when the adapter is empty, or from the refresh menu item, and its callback appends the
 * results to the adapter.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Menu;

import androidx.recyclerview.widget.GridLayoutManager;

import com.synelio.android.quickshortcut.Adapter.IconAdapter;
import com.synelio.android.quickshortcut.Adapter.IconAdapterFilter;
import com.synelio.android.quickshortcut.R;

import java.util.List;

import unnamed.IconLoadTask;

public class SystemIconsActivity extends ListActivity implements
        ListActivity.OnActivity {
    public IconAdapter adapter;
    public IconLoadTask loadTask;

    public void selectIcon(int position) {
        Intent intent = new Intent();
        // Reads from items, the list currently shown, so a filtered grid returns the icon under
        // the tap.
        intent.putExtra("extra_icon", adapter.items.get(position).iconRes);
        SystemIconsActivity.this.setResult(Activity.RESULT_OK, intent);
        SystemIconsActivity.this.finish();
    }

    public void onCreateMenu(Menu menu) {

    }

    public void onOptionsItemSelected(int itemId) {
        if (itemId == R.id.action_refresh) loadIcons();
    }

    public void onActivityCreate() {
        adapter = new IconAdapter(context, (v, index) -> selectIcon(index));
        // Four columns, so for example 10 icons are laid out in rows of 4, 4 and 2.
        listPreview.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        listPreview.setToolbarTitle(getString(R.string.icon_system));
        listPreview.setSearchView(new IconAdapterFilter(adapter));
        listPreview.recyclerView.setAdapter(adapter);
    }

    public void onActivityResult(int requestCode, Intent data) {

    }


    public void onActivityResume() {
        if(adapter.isEmpty()) loadIcons();
    }

    public void loadIcons() {
        listPreview.hideAll();
        adapter.clearItems();

        // A still-running earlier load is cancelled before the new one starts.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING)
            loadTask.cancel(true);

        loadTask = new IconLoadTask(getPackageManager(), result -> {
            List appIcons = (List) result;
            // The results are appended to each list separately, so the shown list and the full
            // list stay distinct objects, and a filter that replaces items leaves allItems whole.
            adapter.items.addAll(appIcons);
            adapter.allItems.addAll(appIcons);
            adapter.notifyDataSetChanged();
            listPreview.updateVisibility();
        });
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void onRefresh() {

    }
}
