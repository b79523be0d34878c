/*
 * Shows launchable apps and turns a tapped app into a shortcut according to pickMode, which comes
 * from the "extra_result" extra. Mode 1 builds a shortcut to the app's details settings page. Mode
 * 2 returns the chosen ResolveInfo to the caller and closes. Any other value builds a shortcut
 * that launches the app, and that mode and mode 1 both hand their ShortcutData to launchShortcut.
 * loadApps fills the adapter through an AppLoadTask on the thread pool; onActivityResume calls it
 * only when the list is empty, and the refresh item forces it.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.View;

import com.synelio.android.quickshortcut.Adapter.ApplicationAdapter;
import com.synelio.android.quickshortcut.Adapter.ApplicationFilter;
import com.synelio.android.quickshortcut.R;
import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

import java.util.List;

import unnamed.AppLoadTask;
import unnamed.ShortcutData;
import unnamed.ShortcutUtils;

public class AppsActivity extends ListActivity implements ListActivity.OnActivity {

    /**
     * 1 selects the settings shortcut, 2 selects returning a result, and 0 or any other value
     * selects the launch branch.
     */
    public int pickMode = 0;
    public AppLoadTask loadTask;
    public ApplicationAdapter adapter;

    public void handleItemClick(int pos)
    {
        ShortcutData shortcutData = null;
        // pos indexes adapter.items, the list currently shown after filtering, not allItems.
        ResolveInfo info = adapter.items.get(pos);

        if(pickMode == 1)
        {
            // App details settings
            Context c = context;
            String iconPack = shortcutHelper.getIconPack();
            PackageManager pm = c.getPackageManager();
            Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The "package:" URI names the app whose details settings page the intent opens.
            detailsIntent.setData(Uri.parse("package:"+info.activityInfo.packageName));
            ShortcutData data = new ShortcutData();
            data.shortcutName = ""+info.loadLabel(pm);
            // This encoding is replaced further down by the icon taken from the icon pack or from
            // the app's own resource.
            data.iconBase64 = ShortcutUtils.encodeDrawable(info.loadIcon(pm));
            data.setPackage(info.activityInfo.packageName);
            Icon icon = null;
            // With an icon pack chosen, the pack's matching icon is looked up; when one is found,
            // its resource package and numeric id are stored through setComponent.
            if(!iconPack.equals("(None)"))
            {
                icon = ShortcutUtils.findAppFilterIcon(pm,iconPack,info.activityInfo.packageName);
                if (icon != null) {
                    String pkg = icon.getResPackage();
                    String resId = String.valueOf(icon.getResId());
                    data.setComponent(pkg, resId);
                }
            }
            // Falls back to the app's own icon resource when no pack is set or when the pack has
            // no icon for this package.
            if(iconPack.equals("(None)") || icon == null)
            {
                icon = Icon.createWithResource(info.activityInfo.packageName, info.getIconResource());
                data.setPackage(info.activityInfo.packageName);
            }
            Drawable drawable = icon.loadDrawable(c);
            data.iconBase64 = ShortcutUtils.encodeDrawable(drawable);
            data.intentUri = detailsIntent.toUri(0);
            shortcutData = data;
        }
        else if(pickMode == 2)
        {
            // Return the selected app to the caller
            Intent resultData = new Intent();
            // The caller receives the whole ResolveInfo under "extra_split"; finish and return
            // skip launchShortcut entirely.
            resultData.putExtra("extra_split", info);
            setResult(Activity.RESULT_OK,resultData);
            finish();
            return;
        }
        else
        {
            // Launch App
            Context c = context;
            String iconPack = shortcutHelper.getIconPack();
            PackageManager pm = c.getPackageManager();
            // getLaunchIntentForPackage returns null for a package without a launcher entry;
            // shortcutData then stays null when it reaches launchShortcut.
            Intent i = pm.getLaunchIntentForPackage(info.activityInfo.packageName);
            if(i != null)
            {
                // The stored intent keeps ACTION_MAIN but drops the LAUNCHER category before it is
                // turned into a URI.
                i.setAction(Intent.ACTION_MAIN);
                i.removeCategory(Intent.CATEGORY_LAUNCHER);

                ShortcutData data = new ShortcutData();
                data.shortcutName = ""+info.loadLabel(pm);

                Icon icon = null;
                if(!iconPack.equals("(None)"))
                {
                    icon = ShortcutUtils.findAppFilterIcon(pm,iconPack,info.activityInfo.packageName);
                    if (icon != null) {
                        String pkg = icon.getResPackage();
                        String resId = String.valueOf(icon.getResId());
                        data.setComponent(pkg, resId);
                    }
                }
                if(iconPack.equals("(None)") || icon == null)
                {
                    icon = Icon.createWithResource(info.activityInfo.packageName, info.getIconResource());
                    data.setPackage(info.activityInfo.packageName);
                }
                Drawable drawable = icon.loadDrawable(c);
                data.iconBase64 = ShortcutUtils.encodeDrawable(drawable);
                // toUri(0) stores the intent as a string, which Intent.parseUri can turn back into
                // an intent when the shortcut is used.
                data.intentUri = i.toUri(0);

                shortcutData = data;
            }
        }

        launchShortcut(shortcutData);


    }
    @Override
    public void onActivityCreate() {
        // pickMode stays 0, the launch mode, when the extra is absent.
        if(extras != null && extras.containsKey("extra_result"))
        {
            pickMode = extras.getInt("extra_result");
        }

        adapter = new ApplicationAdapter(context,context.getPackageManager());

        listPreview.setToolbarTitle(getResources().getStringArray(R.array.home_features)[0]);
        listPreview.setSearchView(new ApplicationFilter(adapter));
        listPreview.recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new ApplicationAdapter.CustomItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                handleItemClick(position);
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
        if(item_id == R.id.action_refresh)
        {
            loadApps();
        }
    }

    @Override
    public void onActivityResume()
    {
        // Loads only when the list is empty, so resuming keeps a list that is already loaded.
        if(adapter.items.isEmpty())
            loadApps();
    }

    public void loadApps()
    {
        listPreview.hideAll();
        adapter.clear();

        if(loadTask!=null && loadTask.getStatus()== AsyncTask.Status.RUNNING)
            loadTask.cancel(true);

        loadTask = new AppLoadTask(getPackageManager(), new OnAsyncTaskFinished() {
            @Override
            public void onAsyncTaskFinished(Object result) {
                // items and allItems share the list, so ApplicationFilter searches the full set.
                List<ResolveInfo> list = (List<ResolveInfo>) result;
                adapter.items = list;
                adapter.allItems = list;
                adapter.notifyDataSetChanged();
                listPreview.updateVisibility();
            }
        });

        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {

    }
}
