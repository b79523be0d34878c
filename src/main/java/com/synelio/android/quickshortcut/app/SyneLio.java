package com.synelio.android.quickshortcut.app;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

public class SyneLio extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Get and set previously saved night mode state in sharedPreference
        SharedPreferences sharedPreference =  getApplicationContext().getSharedPreferences("PRIVATE_SHAREDPREFERENCE", MODE_PRIVATE);
        // Falls back to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM when no NIGHT_MODE value has been saved
        // yet, such as on the first launch.
        int currentNightModeState = sharedPreference.getInt("NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppCompatDelegate.setDefaultNightMode(currentNightModeState);
    }
}
