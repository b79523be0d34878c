/*
 * Robolectric tests that drive SettingActivity, PlayStoreActivity and HomeActivity against a
 * server from StartHomeTest.serve. Results are read back through started intents, toasts, shown
 * dialogs and the static AdHolder. Each test starts with AdHolder reset and the default remote
 * answers in place (ads on, interval 30). A test may redirect the store feed and the update check
 * through system properties, which tearDown clears after stopping the server. Answers arrive
 * asynchronously, so tests poll with await or awaitAnswers before asserting.
 */
package com.synelio.android.quickshortcut;

import static com.synelio.android.quickshortcut.StartHomeTest.await;
import static com.synelio.android.quickshortcut.StartHomeTest.serve;
import static com.synelio.android.quickshortcut.StartHomeTest.url;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.synelio.android.quickshortcut.Activitiy.HomeActivity;
import com.synelio.android.quickshortcut.Activitiy.SettingActivity;
import com.synelio.android.quickshortcut.more.PlayStoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdHolder;

/** The about screen, the more-apps feed, the update check and the remote ad settings. */
@RunWith(RobolectricTestRunner.class)
public class AboutStoreUpdateTest {

    /**
     * Prefix of the store listing address that the rate, share, update and feed taps are expected
     * to open, followed by a package name.
     */
    static final String LISTING = "http://play.google.com/store/apps/details?id=";

