/*
 * Robolectric tests that register fake activities with the shadow package manager, open each list
 * screen, click a row by its label, and read back the ShortcutData the screen hands to
 * ShortcutPreviewActivity. Each test uses the helpers in a fixed order. register adds components
 * before the screen loads, startList builds the activity and polls until its adapter has items,
 * row forces a layout so child views exist, and previewed takes the next started intent. Some
 * tests go further: they drive the preview, the search view or the link form, or feed results back
 * from activities the screen started.
 */
package com.synelio.android.quickshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synelio.android.quickshortcut.Activitiy.ActivitiesActivity;
import com.synelio.android.quickshortcut.Activitiy.AppsActivity;
import com.synelio.android.quickshortcut.Activitiy.CustomShortcutActivity;
import com.synelio.android.quickshortcut.Activitiy.LinkActivity;
import com.synelio.android.quickshortcut.Activitiy.ListActivity;
import com.synelio.android.quickshortcut.Activitiy.SettingsPagesActivity;
import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.function.BooleanSupplier;

import unnamed.ShortcutData;

/**
 * The list screens that pick a shortcut source (apps, app info, activities, settings pages, other
 * apps' own shortcuts, websites): each is driven through its real views up to the preview it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Adds an exported activity with one intent filter and gives both the activity and its
     * application the same label, so a screen showing either label finds it. It returns the
     * component so tests can compare intents against it. A null category leaves the filter with
     * its action only, as the activity and settings-page tests use.
     */
    private static ComponentName register(String pkg, String cls, String label, String action, String category) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(pkg, cls);
        ActivityInfo info = pm.addActivityIfNotPresent(component);
        info.nonLocalizedLabel = label;
        info.applicationInfo.nonLocalizedLabel = label;
        info.icon = android.R.drawable.sym_def_app_icon;
        info.exported = true;
        IntentFilter filter = new IntentFilter(action);
        if (category != null) filter.addCategory(category);
        pm.addIntentFilterForActivity(component, filter);
        return component;
    }

    /**
     * Polls up to 500 times, draining the main looper and sleeping 10 ms between checks, which
     * allows about five seconds of sleeping in all. If the condition already holds, the loop is
     * skipped. The final idle and assert fail the test if the condition is still false at the end.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Lays the list out and returns the row showing the label. */
    private static View row(RecyclerView list, String label) {
        // RecyclerView only creates child views after measure and layout. The fixed 1080 by 20000
        // pixel size gives the list room for the few rows these tests register, so the loop below
        // can see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Matches on the text of R.id.app_name and skips children that lack that view. fail
        // throws, so the null return after it is never reached.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.app_name);
            if (name != null && label.contentEquals(name.getText())) return list.getChildAt(i);
        }
        fail("no row " + label);
        return null;
    }

    /**
     * Builds the activity through setup, then waits for at least one adapter item, because the
     * list may fill after setup returns.
     */
    private static <T extends ListActivity> T startList(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        RecyclerView list = activity.listPreview.recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** The ShortcutData handed to the preview that the screen opened. */
    private static ShortcutData previewed(Activity activity) {
        // Takes only the next started intent, so each call consumes one start. The screen must
        // have opened the preview directly rather than for a result, and the Shortcut extra must
        // hold a serialized ShortcutData.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ShortcutPreviewActivity.class.getName(), started.getComponent().getClassName());
        return (ShortcutData) started.getSerializableExtra("Shortcut");
    }

    /**
     * Picking an app yields a MAIN intent for its exact component without the launcher category.
     * Pinning the preview then gives a shortcut with the same label and component.
     */
    @Test
    public void appShortcutLaunchesThePickedApp() throws Exception {
        ComponentName notes = register("org.example.notes", "org.example.notes.Main", "Notes",
                Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        AppsActivity activity = startList(AppsActivity.class, new Intent());

        row(activity.listPreview.recyclerView, "Notes").performClick();

        ShortcutData data = previewed(activity);
        assertEquals("Notes", data.shortcutName);
        assertNotNull(data.iconBase64);
        // intentUri holds Intent.toUri output, so parseUri with flags 0 rebuilds the intent for
        // field-by-field checks.
        Intent launch = Intent.parseUri(data.intentUri, 0);
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        assertEquals(notes, launch.getComponent());
        assertFalse(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
        // no icon pack chosen: the app's own icon is the shortcut's icon source
        assertEquals("org.example.notes", data.packageName);
        assertNull(data.className);

        // pressing the preview's button pins it, and the launcher's callback records it
        ShortcutPreviewActivity preview = Robolectric.buildActivity(ShortcutPreviewActivity.class,
                new Intent().putExtra("Shortcut", data)).setup().get();
        preview.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle lets work queued by the fab click finish before the pinned list is read.
        ShortcutInfo pinned = preview.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("Notes", pinned.getShortLabel().toString());
        assertEquals(notes, pinned.getIntent().getComponent());
        assertNotNull(pinned.getIcon());
        // Ties the two records together: the pinned id equals the uuid of the first saved
        // ShortcutData.
        assertEquals(pinned.getId(), unnamed.ShortcutUtils.readShortcuts(preview).shortcuts.get(0).getUuid());
    }

    @Test
    public void appInfoShortcutOpensTheAppsDetails() throws Exception {
        register("org.example.notes", "org.example.notes.Main", "Notes", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        // The extra_result value 1 switches the same apps list to app-info shortcuts. Clicking a
        // row then yields the details-settings action with package: plus the package name as data.
        AppsActivity activity = startList(AppsActivity.class, new Intent().putExtra("extra_result", 1));

        row(activity.listPreview.recyclerView, "Notes").performClick();

        Intent details = Intent.parseUri(previewed(activity).intentUri, 0);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:org.example.notes", details.getDataString());
    }

    @Test
    public void searchNarrowsTheAppListAndBackClosesIt() throws Exception {
        register("org.example.notes", "org.example.notes.Main", "Notes", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        register("org.example.camera", "org.example.camera.Main", "Camera", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        AppsActivity activity = startList(AppsActivity.class, new Intent());
        RecyclerView list = activity.listPreview.recyclerView;
        // Captures the unfiltered count so the end of the test can check that closing search
        // restores it. At least two rows are needed for any narrowing to show.
        int all = list.getAdapter().getItemCount();
        assertTrue(all >= 2);

        // Opens search through the toolbar menu item, as a tap would. The query field is taken as
        // the search view's first child.
        activity.listPreview.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertTrue(activity.listPreview.searchView.isSearchOpen());
        EditText query = (EditText) activity.listPreview.searchView.getChildAt(0);
        // The uppercase query NOT still leaves Notes as the one row, so matching ignores case and
        // Camera drops out.
        query.setText("NOT");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, "Notes");

        // A query that matches nothing leaves zero items and shows the empty view.
        query.setText("zzz");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.listPreview.emptyView.getVisibility());

        // Back first closes the open search instead of finishing the screen, and the full list
        // comes back.
        activity.onBackPressed();
        assertFalse(activity.listPreview.searchView.isSearchOpen());
        assertFalse(activity.isFinishing());
        waitFor(() -> list.getAdapter().getItemCount() == all);
    }

    @Test
    public void activityShortcutHasTheExplicitComponent() throws Exception {
        ComponentName scan = register("org.example.tools", "org.example.tools.ScanActivity", "Tools",
                "org.example.tools.SCAN", null);
        ActivitiesActivity activity = startList(ActivitiesActivity.class, new Intent());
        RecyclerView list = activity.listPreview.recyclerView;

        // Rows in this list are groups: child 0 expands the row, and child 1 is a nested
        // RecyclerView of that app's activities. The row is looked up again after the click
        // because the layout may bind a different view to it.
        ViewGroup group = (ViewGroup) row(list, "Tools");
        group.getChildAt(0).performClick();
        group = (ViewGroup) row(list, "Tools");
        RecyclerView activities = (RecyclerView) group.getChildAt(1);
        assertEquals(View.VISIBLE, activities.getVisibility());
        // The nested row shows the same label because register labels the activity and the
        // application alike.
        row(activities, "Tools").performClick();

        Intent intent = Intent.parseUri(previewed(activity).intentUri, 0);
        // The activity was registered under a custom SCAN action, but the shortcut launches it
        // with MAIN and its explicit component.
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertEquals(scan, intent.getComponent());
    }

    @Test
    public void settingsPageShortcutOpensThatPage() throws Exception {
        // A settings page is found by its settings action, and the shortcut targets the component
        // that declares that action.
        ComponentName wifi = register("com.android.settings", "com.android.settings.WifiSettings", "Wi-Fi",
                "android.settings.WIFI_SETTINGS", null);
        SettingsPagesActivity activity = startList(SettingsPagesActivity.class, new Intent());

        row(activity.listPreview.recyclerView, "Wi-Fi").performClick();

        assertEquals(wifi, Intent.parseUri(previewed(activity).intentUri, 0).getComponent());
    }

    @Test
    public void otherAppsShortcutIsAskedForAndItsAnswerPreviewed() throws Exception {
        ComponentName maker = register("org.example.maps", "org.example.maps.MakeShortcut", "Directions",
                Intent.ACTION_CREATE_SHORTCUT, null);
        CustomShortcutActivity activity = startList(CustomShortcutActivity.class, new Intent());

        row(activity.listPreview.recyclerView, "Directions").performClick();

        // Another app's shortcut maker is started for a result with ACTION_CREATE_SHORTCUT and
        // request code 301.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(301, asked.requestCode);
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, asked.intent.getAction());
        assertEquals(maker, asked.intent.getComponent());

        // Simulates the maker's reply using the name, intent and bitmap extras. The preview must
        // carry that name, an encoded icon, and the target in toUri(0) form.
        Intent target = new Intent(Intent.ACTION_VIEW).setPackage("org.example.maps").putExtra("to", "home");
        Intent answer = new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Drive home")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, target)
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, answer);

        ShortcutData data = previewed(activity);
        assertEquals("Drive home", data.shortcutName);
        assertNotNull(data.iconBase64);
        assertEquals(target.toUri(0), data.intentUri);
    }

    /**
     * Builds a LinkActivity through setup so its input views are ready.
     */
    private static LinkActivity link(Intent intent) {
        return Robolectric.buildActivity(LinkActivity.class, intent).setup().get();
    }

    @Test
    public void typedWebsiteGetsHttpAndEmptyLinkShowsTheMessage() throws Exception {
        // An empty link must start nothing and must show the error_web_dialog text somewhere in
        // the window's view tree.
        LinkActivity activity = link(new Intent());
        activity.linkEditText.setText("");
        activity.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(showsText(activity.getWindow().getDecorView(), activity.getString(R.string.error_web_dialog)));

        activity.nameEditText.setText("Docs");
        activity.linkEditText.setText("example.com/docs");
        activity.addButton.performClick();

        ShortcutData data = previewed(activity);
        assertEquals("Docs", data.shortcutName);
        Intent view = Intent.parseUri(data.intentUri, 0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/docs", view.getDataString());
    }

    @Test
    public void websiteAnswersALauncherRequestThroughThePreview() throws Exception {
        // A second filter with the http scheme lets a VIEW intent for a web link resolve to this
        // browser activity.
        ComponentName browser = register("org.example.browser", "org.example.browser.Main", "Browser", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        // With EXTRA_ACTION set to true, the link screen opens the preview for a result with
        // request code 105 instead of a plain start.
        LinkActivity activity = link(new Intent().putExtra("EXTRA_ACTION", true));
        activity.linkEditText.setText("example.org");
        activity.addButton.performClick();
        ShadowActivity.IntentForResult toPreview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(105, toPreview.requestCode);
        ShortcutPreviewActivity preview = Robolectric.buildActivity(ShortcutPreviewActivity.class, toPreview.intent).setup().get();
        preview.fab.performClick();
        // The preview's result code and intent are delivered back to the link screen by hand. The
        // link screen must then finish with the shortcut name and intent extras, and the name
        // defaults to Website.
        shadowOf(activity).receiveResult(toPreview.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue(activity.isFinishing());
        Intent answer = shadowOf(activity).getResultIntent();
        assertEquals("Website", answer.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals("http://example.org", ((Intent) answer.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getDataString());
    }

    @Test
    public void sharedTextFillsTheLinkAndKeepsItsScheme() throws Exception {
        // A shared text/plain SEND fills the link field. An https link keeps its scheme instead of
        // getting http, and the unset name defaults to Website.
        LinkActivity activity = link(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://example.org/a"));
        assertEquals("https://example.org/a", activity.linkEditText.getText().toString());

        activity.addButton.performClick();

        ShortcutData data = previewed(activity);
        assertEquals("Website", data.shortcutName);
        assertEquals("https://example.org/a", Intent.parseUri(data.intentUri, 0).getDataString());
    }

    /**
     * Searches the view tree depth-first for a TextView showing exactly this text. It returns at
     * the first match, and false when nothing matches.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
