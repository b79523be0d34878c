/*
 * Robolectric tests for the shortcut preview screen, the launch activities that start stored
 * shortcuts, and the upgrade of old database rows into the shortcuts file. setUp registers one
 * launcher activity, MAIN, which appShortcut targets. Most tests build a preview from that data,
 * drive its cards or menu, and check the pinned ShortcutInfo, the started intents or the stored
 * files. Pinned intents are then handed to LaunchActivity to see what it starts. Old JSON
 * shortcuts built by legacy go through Shortcut and ShortcutUtils.buildIntent to check the intent
 * each old type becomes.
 */
package com.synelio.android.quickshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.synelio.android.quickshortcut.Activitiy.LaunchActivity;
import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;
import com.synelio.android.quickshortcut.Common.LaunchActivityIntent;
import com.synelio.android.quickshortcut.Dialog.CollectionSheetDialog;
import com.synelio.android.quickshortcut.Dialog.IntentOpenSheetDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;

import unnamed.FavoriteStore;
import unnamed.ShortcutCollection;
import unnamed.Shortcut;
import unnamed.ShortcutData;
import unnamed.ShortcutDbHelper;
import unnamed.ShortcutIntents;
import unnamed.ShortcutUtils;

@RunWith(RobolectricTestRunner.class)
public class PreviewLaunchTest {
    /**
     * The package and main component that every appShortcut targets. setUp makes MAIN a resolvable
     * launcher activity.
     */
    static final String PKG = "com.example.target";
    static final ComponentName MAIN = new ComponentName(PKG, PKG + ".Main");
    Application app;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so this registration runs again before
        // every test.
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(MAIN);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(MAIN, launcher);
    }

    /** An app shortcut built the way AppsActivity builds it. */
    ShortcutData appShortcut() {
        // Sets FLAG_ACTIVITY_NEW_TASK on the launch intent, and records the package the way an app
        // pick would.
        Intent launch = new Intent(Intent.ACTION_MAIN).setComponent(MAIN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ShortcutData data = new ShortcutData();
        data.shortcutName = "My Target";
        // A blank 48 by 48 bitmap is enough to give a valid encoded icon.
        data.iconBase64 = ShortcutUtils.encodeBitmap(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
        data.intentUri = launch.toUri(0);
        data.setPackage(PKG);
        return data;
    }

    ShortcutPreviewActivity preview(ShortcutData data) {
        return previewController(data).get();
    }

    ActivityController<ShortcutPreviewActivity> previewController(ShortcutData data) {
        // EXTRA_ACTION false opens the preview as a normal pick rather than a launcher request, so
        // the fab pins instead of returning a result.
        Intent intent = new Intent(app, ShortcutPreviewActivity.class).putExtra("Shortcut", data).putExtra("EXTRA_ACTION", false);
        return Robolectric.buildActivity(ShortcutPreviewActivity.class, intent).setup();
    }

    ShortcutInfo pin(ShortcutPreviewActivity activity) {
        // Clicks the fab, drains the main looper so the pin request completes, and requires
        // exactly one pinned shortcut. Each caller therefore pins only once per test.
        activity.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        return pinned.get(0);
    }

    void setDeviceSecure() {
        // Without this the keyguard reports no secure lock screen. The two lock tests rely on that
        // difference to reach either locking or the security-settings path.
        KeyguardManager keyguard = app.getSystemService(KeyguardManager.class);
        shadowOf(keyguard).setIsDeviceSecure(true);
    }

    @Test
    public void renameAndHideLabel() {
        ShortcutPreviewActivity activity = preview(appShortcut());
        // The name card opens a rename dialog. Its Done button stores the typed text and dismisses
        // the dialog.
        activity.nameCard.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_edit_text)).setText("Renamed");
        dialog.findViewById(R.id.button_done).performClick();
        assertEquals("Renamed", activity.shortcut.shortcutName);
        assertFalse(dialog.isShowing());

        activity.shortcutText.performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Ticking the empty-name box disables the edit field. Done then stores a single
        // non-breaking space, so the label is blank but not empty. The card shows the
        // dialog_rename_hidden text instead, and the pinned short label carries the same space.
        dialog.findViewById(R.id.checkbox_empty).performClick();
        assertFalse(dialog.findViewById(R.id.name_edit_text).isEnabled());
        dialog.findViewById(R.id.button_done).performClick();

        assertEquals("\u00A0", activity.shortcut.shortcutName);
        assertEquals(activity.getString(R.string.dialog_rename_hidden), activity.nameText.getText().toString());
        assertEquals("\u00A0", pin(activity).getShortLabel().toString());
    }

    @Test
    public void tryStartsTheShortcutAndWatermarkOpensLink() {
        ShortcutPreviewActivity activity = preview(appShortcut());
        // The try row starts the shortcut's own intent, and the watermark opens the link_watermark
        // string as a VIEW intent.
        activity.tryLayout.performClick();
        assertEquals(MAIN, shadowOf(activity).getNextStartedActivity().getComponent());

        activity.watermarkImage.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(activity.getString(R.string.link_watermark), link.getDataString());

        // an intent that does not parse opens, and pinning it says no app opens it
        ShortcutData broken = appShortcut();
        // With this URI the preview still builds, but pinning it leaves the pinned list empty.
        broken.intentUri = "#Intent;action=x";
        ShortcutPreviewActivity brokenPreview = preview(broken);
        brokenPreview.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSystemService(ShortcutManager.class).getPinnedShortcuts().isEmpty());
    }

    @Test
    public void openWithPutsChosenAppIntoIntent() throws Exception {
        // Registers two activities that view https links, so the open-with sheet offers exactly
        // two choices.
        for (String name : new String[]{"a", "b"}) {
            ComponentName browser = new ComponentName("com.example." + name, "com.example." + name + ".View");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("https");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        }
        ShortcutData data = appShortcut();
        data.intentUri = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/")).toUri(0);
        ActivityController<ShortcutPreviewActivity> controller = previewController(data);
        controller.get().openWithCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the sheet comes back with the recreated screen
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ShortcutPreviewActivity activity = controller.get();

        // The open-with sheet is found under the fragment tag ICON_PACK. Picking its second row,
        // com.example.b, writes that component into the shortcut's intent.
        IntentOpenSheetDialog sheet = (IntentOpenSheetDialog) activity.getSupportFragmentManager().findFragmentByTag("ICON_PACK");
        RecyclerView list = sheet.getView().findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new ComponentName("com.example.b", "com.example.b.View"), Intent.parseUri(activity.shortcut.intentUri, 0).getComponent());
    }

    @Test
    public void lockedShortcutIsPinnedThroughLaunchActivityWhichAsksForCredential() throws Exception {
        // Locking needs a secure lock screen. With one, the lock card sets authRequired, and the
        // pinned intent becomes the LAUNCH_SHORTCUT action with extra_auth set instead of the
        // target intent.
        setDeviceSecure();
        ShortcutPreviewActivity activity = preview(appShortcut());
        activity.lockCard.performClick();
        assertTrue(activity.shortcut.authRequired);
        Intent pinned = pin(activity).getIntent();
        assertEquals("synelio.intent.action.LAUNCH_SHORTCUT", pinned.getAction());
        assertTrue(pinned.getBooleanExtra("extra_auth", false));

        // Launching the pinned intent first asks for the device credential for a result and stays
        // open. Only after RESULT_OK does it start MAIN and finish.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, pinned).setup().get();
        Intent prompt = shadowOf(launch).getNextStartedActivityForResult().intent;
        assertEquals("android.app.action.CONFIRM_DEVICE_CREDENTIAL", prompt.getAction());
        assertFalse(launch.isFinishing());
        shadowOf(launch).receiveResult(prompt, Activity.RESULT_OK, null);
        Intent started = shadowOf(launch).getNextStartedActivity();
        assertEquals(MAIN, started.getComponent());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void lockWithoutSecureLockScreenOpensSecuritySettings() {
        // Without a secure lock screen, the card leaves the lock off and unchecked and opens
        // security settings instead.
        ShortcutPreviewActivity activity = preview(appShortcut());
        activity.lockCard.performClick();
        assertFalse(activity.shortcut.authRequired);
        assertFalse(activity.lockCheckBox.isChecked());
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void unfavouriteRemovesThisShortcutOnly() {
        ShortcutPreviewActivity activity = preview(appShortcut());
        // The favourite action toggles. The first press stores this shortcut, and the second
        // removes it again.
        activity.toolbar.getMenu().performIdentifierAction(R.id.action_fav, 0);
        assertEquals(activity.shortcut.getUuid(), ShortcutUtils.readShortcuts(app).shortcuts.get(0).getUuid());

        // A second stored shortcut with its own uuid checks that the second press removes only the
        // entry matching this preview.
        ShortcutData other = appShortcut();
        other.getUuid();
        ShortcutIntents.addShortcut(app, new Intent().putExtra("Shortcut", other));
        activity.toolbar.getMenu().performIdentifierAction(R.id.action_fav, 0);

        List<ShortcutData> left = ShortcutUtils.readShortcuts(app).shortcuts;
        assertEquals(1, left.size());
        assertEquals(other.getUuid(), left.get(0).getUuid());
    }

    @Test
    public void shareWritesShortcutFileAndSendsContentUri() throws Exception {
        ShortcutPreviewActivity activity = preview(appShortcut());
        activity.shareButton.performClick();

        // For the name My Target the shared file is temp/my_target.shortcut under the files dir,
        // and it holds the serialized ShortcutData.
        File file = new File(app.getFilesDir(), "temp/my_target.shortcut");
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            assertEquals(activity.shortcut.intentUri, ((ShortcutData) in.readObject()).intentUri);
        }
        // Share goes through a chooser wrapping a SEND intent. Its stream is a content URI under
        // the app's provider authority rather than a file path.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.synelio.android.quickshortcut.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("my_target.shortcut"));
    }

    @Test
    public void addToCollectionFromBottomSheet() {
        // Saves a collection named Work first, creating the collection directory by hand before
        // the save. The saved file is later found by the uuid of work.shortcut.
        ShortcutCollection work = new ShortcutCollection();
        work.name = "Work";
        new File(app.getFilesDir(), "collection").mkdir();
        ShortcutUtils.saveCollection(work, app);
        ShortcutPreviewActivity activity = preview(appShortcut());
        activity.toolbar.getMenu().performIdentifierAction(R.id.action_add, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The sheet is looked up by the collection_label_title string, which serves as its
        // fragment tag. Its first row is the Work collection, and clicking it adds the previewed
        // shortcut.
        CollectionSheetDialog sheet = (CollectionSheetDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.collection_label_title));
        ((RecyclerView) sheet.getView().findViewById(R.id.rv_list)).getChildAt(0).performClick();

        ShortcutCollection saved = ShortcutUtils.readCollection(new File(app.getFilesDir(), "collection/" + work.shortcut.getUuid()));
        assertEquals(activity.shortcut.intentUri, saved.shortcuts.get(0).intentUri);

        // a sheet open while the screen is recreated closes: its listener went with the old screen
        ActivityController<ShortcutPreviewActivity> controller = previewController(appShortcut());
        controller.get().toolbar.getMenu().performIdentifierAction(R.id.action_add, 0);
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.collection_label_title)));
    }

    @Test
    public void launchActivityStartsWrappedIntent() {
        // A LAUNCH_SHORTCUT intent carrying extra_intent as a toUri string starts that intent and
        // finishes at once.
        Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/"));
        Intent intent = new Intent("synelio.intent.action.LAUNCH_SHORTCUT").putExtra("extra_intent", target.toUri(0));
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        Intent started = shadowOf(launch).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/", started.getDataString());
        assertTrue(launch.isFinishing());
    }

    /**
     * Builds the old JSON form with Type, Name fixed as Old, Data, PackageName, ClassName and an
     * IntentDetails object. NULL_STRING fills the package and class fields for types that have
     * none.
     */
    static String legacy(String type, String data, String pkg, String cls, JSONObject intentDetails) throws Exception {
        return new JSONObject().put("Type", type).put("Name", "Old").put("Data", data).put("PackageName", pkg)
                .put("ClassName", cls).put("IntentDetails", intentDetails).toString();
    }

    @Test
    public void launchActivityIntentStartsLegacyShortcut() throws Exception {
        // LaunchActivityIntent reads the old string from the Shortcut extra. A Website entry
        // starts a VIEW of its data and finishes.
        Intent intent = new Intent(app, LaunchActivityIntent.class)
                .putExtra("Shortcut", legacy("Website", "https://example.org/", "NULL_STRING", "NULL_STRING", new JSONObject()));
        Activity launch = Robolectric.buildActivity(LaunchActivityIntent.class, intent).setup().get();
        Intent started = shadowOf(launch).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/", started.getDataString());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void buildIntentReadsEachLegacyType() throws Exception {
        // An Intent entry uses Data as its action and, with IntentComponentPresent, takes the
        // package and class as its component. Contacts dials Data with no component, and
        // Activities starts MAIN on the component.
        JSONObject component = new JSONObject().put("IntentComponentPresent", true);
        Intent intent = build(legacy("Intent", "android.settings.WIFI_SETTINGS", PKG, PKG + ".Main", component));
        assertEquals("android.settings.WIFI_SETTINGS", intent.getAction());
        assertEquals(MAIN, intent.getComponent());

        intent = build(legacy("Contacts", "tel:123", "NULL_STRING", "NULL_STRING", new JSONObject()));
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:123", intent.getDataString());
        assertEquals(null, intent.getComponent());

        intent = build(legacy("Activities", "", PKG, PKG + ".Main", new JSONObject()));
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertEquals(MAIN, intent.getComponent());

        // An Apps entry whose data is package: plus a name yields the app-details action with that
        // data.
        intent = build(legacy("Apps", "package:" + PKG, PKG, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, new JSONObject()));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + PKG, intent.getDataString());

        // File views the URI, also puts it in EXTRA_STREAM, and sets
        // FLAG_GRANT_READ_URI_PERMISSION even though IntentFlags is 0.
        intent = build(legacy("File", "content://docs/1", "NULL_STRING", "NULL_STRING", new JSONObject().put("IntentFlags", 0)));
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("content://docs/1"), intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Folder takes IntentType as the MIME type, and User Requested limits the intent to the
        // given package. The search type becomes a web search with Data in the query extra, and
        // #Custom# must still build a non-null intent.
        intent = build(legacy("Folder", "/sdcard/Music", "NULL_STRING", "NULL_STRING", new JSONObject().put("IntentType", "resource/folder")));
        assertEquals("resource/folder", intent.getType());
        assertEquals("/sdcard/Music", intent.getDataString());

        intent = build(legacy("User Requested", "https://wa.me/1", "com.whatsapp", "NULL_STRING", new JSONObject().put("IntentType", "text/plain")));
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals("https://wa.me/1", intent.getDataString());

        intent = build(legacy("Google Assistant", "weather", "NULL_STRING", "NULL_STRING", new JSONObject()));
        assertEquals(Intent.ACTION_WEB_SEARCH, intent.getAction());
        assertEquals("weather", intent.getStringExtra("query"));

        assertNotNull(build(legacy("#Custom#", "", "NULL_STRING", "NULL_STRING", new JSONObject())));
    }

    /** Builds through an encode/decode round trip, as a legacy shortcut travels in its extra. */
    Intent build(String encoded) {
        // If encode dropped a field, the rebuilt intent would differ and the checks above would
        // fail.
        Shortcut shortcut = new Shortcut(new Shortcut(encoded).encode());
        return ShortcutUtils.buildIntent(shortcut, app, null);
    }

    @Test
    public void upgradeToVersion6MovesOldRowsIntoShortcutsFile() throws Exception {
        // Recreates the old schema at version 5: two tables, each with an id, the JSON text and an
        // icon blob.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("shortcuts.db"), null);
        for (String table : new String[]{"DATABASE_HISTORY_TABLE", "DATABASE_FAVOURITES_TABLE"}) {
            old.execSQL("create table " + table + " (mid integer primary key, mshortcut text, micon BLOB)");
        }
        ContentValues row = new ContentValues();
        // an app that is gone has no launch intent, so its row keeps no intent
        row.put("mshortcut", legacy("Apps", "", "com.example.gone", "com.example.gone", new JSONObject()));
        // The same ContentValues is reused for each insert, and only mshortcut is replaced before
        // each row.
        old.insert("DATABASE_HISTORY_TABLE", null, row);
        row.put("mshortcut", legacy("Website", "https://example.org/", "NULL_STRING", "NULL_STRING", new JSONObject()));
        old.insert("DATABASE_HISTORY_TABLE", null, row);
        // Locked true in the old JSON must become authRequired, and the File type must become
        // fileFlag.
        JSONObject locked = new JSONObject(legacy("File", "content://docs/2", "NULL_STRING", "NULL_STRING", new JSONObject())).put("Locked", true);
        row.put("mshortcut", locked.toString());
        old.insert("DATABASE_FAVOURITES_TABLE", null, row);
        old.setVersion(5);
        old.close();

        // Opening through ShortcutDbHelper runs its upgrade from 5 to 6, which moves the rows into
        // the store read below.
        new ShortcutDbHelper(app).getReadableDatabase().close();

        FavoriteStore store = ShortcutUtils.readShortcuts(app);
        // Both history rows survive in reverse order of insertion. Index 0 is the website and
        // index 1 the gone app, which builds no intent. The website still gets an icon although no
        // blob was stored.
        assertEquals(2, store.history.size());
        assertNull(ShortcutIntents.createShortcutIntent(app, store.history.get(1)));
        assertEquals("Old", store.history.get(0).shortcutName);
        assertEquals("https://example.org/", Intent.parseUri(store.history.get(0).intentUri, 0).getDataString());
        assertNotNull(store.history.get(0).iconBase64);
        ShortcutData favourite = store.favorites.get(0);
        assertTrue(favourite.fileFlag);
        assertTrue(favourite.authRequired);
        assertEquals("content://docs/2", Intent.parseUri(favourite.intentUri, 0).getDataString());
        // Reopens the database file read-only to confirm its version was raised to 6.
        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(app.getDatabasePath("shortcuts.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(6, upgraded.getVersion());
        upgraded.close();
    }

    @Test
    public void fileShortcutIsPinnedThroughLaunchActivityWhichGrantsTheUri() {
        // A file shortcut is pinned through LAUNCH_SHORTCUT with extra_file set. MAIN gets a VIEW
        // filter for the PDF type so an activity handles the document intent.
        Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        ShortcutData data = appShortcut();
        data.intentUri = new Intent(Intent.ACTION_VIEW).setDataAndType(document, "application/pdf").toUri(0);
        data.fileFlag = true;
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(MAIN, viewFilter("application/pdf"));
        Intent pinned = pin(preview(data)).getIntent();
        assertEquals("synelio.intent.action.LAUNCH_SHORTCUT", pinned.getAction());
        assertTrue(pinned.getBooleanExtra("extra_file", false));

        // Launching the pinned intent starts the document view with read permission granted on the
        // URI.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, pinned).setup().get();
        Intent started = shadowOf(launch).getNextStartedActivity();
        assertEquals(document, started.getData());
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /**
     * Wraps the checked MalformedMimeTypeException in an AssertionError so the helper can be
     * called inline.
     */
    static IntentFilter viewFilter(String type) {
        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW, type);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            return filter;
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
    }
}
