/*
 * Shows a saved shortcut for preview and editing, then turns it into a home-screen shortcut or
 * hands it back to the caller as a result intent. onCreate reads a ShortcutData from the
 * "Shortcut" extra, keeps its original name, icon and intent URI in backupShortcut, parses the URI
 * into targetIntent, and binds views to listener objects that each receive this activity. Edits
 * change the shared shortcut field in place. They come from EditIconActivity and
 * EditIntentActivity (request codes 100 and 200), the name dialog and the open-with sheet.
 * floatingActionButtonclick then pins the shortcut through ShortcutPinner, broadcasts a legacy
 * install intent, or calls setResult with the intent when returnResult is set.
 * ShortcutAddedReceiver is registered between onStart and onStop and handles the pin callback
 * broadcast.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.IconCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.synelio.android.quickshortcut.R;
import com.synelio.android.quickshortcut.Dialog.CollectionSheetDialog;
import com.synelio.android.quickshortcut.Dialog.HelpDialog;
import com.synelio.android.quickshortcut.Dialog.IntentOpenSheetDialog;
import com.synelio.android.quickshortcut.Dialog.ShortcutDialog;
import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.ActivityIconLoadTask;
import unnamed.AdHolder;
import unnamed.BannerAdListener;
import unnamed.BaseActivity;
import unnamed.CardLockClickListener;
import unnamed.DialogCancelListener;
import unnamed.DialogCheckListener;
import unnamed.DialogDoneListener;
import unnamed.FabClickListener;
import unnamed.FavoriteStore;
import unnamed.IconCardClickListener;
import unnamed.ImageClickListener;
import unnamed.IntentCardClickListener;
import unnamed.LockCheckedListener;
import unnamed.NameClickListener;
import unnamed.OpenWithClickListener;
import unnamed.PreferenceHelper;
import unnamed.PreviewNavigationClickListener;
import unnamed.ShareClickListener;
import unnamed.ShortcutCollection;
import unnamed.ShortcutData;
import unnamed.ShortcutIntents;
import unnamed.ShortcutPinner;
import unnamed.ShortcutSpec;
import unnamed.ShortcutUtils;
import unnamed.TitleClickListener;
import unnamed.TryClickListener;
import unnamed.WatermarkClickListener;

/**
 * Implements three dialog callbacks. OnBottomSheetItemClick receives the activity chosen in the
 * open-with sheet, OnSubmit opens the watermark link from the help dialog, and OnNameDialogSubmit
 * applies a new name.
 */
public class ShortcutPreviewActivity extends BaseActivity implements IntentOpenSheetDialog.BottomSheetListener, HelpDialog.OnDialogSubmit, ShortcutDialog.OnDialogSubmit {


    /**
     * Set to this as the first step of onCreate, so every later method and listener can use it.
     */
    public Context context;
    public Toolbar toolbar;
    public PackageManager packageManager;
    public NestedScrollView scrollView;
    public ImageView fab;
    public TextView shortcutText;
    public ImageView shortcutImage;
    /**
     * The shortcut being edited. Icon, intent, open-with, lock and name changes all write into
     * this object, and it is what gets pinned, shared, returned or stored as a favorite.
     */
    public ShortcutData shortcut;
    /**
     * Snapshot of the name, icon and intent URI as they were received. No shown method changes it
     * after onCreate. updateIntentInfo shows its name, the name dialog refills from it, and
     * EditIconActivity receives it.
     */
    public ShortcutData backupShortcut = new ShortcutData();
    public RelativeLayout tryLayout;
    public RelativeLayout nameCard;
    public RelativeLayout iconCard;
    public RelativeLayout intentCard;
    public RelativeLayout openWithCard;
    public RelativeLayout lockCard;
    public TextView nameText;
    public ImageView iconImage;
    public TextView intentText;
    public TextView intentInfoText;
    public TextView openWithText;
    public ImageView openWithImage;
    public CheckBox lockCheckBox;
    public ImageView watermarkImage;
    /**
     * Supplies the context and inflater for cardNameclick, and is handed to that dialog's button
     * and checkbox listeners.
     */
    public ShortcutDialog shortcutDialog;

    /**
     * Becomes true whenever the EXTRA_READ_ONLY key is present, whatever its value, and then hides
     * the favorite menu item.
     */
    public boolean readOnly = false;
    /**
     * Becomes true whenever the "collection" key is present in the extras, whatever its value.
     */
    public boolean isCollection = false;
    /**
     * Parsed form of shortcut.intentUri. It stays null when parsing fails, and each method that
     * reads it checks for null first.
     */
    public Intent targetIntent = null;
    /**
     * Created in onStart and set back to null after each unregister, so onStop and onDestroy never
     * unregister it twice.
     */
    public ShortcutAddedReceiver shortcutReceiver;

