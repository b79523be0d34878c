/*
 * Acts as a gate in front of HomeActivity: it shows a privacy dialog until the user accepts it,
 * and it asks for storage, contacts, accounts and phone-call permissions before moving on. Two
 * preference files hold the state: "privacy_policy" keeps the Privacy flag and "permissiondone"
 * keeps the NEW flag. Once NEW is true, later launches jump straight to HomeActivity and finish.
 * NEW is written only when every requested permission is granted. The editor field is reassigned
 * partway through onCreate, so code that uses it later writes to the permission file.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.synelio.android.quickshortcut.R;

import java.util.List;

import unnamed.BaseActivity;

public class PermissionActivity extends BaseActivity {

    public SharedPreferences privacyPrefs;
    /**
     * Starts as the privacy preferences editor but is replaced by the permission preferences
     * editor further down onCreate; the permission listener uses that second editor.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences permissionPrefs;

    public TextView policyText;

    /**
     * ExitperActivity is also started, after the normal back handling has run.
     */
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        startActivity(new Intent(PermissionActivity.this, ExitperActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        privacyPrefs = getSharedPreferences("privacy_policy", MODE_PRIVATE);
        editor = privacyPrefs.edit();

        // Privacy defaults to false, so the dialog appears on every launch until Allow is tapped;
        // Not now only dismisses it.
        if (!privacyPrefs.getBoolean("Privacy", false)) {
            //logic to show the dialog
            final Dialog privacyDialog = new Dialog(this);
            privacyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            privacyDialog.setCancelable(true);
            privacyDialog.setContentView(R.layout.privacy_layout);

            privacyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            RelativeLayout allowRl = privacyDialog.findViewById(R.id.allow);
            RelativeLayout notnowRl = privacyDialog.findViewById(R.id.notnow);

            allowRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // the shared editor field is switched to the permission prefs later in onCreate
                    SharedPreferences.Editor privacyEditor = privacyPrefs.edit();
                    privacyEditor.putBoolean("Privacy", true);
                    privacyEditor.apply();
                    privacyEditor.commit();
                    privacyDialog.dismiss();
                }
            });

            notnowRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    privacyDialog.dismiss();
                }
            });

            policyText = privacyDialog.findViewById(R.id.txt1);

            // The clickable span below is placed by length, so it covers the appended link words
            // whatever precedes them, while the color span uses fixed offsets into this text, so
            // rewording the text shifts what gets colored.
            SpannableStringBuilder str = new SpannableStringBuilder("Welcome to \"Quick Shortcut Maker - Shortcut Creator Master\" " +
                    "In order to protect your personal rights and interests, Please carefully read all " +
                    "terms of our terms and conditions of Use and ");
            str.append("Privacy Policy");
            str.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // If the page cannot be opened, for example because no app handles the view
                    // intent, the exception is caught and only printed.
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy"));
                        startActivity(i);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, str.length() - "Privacy Policy".length(), str.length(), 0);
            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor1)), 187, 201, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod lets taps on the clickable span reach its onClick.
            policyText.setMovementMethod(LinkMovementMethod.getInstance());
            policyText.setText(str, TextView.BufferType.SPANNABLE);
            privacyDialog.show();
        }

        permissionPrefs = getApplicationContext().getSharedPreferences("permissiondone", MODE_PRIVATE);
        editor = permissionPrefs.edit();
        // NEW defaults to false, so a first launch shows the grant button instead of jumping
        // ahead.
        if (permissionPrefs.getBoolean("NEW", false)) {
            startActivity(new Intent(PermissionActivity.this, HomeActivity.class));
            finish();
        } else {
            ImageView permission =  findViewById(R.id.permission_done_btn);
            permission.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Dexter requests all five permissions together and calls back once with a
                    // report for the whole set.
                    Dexter.withContext(PermissionActivity.this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.GET_ACCOUNTS,
                                    Manifest.permission.CALL_PHONE
                                    )
                            .withListener(new MultiplePermissionsListener() {
                                @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // A single denial is enough to reach the else branch, which
                                    // leaves NEW false, so the gate appears again on the next
                                    // launch.
                                    if (report.areAllPermissionsGranted()){
                                        editor=editor.putBoolean("NEW", true);
                                        editor.commit();
                                        editor.apply();
                                        Intent i=new Intent(PermissionActivity.this, HomeActivity.class);
                                        startActivity(i);
                                        finish();
                                    } else {
                                        Toast.makeText(PermissionActivity.this, "Please Give permission to access This App", Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // Continuing the request at once skips any rationale screen
                                    // and goes on to the system prompt.
                                    token.continuePermissionRequest();
                                }
                            }).check();
                }
            });
        }
    }
}
