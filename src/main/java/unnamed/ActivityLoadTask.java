/*
 * The result's type depends on which constructor was used, so the listener must know which mode it
 * asked for and cast to match. Both modes go through exportedActivities, which keeps only the
 * activities flagged exported.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads exported activities off the UI thread. Without a package it gives every app that has any,
 * as an ArrayList of ActivityGroup sorted by app label; with a package it gives that app's exported
 * activities as a List of ActivityInfo (empty when the app is not installed).
 */
public class ActivityLoadTask extends AsyncTask<Void, Void, Object> {

    public final PackageManager packageManager;
    public final String packageName;
    public final OnAsyncTaskFinished listener;

    public ActivityLoadTask(PackageManager packageManager, OnAsyncTaskFinished listener) {
        // A null package selects the all-apps mode in doInBackground.
        this(packageManager, null, listener);
    }

    public ActivityLoadTask(PackageManager packageManager, String packageName, OnAsyncTaskFinished listener) {
        this.packageManager = packageManager;
        this.packageName = packageName;
        this.listener = listener;
    }

    public static List<ActivityInfo> exportedActivities(PackageInfo packageInfo) {
        List<ActivityInfo> list = new ArrayList<>();
        // activities is null for a package that declares none, which yields an empty list.
        if (packageInfo.activities != null)
            for (ActivityInfo activityInfo : packageInfo.activities)
                if (activityInfo.exported) list.add(activityInfo);
        return list;
    }

    @Override
    public Object doInBackground(Void... voids) {
        if (packageName != null) {
            try {
                // GET_ACTIVITIES is needed for packageInfo.activities to be filled.
                return exportedActivities(packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES));
            } catch (PackageManager.NameNotFoundException e) {
                return new ArrayList<ActivityInfo>();
            }
        }
        List<PackageInfo> packages = new ArrayList<>();
        // Packages without applicationInfo or without any exported activity are dropped, so every
        // group's list is non-empty.
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES))
            if (packageInfo.applicationInfo != null && !exportedActivities(packageInfo).isEmpty())
                packages.add(packageInfo);
        // Labels are compared ignoring case, so "calculator" sorts before "Camera"; each
        // comparison loads both labels again.
        Collections.sort(packages, (a, b) -> String.valueOf(a.applicationInfo.loadLabel(packageManager))
                .compareToIgnoreCase(String.valueOf(b.applicationInfo.loadLabel(packageManager))));
        ArrayList<ActivityGroup> groups = new ArrayList<>();
        for (PackageInfo packageInfo : packages) {
            ActivityGroup group = new ActivityGroup();
            // Each group gets exactly one entry, which ActivityListAdapter.entryOf relies on.
            group.activityMap.put(packageInfo.applicationInfo, exportedActivities(packageInfo));
            groups.add(group);
        }
        return groups;
    }

    @Override
    public void onPostExecute(Object result) {
        listener.onAsyncTaskFinished(result);
    }
}
