/*
 * Tests that drive the settings list, the predefined-intents list, the requested-apps list and the
 * intent editor through their real adapters and dialogs, then check the ShortcutData each one
 * hands to the preview screen. The helpers cooperate in a fixed order. register adds fake
 * activities to the shadow package manager before an activity is built. waitFor pumps the main
 * looper until an async load or filter settles. row lays out a RecyclerView so a holder exists to
 * click, submitDialog fills and confirms the latest dialog, and previewed reads the started
 * preview intent.
 */
package com.synelio.android.quickshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.synelio.android.quickshortcut.Activitiy.EditIntentActivity;
import com.synelio.android.quickshortcut.Activitiy.IntentsActivity;
import com.synelio.android.quickshortcut.Activitiy.RequestActivity;
import com.synelio.android.quickshortcut.Activitiy.SettingsActivity;
import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppEntry;
import unnamed.IntentExtra;
import unnamed.SettingItem;
import unnamed.ShortcutData;

/** Settings, intent and requested-app shortcuts, and the intent editor. */
@RunWith(RobolectricTestRunner.class)
public class SettingsIntentsTest {
    /**
     * Intent URI the requested list is expected to hold for the mail entry. The test expects
     * "$ALIAS$" to be replaced by the alias typed in the dialog, and the template itself to stay
     * unchanged.
     */
    static final String GMAIL = "mailto:$ALIAS$#Intent;action=android.intent.action.SENDTO;package=com.google.android.gm;end";
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Paused AsyncTask work now runs on the calling thread, so each load or filter result is
        // posted to the main looper and appears once waitFor idles it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Makes intents with this action, and this scheme if one is given, resolve to a fake activity
     * in pkg. Each action gets its own class name through action.hashCode(), so one package can
     * register several actions. For example, Wi-Fi and Bluetooth both register under
     * com.android.settings, and neither addActivityIfNotPresent call returns the other's activity.
     */
    void register(String pkg, String action, String scheme) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName cn = new ComponentName(pkg, pkg + ".Main" + action.hashCode());
        // Gives the registered application a real drawable resource as its icon.
        pm.addActivityIfNotPresent(cn).applicationInfo.icon = android.R.drawable.sym_def_app_icon;
        IntentFilter filter = new IntentFilter(action);
        // A filter with no data scheme matches only intents of that action that carry no data.
        if (scheme != null) filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(cn, filter);
    }

    /**
     * Polls up to 500 times, each round idling the main looper and sleeping 10 ms, so it waits
     * about five seconds at most. The final assertion turns a timeout into a test failure instead
     * of a silent return.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue(done.getAsBoolean());
    }

    /** The row's view as laid out by the real adapter; the caller clicks it. */
    static View row(RecyclerView list, int position) {
        // Idling first applies pending adapter updates before layout. Without the explicit measure
        // and layout, no holders are bound, findViewHolderForAdapterPosition returns null and
        // reading itemView throws. Only rows that fit in the 4000-pixel height get holders.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static ShortcutData previewed(Activity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
        // next start. The target is checked before the "Shortcut" extra is read.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShortcutPreviewActivity.class.getName(), preview.getComponent().getClassName());
        return (ShortcutData) preview.getSerializableExtra("Shortcut");
    }

    /**
     * Works on the most recently created dialog, so it must be called right after the click that
     * opens the dialog. It sets the text before clicking done, because done reads the field.
     */
    static Dialog submitDialog(int field, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.findViewById(R.id.button_done).performClick();
        return dialog;
    }

    /**
     * Linear search by action that returns -1 when no item matches; passing that -1 to row would
     * fail there.
     */
    static int indexOf(List<SettingItem> items, String action) {
        for (int i = 0; i < items.size(); i++) if (items.get(i).action.equals(action)) return i;
        return -1;
    }

    @Test
    public void settingsActionFoundBySearchBecomesThePreviewedIntent() throws Exception {
        register("com.android.settings", Settings.ACTION_WIFI_SETTINGS, null);
        register("com.android.settings", Settings.ACTION_BLUETOOTH_SETTINGS, null);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // With two settings activities registered, the list is expected to hold five items.
        waitFor(() -> activity.adapter.getItemCount() == 5);

        // The lower-case query is expected to match the "Wi-Fi" entry and leave one item.
        activity.adapter.getFilter().filter("wi-fi");
        waitFor(() -> activity.adapter.getItemCount() == 1);
        row(activity.listPreview.recyclerView, 0).findViewById(R.id.rl_item).performClick();

        ShortcutData shortcut = previewed(activity);
        assertEquals("Wi-Fi", shortcut.shortcutName);
        // Compares only the parsed action, so other parts of the stored URI do not affect this
        // check.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, Intent.parseUri(shortcut.intentUri, 0).getAction());

        // An empty query restores the full list of five.
        activity.adapter.getFilter().filter("");
        waitFor(() -> activity.adapter.getItemCount() == 5);
        // the row that showed Wi-Fi's action shows no summary for an entry without one
        assertEquals(View.GONE, row(activity.listPreview.recyclerView, 0).findViewById(R.id.app_package).getVisibility());
    }

    @Test
    public void systemShortcutAsksTheSettingsAppAndPreviewsItsAnswer() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // With no activities registered, three items are expected, against five in the test above
        // where two were registered.
        waitFor(() -> activity.adapter.getItemCount() == 3);
        row(activity.listPreview.recyclerView, indexOf(activity.adapter.items, "system_shortcut"))
                .findViewById(R.id.rl_item).performClick();

        // Clicking the system-shortcut row starts ACTION_CREATE_SHORTCUT in the settings package
        // for a result, with request code 301.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, asked.intent.getAction());
        assertEquals("com.android.settings", asked.intent.getPackage());
        assertEquals(301, asked.requestCode);

        Intent battery = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
        Intent answer = new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "Battery saver")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, battery)
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // receiveResult matches the started intent and delivers the answer to onActivityResult
        // with request code 301.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, answer);

        ShortcutData shortcut = previewed(activity);
        assertEquals("Battery saver", shortcut.shortcutName);
        // The returned EXTRA_SHORTCUT_INTENT is expected to be stored as its toUri(0) form,
        // unchanged.
        assertEquals(battery.toUri(0), shortcut.intentUri);
    }

    @Test
    public void predefinedIntentPickedBecomesThePreviewedIntent() {
        register("org.test.camera", MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, null);
        IntentsActivity activity = Robolectric.buildActivity(IntentsActivity.class).setup().get();
        // One registered camera activity gives exactly one predefined entry.
        waitFor(() -> activity.intentAdapter.getItemCount() == 1);
        // Here the whole row view takes the click, unlike the settings list, where the click goes
        // to its rl_item child.
        row(activity.listPreview.recyclerView, 0).performClick();

        ShortcutData shortcut = previewed(activity);
        assertEquals("Camera", shortcut.shortcutName);
        assertEquals(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA).toUri(0), shortcut.intentUri);
    }

    @Test
    public void intentBuiltInTheEditorBecomesThePreviewedIntent() {
        IntentsActivity activity = Robolectric.buildActivity(IntentsActivity.class).setup().get();
        // The add menu item opens the editor for a result with request code 200.
        shadowOf(activity).clickMenuItem(R.id.action_add);
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, edit.requestCode);

        // The editor is built from the very intent the list started, as a device would hand it
        // over.
        EditIntentActivity editor = Robolectric.buildActivity(EditIntentActivity.class, edit.intent).setup().get();
        // The first attribute row edits the action, as the result checked below shows.
        row(editor.attributes, 0).performClick();
        submitDialog(R.id.edit_text, "org.test.BUILT");
        shadowOf(editor).clickMenuItem(R.id.action_done);
        Intent built = shadowOf(editor).getResultIntent();
        // The editor returns the built intent as a URI string in "extra_intent".
        assertEquals(new Intent("org.test.BUILT").toUri(0), built.getStringExtra("extra_intent"));

        // Feeding the editor's result back to the list opens the preview with that same URI.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, built);
        assertEquals(built.getStringExtra("extra_intent"), previewed(activity).intentUri);
    }

    @Test
    public void requestedEntryAsksForTheAliasEachTime() throws Exception {
        register("com.google.android.gm", Intent.ACTION_SENDTO, "mailto");
        register("com.google.android.apps.maps", Intent.ACTION_VIEW, "google.navigation");
        RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();
        // Two registered apps give two requested entries.
        waitFor(() -> activity.adapter.getItemCount() == 2);

        // The search matches the package name as well as the name.
        activity.adapter.getFilter().filter("com.google.android.gm");
        waitFor(() -> activity.adapter.getItemCount() == 1);
        AppEntry entry = activity.adapter.items.get(0);
        // The shared entry holds the template with its placeholder still in place.
        assertEquals(GMAIL, entry.intentUri);

        // An alias that also occurs elsewhere in the URI must not change the stored template.
        row(activity.listPreview.recyclerView, 0).performClick();
        // "com" also occurs in the package name of the URI, so a global substring replace would
        // change more than the placeholder.
        submitDialog(R.id.edit_text, "com");
        assertEquals(GMAIL.replace("$ALIAS$", "com"), previewed(activity).intentUri);
        // The template held by the list entry must stay unchanged, so the next pick asks for an
        // alias again.
        assertEquals(GMAIL, entry.intentUri);

        // Clearing the filter brings back both entries.
        activity.adapter.getFilter().filter("");
        waitFor(() -> activity.adapter.getItemCount() == 2);
    }

    /**
     * Finds an extra's row by its label and returns -1 when the extra is absent.
     */
    static int extraRow(EditIntentActivity editor, String key) {
        for (int i = 0; i < editor.extrasList.size(); i++) if (editor.extrasList.get(i).label.equals(key)) return i;
        return -1;
    }

    @Test
    public void editorChangesAttributesAndExtrasAndKeepsFlagsAndCategories() throws Exception {
        // The start intent carries a component, a category, two flags and three extras, so the
        // test can show which parts the editor changes and which it keeps.
        Intent start = new Intent(Intent.ACTION_VIEW, Uri.parse("content://org.test/items/1"))
                .setComponent(new ComponentName("org.test.app", "org.test.app.Viewer"))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("keep", "1").putExtra("edit", "old").putExtra("drop", "x");
        ShortcutData shortcut = new ShortcutData();
        shortcut.intentUri = start.toUri(0);
        EditIntentActivity editor = Robolectric.buildActivity(EditIntentActivity.class,
                new Intent(app, EditIntentActivity.class).putExtra("Shortcut", shortcut)).setup().get();

        row(editor.attributes, 0).performClick();
        submitDialog(R.id.edit_text, "org.test.EDIT");
        // Clearing an attribute with empty input shows the intent_none text instead of an empty
        // value.
        row(editor.attributes, 2).performClick();
        submitDialog(R.id.edit_text, "");
        assertEquals(app.getString(R.string.intent_none), editor.attrsList.get(2).value);

        row(editor.extras, extraRow(editor, "edit")).performClick();
        submitDialog(R.id.edit_text_value, "new");
        row(editor.extras, extraRow(editor, "drop")).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_remove).performClick();
        // The last extras row opens a dialog with a key field; filling it adds a new extra.
        row(editor.extras, editor.extrasList.size() - 1).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text_key)).setText("added");
        submitDialog(R.id.edit_text_value, "yes");
        assertEquals(-1, extraRow(editor, "drop"));
        // The new extra is inserted before that last row, which stays at the end for the next
        // addition.
        IntentExtra added = editor.extrasList.get(editor.extrasList.size() - 2);
        assertEquals("added", added.label);

        // Clicking the buttons layout copies the intent URI to the clipboard, which is read back
        // below.
        editor.buttonsLayout.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();

        shadowOf(editor).clickMenuItem(R.id.action_done);
        // The returned URI is parsed, so the comparison below uses the round-tripped intent.
        Intent result = Intent.parseUri(shadowOf(editor).getResultIntent().getStringExtra("extra_intent"), 0);
        Intent expected = new Intent("org.test.EDIT", Uri.parse("content://org.test/items/1"))
                .setPackage("org.test.app").addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("keep", "1").putExtra("edit", "new").putExtra("added", "yes");
        // Intent does not compare by value, so both sides are compared as toUri(0) strings. The
        // expected intent keeps the data, category, flags and a package of org.test.app, but has
        // no component.
        assertEquals(expected.toUri(0), result.toUri(0));
        assertNull(result.getComponent());
        // The clipboard holds the same URI as the returned result.
        assertEquals(expected.toUri(0), copied);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // an intent that does not parse has nothing to edit: the editor says so and closes
        shortcut.intentUri = "#Intent;action=x";
        // Builds a second editor with an unparsable URI. Setup must not throw; the editor is
        // expected to finish with a toast.
        EditIntentActivity broken = Robolectric.buildActivity(EditIntentActivity.class,
                new Intent(app, EditIntentActivity.class).putExtra("Shortcut", shortcut)).setup().get();
        assertTrue(broken.isFinishing());
        assertEquals(app.getString(R.string.error_unexpected), ShadowToast.getTextOfLatestToast());
    }
}
