/*
 * Runs one of two lookups off the main thread, chosen by which constructor was used, and hands the
 * untyped result to OnAsyncTaskFinished on the main thread; the caller must cast it to the Icon or
 * List it expects.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Icon;
import android.os.AsyncTask;

import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * With a ResolveInfo: the chosen icon pack's Icon for that app, or null (no pack, "(None)", or no
 * match). Without one: a List of IconItem, one per system drawable (android.R.drawable), sorted by
 * name.
 */
public class IconLoadTask extends AsyncTask<Void, Void, Object> {
    public final PackageManager packageManager;
    public final ResolveInfo resolveInfo;
    public final String iconPack;
    public final OnAsyncTaskFinished callback;

    public IconLoadTask(PackageManager packageManager, ResolveInfo resolveInfo, String iconPack, OnAsyncTaskFinished callback) {
        this.packageManager = packageManager;
        this.resolveInfo = resolveInfo;
        this.iconPack = iconPack;
        this.callback = callback;
    }

    public IconLoadTask(PackageManager packageManager, OnAsyncTaskFinished callback) {
        // A null resolveInfo selects the system-icon listing in doInBackground.
        this(packageManager, null, null, callback);
    }

    @Override
    protected Object doInBackground(Void... voids) {
        if (resolveInfo != null) {
            // The "(None)" pack choice returns before any pack lookup.
            if ("(None)".equals(iconPack)) return null;
            // Only the app's package name is used to match a pack entry.
            return ShortcutUtils.findAppFilterIcon(packageManager, iconPack, resolveInfo.activityInfo.packageName);
        }
        List<IconItem> icons = new ArrayList<>();
        for (Field field : android.R.drawable.class.getFields()) {
            try {
                IconItem item = new IconItem();
                item.label = field.getName();
                // The fields are static, so getInt takes null as the instance.
                item.iconRes = field.getInt(null);
                // The icon refers to a resource in the "android" package; no drawable is loaded
                // here.
                item.icon = Icon.createWithResource("android", item.iconRes);
                icons.add(item);
            } catch (IllegalAccessException e) {
                // only public constants are listed
            }
        }
        // Sorting by field name is case-sensitive, so uppercase names come before lowercase ones.
        icons.sort((a, b) -> a.label.compareTo(b.label));
        return icons;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object result) {
        callback.onAsyncTaskFinished(result);
    }
}