    public ImageView shareButton;

    public PreferenceHelper settings;

    /**
     * Read from EXTRA_ACTION. When true, the FAB calls setResult with the shortcut intent instead
     * of adding it to the home screen, and the watermark is hidden.
     */
    public boolean returnResult = false;


    /**
     * Briefly disables the view to ignore repeated clicks
     *
     * @param view clicked view
     */
    public static void onClickEvent(final View view) {
        // The view ignores clicks until the posted runnable runs 150 ms later on the view's
        // message queue and enables it again.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 150L);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        settings = new PreferenceHelper(this);
        // The default is true when the manufacturer string contains "moto". setTheme must run
        // before setContentView so the inflated layout picks up the theme.
        boolean fix =  settings.preferences.getBoolean("setting_fix_preview", android.os.Build.MANUFACTURER.toLowerCase().contains("moto"));
        if (fix) {
            setTheme(R.style.AppTheme);
        }

        setContentView(R.layout.activity_shortcut_preview);

        packageManager = getPackageManager();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getSerializable yields null when the key is missing. That case is caught by the null
            // check below.
            shortcut = (ShortcutData) extras.getSerializable("Shortcut");
            // EXTRA_ACTION is read as a boolean. The two keys after it count by presence alone.
            if (extras.containsKey("EXTRA_ACTION"))
                returnResult = extras.getBoolean("EXTRA_ACTION");
            if (extras.containsKey("EXTRA_READ_ONLY"))
                readOnly = true;
            if (extras.containsKey("collection"))
                isCollection = true;
        }

