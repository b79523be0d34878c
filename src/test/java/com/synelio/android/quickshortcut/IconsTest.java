/*
 * Drives EditIconActivity under Robolectric through four icon sources and checks the bitmap it
 * returns as extra_icon when save is clicked. The four sources are the shortcut's own icon, a
 * gallery image cropped in CropImageActivity, an icon pack picked in IconPackActivity, and a
 * system icon picked in SystemIconsActivity. Each flow builds the activity around a ShortcutData
 * holding a red 48x48 icon, clicks a row in the icon fragment's source list, and hands the started
 * child activity's result back with receiveResult. It then calls idle() so queued main-looper work
 * runs before asserting. installPack registers a package whose PackResources serve appfilter and
 * drawable XML, and two tests exercise IconAdapterFilter and IconPackLoadTask directly.
 */
package com.synelio.android.quickshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.synelio.android.quickshortcut.Activitiy.CropImageActivity;
import com.synelio.android.quickshortcut.Activitiy.EditIconActivity;
import com.synelio.android.quickshortcut.Activitiy.IconFragment;
import com.synelio.android.quickshortcut.Activitiy.IconPackActivity;
import com.synelio.android.quickshortcut.Activitiy.SystemIconsActivity;
import com.synelio.android.quickshortcut.Adapter.IconAdapter;
import com.synelio.android.quickshortcut.Adapter.IconAdapterFilter;
import com.synelio.android.quickshortcut.Adapter.IconPackAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowIcon;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.IconItem;
import unnamed.IconPackLoadTask;
import unnamed.ShortcutData;
import unnamed.ShortcutUtils;

