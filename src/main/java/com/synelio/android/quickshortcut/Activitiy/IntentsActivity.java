/*
 * Lists system intent actions from which a shortcut can be made, and lets the user write a custom
 * intent. A load task builds the list on the thread pool. A tap turns the chosen action into a
 * ShortcutData and hands it to launchShortcut. The add action opens EditIntentActivity for result
 * 200, and the returned intent URI is sent to ShortcutPreviewActivity. When expectResult is set,
 * the preview is started for result 105.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.view.Menu;

import com.synelio.android.quickshortcut.Adapter.IntentAdapter;
import com.synelio.android.quickshortcut.R;
import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

import java.util.List;

import unnamed.IntentItem;
import unnamed.IntentLoadTask;
import unnamed.ShortcutData;
import unnamed.ShortcutUtils;

public class IntentsActivity extends ListActivity implements ListActivity.OnActivity {

    public IntentAdapter intentAdapter;
    public IntentLoadTask loadTask;

    @Override
    public void onCreateMenu(Menu menu) {
        // Only this screen shows the add menu item.
        menu.findItem(R.id.action_add).setVisible(true);
    }

    @Override
    public void onOptionsItemSelected(int id) {
        // Starts the editor with a blank shortcut whose intent URI is that of an empty Intent.
        if (id == R.id.action_add) {
            ShortcutData shortcut = new ShortcutData();
            shortcut.intentUri = new Intent().toUri(0);
            Intent intent = new Intent(context, EditIntentActivity.class);
            intent.putExtra("Shortcut", shortcut);
            startActivityForResult(intent, 200);
        }
        if(id == R.id.action_refresh) loadIntents();
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // Only request 200 is handled. A missing data intent, such as when the editor is
        // cancelled, does nothing.
        if (requestCode == 200){
            if (data == null) return;
            ShortcutData shortcut = new ShortcutData();
            // Index 5 of home_features is the same string used as this screen's toolbar title. The
            // resource id is stored as a string next to this package, naming the bundled icon.
            shortcut.shortcutName = getResources().getStringArray(R.array.home_features)[5];
            shortcut.iconBase64 = ShortcutUtils.encodeResourceIcon(context, R.drawable.shortcut_intent);
            shortcut.setComponent(context.getPackageName(), String.valueOf(R.drawable.shortcut_intent));
            shortcut.intentUri = data.getStringExtra("extra_intent");

            Intent intent = new Intent(context, ShortcutPreviewActivity.class);
            intent.putExtra("Shortcut", shortcut);
            // expectResult decides both the flag passed to the preview and whether the preview is
            // started for a result.
            intent.putExtra("EXTRA_ACTION", expectResult);

            if (expectResult){
                startActivityForResult(intent, 105);
            } else{
                startActivity(intent);
            }
        }

    }

    @Override
    public void onRefresh() {
        //not used
    }

    @Override
    public void onActivityCreate() {

        intentAdapter = new IntentAdapter(context);
        listPreview.setToolbarTitle(getResources().getStringArray(R.array.home_features)[5]);
        listPreview.setSearchView(intentAdapter.getFilter());
        listPreview.recyclerView.setAdapter(intentAdapter);
        intentAdapter.itemClickListener = (view, pos) -> addIntentShortcut(pos);
    }

    @Override
    public void onActivityResume() {
        // Loads only while no items are shown, so returning to the screen does not reload the
        // list.
        if(intentAdapter.items.isEmpty()){
            loadIntents();
        }



    }

    public void loadIntents(){
        listPreview.hideAll();
        intentAdapter.items.clear();
        intentAdapter.allItems.clear();
        intentAdapter.notifyDataSetChanged();

        // A running load is cancelled before a new one starts, so two loads cannot both fill the
        // adapter.
        if(loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) loadTask.cancel(true);

        loadTask = new IntentLoadTask(getResources(), getPackageManager(), (OnAsyncTaskFinished<List<IntentItem>>) result -> {
            // Both items and allItems are set to the result list the task returns.
            intentAdapter.items = result;
            intentAdapter.allItems = result;
            intentAdapter.notifyDataSetChanged();
            listPreview.updateVisibility();
        });

        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * If exactly one activity handles the action, that app's icon is used. With zero handlers or
     * several, for example two camera apps, the item's bundled resource icon is used and recorded
     * as the component.
     */
    public void addIntentShortcut(int position){
        Context context = this.context;
        IntentItem i = intentAdapter.items.get(position);
        ShortcutData shortcut = new ShortcutData();
        shortcut.shortcutName = (i.label);
        Intent intent = new Intent(i.action);

        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        if (resolveInfoList.size() == 1){
            ResolveInfo info = resolveInfoList.get(0);
            shortcut.iconBase64 = ShortcutUtils.encodeDrawable(info.activityInfo.loadIcon(context.getPackageManager()));
        } else{
            shortcut.iconBase64 = ShortcutUtils.encodeResourceIcon(context, i.iconRes);
            shortcut.setComponent(context.getPackageName(), String.valueOf(i.iconRes));
        }
        shortcut.intentUri = intent.toUri(0);

        launchShortcut(shortcut);

    }
}
