/*
 * Builds the home screen that wires each shortcut-source button to its own click listener, each
 * given this activity. When started with ACTION_CREATE_SHORTCUT it enters shortcut action mode. In
 * that mode launchWithTransition starts child screens for a result under request code 105, and
 * onActivityResult passes that result back to the caller. Otherwise it shows a two-color title,
 * may show a help dialog when pinning is unsupported, and starts child screens plainly. onCreate
 * also fills the banner with a native ad, subscribes to remote ad settings, watches connectivity
 * to close a no-internet dialog, and checks for app updates.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ValueEventListener;
import com.synelio.android.quickshortcut.Dialog.HelpDialog;
import com.synelio.android.quickshortcut.Dialog.SettingDialogSubmit;
import com.synelio.android.quickshortcut.R;

import java.io.File;
import java.util.Objects;

import unnamed.ActivitiesClickListener;
import unnamed.AdHolder;
import unnamed.AppsClickListener;
import unnamed.BaseActivity;
import unnamed.CollectionClickListener;
import unnamed.ContactsClickListener;
import unnamed.CustomClickListener;
import unnamed.DatabaseComponent;
import unnamed.DatabaseError;
import unnamed.DatabaseException;
import unnamed.DatabaseReference;
import unnamed.DataSnapshot;
import unnamed.FilesClickListener;
import unnamed.FirebaseDatabase;
import unnamed.FolderClickListener;
import unnamed.HomeAppOpenManager;
import unnamed.IntentsClickListener;
import unnamed.LaterClickListener;
import unnamed.DismissClickListener;
import unnamed.OkClickListener;
import unnamed.NativeAdLoadListener;
import unnamed.PreferenceHelper;
import unnamed.ParsedUrl;
import com.google.android.gms.common.internal.Preconditions;
import unnamed.RequestedClickListener;
import unnamed.SettingClickListener;
import unnamed.SettingsClickListener;
import unnamed.ShortcutData;
import unnamed.ShortcutDbHelper;
import unnamed.ShortcutIntents;
import unnamed.ShortcutPinner;
import unnamed.ShortcutUtils;
import unnamed.SnapshotUtils;
import unnamed.ToolbarBackClickListener;
import unnamed.UpdateClickListener;
import unnamed.UpdateError;
import unnamed.UpdateInfo;
import unnamed.WebsitesClickListener;
import unnamed.DatabaseUrlParser;

public class HomeActivity extends BaseActivity implements SettingDialogSubmit {
    /**
     * Result that toolbarclick sends when the screen is left without a choice; it equals
     * RESULT_CANCELED.
     */
    public static final int defaultResult = Activity.RESULT_CANCELED;

    public LinearLayout collectionButton;
    public ImageView appsButton;
    public ImageView folderButton;
    public ImageView filesButton;
    public ImageView contactsButton;
    public ImageView activitiesButton;
    public ImageView intentsButton;
    public ImageView requestedButton;
    public ImageView settingsButton;
    public ImageView websitesButton;
    public ImageView customButton;
    public ImageView settingButton;

    /**
     * Set only when the create-shortcut intent carries a "collection" extra; when true,
     * onActivityResult returns the request-105 result without adding a shortcut.
     */
    public boolean collectionPickMode = false;
    /**
     * True when launched with ACTION_CREATE_SHORTCUT; launchWithTransition reads it to choose
     * between startActivityForResult and startActivity and forwards it as "EXTRA_ACTION".
     */
    public boolean shortcutActionMode = false;
    public Toolbar toolbar;

    /**
     * HTML for the two-color toolbar title; it is applied only outside shortcut action mode and
     * only on API 24 and above.
     */
    public String titleHtml;

    /**
     * OnThemeSubmit writes the chosen night mode through this helper's preferences.
     */
    public PreferenceHelper preferenceStore;
    /**
     * Holds this activity; dialogs, intents and resource lookups below use it as their Context.
     */
    public Context context;
    /**
     * Container that onCreate clears and fills with a native ad view.
     */
    public RelativeLayout bannerLayout;

    public HomeAppOpenManager appAdManager;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    public ConnectivityReceiver connectivityReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        this.context = this;
        this.preferenceStore = new PreferenceHelper(getApplicationContext());
        this.titleHtml = "<font color='#4285f4'>Shortcut </font> <font color='#5f6368'>Maker</font>";

        // The readable database opened here is closed after the mode-specific toolbar setup below.
        SQLiteDatabase db = new ShortcutDbHelper(this.getApplicationContext()).getReadableDatabase();

        this.settingButton = findViewById(R.id.setting);
        this.settingButton.setOnClickListener(new SettingClickListener(this));
        this.toolbar = findViewById(R.id.toolbar);
        this.collectionButton = findViewById(R.id.collectionButton);
        this.appsButton = findViewById(R.id.frmapps);
        this.folderButton = findViewById(R.id.frmfolder);
        this.filesButton = findViewById(R.id.frmfiles);
        this.contactsButton = findViewById(R.id.frmcontacts);
        this.activitiesButton = findViewById(R.id.frmactivities);
        this.intentsButton = findViewById(R.id.frmintents);
        this.requestedButton = findViewById(R.id.frmrequested);
        this.settingsButton = findViewById(R.id.frmsettings);
        this.websitesButton = findViewById(R.id.frmwebsites);
        this.customButton = findViewById(R.id.frmcustom);
        this.bannerLayout = findViewById(R.id.baner);

        this.folderButton.setOnClickListener(new FolderClickListener(this));
        this.filesButton.setOnClickListener(new FilesClickListener(this));
        this.contactsButton.setOnClickListener(new ContactsClickListener(this));
        this.appsButton.setOnClickListener(new AppsClickListener(this));
        this.activitiesButton.setOnClickListener(new ActivitiesClickListener(this));
        this.intentsButton.setOnClickListener(new IntentsClickListener(this));
        this.requestedButton.setOnClickListener(new RequestedClickListener(this));
        this.settingsButton.setOnClickListener(new SettingsClickListener(this));
        this.websitesButton.setOnClickListener(new WebsitesClickListener(this));
        this.customButton.setOnClickListener(new CustomClickListener(this));
        this.collectionButton.setOnClickListener(new CollectionClickListener(this));




        // Stays -1 if the package lookup throws; the error is printed and onCreate carries on.
        int currentVersion = -1;
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = pInfo.versionCode;
        } catch (Exception e) {
            System.out.println(e.toString());
        }

        TextView toolbarTitle = toolbar.findViewById(R.id.text_toolbar);
        // A launcher asking for a shortcut sends this action; the title changes, a back arrow is
        // added, and action mode makes child screens return their results here.
        if (Intent.ACTION_CREATE_SHORTCUT.equals(getIntent().getAction())) {
            toolbarTitle.setText(R.string.home_widget_action);
            toolbar.setNavigationIcon(R.drawable.menu_back);
            toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));
            if (getIntent().hasExtra("collection")) {
                this.collectionPickMode = true;
            }
            this.shortcutActionMode = true;
        } else {
            // Html.fromHtml with a flags argument exists only from API 24, so older devices keep
            // the layout's own title text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                toolbarTitle.setText(Html.fromHtml(this.titleHtml, Html.FROM_HTML_MODE_LEGACY));
            }
            // On API 26+ devices where pinning isn't supported, a help dialog explains the fix;
            // "got it" dismisses it through DismissClickListener, and the other button goes to
            // OkClickListener with the helpDialog.
            if (!ShortcutPinner.isPinSupported(this.context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    HelpDialog helpDialog = new HelpDialog(this.context, this.getLayoutInflater());
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(helpDialog.context);
                    final AlertDialog alertDialog = dialogBuilder.create();
                    View dialogView = helpDialog.inflater.inflate(R.layout.dialog_info, null);
                    alertDialog.setView(dialogView);
                    final Button okayButton = (MaterialButton) dialogView.findViewById(R.id.button_Yes);
                    final Button cancelButton = (MaterialButton) dialogView.findViewById(R.id.button_no);
                    TextView title = dialogView.findViewById(R.id.alertTitle);
                    title.setText(helpDialog.context.getResources().getString(R.string.dialog_fix_title));
                    TextView info = dialogView.findViewById(R.id.alertInfo);
                    info.setText(helpDialog.context.getResources().getString(R.string.dialog_fix_text));
                    okayButton.setText(helpDialog.context.getResources().getString(R.string.button_nova));
                    cancelButton.setText(helpDialog.context.getResources().getString(R.string.button_got_it));
                    cancelButton.setOnClickListener(new DismissClickListener(helpDialog, alertDialog));
                    okayButton.setOnClickListener(new OkClickListener(helpDialog));
                    alertDialog.setCanceledOnTouchOutside(true);
                    // getWindow can return null; the transparent background lets the layout's own
                    // shape show instead of the default dialog frame.
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    alertDialog.show();
                }
            }
        }
        db.close();


        RelativeLayout ll = this.bannerLayout;
        ll.removeAllViews();

        // AdHolder.nativeAd serves as a shared cache: when empty, a new native ad load starts and
        // NativeAdLoadListener gets this activity and the container; when set, the cached ad is
        // inflated into google_native_backpress and shown at once.
        if (AdHolder.nativeAd == null) {

            AdLoader.Builder builder = new AdLoader.Builder(this, AdHolder.nativeAdUnitId);
            builder.forNativeAd(
                    new NativeAdLoadListener(this, ll));

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());

        } else {

            View view1 = getLayoutInflater().inflate(R.layout.google_native_backpress, null);
            NativeAdView adView = view1.findViewById(R.id.ad_view);
            populateNativeAd(AdHolder.nativeAd, adView);
            ll.removeAllViews();
            ll.addView(view1);
        }


        // Remote ad settings are fetched only when a network is connected.
        if (AdHolder.isNetworkConnected(this)) {
            loadRemoteAdConfig();
        }

        this.appAdManager = new HomeAppOpenManager(this);

        // Any exception from registration is swallowed, so the screen still opens, just without
        // the receiver.
        try {
            this.connectivityReceiver = new ConnectivityReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            this.registerReceiver(this.connectivityReceiver, intentFilter);
        } catch (Exception ex) {
        }


        // When no network is connected at start-up, a no-internet dialog is shown instead.
        // ConnectivityReceiver dismisses it once Wi-Fi or mobile data is available and a network
        // is connected.
        if (AdHolder.isNetworkConnected(this)) {
            loadRemoteAdConfig();
        } else {
            noInternetDialog = new Dialog(HomeActivity.this, R.style.df_dialog);
            noInternetDialog.setContentView(R.layout.nointernet);
            noInternetDialog.setCancelable(true);
            noInternetDialog.setCanceledOnTouchOutside(true);
            // This button only shows a toast; the dialog closes by the user cancelling it or when
            // ConnectivityReceiver sees a network.
            noInternetDialog.findViewById(R.id.btnSpinAndWinRedeem).setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Toast.makeText(HomeActivity.this, "Please connect Internet", Toast.LENGTH_SHORT).show();

                }
            });
            noInternetDialog.show();

        }


        // The update check runs in the background; when a newer version is reported, a custom
        // dialog offers "later" and "update" actions, and a failed check is ignored.
        AppUpdaterUtils appUpdaterUtils = new AppUpdaterUtils(this).setUpdateListener((new AppUpdaterUtils.UpdateListener() {


            @Override
            public void onSuccess(UpdateInfo update, Boolean isUpdateAvailable) {
                if (isUpdateAvailable) {
                    HomeActivity activity = HomeActivity.this;
                    Dialog dialog = new Dialog(activity);
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
                    ImageView updateButton = dialogView.findViewById(R.id.relative_update);
                    TextView laterButton = dialogView.findViewById(R.id.relative_later);
                    dialog.setContentView(dialogView);
                    dialog.show();
                    // The window background is set only after show(), using the tr color.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.tr)));
                    laterButton.setOnClickListener(new LaterClickListener(activity, dialog));
                    updateButton.setOnClickListener(new UpdateClickListener(activity, dialog));
                }
            }

            @Override
            public void onFailed(UpdateError error) {

            }
        }));
        // start() begins the check; the listener methods run later with its outcome.
        appUpdaterUtils.start();
    }




    @Override
    public void OnThemeSubmit(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
        SharedPreferences.Editor editor = this.preferenceStore.preferences.edit();
        editor.putInt("NIGHT_MODE", mode);
        editor.apply();
        ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(this.context, android.R.anim.fade_in, android.R.anim.fade_out);
        Intent intent = new Intent(this.context, HomeActivity.class);
        finish();
        startActivity(intent, activityOptions.toBundle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Intent intent = Objects.requireNonNull(data);
        if (requestCode != 105) {
            Uri uri = intent.getData();
            Intent previewIntent = new Intent(this.context, ShortcutPreviewActivity.class);
            Objects.requireNonNull(uri);
            ShortcutData shortcut = null;
            // Request 201 builds a folder shortcut, 202 a file shortcut and 203 a contact
            // shortcut; any other code opens the preview with no shortcut.
            switch (requestCode) {
                case 201: {
                    Context context = this.context;
                    try {
                        File file = new File(ShortcutUtils.uriToPath(uri));
                        // The ACTION_VIEW intent gets the resolved path as its data with type
                        // "resource/folder", and the original URI string as EXTRA_STREAM; if the
                        // path ends in Music, the shortcut is named Music.
                        Intent folderIntent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(file.getPath()), "resource/folder");
                        folderIntent.putExtra(Intent.EXTRA_STREAM, uri.toString());
                        ShortcutData folderShortcut = new ShortcutData();
                        folderShortcut.shortcutName = file.getName();
                        folderShortcut.iconBase64 = ShortcutUtils.encodeResourceIcon(context, R.drawable.shortcut_folder);
                        // The component pairs this package name with the drawable's resource id
                        // written as a decimal string.
                        folderShortcut.setComponent(context.getPackageName(), String.valueOf(R.drawable.shortcut_folder));
                        // toUri(0) turns the intent into a string so ShortcutData can carry it and
                        // the intent can be rebuilt later.
                        folderShortcut.intentUri = folderIntent.toUri(0);
                        shortcut = folderShortcut;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, R.string.error_unexpected, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 202: {
                    Context context = this.context;
                    try {
                        Uri uri2 = intent.getData();
                        if (uri2 == null) {
                            break;
                        }
                        // The display name comes from the URI, with a File built from the URI
                        // string also passed in.
                        String s = ShortcutUtils.getDisplayName(uri2, context, new File(uri2.toString()));
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.shortcut_file);
                        Intent fileIntent = new Intent(Intent.ACTION_VIEW).setData(uri2).putExtra(Intent.EXTRA_STREAM, uri2);
                        ShortcutData fileShortcut = new ShortcutData();
                        fileShortcut.shortcutName = s;
                        // The file icon is decoded to a Bitmap and encoded, unlike the folder and
                        // contact cases, which encode straight from the resource id.
                        fileShortcut.iconBase64 = ShortcutUtils.encodeBitmap(bitmap);
                        fileShortcut.setComponent(context.getPackageName(), String.valueOf(R.drawable.shortcut_file));
                        fileShortcut.intentUri = fileIntent.toUri(0);
                        // Only the file case sets fileFlag.
                        fileShortcut.fileFlag = true;
                        shortcut = fileShortcut;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, R.string.error_unexpected, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 203: {
                    Context context = this.context;
                    // try-with-resources closes the cursor on every exit, including the break when
                    // the query returns null.
                    try (Cursor cursor = context.getContentResolver().query(uri, new String[]{Phone.NUMBER, Phone.DISPLAY_NAME, Phone.PHOTO_URI}, null, null, null)) {
                        if (cursor == null) {
                            break;
                        }
                        // Only the first row of the result is read.
                        cursor.moveToFirst();
                        String contactName = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                        String phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                        ShortcutData contactShortcut = new ShortcutData();
                        contactShortcut.shortcutName = contactName;
                        contactShortcut.iconBase64 = ShortcutUtils.encodeResourceIcon(context, R.drawable.shortcut_contact);
                        contactShortcut.setComponent(context.getPackageName(), String.valueOf(R.drawable.shortcut_contact));
                        // Uri.encode escapes the number before it goes into the tel: URI, so "+12
                        // 34" becomes "%2B12%2034" and the plus sign and space survive parsing.
                        contactShortcut.intentUri = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNumber))).toUri(0);
                        shortcut = contactShortcut;
                    } catch (Exception e) {
                        System.out.println(e.toString());
                        Toast.makeText(context, R.string.error_unexpected, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Unknown request codes open the preview with no "Shortcut" extra.
                default:
                    this.launchWithTransition(previewIntent);
                    return;
            }
            previewIntent.putExtra("Shortcut", shortcut);
            this.launchWithTransition(previewIntent);
            return;
        }
        // For a request-105 result outside collection pick mode, the returned intent is added as a
        // shortcut, then its "Shortcut" extra is removed before it is handed back. In collection
        // pick mode the intent is returned unchanged.
        if (!this.collectionPickMode) {
            ShortcutIntents.addShortcut(this.context, intent);
            intent.removeExtra("Shortcut");
        }
        // Passes the result to whoever started this activity, then closes it.
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver registered in onCreate goes with this screen.
        try {
            // If registration failed in onCreate, unregisterReceiver throws
            // IllegalArgumentException, which the empty catch absorbs.
            this.unregisterReceiver(this.connectivityReceiver);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; ExitActivity is then started on top.
        super.onBackPressed();
        startActivity(new Intent(this, ExitActivity.class));
    }


    /**
     * Inner, non-static class so onReceive can reach the enclosing activity's noInternetDialog; it
     * listens for Wi-Fi state and connectivity broadcasts.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        /**
         * Starts true and is cleared by the first broadcast received.
         */
        public boolean firstCall;

        public ConnectivityReceiver() {
            super();
            this.firstCall = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (this.firstCall) {
                this.firstCall = false;
            }
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Either network type may be missing on the device
            if (((activeNetwork != null && activeNetwork.isAvailable()) || (mobile != null && mobile.isAvailable()))
                    && AdHolder.isNetworkConnected(context)) {
                // Dismisses only a dialog that exists and is showing; otherwise a broadcast does
                // nothing.
                if (HomeActivity.this.noInternetDialog != null && HomeActivity.this.noInternetDialog.isShowing()) {
                    HomeActivity.this.noInternetDialog.dismiss();
                }
            }

        }
    }

    /**
     * Stays null unless no network was connected when onCreate ran; the receiver checks for null
     * before dismissing.
     */
    public Dialog noInternetDialog;

    /**
     * Gets the realtime database for the default FirebaseApp by hand, then listens to two keys
     * whose values it writes into static AdHolder fields. It is static and keeps no reference to
     * an activity. The URL comes from the app options or, when missing, is built as the default
     * database URL for the project ID. It throws DatabaseException when there is neither, when the
     * URL is empty, or when it has a path.
     */
    public static void loadRemoteAdConfig() {
        // Resolve the realtime database URL from the app's Firebase options
        FirebaseApp app = FirebaseApp.getInstance();
        String databaseUrl = app.getOptions().getDatabaseUrl();
        if (databaseUrl == null) {
            // Without a project ID no default URL can be derived, so this throws.
            if (app.getOptions().getProjectId() == null) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            databaseUrl = "https://" + app.getOptions().getProjectId() + "-default-rtdb.firebaseio.com";
        }
        FirebaseDatabase database;
        // Locking on FirebaseDatabase.class serializes instance lookup with other code that takes
        // the same lock.
        synchronized (FirebaseDatabase.class) {
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            Preconditions.checkNotNull(app, "Provided FirebaseApp must not be null.");
            DatabaseComponent component = app.get(DatabaseComponent.class);
            Preconditions.checkNotNull(component, "Firebase Database component is not present.");
            ParsedUrl parsedUrl = DatabaseUrlParser.parseUrl(databaseUrl);
            // A URL pointing below the root, such as one ending in "/shortcuts", parses with a
            // non-empty path and is rejected.
            if (!parsedUrl.path.isEmpty()) {
                throw new DatabaseException("Specified Database URL '" + databaseUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.path.toString());
            }
            // The component returns the database instance for the parsed repository info.
            database = component.get(parsedUrl.repoInfo);
        }
        // Each call adds a new listener to each of the two references; none are removed in this
        // class.
        DatabaseReference databaseRef = database.getReference("shortcutads");
        DatabaseReference timeRef = database.getReference("shortcuttime");
        timeRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each change to "shortcuttime" overwrites the ad interval held in AdHolder.
                // A missing value keeps the interval held.
                Integer interval = SnapshotUtils.convertToCustomClass(dataSnapshot.node.node.getValue(), Integer.class);
                if (interval == null) return;
                AdHolder.adTimeInterval = interval;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        databaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each change to "shortcutads" switches ads on or off globally through AdHolder.
                // A missing value keeps the setting held.
                Boolean enabled = SnapshotUtils.convertToCustomClass(dataSnapshot.node.node.getValue(), Boolean.class);
                if (enabled == null) return;
                AdHolder.adsEnabled = enabled;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

    }

    /**
     * Binds the inflated layout's views to the NativeAdView, fills headline, body and
     * call-to-action text from the ad, and calls setNativeAd last so the ad is registered only
     * after its asset views are set. onCreate uses it for the cached ad; NativeAdLoadListener also
     * receives this activity.
     */
    public void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Media settings are applied only when the layout supplied an ad_media view.
        if (adView.getMediaView() != null) {
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaView.setMediaContent(nativeAd.getMediaContent());

        }

        TextView ad_headline = adView.findViewById(R.id.ad_headline);
        TextView ad_notification_view = adView.findViewById(R.id.ad_notification_view);
        TextView ad_body = adView.findViewById(R.id.ad_body);
        TextView ad_call_to_action = adView.findViewById(R.id.ad_call_to_action);

        adView.setHeadlineView(ad_headline);
        adView.setBodyView(ad_body);
        adView.setCallToActionView(ad_call_to_action);

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }


    public void collectionclick(View view) {
        // A bounce animation plays on the tapped view while CollectionListActivity starts with the
        // slide transition.
        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
        view.startAnimation(myAnim);
        launchWithTransition(new Intent(this.context, CollectionListActivity.class));
    }

    public final void launchWithTransition(Intent intent) {
        // Every child screen opens with a slide-in-from-right transition and receives the current
        // action mode as "EXTRA_ACTION". In action mode it starts for a result with code 105,
        // which onActivityResult sends back to this activity's caller. Otherwise it starts
        // plainly, and no result returns.
        ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(this.context, R.anim.slide_in_right, R.anim.slide_out_left);
        intent.putExtra("EXTRA_ACTION", this.shortcutActionMode);
        if (this.shortcutActionMode) {
            startActivityForResult(intent, 105, activityOptions.toBundle());
        } else {
            startActivity(intent, activityOptions.toBundle());
        }
    }

    @Override
    public void onResume() {
        // Nothing beyond the superclass runs on resume.
        super.onResume();

    }

    public void toolbarclick(View view) {
        // Sends RESULT_CANCELED with no data and closes the screen, so a caller waiting for a
        // shortcut gets nothing.
        setResult(defaultResult, null);
        finish();
    }
}
