/*
 * Lists every icon in one icon pack and returns the tapped icon to the caller. The pack's name and
 * package arrive as extras. Icons load on the thread pool through IconPackLoadTask, and the result
 * fills the adapter and updates the list's empty state. A tap puts the chosen Icon into the result
 * under "extra_icon" and closes the activity.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.Menu;

import androidx.recyclerview.widget.GridLayoutManager;

import com.synelio.android.quickshortcut.Adapter.IconAdapter;
import com.synelio.android.quickshortcut.Adapter.IconAdapterFilter;
import com.synelio.android.quickshortcut.R;
import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

import java.util.List;

import unnamed.IconItem;
import unnamed.IconPackLoadTask;

public class IconPackActivity extends ListActivity implements ListActivity.OnActivity {

    public String iconPackName;
    public String packageName;
    public IconAdapter iconAdapter;
    public IconPackLoadTask loadTask;

    @Override
    public void onCreateMenu(Menu menu) {
        //not used
    }

    @Override
    public void onOptionsItemSelected(int id) {
        // The refresh action reloads the whole pack.
        if(id == R.id.action_refresh) loadIcons();
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        //not used
    }

    @Override
    public void onRefresh() {
        //not used
    }

    /**
     * The pack name is used only as the toolbar title. The pack package is what the load task
     * reads icons from.
     */
    @Override
    public void onActivityCreate() {

        if(extras != null){
            iconPackName =  extras.getString("icon_pack_name");
            packageName = extras.getString("icon_pack_package");
        }
        iconAdapter = new IconAdapter(context, (view, position) -> returnIcon(position));
        listPreview.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        listPreview.setToolbarTitle(iconPackName);
        listPreview.setSearchView(new IconAdapterFilter(iconAdapter));
        listPreview.recyclerView.setAdapter(iconAdapter);
    }

    @Override
    public void onActivityResume() {
        // Loads only when the adapter is empty, so coming back to the activity keeps the icons
        // already loaded.
        if(iconAdapter.isEmpty()){
            loadIcons();
        }

    }

    /**
     * Clears the list and hides every state view before a new load starts.
     */
    public void loadIcons(){
        listPreview.hideAll();
        iconAdapter.clearItems();

        // A load that is still running is cancelled, so its late result is not added on top of the
        // new one.
        if(loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING){
            loadTask.cancel(true);
        }

        loadTask = new IconPackLoadTask(packageName, getPackageManager(), (OnAsyncTaskFinished<List<IconItem>>) result -> {
            // The results go into both items and allItems, which are both lists the search filter
            // is built over.
            iconAdapter.items.addAll(result);
            iconAdapter.allItems.addAll(result);
            iconAdapter.notifyDataSetChanged();
            listPreview.updateVisibility();
        });

        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The picked Icon travels back as a parcelable extra with RESULT_OK.
     */
    public void returnIcon(int position){
        Intent intent = new Intent();
        intent.putExtra("extra_icon",  iconAdapter.items.get(position).icon);
        setResult(RESULT_OK, intent);
        finish();

    }
}
