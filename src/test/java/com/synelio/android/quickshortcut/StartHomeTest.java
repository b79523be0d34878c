/*
 * Tests the start flow from splash through the privacy and permission gate to the home screen, and
 * the refusal and exit paths. They also cover each home entry and picker result, the launcher's
 * create-shortcut mode, the offline and help dialogs, and night mode. Before each test, setUp sets
 * AdHolder.adsEnabled to true, starts a loopback JSON server for the ad settings and makes it the
 * default FirebaseApp's realtime database. tearDown stops that server and resets the static
 * default night mode, so no state leaks into the next test.
 */
package com.synelio.android.quickshortcut;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.karumi.dexter.DexterActivity;
import com.sun.net.httpserver.HttpServer;
import com.synelio.android.quickshortcut.Activitiy.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import unnamed.AdHolder;
import unnamed.ShortcutData;

/** The start flow, the home screen and its launcher side, and night mode. */
@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {

    /**
     * All five permissions the start test grants, so the permission gate passes without a prompt.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.CALL_PHONE};

    Application app;
    HttpServer database;

    /**
     * Static, so one count covers every server that serve creates, across tests.
     */
    static final AtomicInteger requests = new AtomicInteger();

    /** Serves each path's body as JSON on a loopback port (404 for other paths), counting requests. */
    static HttpServer serve(Map<String, String> bodies) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            String body = bodies.get(exchange.getRequestURI().getPath());
            // An unknown path gets the literal body "null" with status 404. The length passed to
            // sendResponseHeaders is the byte count of that same body.
            byte[] bytes = (body == null ? "null" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            // Closing the response stream ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The default FirebaseApp with its realtime database at the given URL. */
    static void useDatabase(Context context, String databaseUrl) {
        // initializeApp fails if a default app already exists, so the earlier one is cleared
        // first. This lets every test point the default app at its own server.
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                .setApplicationId("1:100000000000:android:0000000000000001").setProjectId("local").setDatabaseUrl(databaseUrl).build());
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline. Each round idles the looper and then sleeps 20 ms so background
        // threads can post their results. One last idle runs anything posted after the final
        // check, then a failing condition is reported as a timeout.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Consumes the next started intent. Returns null when nothing was started or the intent names
     * no component, so callers can assert null for "stayed put".
     */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Reset on every test because the offline test turns ads off, and the static would
        // otherwise carry over.
        AdHolder.adsEnabled = true;
        database = serve(Map.of("/shortcutads.json", "true", "/shortcuttime.json", "30"));
        useDatabase(app, url(database));
    }

    @After
    public void tearDown() {
        database.stop(0);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    HomeActivity home(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void startReachesHomeThroughSplashPrivacyAndPermissions() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the clock eleven seconds so the splash screen's delayed start of the permission
        // screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Intent toPermission = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), toPermission.getComponent().getClassName());

        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, toPermission).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Accepting closes the privacy dialog and stores the Privacy flag in the "privacy_policy"
        // preferences.
        privacy.findViewById(R.id.allow).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(app.getSharedPreferences("privacy_policy", Context.MODE_PRIVATE).getBoolean("Privacy", false));

        // With every permission already granted, the done button records NEW in "permissiondone"
        // and starts home.
        permission.findViewById(R.id.permission_done_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences("permissiondone", Context.MODE_PRIVATE).getBoolean("NEW", false));
        Intent toHome = shadowOf(permission).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());

        home(toHome);

        // A later start goes straight on to the home screen.
        PermissionActivity later = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertTrue(later.isFinishing());
        assertEquals(HomeActivity.class.getName(), started(later));
    }

    @Test
    public void refusedPermissionsKeepTheGateClosed() {
        // No permissions are granted here, so the done button hands the request to Dexter's
        // activity.
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        permission.findViewById(R.id.permission_done_btn).performClick();
        Intent toDexter = shadowOf(permission).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), toDexter.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, toDexter).setup().get();
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Denies each requested permission under the same request code Dexter used, as the system
        // would.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked, denied);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(app.getSharedPreferences("permissiondone", Context.MODE_PRIVATE).getBoolean("NEW", false));
        assertNull(started(permission));
        assertEquals("Please Give permission to access This App", ShadowToast.getTextOfLatestToast());

        // Back leads to the permission exit screen: No returns to the gate, Yes leaves.
        permission.onBackPressed();
        Intent toExit = shadowOf(permission).getNextStartedActivity();
        assertEquals(ExitperActivity.class.getName(), toExit.getComponent().getClassName());
        ExitperActivity exit = Robolectric.buildActivity(ExitperActivity.class, toExit).setup().get();
        exit.findViewById(R.id.btn_no).performClick();
        assertEquals(PermissionActivity.class.getName(), started(exit));
        exit.onBackPressed();
        assertEquals(HomeActivity.class.getName(), started(exit));
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void eachHomeEntryStartsItsScreenOrPicker() {
        HomeActivity home = home(new Intent());
        // Pairs each home view id with the screen its click is expected to start.
        Object[][] screens = {{R.id.frmapps, AppsActivity.class}, {R.id.frmactivities, ActivitiesActivity.class},
                {R.id.frmintents, IntentsActivity.class}, {R.id.frmrequested, RequestActivity.class},
                {R.id.frmsettings, SettingsActivity.class}, {R.id.frmwebsites, LinkActivity.class},
                {R.id.frmcustom, CustomShortcutActivity.class}, {R.id.collectionButton, CollectionListActivity.class},
                {R.id.setting, SettingActivity.class}};
        for (Object[] entry : screens) {
            home.findViewById((Integer) entry[0]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            // The default of true means this passes only if EXTRA_ACTION is present and false. A
            // missing extra would read as true and fail.
            assertFalse(intent.getBooleanExtra("EXTRA_ACTION", true));
        }
        // Each picker has its action, its expected request code and its data. The folder and file
        // pickers carry no data, so null is expected for them.
        Object[][] pickers = {{R.id.frmfolder, Intent.ACTION_OPEN_DOCUMENT_TREE, 201, null},
                {R.id.frmfiles, Intent.ACTION_OPEN_DOCUMENT, 202, null}, {R.id.frmcontacts, Intent.ACTION_PICK, 203, Phone.CONTENT_URI}};
        for (Object[] entry : pickers) {
            home.findViewById((Integer) entry[0]).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(entry[1], picker.intent.getAction());
            assertEquals(entry[2], picker.requestCode);
            assertEquals(entry[3], picker.intent.getData());
        }

        // Back opens the exit screen: No returns home, Yes leaves.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent toExit = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), toExit.getComponent().getClassName());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, toExit).setup().get();
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(HomeActivity.class.getName(), started(exit));
        // The first exit screen has already finished, so a second one is built from the same
        // intent to test Yes.
        ExitActivity secondExit = Robolectric.buildActivity(ExitActivity.class, toExit).setup().get();
        secondExit.findViewById(R.id.btn_yes).performClick();
        assertTrue(secondExit.isFinishing());
        assertNull(started(secondExit));
    }

    @Test
    public void folderAndFilePickerResultsOpenThePreview() {
        HomeActivity home = home(new Intent());
        home.findViewById(R.id.frmfolder).performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        // The tree URI's last segment is primary%3AMusic, which decodes to primary:Music. The test
        // expects the part after the colon, "Music", as the shortcut name.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMusic")));
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(ShortcutPreviewActivity.class.getName(), preview.getComponent().getClassName());
        ShortcutData folder = (ShortcutData) preview.getSerializableExtra("Shortcut");
        assertEquals("Music", folder.shortcutName);
        // The folder shortcut's intent is expected to carry the resource/folder type and a base64
        // icon.
        assertTrue(folder.intentUri.contains("type=resource/folder"));
        assertNotNull(folder.iconBase64);

        home.findViewById(R.id.frmfiles).performClick();
        picker = shadowOf(home).getNextStartedActivityForResult().intent;
        Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        ShortcutData file = (ShortcutData) shadowOf(home).getNextStartedActivity().getSerializableExtra("Shortcut");
        // A picked document is marked with fileFlag, and its intent URI begins with the document
        // URI.
        assertTrue(file.fileFlag);
        assertTrue(file.intentUri.startsWith(document.toString()));
    }

    @Test
    public void launcherPickerModeReturnsTheShortcutOrCancels() throws Exception {
        // Starting home with ACTION_CREATE_SHORTCUT puts it in result mode. Its entries then start
        // screens for results with request code 105 and EXTRA_ACTION true.
        Intent create = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        HomeActivity home = home(create);
        home.findViewById(R.id.frmapps).performClick();
        ShadowActivity.IntentForResult apps = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(105, apps.requestCode);
        assertTrue(apps.intent.getBooleanExtra("EXTRA_ACTION", false));
        // The app list and the preview answer in result mode, each passing the answer up.
        ComponentName clock = new ComponentName("org.example.clock", "org.example.clock.Main");
        // A fake launcher app labelled "Clock", so the app list has one entry to pick.
        android.content.pm.ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(clock);
        info.nonLocalizedLabel = "Clock";
        info.icon = info.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(clock, launcher);
        AppsActivity list = Robolectric.buildActivity(AppsActivity.class, apps.intent).setup().get();
        await(() -> list.listPreview.recyclerView.getAdapter().getItemCount() > 0);
        // Calls the adapter's listener directly for position 0, with no view, instead of laying
        // out the list.
        list.adapter.itemClickListener.onItemClick(null, 0);
        ShadowActivity.IntentForResult toPreview = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(105, toPreview.requestCode);
        ShortcutPreviewActivity preview = Robolectric.buildActivity(ShortcutPreviewActivity.class, toPreview.intent).setup().get();
        preview.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // The results are passed up the chain by hand: preview to list, then list to home. Each
        // step keeps the request code the earlier asserts checked.
        shadowOf(list).receiveResult(toPreview.intent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        shadowOf(home).receiveResult(apps.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(home.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());
        Intent result = shadowOf(home).getResultIntent();
        assertEquals("Clock", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals(clock, ((Intent) result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent());
        assertNotNull(result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE));
        // The launcher answer carries only the standard shortcut extras, not the app's own
        // "Shortcut" object.
        assertFalse(result.hasExtra("Shortcut"));

        HomeActivity back = home(create);
        Toolbar toolbar = back.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, which includes its navigation button. In
        // result mode this cancels and finishes home.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertTrue(back.isFinishing());
    }

    @Test
    public void homeShowsHelpWithoutPinningAndNoInternetDialogOffline() {
        // With pinning reported as unsupported, home shows a help dialog, found below by its
        // button_no view.
        shadowOf(app.getSystemService(ShortcutManager.class)).setIsRequestPinShortcutSupported(false);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network is kept so it can be restored later, then cleared so home starts
        // offline and shows its no-internet dialog.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity home = home(new Intent());
        Dialog noInternet = home.noInternetDialog;
        assertNotNull(noInternet.findViewById(R.id.btnSpinAndWinRedeem));
        assertTrue(noInternet.isShowing());
        android.app.AlertDialog help = (android.app.AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.button_no) != null).findFirst().get();
        help.findViewById(R.id.button_no).performClick();
        assertFalse(help.isShowing());

        // Once the network is back, the connectivity broadcast dismisses the dialog, whatever the ad setting.
        AdHolder.adsEnabled = false;
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The connectivity broadcast is what makes home check the network again and dismiss the
        // dialog.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(noInternet.isShowing());
    }

    @Test
    public void nightModeIsSavedRestartsHomeAndIsRestoredOnStart() {
        HomeActivity home = home(new Intent());
        // Choosing a theme finishes home and starts a new home screen.
        home.OnThemeSubmit(AppCompatDelegate.MODE_NIGHT_YES);
        assertTrue(home.isFinishing());
        assertEquals(HomeActivity.class.getName(), started(home));
        // The default mode is reset by hand. Running the application's onCreate is expected to
        // restore the saved choice, MODE_NIGHT_YES.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    /** The contacts app's answer to the phone picker. */
    public static class Contacts extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{Phone.NUMBER, Phone.DISPLAY_NAME, Phone.PHOTO_URI});
            // The number holds '+', a space and '#', which the dial URI must percent-encode as
            // %2B, %20 and %23, giving tel:%2B1%20555%232.
            cursor.addRow(new Object[]{"+1 555#2", "Ann", null});
            return cursor;
        }
    }

    @Test
    public void contactPickerResultOpensThePreviewWithAnEncodedDialIntent() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        HomeActivity home = home(new Intent());
        home.findViewById(R.id.frmcontacts).performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        ShortcutData contact = (ShortcutData) shadowOf(home).getNextStartedActivity().getSerializableExtra("Shortcut");
        assertEquals("Ann", contact.shortcutName);
        Intent dial = Intent.parseUri(contact.intentUri, 0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:%2B1%20555%232", dial.getDataString());
    }
}