        // With no shortcut, an error toast is shown and the activity finishes without binding any
        // views.
        if (shortcut == null) {
            Toast.makeText(context, getResources().getString(R.string.error_unexpected), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // These are plain reference copies. Later edits assign new values to shortcut's fields
            // rather than changing these strings, so the backup keeps the originals.
            backupShortcut.shortcutName = shortcut.shortcutName;
            backupShortcut.iconBase64 = shortcut.iconBase64;
            backupShortcut.intentUri = shortcut.intentUri;

            // A shortcut without an intent URI cannot be previewed or launched, so the else branch
            // finishes with an error toast.
            if (shortcut.intentUri != null) {

                shortcutDialog = new ShortcutDialog(context, getLayoutInflater());

                toolbar = (Toolbar) findViewById(R.id.toolbar);
                toolbar.setNavigationIcon(R.drawable.menu_back);
                toolbar.setTitle("Collection");
                setSupportActionBar(toolbar);
                toolbar.setNavigationOnClickListener(new PreviewNavigationClickListener(this));

                scrollView = (NestedScrollView) findViewById(R.id.scrollView);
                fab = (ImageView) findViewById(R.id.fab);
                shortcutText = (TextView) findViewById(R.id.shortcut_text);
                shortcutImage = (ImageView) findViewById(R.id.shortcut_image);
                tryLayout = (RelativeLayout) findViewById(R.id.rl_shortcut_try);

                nameText = (TextView) findViewById(R.id.text_name);
                iconImage = (ImageView) findViewById(R.id.image_icon);
                intentText = (TextView) findViewById(R.id.text_intent);
                intentInfoText = (TextView) findViewById(R.id.text_intent_info);
                // A marquee scrolls only while the TextView is single-line and selected. A repeat
                // limit of -1 makes it scroll forever.
                intentInfoText.setSelected(true);
                intentInfoText.setSingleLine(true);
                intentInfoText.setMarqueeRepeatLimit(-1);
                intentInfoText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                intentInfoText.setSelected(true);
                openWithText = (TextView) findViewById(R.id.text_open_with_info);
                openWithImage = (ImageView) findViewById(R.id.image_open_with);
                lockCheckBox = (CheckBox) findViewById(R.id.checkbox_lock);

                nameCard = (RelativeLayout) findViewById(R.id.card_name);
                iconCard = (RelativeLayout) findViewById(R.id.card_icon);
                intentCard = (RelativeLayout) findViewById(R.id.card_intent);
                openWithCard = (RelativeLayout) findViewById(R.id.card_open_with);
                lockCard = (RelativeLayout) findViewById(R.id.card_lock);

                watermarkImage = (ImageView) findViewById(R.id.watermark_image);


                toolbar.setElevation(8.0F);

                shareButton = (ImageView) findViewById(R.id.share);
                shareButton.setOnClickListener(new ShareClickListener(this));

                // On a parse failure targetIntent stays null. updateIntentInfo then leaves the
                // info text alone and resolves no activities.
                try {
                    targetIntent = Intent.parseUri(shortcut.intentUri, 0);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                String text = shortcut.shortcutName;
                shortcutText.setText(text);
                // A name made of a single non-breaking space keeps the header blank. The name card
                // shows the "hidden" label instead, and the original-name line is removed.
                if (text.equals("\u00A0")) {
                    text = getResources().getString(R.string.dialog_rename_hidden);
                    intentText.setVisibility(View.GONE);
                }
                nameText.setText(text);

                // The same decoded bitmap goes to three views. setOpenWithApp later replaces the
                // open-with image with the chosen app's icon once its async load finishes.
                Bitmap icon = shortcut.decodeIcon(context);
                shortcutImage.setImageBitmap(icon);
                iconImage.setImageBitmap(icon);
                openWithImage.setImageBitmap(icon);
                lockCheckBox.setChecked(shortcut.authRequired);

                // An intent that already names a package or component has no app left to pick, so
                // the open-with card is hidden. updateIntentInfo shows it again for intents that
                // name neither.
                if (targetIntent != null && (targetIntent.getPackage() != null || targetIntent.getComponent() != null)) {
                    openWithCard.setVisibility(View.GONE);
                }
                updateIntentInfo();

                // Each listener object receives this activity so it can reach the public fields
                // and click methods.
                tryLayout.setOnClickListener(new TryClickListener(this));
                shortcutText.setOnClickListener(new TitleClickListener(this));
                nameCard.setOnClickListener(new NameClickListener(this));
                shortcutImage.setOnClickListener(new ImageClickListener(this));
                iconCard.setOnClickListener(new IconCardClickListener(this));
                intentCard.setOnClickListener(new IntentCardClickListener(this));

                openWithCard.setOnClickListener(new OpenWithClickListener(this));
                lockCheckBox.setOnCheckedChangeListener(new LockCheckedListener(this));
                lockCard.setOnClickListener(new CardLockClickListener(this));
                fab.setOnClickListener(new FabClickListener(this));
                watermarkImage.setOnClickListener(new WatermarkClickListener(this));
            } else {
                Toast.makeText(context, getResources().getString(R.string.error_intent_null), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }


    //Updates UI regarding intent info
    public void updateIntentInfo() {

        // Shows the backup's name, so this line keeps the original name even after a rename.
        intentText.setText(backupShortcut.shortcutName);

        if (targetIntent != null) {

            // Info text is chosen in a fixed order: package, then component, then non-empty data,
            // then action, and finally this app's own package name. For example, package
            // com.example with component com.example/com.example.Main shows "com.example", a
            // newline, then "com.example.Main", because the component text replaces the package
            // text.
            if (targetIntent.getPackage() != null) {
                intentInfoText.setText(targetIntent.getPackage());
                if (targetIntent.getComponent() != null) {
                    intentInfoText.setText(targetIntent.getComponent().getPackageName());
                    intentInfoText.append("\n");
                    intentInfoText.append(targetIntent.getComponent().getClassName());
                }
            } else if (targetIntent.getComponent() != null) {
                intentInfoText.setText(targetIntent.getComponent().getPackageName());
                intentInfoText.append("\n");
                intentInfoText.append(targetIntent.getComponent().getClassName());
            } else if (targetIntent.getData() != null && !targetIntent.getData().toString().equals("")) {
                // Data, action-only and empty intents name no target, so the open-with card is
                // shown for them.
                openWithCard.setVisibility(View.VISIBLE);
                intentInfoText.setText(targetIntent.getData().toString());
            } else if (targetIntent.getAction() != null) {
                openWithCard.setVisibility(View.VISIBLE);
                intentInfoText.setText(targetIntent.getAction());
            } else {
                openWithCard.setVisibility(View.VISIBLE);
                intentInfoText.setText(getPackageName());
            }

        }


        // Samsung devices always get the flag. Other devices get it only when setting_fix_reset is
        // on, and that setting defaults to true only on Samsung. The flag is only ever set here,
        // never cleared. In floatingActionButtonclick it makes the legacy path keep the bitmap
        // icon instead of an icon resource.
        if ((Build.MANUFACTURER.toLowerCase().contains("samsung")) || settings.preferences.getBoolean("setting_fix_reset", android.os.Build.MANUFACTURER.toLowerCase().contains("samsung"))) {
            if (!shortcut.extraFlag)
                shortcut.extraFlag = true;
        }

        if (returnResult) {
            watermarkImage.setVisibility(View.GONE);
        }


        // A null targetIntent counts as zero matches. If exactly one activity resolves, it is
        // chosen automatically and written into shortcut.intentUri as an explicit component. Zero
        // or several matches leave the intent unchanged.
        List<ResolveInfo> resolveInfo = targetIntent == null ? new ArrayList<>() : getPackageManager().queryIntentActivities(targetIntent, 0);
        if (resolveInfo.size() == 1) {
            ResolveInfo info = resolveInfo.get(0);
            setOpenWithApp(info);
        }
    }


    public void relativeTryclick(View view) {

        Intent shortcutIntent = null;
        // Launches the same intent the FAB would pin, built from the current shortcut rather than
        // from targetIntent.
        try {
            //Launch the intent
            shortcutIntent = ShortcutIntents.createShortcutIntent(context, shortcut);
            startActivity(shortcutIntent);
        } catch (Exception e) {

            //If the launcher method fails, check that the target app is valid
            String message = "";
            // If the target still resolves to at least one activity, the failure is dropped with
            // no message. A Snackbar appears only when no app matches or when there is no parsed
            // intent at all.
            if (targetIntent != null) {
                List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(targetIntent, 0);

                //If resolveInfo is empty, then the app that the shortcut was intended to launch could not be found
                if (resolveInfo.size() == 0) {
                    message = getResources().getString(R.string.error_no_app);
                } else {
                    return;
                }
            } else {
                message = getResources().getString(R.string.error_not_launchable);
            }

            Snackbar snackbar = Snackbar.make(scrollView, message, Snackbar.LENGTH_SHORT);
            snackbar.show();

        }
    }


    public void floatingActionButtonclick(View view) {
        // result stays null unless a branch below sets it. A null result at the end shows the "no
        // app" Snackbar.
        Intent result = null;
        Intent shortcutIntent;
        // Local copies of the fields, read once for the rest of the method.
        Context context = this.context;
        ShortcutData shortcut = this.shortcut;
        boolean returnResult = this.returnResult;


        // A null icon skips the whole block, so the method ends with the "no app" Snackbar.
        Bitmap icon = shortcut.decodeIcon(context);
        shortcutIntent = ShortcutIntents.createShortcutIntent(context, shortcut);
        // Checks the intent actually built for the shortcut, not targetIntent.
        // An intent that could not be built resolves to nothing.
        if (shortcutIntent != null && context.getPackageManager().queryIntentActivities(shortcutIntent, 0).size() != 0) {
            if (icon != null) {
                // The squared bitmap serves as the pinned icon and also as the legacy ICON extra.
                Bitmap smallicon = ShortcutUtils.toSquareIcon(context, icon);
                // Exactly one of the two branches runs. Pinning is used on API 26 and up when no
                // result is requested; the legacy broadcast or result intent covers every other
                // case.
                if (!returnResult && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        if (ShortcutPinner.isPinSupported(context)) {
                            // The shortcut's own id becomes the pinned shortcut id.
                            String id = shortcut.getUuid();

                            ShortcutSpec spec = new ShortcutSpec();
                            spec.context = context;
                            spec.shortcutId = id;
                            spec.intents = new Intent[] { shortcutIntent };
                            spec.longLabel = spec.shortLabel = shortcut.shortcutName;
                            spec.icon = IconCompat.createWithBitmap(smallicon);
                            if (TextUtils.isEmpty(spec.shortLabel)) {
                                throw new IllegalArgumentException("Shortcut must have a non-empty label");
                            }
                            if (spec.intents == null || spec.intents.length == 0) {
                                throw new IllegalArgumentException("Shortcut must have an intent");
                            }

                            // The broadcast is limited to this package and carries the shortcut,
                            // so ShortcutAddedReceiver can record the shortcut when the callback
                            // arrives.
                            Intent reIntent = new Intent("ACTION_SHORTCUT_ADDED_CALLBACK");
                            reIntent.setPackage(context.getPackageName());
                            reIntent.putExtra("Shortcut", shortcut);

                            // PendingIntents with equal intents and request code are matched while
                            // extras are ignored. An earlier match would be reused
                            // with its old "Shortcut" extra, so a random request code keeps each
                            // one distinct. Android 12 and later ask for a mutability flag.
                            PendingIntent pending = PendingIntent.getBroadcast(context, new Random().nextInt(), reIntent, PendingIntent.FLAG_IMMUTABLE);
                            // The pending broadcast's IntentSender is handed to ShortcutPinner
                            // along with the spec.
                            ShortcutPinner.requestPin(context, spec, pending.getIntentSender());

                        } else {

                            // When pinning is unsupported, only the toast is shown; nothing is
                            // broadcast.
                            Toast.makeText(context, context.getString(R.string.dialog_fix_title), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, context.getString(R.string.dialog_fix_title), Toast.LENGTH_SHORT).show();
                    }
                    // Set after the attempt even if pinning threw or was unsupported. Those
                    // failures show their own toast, so the "no app" Snackbar does not also
                    // appear.
                    result = shortcutIntent;

                } else if (returnResult || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // Defaults for the legacy extras are the squared bitmap under the ICON key.
                    String iconText = "android.intent.extra.shortcut.ICON";
                    Parcelable iconResource = smallicon;
                    Intent intent = new Intent();
                    intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                    intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcut.shortcutName);

                    // A resource icon replaces the bitmap only when the icon was not generated,
                    // extraFlag is off and a package name is known. The app's own logo is the
                    // fallback. A null className takes the target app's icon from its
                    // ApplicationInfo; otherwise className is looked up as a drawable name, and
                    // getIdentifier gives 0 when there is no such drawable.
                    if (!(shortcut.generatedIcon || shortcut.extraFlag) && shortcut.packageName != null) {
                        iconText = "android.intent.extra.shortcut.ICON_RESOURCE";
                        iconResource = Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_launcher_logo);
                        if (shortcut.packageName != null) {
                            try {
                                Context otherContext = context.createPackageContext(shortcut.packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                                String drawableName = shortcut.className;
                                int id = 0;
                                if (drawableName == null) {
                                    PackageManager manager = context.getPackageManager();
                                    ApplicationInfo  i = manager.getApplicationInfo(shortcut.packageName, 0);
                                    id = i.icon;
                                } else {
                                    PackageManager m = context.getPackageManager();
                                    Resources r = m.getResourcesForApplication(shortcut.packageName);
                                    id = r.getIdentifier(shortcut.className, "drawable", shortcut.packageName);
                                }
                                iconResource = Intent.ShortcutIconResource.fromContext(otherContext, id);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    // The key matches the value chosen above: ICON for a bitmap, ICON_RESOURCE for
                    // a ShortcutIconResource.
                    intent.putExtra(iconText, iconResource);
                    // The shortcut rides along so that a caller receiving the result, and
                    // ShortcutIntents.addShortcut, can read it back.
                    intent.putExtra("Shortcut", shortcut);

                    // In result mode the intent goes back through setResult at the end, and
                    // nothing is broadcast.
                    if (returnResult) {
                        result = intent;
                    } else {

                        try {
                            // Sets the "duplicate" extra to false, turns the intent into the
                            // legacy launcher install action, and records it through addShortcut
                            // before broadcasting. The "Shortcut" extra is removed first, so the
                            // broadcast carries only the standard shortcut extras.
                            intent.putExtra("duplicate", false);
                            intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                            ShortcutIntents.addShortcut(context, intent);
                            intent.removeExtra("Shortcut");
                            context.sendBroadcast(intent);

                            // Let go to home screen
                            Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
                            // Goes to the home screen after the install broadcast.
                            context.startActivity(launcherIntent);

                        } catch (Exception ex) {
                            Toast.makeText(context, R.string.error_unexpected, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
        // When a result exists but returnResult is false, the activity simply stays open.
        if (result == null) {
            Snackbar snackbar = Snackbar.make(scrollView, getResources().getString(R.string.error_no_app), Snackbar.LENGTH_LONG);
            snackbar.show();
        } else if (returnResult) {
            setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Programmatically add the banner ad to the view
        final RelativeLayout view = (RelativeLayout) findViewById(R.id.adsbanner);

        // AdHolder is static and shared, so the AdView is built only once. Its width is the screen
        // width in dp: for example, 1080 px at density 2.75 gives 392.7, which truncates to 392.
        if (!AdHolder.bannerLoaded) {
            AdHolder.bannerView = new AdView(this);
            AdHolder.bannerView.setAdUnitId(AdHolder.adUnitId);


            AdRequest adRequest = new AdRequest.Builder().build();
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics ();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

            AdHolder.bannerView.setAdSize(adSize);
            view.addView(AdHolder.bannerView);

            AdHolder.bannerView.loadAd(adRequest);
            // The listener is attached after loadAd and receives this activity.
            AdHolder.bannerView.setAdListener(new BannerAdListener(this));

        } else if (AdHolder.bannerView != null){

            // A view can have only one parent, and addView throws if it already has one. So the
            // shared banner is detached from its previous layout before being added here. When
            // bannerLoaded is true but bannerView is null, nothing is added.
            if (AdHolder.bannerView.getParent() != null) {
                ((ViewGroup)AdHolder.bannerView.getParent()).removeView(AdHolder.bannerView);
            }

            view.addView(AdHolder.bannerView);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver object is reused if it still exists.
        if (shortcutReceiver == null)
            shortcutReceiver = new ShortcutAddedReceiver();

        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps from delivering this
        // action. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(shortcutReceiver, new IntentFilter("ACTION_SHORTCUT_ADDED_CALLBACK"), Context.RECEIVER_NOT_EXPORTED); else registerReceiver(shortcutReceiver, new IntentFilter("ACTION_SHORTCUT_ADDED_CALLBACK"));
    }


    @Override
    public void onStop() {
        super.onStop();
        // Unregistering an unregistered receiver throws, hence the null check and the reset to
        // null.
        if (shortcutReceiver != null) {
            unregisterReceiver(shortcutReceiver);
            shortcutReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ShortcutUtils.clearTempFiles(context);
        // Normally onStop has already unregistered the receiver. This covers the case where it has
        // not.
        if (shortcutReceiver != null) {
            unregisterReceiver(shortcutReceiver);
            shortcutReceiver = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shortcut_menu, menu);

        // Read-only previews cannot be added to or removed from favorites.
        if (readOnly) {
            menu.findItem(R.id.action_fav).setVisible(false);
        }

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_fav) {
            // The menu item itself is passed in, so toggleFavorite can flip its checked state and
            // icon.
            toggleFavorite(item);

        } else if (id == R.id.action_add) {
            // Picking a collection appends the current shortcut object to it and saves the
            // collection. A null pick shows the "collection empty" Snackbar instead.
            CollectionSheetDialog dialogd = new CollectionSheetDialog(context);
            dialogd.listener = new CollectionSheetDialog.BottomSheetListener() {
                @Override
                public void OnBottomSheetItemClick(ShortcutCollection item) {
                    if (item != null) {
                        item.shortcuts.add(shortcut);
                        // mkdir creates a single directory level and returns false if it already
                        // exists; that result is ignored.
                        new File(context.getFilesDir() + "/collection/").mkdir();
                        ShortcutUtils.saveCollection(item, context);
                        Snackbar snackbar = Snackbar.make(scrollView, getString(R.string.collection_saved), Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }else {
                        Snackbar snackbar = Snackbar.make(scrollView, getString(R.string.collection_empty), Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
            };
            dialogd.show(getSupportFragmentManager(), getString(R.string.collection_label_title));


        } else if (id == R.id.action_share) {
            Context context = this.context;
            ShortcutData shortcut = this.shortcut;
            File shortcutFile;
            try {
                // Serialize the shortcut into a temporary file to share
                new File(context.getFilesDir() + "/temp/").mkdirs();
                // Lowercases the name and turns spaces into underscores, so "My App" becomes
                // "my_app.shortcut". A second share with the same name overwrites the earlier temp
                // file. Slashes become underscores too, so the file stays in temp/.
                String fileName = shortcut.shortcutName.toLowerCase().replace(" ", "_").replace("/", "_") + ".shortcut";
                FileOutputStream fileStream = new FileOutputStream(context.getFilesDir() + "/temp/" + fileName);
                ObjectOutputStream objectStream = new ObjectOutputStream(fileStream);
                objectStream.writeObject(shortcut);
                objectStream.close();
                fileStream.flush();
                fileStream.close();
                shortcutFile = new File(context.getFilesDir() + "/temp/", fileName);
            } catch (IOException e) {
                e.printStackTrace();
                // Any I/O failure leaves shortcutFile null, and the share chooser is not opened.
                shortcutFile = null;
            }
            if (shortcutFile != null && shortcutFile.exists()) {
                // The authority must match a FileProvider declared for this app, and the file must
                // lie under one of its configured paths, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(context, "com.synelio.android.quickshortcut.provider", shortcutFile);

                final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setDataAndType(uri, "text/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The read grant lets the receiving app open the content URI, which would
                // otherwise be private to this app.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.menu_share) + " " + this.shortcut.shortcutName));
            }
        }

        // Every branch falls through to the superclass call.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled edits leave the shortcut untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {

            // 100 comes from cardIconclick. The new bitmap becomes the stored icon. Clearing
            // packageName and className marks it as generated, so the legacy FAB path keeps the
            // bitmap instead of a resource icon.
            case 100:
                //shortcut edit icon return
                if (data != null) {
                    Bitmap icon = (Bitmap) data.getParcelableExtra("extra_icon");

                    if (icon != null) {
                        shortcutImage.setImageBitmap(icon);
                        shortcut.iconBase64 = ShortcutUtils.encodeBitmap(icon);
                        shortcut.generatedIcon = true;
                        shortcut.packageName = null;
                        shortcut.className = null;
                        // Scrolls back to the preview so the new icon is visible.
                        scrollView.smoothScrollTo(0, 0, 250);
                    } else {
                        Snackbar snackbar = Snackbar.make(scrollView, getString(R.string.error_unexpected), Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
                break;
            // 200 comes from cardIntentclick. The new URI is stored first. updateIntentInfo then
            // runs either way, re-deriving the info text, open-with visibility and the
            // single-match choice.
            case 200:
                //shortcut edit intent return
                if (data != null) {
                    shortcut.intentUri = data.getStringExtra("extra_intent");
                    try {
                        targetIntent = Intent.parseUri(shortcut.intentUri, 0);
                    } catch (URISyntaxException e) {
                        Snackbar snackbar = Snackbar.make(scrollView, getString(R.string.error_unexpected), Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                    updateIntentInfo();
                }
                break;
        }


    }


    @Override
    public void OnBottomSheetItemClick(ResolveInfo item) {
        // Called with the activity chosen in the sheet opened by cardOpenWithclick.
        setOpenWithApp(item);
    }


    public void setOpenWithApp(ResolveInfo info) {
        // Appending "" turns the CharSequence label into a String.
        openWithText.setText(info.loadLabel(packageManager) + "");
        // The icon loads asynchronously, and the callback casts its result to a Drawable.
        ActivityIconLoadTask task = new ActivityIconLoadTask(packageManager, info.activityInfo, new OnAsyncTaskFinished() {
            @Override
            public void onAsyncTaskFinished(Object result) {
                openWithImage.setImageDrawable((Drawable) result);
            }
        });

        task.execute();

        // Re-parses the current URI and pins it to the chosen activity. For example, an implicit
        // VIEW intent becomes explicit, so launching it opens that activity directly. targetIntent
        // is not re-parsed here.
        try {
            Intent intent = Intent.parseUri(shortcut.intentUri, 0);
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            shortcut.intentUri = intent.toUri(0);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Applies the slide animation on every finish, including the early finishes in onCreate
        // and the one after setResult.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void toggleFavorite(MenuItem item) {
        Context context = this.context;
        ShortcutData shortcut = this.shortcut;
        // The new state is the inverse of the item's current checked state.
        boolean isChecked = !item.isChecked();

        int result = 0;
        // Either the store or its list may come back null, so both are created empty before use.
        FavoriteStore shortcutFav = ShortcutUtils.readShortcuts(context);

        if (shortcutFav == null)
            shortcutFav = new FavoriteStore();
        if (shortcutFav.shortcuts == null)
            shortcutFav.shortcuts = new ArrayList<>();

        if (isChecked) {
            // Checking puts the shortcut at the front of the stored favorites. Unchecking removes
            // this shortcut, found by its id.
            shortcut.getUuid();
            // Inserting at index 0 puts the newest favorite first.
            shortcutFav.shortcuts.add(0, shortcut);
            ShortcutUtils.saveShortcuts(shortcutFav, context);
            result = 1;
        } else {
            // Removes only the first stored entry with the same id. If none matches, the list is
            // saved unchanged.
            for (int i = 0; i < shortcutFav.shortcuts.size(); i++) if (shortcut.getUuid().equals(shortcutFav.shortcuts.get(i).getUuid())) { shortcutFav.shortcuts.remove(i); break; }
            ShortcutUtils.saveShortcuts(shortcutFav, context);
        }
        String message;
        // Only the adding branch sets result to 1, so the message and icon follow the new state.
        if (result == 1) {
            message = getString(R.string.shortcut_add_fav);
            item.setIcon(R.drawable.menu_fav);
        } else {
            message = getString(R.string.shortcut_rem_fav);
            item.setIcon(R.drawable.menu_fav_rem);
        }

        // Flips the item so its checked state equals isChecked.
        item.setChecked(!item.isChecked());
        Snackbar snackbar = Snackbar.make(scrollView, message, Snackbar.LENGTH_SHORT);
        // Undo is offered only after a removal. Tapping it calls toggleFavorite on the
        // now-unchecked item, which adds the shortcut back at the front.
        if (!item.isChecked())
            snackbar.setAction(getString(R.string.button_undo), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFavorite(item);
                }
            });
        snackbar.show();
    }

    @Override
    public void OnNameDialogSubmit(String text) {
        // A non-breaking space from the dialog means hidden. It is stored as the name, so onCreate
        // and cardNameclick recognize it later, while the card shows the "hidden" label.
        if (text.equals("\u00A0")) {
            shortcutText.setText("\u00A0");
            nameText.setText(getResources().getString(R.string.dialog_rename_hidden));
            shortcut.shortcutName = "\u00A0";
        } else {
            shortcutText.setText(text);
            nameText.setText(text);
            shortcut.shortcutName = text;
        }

    }

    @Override
    public void OnSubmit() {
        // Opens the watermark link from resources in whatever app handles ACTION_VIEW, with
        // NEW_TASK set on the intent.
        Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW);
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        browserIntent.setData(Uri.parse(context.getString(R.string.link_watermark)));
        startActivity(browserIntent);
    }

    public void cardNameclick(View view) {
        ShortcutDialog dialog = shortcutDialog;
        String name = shortcut.shortcutName;
        String backupName = backupShortcut.shortcutName;
        // The dialog is built from the ShortcutDialog's context and inflater, not from this
        // activity directly.
        AlertDialog alertDialog = new AlertDialog.Builder(dialog.context).create();
        View dialogView = dialog.inflater.inflate(R.layout.dialog_shortcut_name, null);
        alertDialog.setView(dialogView);
        Button doneButton = (MaterialButton) dialogView.findViewById(R.id.button_done);
        Button cancelButton = (MaterialButton) dialogView.findViewById(R.id.button_cancel);
        EditText nameEdit = (EditText) dialogView.findViewById(R.id.name_edit_text);
        CheckBox emptyCheckBox = (CheckBox) dialogView.findViewById(R.id.checkbox_empty);
        // A non-breaking space marks a hidden name
        if (name.equals("\u00A0")) {
            // When the name is hidden, the edit box is disabled and filled with the original name
            // from the backup, so unchecking "empty" starts from real text.
            emptyCheckBox.setChecked(true);
            nameEdit.setEnabled(false);
            nameEdit.setText(backupName);
        } else {
            emptyCheckBox.setChecked(false);
            nameEdit.setEnabled(true);
            nameEdit.setText(name);
        }
        // Each listener gets the ShortcutDialog along with the views and dialog it needs.
        emptyCheckBox.setOnCheckedChangeListener(new DialogCheckListener(dialog, emptyCheckBox));
        cancelButton.setOnClickListener(new DialogCancelListener(dialog, alertDialog));
        doneButton.setOnClickListener(new DialogDoneListener(dialog, nameEdit, emptyCheckBox, alertDialog));
        alertDialog.setCanceledOnTouchOutside(true);
        if (alertDialog.getWindow() != null) {
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }

    public void textShortcutclick(View view) {
        // Routes through nameCard's listener, so tapping the title and tapping the card take one
        // path.
        nameCard.performClick();
    }

    public void imageShortcutclick(View view) {
        // Routes through iconCard's listener, so tapping the preview image and tapping the icon
        // card take one path.
        iconCard.performClick();
    }

    public void imageWatermarkclick(View view) {
    }

    public void toolbarclick(View view) {
        // Uses the overridden finish, so the slide-out animation applies.
        finish();
    }

    public void cardIconclick(View view) {
        // Sends both the current shortcut and the backup. The result comes back under request code
        // 100 in onActivityResult.
        Intent intent = new Intent(context, EditIconActivity.class);
        intent.putExtra("Shortcut", shortcut);
        intent.putExtra("BackupShortcut", backupShortcut);
        startActivityForResult(intent, 100, ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left).toBundle());
    }

    public void cardIntentclick(View view) {
        // The edited URI comes back under request code 200 in onActivityResult.
        Intent intent = new Intent(context, EditIntentActivity.class);
        intent.putExtra("Shortcut", shortcut);
        startActivityForResult(intent, 200, ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left).toBundle());
    }

    public void cardFixclick(View view) {
        throw null;
    }

    public void cardOpenWithclick(View view) {
        // The chosen activity returns through OnBottomSheetItemClick, because this activity
        // implements the sheet's listener.
        IntentOpenSheetDialog dialogd = new IntentOpenSheetDialog(shortcut);
        dialogd.show(getSupportFragmentManager(), "ICON_PACK");
    }

    public void cardLockclick(View view) {
        // performClick toggles the checkbox and fires its change listener, just as a direct tap
        // would.
        lockCheckBox.performClick();
    }

    public void setLocked(boolean locked) {
        // isDeviceSecure is true only when a PIN, pattern or password is set. Without one,
        // authRequired stays unchanged: the security settings open, and the checkbox is set back
        // to the opposite of the requested state.
        KeyguardManager manager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (manager.isDeviceSecure()) {
            shortcut.authRequired = locked;
        } else {
            startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
            Toast.makeText(context, getString(R.string.shortcut_lock_req), Toast.LENGTH_SHORT).show();
            lockCheckBox.setChecked(!locked);
        }
    }

    /**
     * Declared static, so it holds no reference to the activity. It receives the
     * ACTION_SHORTCUT_ADDED_CALLBACK broadcast sent through the pin PendingIntent, but only while
     * the activity is between onStart and onStop.
     */
    public static class ShortcutAddedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the whole broadcast intent, including its "Shortcut" extra, to addShortcut,
            // the same call the legacy install path makes before its broadcast.
            ShortcutIntents.addShortcut(context, intent);

            // Let go to home screen
            Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            // The receiver's context need not be an activity.
            launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Sends the user to the home screen, as the legacy path does after its broadcast.
            context.startActivity(launcherIntent);
        }
    }


}
