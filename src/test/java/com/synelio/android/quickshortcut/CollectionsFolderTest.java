/*
 * Robolectric tests that walk a collection from creation to launch, back up, restore and delete
 * collections from the list, and drive the folder browser over a test document provider. Activity
 * results are fed in by hand with receiveResult. RecyclerViews are laid out at a fixed 1080 by
 * 1920 so view holders exist. The main looper is polled wherever work finishes later. Docs maps
 * document ids to files in the cache directory, so renames and deletes made through the browser
 * are checked directly on disk.
 */
package com.synelio.android.quickshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.synelio.android.quickshortcut.Activitiy.CollectionActivity;
import com.synelio.android.quickshortcut.Activitiy.CollectionListActivity;
import com.synelio.android.quickshortcut.Activitiy.CollectionPreviewActivity;
import com.synelio.android.quickshortcut.Activitiy.FolderActivity;
import com.synelio.android.quickshortcut.Activitiy.HomeActivity;
import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;
import com.synelio.android.quickshortcut.helper.collection.ItemMoveCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileEntry;
import unnamed.ShortcutCollection;
import unnamed.ShortcutData;
import unnamed.ShortcutUtils;

/** Collections and the folder browser. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsFolderTest {

    /**
     * The application context; collections are written to and read from its files directory.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void collectionIsBuiltSavedPinnedAndLaunched() throws Exception {
        CollectionListActivity list = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        // The add button starts the preview screen, and that started intent is replayed to build
        // the preview activity.
        list.addButton.performClick();
        CollectionPreviewActivity preview = Robolectric.buildActivity(CollectionPreviewActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        // rename
        preview.collectionIcon.performClick();
        // Tapping the collection icon opens the rename dialog, which is the latest dialog shown.
        Dialog renameDialog = ShadowDialog.getLatestDialog();
        ((EditText) renameDialog.findViewById(R.id.name_edit_text)).setText("Work");
        renameDialog.findViewById(R.id.button_done).performClick();
        // Done applies the typed name to the title.
        assertEquals("Work", preview.collectionTitle.getText().toString());

        // add three shortcuts through the home screen in collection mode (205); a cancel adds none
        for (String uri : new String[]{"mailto:a@b.c", "https://example.org", "tel:123"}) {
            // The add cell is kept last (see the names check below), so its index grows as members
            // are added.
            clickCell(preview.recyclerView, preview.adapter.getItemCount() - 1);
            ShadowActivity.IntentForResult pick = shadowOf(preview).getNextStartedActivityForResult();
            assertEquals(205, pick.requestCode);
            assertEquals(HomeActivity.class.getName(), pick.intent.getComponent().getClassName());
            assertEquals(Intent.ACTION_CREATE_SHORTCUT, pick.intent.getAction());
            assertTrue(pick.intent.hasExtra("collection"));
            // A cancelled result comes first and must add nothing. The OK result then carries the
            // member in the Shortcut extra.
            shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
            // The member is named after the URI scheme, for example tel for tel:123.
            shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().putExtra("Shortcut", member(uri.substring(0, uri.indexOf(':')), uri)));
        }
        // The three members appear in the order added, followed by the add cell's label.
        assertEquals(List.of("mailto", "https", "tel", context.getString(R.string.collection_add_shortcut)), names(preview.adapter.items));

        // reorder: a drag swaps the first two; nothing may be dropped on the trailing add cell
        layout(preview.recyclerView);
        // Built by hand on the preview's adapter so onMove can be called without a touch gesture.
        ItemMoveCallback drag = new ItemMoveCallback(preview.adapter, true);
        // Swapping positions 0 and 1 turns mailto, https, tel into https, mailto, tel.
        assertTrue(drag.onMove(preview.recyclerView, holder(preview.recyclerView, 0), holder(preview.recyclerView, 1)));
        // Position 3 is the trailing add cell, so this move is refused.
        assertFalse(drag.onMove(preview.recyclerView, holder(preview.recyclerView, 0), holder(preview.recyclerView, 3)));
        // remove "tel" after the confirmation
        clickCell(preview.recyclerView, 2);
        // After the swap, position 2 still holds tel, and Yes confirms its removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_Yes).performClick();

        // Saving writes the collection to a file under collection/ named by its shortcut's uuid.
        preview.saveButton.performClick();
        String uuid = preview.collection.shortcut.getUuid();
        // Reading the file back checks what was stored, not what the screen shows.
        ShortcutCollection saved = ShortcutUtils.readCollection(new File(context.getFilesDir(), "collection/" + uuid));
        assertEquals("Work", saved.name);
        // https before mailto reflects the swap. tel is gone, and the add cell is not stored.
        assertEquals(List.of("https", "mailto"), names(saved.shortcuts));

        // pin: the composite icon is built, then the collection's shortcut opens in the preview
        while (shadowOf(preview).getNextStartedActivity() != null) ;
        // Earlier starts were drained just above, so the next started intent found is the one
        // caused by this tap.
        preview.addButton.performClick();
        // Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper until the icon
        // work has started the preview.
        for (int i = 0; i < 500 && shadowOf(preview).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent toPreview = shadowOf(preview).getNextStartedActivity();
        assertEquals(ShortcutPreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        ShortcutData pinned = (ShortcutData) toPreview.getSerializableExtra("Shortcut");
        // The composite icon arrives as Base64 text on the pinned data.
        assertTrue(pinned.iconBase64 != null);
        // intentUri holds the collection intent in Intent.toUri form, so parseUri with flags 0
        // rebuilds it.
        Intent collectionIntent = Intent.parseUri(pinned.intentUri, 0);
        assertEquals("synelio.intent.action.COLLECTION", collectionIntent.getAction());
        // The extra carries the uuid of the saved file, tying the shortcut to it.
        assertEquals(uuid, collectionIntent.getStringExtra("collection"));

        // the pinned intent opens the collection, whose grid starts the chosen member
        CollectionActivity launched = Robolectric.buildActivity(CollectionActivity.class, collectionIntent).setup().get();
        // After the swap, cell 1 holds the mailto member, so its tap starts a view intent with
        // that URI.
        clickCell(launched.recyclerView, 1);
        Intent started = shadowOf(launched).getNextStartedActivity();
        assertEquals(Uri.parse("mailto:a@b.c"), started.getData());
    }

    @Test
    public void collectionListBacksUpRestoresAndDeletes() throws Exception {
        // Builds and saves one collection directly, without going through any screen.
        ShortcutCollection collection = new ShortcutCollection();
        collection.name = "Trip";
        collection.shortcuts.add(member("map", "geo:0,0"));
        // The collection directory is created here before saveCollection writes into it.
        new File(context.getFilesDir(), "collection").mkdir();
        ShortcutUtils.saveCollection(collection, context);
        // Restore is offered when the list is opened for a launcher's request
        CollectionListActivity list = Robolectric.buildActivity(CollectionListActivity.class,
                new Intent().putExtra("EXTRA_ACTION", true)).setup().get();
        // Only the collection saved above is listed.
        assertEquals(1, list.adapter.getItemCount());

        // back up the row through its popup (201) into a file the test provides
        File backup = new File(context.getCacheDir(), "trip.backup");
        Uri backupUri = Uri.fromFile(backup);
        // The content resolver writes this URI into the cache file, so the backup's bytes can be
        // checked on disk.
        shadowOf(context.getContentResolver()).registerOutputStream(backupUri, new FileOutputStream(backup));
        // Picks Backup from the row's popup and returns the document request the list starts.
        ShadowActivity.IntentForResult target = popup(list, 0, R.id.action_backup);
        assertEquals(201, target.requestCode);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, target.intent.getAction());
        // Returning the URI as the chosen document lets the list write the backup into it.
        shadowOf(list).receiveResult(target.intent, Activity.RESULT_OK, new Intent().setData(backupUri));
        // A non-empty file shows the backup was written.
        assertTrue(backup.length() > 0);
        // Registered only after the backup exists, so the restore below reads the bytes just
        // written.
        shadowOf(context.getContentResolver()).registerInputStream(backupUri, new FileInputStream(backup));

        // restore (202) makes a second collection of the same name under a new id
        shadowOf(Looper.getMainLooper()).idle();
        // Checked after idling the looper, once the toolbar menu has been prepared.
        assertTrue(list.listPreview.toolbar.getMenu().findItem(R.id.action_restore).isVisible());
        shadowOf(list).clickMenuItem(R.id.action_restore);
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(202, open.requestCode);
        // The restored data becomes a new collection, and refresh reloads the list to show it.
        shadowOf(list).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(backupUri));
        shadowOf(list).clickMenuItem(R.id.action_refresh);
        assertEquals(2, list.adapter.getItemCount());
        // The restored copy keeps the original's name and member and appears as row 1.
        assertEquals("Trip", list.adapter.getGroup(1).name);
        assertEquals("geo:0,0", list.adapter.getGroup(1).shortcuts.get(0).intentUri);

        // delete the first row after the confirmation: its file goes
        String deleted = list.adapter.getGroup(0).shortcut.getUuid();
        // Delete opens a confirmation instead of starting an activity, so the returned request is
        // ignored.
        popup(list, 0, R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_Yes).performClick();
        assertEquals(1, list.adapter.getItemCount());
        // The deleted row's file is removed, and only the restored collection's file remains.
        assertFalse(new File(context.getFilesDir(), "collection/" + deleted).exists());
        assertEquals(1, new File(context.getFilesDir(), "collection").list().length);
    }

    @Test
    public void folderBrowserListsOpensRenamesDeletesAndSearches() throws Exception {
        // Two folders and two files at the top level, with mixed-case names to exercise the sort.
        File root = new File(context.getCacheDir(), "root");
        new File(root, "Music").mkdirs();
        new File(root, "Music/song.mp3").createNewFile();
        new File(root, "b.txt").createNewFile();
        new File(root, "a.pdf").createNewFile();
        new File(root, "camera").mkdirs();
        // Docs reads base statically, so it is set before the provider is created.
        Docs.base = root;
        // Registers Docs under its authority so the browser's document queries reach it.
        Robolectric.buildContentProvider(Docs.class).create(Docs.AUTHORITY);
        // Maps pdf to its MIME type so a.pdf gets the pdf icon checked below.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        // AsyncTasks run inline on the calling thread, so folder listings finish without waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // The folder shortcut is a view intent carrying the folder path and folder type, with the
        // tree URI passed as a string in EXTRA_STREAM.
        Intent folderShortcut = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(root.getPath()), "resource/folder")
                .putExtra(Intent.EXTRA_STREAM, DocumentsContract.buildTreeDocumentUri(Docs.AUTHORITY, "root").toString());
        FolderActivity folder = Robolectric.buildActivity(FolderActivity.class, folderShortcut).setup().get();
        // camera sorts before Music only because case is ignored, since a case-sensitive order
        // would put Music first.
        shadowOf(Looper.getMainLooper()).idle();
        // folders first, then files, each by name regardless of case
        assertEquals(List.of("camera", "Music", "a.pdf", "b.txt"), fileNames(folder));
        // files get their type's icon and a date, folders the folder icon
        layout(folder.listPreview.recyclerView);
        // Row 2 is a.pdf, whose pdf type gives the pdf icon, and row 1 is the Music folder.
        assertEquals(R.drawable.folder_pdf, iconOf(folder, 2));
        assertEquals(R.drawable.folder_folder, iconOf(folder, 1));
        // Row 2 is a file, so its date line is visible.
        assertEquals(View.VISIBLE, holder(folder.listPreview.recyclerView, 2).itemView.findViewById(R.id.app_package).getVisibility());

        // search keeps the full list and finds by name
        search(folder, "B.T");
        // Matching ignores case, so B.T finds b.txt.
        assertEquals(List.of("b.txt"), fileNames(folder));
        // An empty query brings back all four entries.
        search(folder, "");
        assertEquals(4, folder.adapter.getItemCount());

        // open a folder, then go back up (Back and the toolbar arrow both end in finish())
        clickCell(folder.listPreview.recyclerView, 1);
        // Row 1 is Music, and after the looper runs only its one file is listed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("song.mp3"), fileNames(folder));
        // Inside a subfolder, finish() goes back up one level instead of closing, as the next
        // assertions show.
        folder.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, folder.adapter.getItemCount());
        // The screen stays open because it only returned to the root.
        assertFalse(folder.isFinishing());

        // rename through the long-press menu
        fileMenu(folder, 3, R.id.action_rename);
        // Row 3 is b.txt, and the rename dialog is the latest dialog shown.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name_edit_text)).setText("notes.txt");
        rename.findViewById(R.id.button_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rename reached the disk through the provider's renameDocument call.
        assertTrue(new File(root, "notes.txt").exists());
        // The order still holds, and notes.txt sorts after a.pdf.
        assertEquals(List.of("camera", "Music", "a.pdf", "notes.txt"), fileNames(folder));

        // delete through the long-press menu
        fileMenu(folder, 2, R.id.action_delete);
        // No confirmation is clicked here; after the looper runs, a.pdf is gone from both the disk
        // and the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(root, "a.pdf").exists());
        assertEquals(List.of("camera", "Music", "notes.txt"), fileNames(folder));

        // started without a folder, the screen closes
        assertTrue(Robolectric.buildActivity(FolderActivity.class).setup().get().isFinishing());
    }

    /**
     * A member with the given name, a view intent for uri in toUri form, and a blank 48 by 48 icon
     * as Base64.
     */
    private ShortcutData member(String name, String uri) {
        ShortcutData data = new ShortcutData();
        data.shortcutName = name;
        data.intentUri = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).toUri(0);
        data.iconBase64 = ShortcutUtils.encodeBitmap(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
        return data;
    }

    /**
     * Shortcut names in list order.
     */
    private static List<String> names(List<ShortcutData> items) {
        List<String> names = new ArrayList<>();
        for (ShortcutData item : items) names.add(item.shortcutName);
        return names;
    }

    /**
     * Names of the entries the folder adapter currently shows, after any filter.
     */
    private static List<String> fileNames(FolderActivity folder) {
        List<String> names = new ArrayList<>();
        for (FileEntry entry : folder.adapter.items) names.add(entry.name);
        return names;
    }

    /**
     * Measures and lays out at a fixed 1080 by 1920, so holders exist for every row that fits in
     * that height.
     */
    private static void layout(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView recyclerView, int position) {
        // Null when the position has no laid-out holder.
        return recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Lays out first so the holder exists, then taps its row.
     */
    private static void clickCell(RecyclerView recyclerView, int position) {
        layout(recyclerView);
        holder(recyclerView, position).itemView.performClick();
    }

    /**
     * The resource id the row's icon drawable was created from, read through its shadow.
     */
    private static int iconOf(FolderActivity folder, int position) {
        android.widget.ImageView icon = holder(folder.listPreview.recyclerView, position).itemView.findViewById(R.id.app_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Taps the row's expand button, picks itemId in the popup that opens, and returns the next
     * activity started for a result, or null if there is none.
     */
    private static ShadowActivity.IntentForResult popup(CollectionListActivity list, int row, int itemId) {
        clickView(list.listPreview.recyclerView, row, R.id.app_expand);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        return shadowOf(list).getNextStartedActivityForResult();
    }

    /**
     * A long press opens the file menu, and the item is chosen through the popup's click listener.
     */
    private static void fileMenu(FolderActivity folder, int row, int itemId) {
        layout(folder.listPreview.recyclerView);
        holder(folder.listPreview.recyclerView, row).itemView.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    private static void clickView(RecyclerView recyclerView, int row, int viewId) {
        layout(recyclerView);
        holder(recyclerView, row).itemView.findViewById(viewId).performClick();
    }

    private static void search(FolderActivity folder, String query) throws InterruptedException {
        // A one-element array so the lambda can flag completion.
        boolean[] done = {false};
        folder.adapter.getFilter().filter(query, count -> done[0] = true);
        // Polls up to 500 times at 10 ms, idling the main looper, until the filter's completion
        // callback has run.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A minimal document tree over a folder of the test's cache, answering the DocumentsContract
     * queries and calls that DocumentFile makes; document ids are paths below the folder's parent.
     */
    public static class Docs extends ContentProvider {
        /**
         * The authority the tree URI is built with and the provider is registered under.
         */
        static final String AUTHORITY = "com.synelio.test.documents";
        /**
         * The root folder; its name starts every document id.
         */
        static File base;
        private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
                Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED};

        /**
         * Turns an id into a file: ids are paths below base's parent, so root/Music resolves to
         * the Music folder.
         */
        private static File file(String id) {
            return new File(base.getParentFile(), id);
        }

        /**
         * Turns a file into an id; for example, .../root/Music/song.mp3 loses base's path and
         * becomes root/Music/song.mp3.
         */
        private static String id(File file) {
            return base.getName() + file.getPath().substring(base.getPath().length());
        }

        /**
         * Directories report the directory MIME type, while files guess theirs from the name,
         * which gives null when it is unknown.
         */
        private static void row(MatrixCursor cursor, File file) {
            cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, id(file))
                    .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                    .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR
                            : URLConnection.guessContentTypeFromName(file.getName()))
                    .add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Falls back to all four columns when the caller asks for none.
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
            File document = file(DocumentsContract.getDocumentId(uri));
            // A children URI lists the folder's entries in listFiles order, and any other URI
            // describes the document itself.
            if ("children".equals(uri.getLastPathSegment())) {
                for (File child : document.listFiles()) row(cursor, child);
            } else row(cursor, document);
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The target document's URI comes in extras under uri.
            Uri uri = extras.getParcelable("uri");
            File document = file(DocumentsContract.getDocumentId(uri));
            Bundle out = new Bundle();
            // Only delete and rename act; any other method returns an empty bundle.
            if (method.equals("android:deleteDocument")) {
                document.delete();
            } else if (method.equals("android:renameDocument")) {
                // The new name is placed in the same parent folder.
                File renamed = new File(document.getParentFile(), extras.getString(Document.COLUMN_DISPLAY_NAME));
                document.renameTo(renamed);
                // The renamed document's URI is returned under uri, built on the same tree.
                out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(uri, id(renamed)));
            }
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