/** Every icon source, from EditIconActivity (started as the preview starts it) to extra_icon. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconsTest {
    static final String PACK = "org.test.iconpack";
    static final String TARGET = "org.test.target";
    /**
     * Ids returned by PackResources.getIdentifier and answered by its getXml and getDrawable.
     * PACK_LOGO is only set as the pack's application icon, and getIdentifier never returns it.
     */
    static final int APPFILTER = 0x7f130001, DRAWABLE_XML = 0x7f130002;
    static final int PACK_MAIL = 0x7f080001, PACK_CLOCK = 0x7f080002, PACK_LOGO = 0x7f080003;

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs task bodies on the calling thread, so only what they post to the main looper is
        // left for idle() to drain.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowIcon.overrideExecutor(Runnable::run);
    }

    @Test
    public void defaultIconComesBack() {
        EditIconActivity edit = startEditIcon(new Intent(Intent.ACTION_VIEW));
        // Switching to blue first means a red result can only come from the default row restoring
        // the shortcut's stored red icon.
        edit.selectedIcon(Icon.createWithBitmap(solid(Color.BLUE, 10, 10)));
        idle();
        clickRow(edit.iconFragment.packRecyclerView, rowOfType(edit, 0));
        assertEquals(Color.RED, centre(save(edit)));

        // a recreated screen gets its icon page back, still holding the shortcut
        ActivityController<EditIconActivity> controller = Robolectric.buildActivity(EditIconActivity.class, edit.getIntent()).setup();
        // recreate tears the activity down and rebuilds it. The first fragment found afterwards
        // must still list the default row, labelled icon_default, at position 0.
        controller.recreate();
        idle();
        IconFragment page = (IconFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(app.getString(R.string.icon_default), page.iconPackAdapter.items.get(0).label);
    }

    @Test
    public void galleryImageIsCroppedAndComesBack() throws Exception {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Gives the pick intent a resolvable activity in the shadow package manager.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick, resolveInfo("org.test.gallery"));
        EditIconActivity edit = startEditIcon(new Intent(Intent.ACTION_VIEW));
        clickRow(edit.iconFragment.packRecyclerView, rowOfType(edit, 1));
        ShadowActivity.IntentForResult picked = shadowOf(edit).getNextStartedActivityForResult();
        // 110 is the gallery pick request. 121 below is the code used for the crop step here and
        // for the icon pack screen in iconPackIconComesBack.
        assertEquals(110, picked.requestCode);
        assertEquals(Intent.ACTION_PICK, picked.intent.getAction());

        // Returns the Uri of the two-colour PNG from image(), which the activity then passes on to
        // crop.
        shadowOf(edit).receiveResult(picked.intent, Activity.RESULT_OK, new Intent().setData(image()));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(121, crop.requestCode);
        Intent cropped = cropResult(crop.intent, 1);
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        idle();
        Bitmap out = save(edit);
        // the picked image, red on the left and blue on the right, turned a quarter clockwise
        assertEquals(Color.RED, out.getPixel(out.getWidth() / 2, out.getHeight() * 3 / 10));
        assertEquals(Color.BLUE, out.getPixel(out.getWidth() / 2, out.getHeight() * 7 / 10));
    }

    @Test
    public void iconPackIconComesBack() {
        installPack();
        // The target component matches the appfilter entry that maps TARGET/.Main to pack_mail.
        EditIconActivity edit = startEditIcon(new Intent().setClassName(TARGET, TARGET + ".Main"));
        int packRow = rowOfType(edit, 2);
        // The label comes from nonLocalizedLabel set in installPack.
        assertEquals("Test Pack", edit.iconFragment.iconPackAdapter.items.get(packRow).label);
        // the pack row's arrow goes when its view is reused for another source
        RecyclerView rows = edit.iconFragment.packRecyclerView;
        // Without measure and layout, findViewHolderForAdapterPosition returns no holder.
        layout(rows);
        RecyclerView.ViewHolder packHolder = rows.findViewHolderForAdapterPosition(packRow);
        // Rebinds the pack row's holder with the default row's position, as happens when a
        // recycled view is reused.
        edit.iconFragment.iconPackAdapter.onBindViewHolder((IconPackAdapter.IconPackViewHolder) packHolder, rowOfType(edit, 0));
        assertNull(((ImageView) packHolder.itemView.findViewById(R.id.app_expand)).getDrawable());
        // the pack's icon for the shortcut's app is offered among the icons
        assertEquals(PACK_MAIL, last(edit.iconFragment.iconAdapter.items).icon.getResId());
        clickRow(edit.iconFragment.packRecyclerView, packRow);
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(121, started.requestCode);
        assertEquals(PACK, started.intent.getStringExtra("icon_pack_package"));

        IconPackActivity pack = Robolectric.buildActivity(IconPackActivity.class, started.intent).setup().get();
        idle();
        // Stays -1 if no item is labelled pack_clock, and clickRow then has no holder to click.
        int clock = -1;
        for (int i = 0; i < pack.iconAdapter.items.size(); i++)
            if ("pack_clock".equals(pack.iconAdapter.items.get(i).label)) clock = i;
        clickRow(pack.listPreview.recyclerView, clock);
        // Forwards whatever IconPackActivity set as its result to the waiting EditIconActivity.
        shadowOf(edit).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(pack).getResultIntent());
        idle();
        // Yellow because PackResources.getDrawable paints PACK_CLOCK yellow.
        assertEquals(Color.YELLOW, centre(save(edit)));
    }

    @Test
    public void systemIconComesBack() {
        EditIconActivity edit = startEditIcon(new Intent(Intent.ACTION_VIEW));
        clickRow(edit.iconFragment.packRecyclerView, rowOfType(edit, 3));
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        SystemIconsActivity system = Robolectric.buildActivity(SystemIconsActivity.class, started.intent).setup().get();
        idle();
        IconItem chosen = system.adapter.items.get(0);
        clickRow(system.listPreview.recyclerView, 0);
        // Uses the result code SystemIconsActivity actually set instead of assuming RESULT_OK.
        shadowOf(edit).receiveResult(started.intent, shadowOf(system).getResultCode(), shadowOf(system).getResultIntent());
        idle();
        int size = ShortcutUtils.getIconSize(edit);
        // Renders the chosen resource at getIconSize square. sameAs then requires the saved bitmap
        // to match in size and in every pixel.
        Bitmap expected = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Drawable drawable = Icon.createWithResource("android", chosen.iconRes).loadDrawable(edit);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(expected));
        assertTrue(expected.sameAs(save(edit)));
    }

    @Test
    public void filterWidensAgainFromAllItems() {
        IconAdapter adapter = new IconAdapter(app, (v, p) -> { });
        for (String label : new String[]{"clock", "close", "mail"}) {
            IconItem item = new IconItem();
            item.label = label;
            adapter.items.add(item);
            // Both lists start full, so the filter has an unfiltered source to read from.
            adapter.allItems.add(item);
        }
        IconAdapterFilter filter = new IconAdapterFilter(adapter);
        // "clo" matches clock and close, "clos" only close. Getting two again for the second "clo"
        // holds only if filtering reads allItems rather than the narrowed items.
        for (String query : new String[]{"clo", "clos", "clo"})
            filter.publishResults(query, filter.performFiltering(query));
        assertEquals(2, adapter.getItemCount());
        // An empty query must restore all three items.
        filter.publishResults("", filter.performFiltering(""));
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void packLookupFollowsTheAppfilter() {
        installPack();
        android.content.pm.PackageManager pm = app.getPackageManager();
        // org.test.other is in the appfilter, but its drawable pack_missing gets 0 from
        // getIdentifier.
        installApp("org.test.other");
        assertNull("the item's drawable is missing", ShortcutUtils.findAppFilterIcon(pm, PACK, "org.test.other"));
        List<String> labels = new ArrayList<>();
        new IconPackLoadTask(PACK, pm, items -> {
            for (IconItem item : items) labels.add(item.label);
        }).execute();
        idle();
        // drawable.xml first, then appfilter.xml, each name once, names without a drawable left out
        assertEquals(List.of("pack_mail", "pack_clock"), labels);
    }

    // ---- helpers ----

    EditIconActivity startEditIcon(Intent target) {
        ShortcutData shortcut = new ShortcutData();
        shortcut.shortcutName = "Test";
        // Serialises the target intent into the form stored on the shortcut.
        shortcut.intentUri = target.toUri(0);
        // The red 48x48 icon is what defaultIconComesBack expects back at the centre, pixel
        // (24,24).
        shortcut.iconBase64 = ShortcutUtils.encodeBitmap(solid(Color.RED, 48, 48));
        // The same ShortcutData goes in as both Shortcut and BackupShortcut.
        Intent intent = new Intent(app, EditIconActivity.class)
                .putExtra("Shortcut", shortcut).putExtra("BackupShortcut", shortcut);
        EditIconActivity edit = Robolectric.buildActivity(EditIconActivity.class, intent).setup().get();
        idle();
        return edit;
    }

    /** CropImageActivity on the given intent, turned [turns] times, then done. */
    Intent cropResult(Intent intent, int turns) {
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        idle();
        // Each click on ly_crop is one turn.
        for (int i = 0; i < turns; i++) crop.findViewById(R.id.ly_crop).performClick();
        shadowOf(crop).clickMenuItem(R.id.action_done);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        return shadowOf(crop).getResultIntent();
    }

    Bitmap save(EditIconActivity edit) {
        edit.findViewById(R.id.save_img).performClick();
        // assertNotNull makes a missing extra fail here with a clear message instead of later in a
        // pixel read.
        Bitmap out = shadowOf(edit).getResultIntent().getParcelableExtra("extra_icon");
        assertNotNull(out);
        return out;
    }

    static int rowOfType(EditIconActivity edit, int type) {
        List<unnamed.IconPackItem> rows = edit.iconFragment.iconPackAdapter.items;
        // Returns the first row whose type matches; the tests use types 0 to 3.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).type == type) return i;
        throw new AssertionError("no row of type " + type);
    }

    static void clickRow(RecyclerView list, int position) {
        // Scrolling first and then laying out attaches the holder for that position, so the lookup
        // below does not return null.
        list.scrollToPosition(position);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Clicks that post work or start activities need the looper drained before callers inspect
        // state.
        idle();
    }

    static void layout(RecyclerView list) {
        // 480x4000 EXACTLY gives a tall fixed viewport, so many rows are laid out in one pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    static void idle() {
        // Advances the paused looper clock by 100 ms and runs tasks that fall due. Work scheduled
        // further out stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static IconItem last(List<IconItem> items) {
        return items.get(items.size() - 1);
    }

    static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static Bitmap solid(int color, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** A 40x20 PNG, red on the left half and blue on the right, as a file Uri. */
    Uri image() throws Exception {
        Bitmap bitmap = solid(Color.BLUE, 40, 20);
        int[] red = new int[20 * 20];
        Arrays.fill(red, Color.RED);
        // Overwrites the 20x20 block at the origin, x 0 to 19, so the left half of the 40-wide
        // bitmap is red.
        bitmap.setPixels(red, 0, 20, 0, 0, 20, 20);
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the exact red and blue survive for the pixel asserts.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static ResolveInfo resolveInfo(String pkg) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        // The name pkg + ".Main" matches the ComponentName that installApp registers.
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = pkg;
        return ri;
    }

    void installApp(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = resolveInfo(pkg).activityInfo.applicationInfo;
        ShadowPackageManager spm = shadowOf(app.getPackageManager());
        spm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // Adds an activity with a MAIN/LAUNCHER filter, so launcher-activity queries find the
        // package.
        spm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        spm.addIntentFilterForActivity(main, launcher);
    }

    /** An installed icon pack (ADW theme) with its own resources, and the app it has an icon for. */
    void installPack() {
        installApp(TARGET);
        ResolveInfo ri = resolveInfo(PACK);
        // Gives the pack a logo id and a fixed label without touching real resources.
        ri.activityInfo.applicationInfo.icon = PACK_LOGO;
        ri.activityInfo.applicationInfo.nonLocalizedLabel = "Test Pack";
        PackageInfo info = new PackageInfo();
        info.packageName = PACK;
        info.applicationInfo = ri.activityInfo.applicationInfo;
        ShadowPackageManager spm = shadowOf(app.getPackageManager());
        spm.installPackage(info);
        // Makes intent queries for this action return the pack's ResolveInfo.
        spm.addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), ri);
        // The shadow package manager serves this Resources object whenever resources for PACK are
        // requested.
        ShadowPackageManager.resources.put(PACK, new PackResources(app.getResources()));
    }

    /** The pack's resources: res/xml/appfilter and res/xml/drawable, and three plain drawables. */
    static class PackResources extends Resources {
        PackResources(Resources base) {
            // Built on the application's assets, metrics and configuration, so calls that are not
            // overridden still work.
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        }

        @Override
        public int getIdentifier(String name, String type, String pkg) {
            // 0 is the platform's "not found" value. Any other package or name, pack_missing
            // included, gets it.
            if (!PACK.equals(pkg)) return 0;
            switch (type + "/" + name) {
                case "xml/appfilter": return APPFILTER;
                case "xml/drawable": return DRAWABLE_XML;
                case "drawable/pack_mail": return PACK_MAIL;
                case "drawable/pack_clock": return PACK_CLOCK;
                default: return 0;
            }
        }

        @Override
        public XmlResourceParser getXml(int id) {
            // The APPFILTER id yields three items: TARGET to pack_mail, org.test.other to
            // pack_missing and org.test.x to pack_clock. Any other id yields drawable.xml, with a
            // category and two items.
            String xml = id == APPFILTER
                    ? "<resources><item component=\"ComponentInfo{" + TARGET + "/" + TARGET + ".Main}\" drawable=\"pack_mail\"/>"
                    + "<item component=\"ComponentInfo{org.test.other/org.test.other.Main}\" drawable=\"pack_missing\"/>"
                    + "<item component=\"ComponentInfo{org.test.x/org.test.x.Main}\" drawable=\"pack_clock\"/></resources>"
                    : "<resources><category title=\"All\"/><item drawable=\"pack_mail\"/><item drawable=\"pack_clock\"/></resources>";
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(new StringReader(xml));
                // The proxy forwards each call by name to a method XmlPullParser declares. A
                // method only XmlResourceParser has gets no match from getMethod.
                return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{XmlResourceParser.class}, (proxy, method, args) -> XmlPullParser.class
                                .getMethod(method.getName(), method.getParameterTypes()).invoke(parser, args));
            } catch (Exception e) {
                // Any parser setup failure fails the test at once.
                throw new AssertionError(e);
            }
        }

        @Override
        public Drawable getDrawable(int id, Theme theme) {
            // Green for PACK_MAIL, yellow for PACK_CLOCK, and magenta for every other id,
            // PACK_LOGO included.
            return new ColorDrawable(id == PACK_MAIL ? Color.GREEN : id == PACK_CLOCK ? Color.YELLOW : Color.MAGENTA);
        }
    }
}
