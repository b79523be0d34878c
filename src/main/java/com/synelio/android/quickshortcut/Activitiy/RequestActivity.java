/*
 * Lists requested app entries in the shared list screen and turns a tapped entry into a shortcut
 * preview. Entries load off the main thread through RequestedAppsLoader on the first resume or on
 * refresh. An entry whose intent URI holds the $ALIAS$ placeholder first asks for an alias in a
 * dialog, which answers through onDialogSubmit.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.Menu;

import com.synelio.android.quickshortcut.Adapter.RequestedAdapter;
import com.synelio.android.quickshortcut.Dialog.RequestedDialog;
import com.synelio.android.quickshortcut.Dialog.RequestedDialogSubmit;
import com.synelio.android.quickshortcut.R;

import java.util.List;

import unnamed.AppEntry;
import unnamed.RequestedAppsLoader;
import unnamed.ShortcutData;
import unnamed.ShortcutUtils;

public class RequestActivity extends ListActivity implements ListActivity.OnActivity, RequestedDialogSubmit {

    public RequestedAdapter adapter;
    public RequestedAppsLoader loadTask;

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
    public void onActivityResult(int requestCode, Intent data) {
        //not used
    }

    /**
     * Clears the adapter and hides the list before loading, and cancels a load that is still
     * running so its result is not delivered after the new one.
     */
    public void loadItems() {
        listPreview.hideAll();
        adapter.items.clear();
        adapter.allItems.clear();
        adapter.notifyDataSetChanged();

        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }

        loadTask = new RequestedAppsLoader(getResources(), getPackageManager(),
                result -> {
                    List<AppEntry> loaded = (List<AppEntry>) result;
                    // Both adapter fields are set to the same loaded list object.
                    adapter.items = loaded;
                    adapter.allItems = loaded;
                    adapter.notifyDataSetChanged();
                    listPreview.updateVisibility();
                });

        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onActivityCreate() {
        adapter = new RequestedAdapter(context);

        listPreview.setToolbarTitle(getResources().getStringArray(
                R.array.home_features)[10]);

        listPreview.setSearchView(adapter.getFilter());
        listPreview.recyclerView.setAdapter(adapter);

        adapter.itemClickListener = (view, i) -> {
            AppEntry item = adapter.items.get(i);
            if (item.intentUri.contains("$ALIAS$")) {
                new RequestedDialog(context, getLayoutInflater()).showAliasDialog(item.name, i);
                return;
            }
            launchShortcut(ShortcutUtils.buildShortcutItem(context, item, shortcutHelper.getIconPack()));
        };

    }

    /**
     * Loads only when the list is empty, so coming back from a preview keeps the current entries.
     */
    @Override
    public void onActivityResume() {
        if (adapter.items.isEmpty()) {
            loadItems();
        }
    }

    @Override
    public void onDialogSubmit(String alias, int id) {
        AppEntry item = adapter.items.get(id);
        String template = item.intentUri;
        // The placeholder is swapped in only to build the shortcut and is then restored, so the
        // same entry can be tapped again with another alias; a template with $ALIAS$ and the alias
        // abc builds with abc, while the entry keeps the placeholder.
        item.intentUri = item.intentUri.replace("$ALIAS$", alias);
        ShortcutData intentItem = ShortcutUtils.buildShortcutItem(context, item, shortcutHelper.getIconPack());
        item.intentUri = template;
        launchShortcut(intentItem);
    }
}
