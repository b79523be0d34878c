/*
 * Lists installed activities grouped by application and launches a tapped activity as a shortcut.
 * onActivityCreate builds the ActivityListAdapter and wires its search filter and click listener.
 * onActivityResume and the refresh menu item both go through loadActivities. loadActivities runs
 * an ActivityLoadTask on the thread pool and hands its ArrayList of ActivityGroup to the adapter
 * when it finishes. The adapter must exist before onActivityResume runs, because that method reads
 * adapter.items.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.View;

import com.synelio.android.quickshortcut.Adapter.ActivityObjectAdapter;
import com.synelio.android.quickshortcut.R;
import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityGroup;
import unnamed.ActivityListAdapter;
import unnamed.ActivityLoadTask;
import unnamed.ShortcutData;
import unnamed.ShortcutUtils;

public class ActivitiesActivity extends ListActivity implements ListActivity.OnActivity {

    public ActivityListAdapter adapter;
    public ActivityLoadTask loadTask;

    public void loadActivities()
    {
        listPreview.hideAll();
        adapter.clear();
        // A still-running earlier load is cancelled so that its result cannot later replace the
        // list being built now.
        if(loadTask!=null && loadTask.getStatus()== AsyncTask.Status.RUNNING)
            loadTask.cancel(true);

        loadTask = new ActivityLoadTask(getPackageManager(), new OnAsyncTaskFinished() {
            @Override
            public void onAsyncTaskFinished(Object result) {
                ArrayList<ActivityGroup> list = (ArrayList<ActivityGroup>) result;
                // items and allItems get the same list, so the search filter starts from the full,
                // unfiltered set.
                adapter.items = list;
                adapter.allItems = list;
                adapter.notifyDataSetChanged();
                listPreview.updateVisibility();
            }
        });

        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    @Override
    public void onActivityCreate() {
        adapter = new ActivityListAdapter(context);
        listPreview.setToolbarTitle(getResources().getStringArray(R.array.home_features)[1]);
        listPreview.setSearchView(adapter.new ActivityListSearchFilter());
        listPreview.recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new ActivityObjectAdapter.CustomItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, int pos) {
                // position picks the group row and pos picks the activity inside it. Every
                // non-null ApplicationInfo key whose list is non-null has the activity at index
                // pos turned into ShortcutData and launched.
                HashMap<ApplicationInfo,List<ActivityInfo>> infoList = adapter.items.get(position).activityMap;
                for(ApplicationInfo appInfo : infoList.keySet())
                {
                    if(appInfo != null)
                    {
                        List<ActivityInfo> activities = infoList.get(appInfo);
                        if(activities != null)
                        {
                            ActivityInfo activityInfo = activities.get(pos);
                            ShortcutData data = ShortcutUtils.activityToShortcut(activityInfo,getPackageManager());
                            launchShortcut(data);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onCreateMenu(Menu menu) {

    }

    @Override
    public void onOptionsItemSelected(int item_id) {
        if (item_id == R.id.action_refresh) {
            loadActivities();
        }
    }

    @Override
    public void onActivityResume() {
        // Loads only when the list is null or empty, so returning to the screen keeps an already
        // loaded list; the refresh action forces a reload.
        if(adapter.items == null || adapter.items.isEmpty())
            loadActivities();
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
    }

}
