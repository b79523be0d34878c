/*
 * Launches a shortcut passed in the "Shortcut" string extra. When the shortcut requires
 * authentication and the device has a secure lock, it first asks for the device credential.
 * onCreate rebuilds the Shortcut, then either starts the system confirm-credential screen or calls
 * launchShortcut directly. onActivityResult resumes the launch only after a successful
 * confirmation. launchShortcut handles two types by name, sends every other type to an intent
 * built by ShortcutUtils, and then finishes the activity, so the screen closes after any launch
 * attempt.
 */
package com.synelio.android.quickshortcut.Common;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.Toast;

import com.synelio.android.quickshortcut.R;

import unnamed.ShortcutUtils;
import unnamed.Shortcut;

public class LaunchActivityIntent extends Activity {
    public Shortcut shortcut;
    public Context context = this;

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            shortcut = new Shortcut(getIntent().getExtras().getString("Shortcut"));

            if (shortcut.isAuthRequired()) {

                // Content is set only when authentication is needed, since that path keeps the
                // activity alive while the credential screen is up.
                setContentView(R.layout.activity_launch_intent);
                KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                // Without a secure lock there is nothing to confirm, so the shortcut launches as
                // if no authentication were required.
                if (km.isDeviceSecure()) {
                    Intent authIntent = km.createConfirmDeviceCredentialIntent(
                            getString(R.string.lock_title) + " " + shortcut.getLabel(),
                            getString(R.string.lock_desc));
                    // 201 is the request code that onActivityResult checks before launching.
                    startActivityForResult(authIntent, 201);
                } else {
                    launchShortcut();
                }
            } else {
                launchShortcut();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK closes the activity without launching, whatever the
        // request code.
        if (resultCode != RESULT_OK) {
            finish();
            //Authentication Failed
        } else if (requestCode == 201) {
            //Authentication Success
            launchShortcut();
        }
    }


    public void launchShortcut() {
        switch (shortcut.getType()) {
            case "System action":
                // Setting the music stream to its current level with FLAG_SHOW_UI leaves the
                // volume unchanged and only brings up the system volume panel.
                AudioManager am = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
                if (am != null)
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_SHOW_UI);
                else
                    Toast.makeText(context, "Audio manager error!", Toast.LENGTH_SHORT).show();
                break;
            case "Calender Sync":
                Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show();
                break;
            default:
                System.out.println(shortcut.getType());
                Intent shortcutIntent = new Intent(ShortcutUtils.buildIntent(shortcut, context, null));
                // NEW_TASK starts the target in its own task, and CLEAR_TOP reuses an existing
                // instance of it by clearing the activities above it.
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(shortcutIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, getResources().getString(R.string.error_not_launchable), Toast.LENGTH_SHORT).show();
                }
        }
        // Reached on every branch, so the activity closes after each launch attempt, successful or
        // not.
        finish();
    }
}
