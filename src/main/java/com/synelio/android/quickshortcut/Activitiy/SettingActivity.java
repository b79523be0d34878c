/*
 * Wires each row of the settings screen to an outside action: the privacy page, the store details
 * page for this package, a more-apps screen, and a plain-text share chooser. Each row gets its own
 * click listener in onCreate, and no state is kept between clicks. The version label is set to
 * fixed text rather than read from the package.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synelio.android.quickshortcut.R;
import com.synelio.android.quickshortcut.more.PlayStoreActivity;

import java.util.Objects;

import unnamed.BaseActivity;

public class SettingActivity extends BaseActivity {

    public TextView versionText;
    public LinearLayout shareLayout,privacyLayout,moreAppsLayout,rateLayout,updateLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        RelativeLayout baner = findViewById(R.id.baner);
        versionText = findViewById(R.id.versiontxt1);
        privacyLayout = findViewById(R.id.privacypolice);
        moreAppsLayout = findViewById(R.id.moreapp);
        rateLayout = findViewById(R.id.RateUs);
        shareLayout = findViewById(R.id.share);
        updateLayout = findViewById(R.id.update);

        versionText.setText("1.0");

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy"));
                startActivity(i);
            }
        });

        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The version code from the package manager picks the branch: above 1 opens
                    // the store page, 1 or less shows the up-to-date toast; a
                    // NameNotFoundException is caught and printed.
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    long versioncode=pInfo.versionCode;
                    if(versioncode > 1){
                        // Here the store page is started twice, once with FLAG_ACTIVITY_NEW_TASK
                        // and once without it, before the toast is shown.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName()));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);


                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse("http://play.google.com/store/apps/details?id="
                                        + getApplicationContext().getPackageName()));
                        startActivity(intent);
                        Toast.makeText(SettingActivity.this, "New version available on play store", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(SettingActivity.this, "Your App is Upto Date!", Toast.LENGTH_SHORT).show();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(new Intent(SettingActivity.this, PlayStoreActivity.class)));
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_ACTIVITY_NEW_TASK opens the store page as a task of its own.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the send intent the way a share helper does, storing the calling package
                // and activity under both the androidx and the support-library extra keys so that
                // a reader of either key finds them.
                Activity activity = SettingActivity.this;
                Objects.requireNonNull(activity);
                String packageName = activity.getPackageName();
                ComponentName componentName = activity.getComponentName();
                Objects.requireNonNull(activity);
                Intent intent = new Intent().setAction("android.intent.action.SEND");
                intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", packageName);
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", packageName);
                intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as a separate entry in
                // recents.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", (CharSequence) ("Hey Please Check Our Video Player App: " + "http://play.google.com/store/apps/details?id=" + "com.synelio.android.quickshortcut"));
                if ("android.intent.action.SEND_MULTIPLE".equals(intent.getAction())) {
                    intent.setAction("android.intent.action.SEND");
                    intent.removeExtra("android.intent.extra.STREAM");
                }
                // Wrapping the intent in a chooser makes the user pick the target app each time.
                activity.startActivity(Intent.createChooser(intent, "Video Player"));
            }
        });
    }
}
