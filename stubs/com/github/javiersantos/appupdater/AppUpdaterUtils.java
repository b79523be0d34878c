// Replacement for AppUpdater's AppUpdaterUtils (not served): reads the latest version from the URL
// in the system property appupdater.url, a JSON object {"latestVersionCode": n, "url": "..."}, and
// tells the listener whether it is newer than the installed version.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import unnamed.UpdateError;
import unnamed.UpdateInfo;

public class AppUpdaterUtils {

    private final Context context;
    private UpdateListener updateListener;

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    public AppUpdaterUtils setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    /** Checks off the main thread; the listener hears the outcome on the main thread. */
    public void start() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        String location = System.getProperty("appupdater.url");
        if (location == null) {
            mainHandler.post(() -> updateListener.onFailed(new UpdateError("appupdater.url is not set.")));
            return;
        }
        new Thread(() -> {
            try {
                JSONObject latest = new JSONObject(read(location));
                UpdateInfo update = new UpdateInfo(latest.getInt("latestVersionCode"));
                int installed = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode;
                mainHandler.post(() -> updateListener.onSuccess(update, update.versionCode > installed));
            } catch (Exception e) {
                mainHandler.post(() -> updateListener.onFailed(new UpdateError(String.valueOf(e.getMessage()))));
            }
        }).start();
    }

    private static String read(String location) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        } finally {
            connection.disconnect();
        }
    }

    public interface UpdateListener {

        void onSuccess(UpdateInfo update, Boolean isUpdateAvailable);

        void onFailed(UpdateError error);
    }
}