    Application app;
    /**
     * Bodies keyed by request path, handed to the server. A concurrent map lets the test change
     * entries while requests may be answered.
     */
    Map<String, String> served = new ConcurrentHashMap<>();
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // AdHolder is static and survives between tests, so its list and ads flag are reset before
        // each one.
        AdHolder.items = new ArrayList<>();
        AdHolder.adsEnabled = true;
        server = serve(served);
        // Default remote ad settings, ads on and a 30 interval. Tests overwrite these paths when
        // they need other values.
        served.put("/shortcutads.json", "true");
        served.put("/shortcuttime.json", "30");
        StartHomeTest.useDatabase(app, url(server));
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared so that a feed or update address set by one test never reaches the next.
        System.clearProperty("store.feed.url");
        System.clearProperty("appupdater.url");
    }

    static Intent next(android.app.Activity activity) {
        // Consumes the next started intent, so repeated calls step through the activity's starts
        // in order, and it returns null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutScreenEntriesStartTheirIntents() {
        SettingActivity about = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each tap is followed by next(about), which removes that tap's intent before the next tap
        // is checked.
        about.findViewById(R.id.privacypolice).performClick();
        Intent privacy = next(about);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://policy.example/privacy", privacy.getDataString());
        about.findViewById(R.id.RateUs).performClick();
        assertEquals(LISTING + app.getPackageName(), next(about).getDataString());
        about.findViewById(R.id.moreapp).performClick();
        assertEquals(PlayStoreActivity.class.getName(), next(about).getComponent().getClassName());
        about.findViewById(R.id.share).performClick();
        // The share tap starts a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent share = next(about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(LISTING + app.getPackageName()));
        // The installed version code is not above 1, so "update" only says it is up to date.
        about.findViewById(R.id.update).performClick();
        assertNull(next(about));
        assertEquals("Your App is Upto Date!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsShowsTheServedFeedInPagerAndGrid() throws Exception {
        // Builds a six-entry feed, App 1 to App 6 with packages com.example.app1 to
        // com.example.app6, and no icons.
        StringBuilder feed = new StringBuilder("[");
        for (int i = 1; i <= 6; i++) {
            feed.append(i > 1 ? "," : "").append("{\"name\":\"App ").append(i).append("\",\"package\":\"com.example.app").append(i).append("\"}");
        }
        served.put("/feed", feed.append("]").toString());
        System.setProperty("store.feed.url", url(server) + "/feed");
        PlayStoreActivity store = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
        RecyclerView grid = store.findViewById(R.id.recycler_view);
        // The grid gets its adapter only after a feed is read (the failure test asserts it stays
        // null), so its presence signals that the answer was handled.
        await(() -> grid.getAdapter() != null);
        // Runs pending main-looper work so the pager and grid lay out their children before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = store.findViewById(R.id.viewpager);
        // With six apps, four go to the pager and the remaining two fill the grid, which therefore
        // starts with App 5.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("App 1", ((TextView) pager.findViewById(R.id.app_name)).getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());
        View cell = grid.getChildAt(0);
        assertEquals("App 5", ((TextView) cell.findViewById(R.id.app_name)).getText().toString());
        cell.performClick();
        // Tapping the grid cell opens the listing for that cell's own package.
        assertEquals(LISTING + "com.example.app5", next(store).getDataString());

        // A later visit shows the apps already read without asking the server again.
        server.stop(0);
        // With the server stopped, the two grid items can only come from AdHolder.items filled by
        // the first visit.
        PlayStoreActivity again = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aFeedThatFailsToLoadShowsAnErrorAndNoApps() throws Exception {
        // /missing has no entry in served, so this feed request is expected to fail and the error
        // listener to run.
        System.setProperty("store.feed.url", url(server) + "/missing");
        PlayStoreActivity store = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.error_unexpected), ShadowToast.getTextOfLatestToast());
        // The failure leaves the list reset in setUp empty and the grid without an adapter.
        assertTrue(AdHolder.items.isEmpty());
        assertNull(((RecyclerView) store.findViewById(R.id.recycler_view)).getAdapter());
    }

    static Dialog updateDialog() {
        // Picks the update dialog out of all shown dialogs by its update button, skipping any
        // dialog that is already closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.relative_update) != null) {
                return dialog;
            }
        }
        return null;
    }

    int installedVersion() throws Exception {
        // The versionCode of the package as installed in the test environment. The tests serve
        // this value or one above it.
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }

    @Test
    public void newerServedVersionShowsTheUpdateDialog() throws Exception {
        // Serving installed plus one, for example 2 when 1 is installed, makes the served version
        // newer and brings up the dialog.
        served.put("/latest", "{\"latestVersionCode\": " + (installedVersion() + 1) + "}");
        System.setProperty("appupdater.url", url(server) + "/latest");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> updateDialog() != null);
        Dialog update = updateDialog();
        update.findViewById(R.id.relative_update).performClick();
        // The update button closes its dialog after the listing intent is started.
        assertFalse(update.isShowing());
        assertEquals(LISTING + app.getPackageName(), next(home).getDataString());

        // A second home start shows the dialog again, and this time Later only closes it.
        Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> updateDialog() != null);
        Dialog later = updateDialog();
        later.findViewById(R.id.relative_later).performClick();
        assertFalse(later.isShowing());
    }

    @Test
    public void sameServedVersionShowsNoUpdateDialog() throws Exception {
        served.put("/latest", "{\"latestVersionCode\": " + installedVersion() + "}");
        System.setProperty("appupdater.url", url(server) + "/latest");
        // Zeroes the shared request counter so awaitAnswers counts only the requests of the start
        // below.
        StartHomeTest.requests.set(0);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The update check and the four database reads have all been answered.
        awaitAnswers(5);
        // Checked only after every answer has been handled, so a dialog shown late would still be
        // caught.
        assertNull(updateDialog());
    }

    @Test
    public void remoteAdSettingsAreReadIntoAdHolderOnEachStart() throws Exception {
        served.put("/shortcuttime.json", "45");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Each home start reads the interval anew, replacing the 30 from setUp with 45.
        await(() -> AdHolder.adTimeInterval == 45);
        assertTrue(AdHolder.adsEnabled);

        served.put("/shortcutads.json", "false");
        served.put("/shortcuttime.json", "60");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Both values change on this start, which shows that each start reads both settings again.
        await(() -> AdHolder.adTimeInterval == 60 && !AdHolder.adsEnabled);

        // With ads switched off but the device online, the next home reads the settings again and shows no no-internet dialog.
        served.put("/shortcuttime.json", "75");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(home.noInternetDialog);
        await(() -> AdHolder.adTimeInterval == 75);

        // a missing interval keeps the one held
        served.put("/shortcuttime.json", "null");
        StartHomeTest.requests.set(0);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Four answers, one fewer than sameServedVersionShowsNoUpdateDialog waits for, since that
        // test also counted the update check.
        awaitAnswers(4);
        assertEquals(75, AdHolder.adTimeInterval);
    }

    /** Waits until the servers had the given number of requests and their answers reached the main looper. */
    static void awaitAnswers(int count) throws InterruptedException {
        // Waits for the request count first. The loop below then gives the answers time to be
        // posted and run.
        await(() -> StartHomeTest.requests.get() >= count);
        // Ten rounds of a 30 ms sleep, about 300 ms in all, idle the main looper after each, so
        // callbacks posted from other threads get to run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
