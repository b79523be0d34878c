/*
 * SQLite helper for the shortcuts database at version 6, whose upgrade path moves stored shortcuts
 * out of SQL tables. onCreate creates nothing, so a brand-new database has no tables. Upgrading to
 * version 5 creates the collection table. For any other target it drops that table; for version 6
 * it also reads the history and favourites tables, converts each row into a ShortcutData with a
 * Base64 icon and an intent URI, and saves both lists through ShortcutUtils. It then drops the two
 * tables.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.BitmapFactory;

import com.synelio.android.quickshortcut.R;

import java.util.ArrayList;
import java.util.Collections;

public class ShortcutDbHelper extends SQLiteOpenHelper {

    /**
     * Used during the upgrade to load the fallback icon, build intents and save the converted
     * lists.
     */
    public Context context;

    public ShortcutDbHelper(Context context) {
        // Passing version 6 makes SQLiteOpenHelper call onUpgrade with newVersion 6 whenever it
        // opens a database stored at a lower version.
        super(context, "shortcuts.db", null, 6);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Branching depends on newVersion alone, so the stored oldVersion never changes which path
        // runs; with the helper fixed at 6, this branch is not reached.
        if (newVersion == 5) {
            db.execSQL("create table DATABASE_COLLECTION_TABLE (mid text,mcollection text,micon BLOB)");
        } else {
            // For any target other than 5, the collection table is dropped; "if exists" keeps this
            // from failing when the table was never created.
            db.execSQL("drop table if exists DATABASE_COLLECTION_TABLE");
            if (newVersion ==6) {
                FavoriteStore favoriteStore = new FavoriteStore();
                // A fresh store's lists are created if null, so the add calls below have a list to
                // append to.
                if (favoriteStore.history == null) {
                    favoriteStore.history = new ArrayList<>();
                }
                if (favoriteStore.favorites == null) {
                    favoriteStore.favorites = new ArrayList<>();
                }
                ArrayList<Shortcut> historyShortcuts = new ArrayList<>();

                // Rows are visited by position, taking a string from column 0 and a blob from
                // column 1 in the projection's order.
                Cursor cursorHistory = db.query("DATABASE_HISTORY_TABLE", ShortcutColumns.PROJECTION, null, null, null, null, null);
                if (cursorHistory.getCount() > 0) {
                    for (int j = 0; j < cursorHistory.getCount(); j++) {
                        cursorHistory.moveToPosition(j);
                        // A row that fails to convert is skipped with only "Error" printed, so one
                        // bad row does not stop the migration.
                        try {
                            Shortcut value = new Shortcut(cursorHistory.getString(0),
                                    cursorHistory.getBlob(1));
                            historyShortcuts.add(value);
                        } catch (Exception e) {
                            System.out.println("Error");
                        }
                    }
                }
                // Reversing puts the last row read first; for example, rows read as A, B, C are
                // saved as C, B, A.
                Collections.reverse(historyShortcuts);
                cursorHistory.close();

                ArrayList<Shortcut> favoriteShortcuts = new ArrayList<>();
                Cursor cursorFavorites = db.query("DATABASE_FAVOURITES_TABLE", ShortcutColumns.PROJECTION, null, null, null, null, null);
                if (cursorFavorites.getCount() > 0) {
                    for (int j = 0; j < cursorFavorites.getCount(); j++) {
                        cursorFavorites.moveToPosition(j);
                        try {
                            Shortcut value = new Shortcut(cursorFavorites.getString(0),
                                    cursorFavorites.getBlob(1));
                            favoriteShortcuts.add(value);
                        } catch (Exception e) {
                            System.out.println("Error");
                        }
                    }
                }
                Collections.reverse(favoriteShortcuts);
                cursorFavorites.close();

                for (Shortcut item : historyShortcuts) {
                    ShortcutData newItem = new ShortcutData();
                    newItem.shortcutName = item.getLabel();
                    if (item.iconBytes == null) {
                        // Shortcuts without stored icon bytes get the launcher logo, encoded to
                        // Base64 the same way as decoded icons.
                        newItem.iconBase64 = ShortcutUtils.encodeResourceIcon(context, R.drawable.ic_launcher_logo);
                    } else {
                        newItem.iconBase64 = ShortcutUtils.encodeBitmap(BitmapFactory.decodeByteArray(item.iconBytes, 0, item.iconBytes.length));
                    }
                    Intent actionIntent =
                            ShortcutUtils.buildIntent(item, context,null);
                    // When buildIntent returns null, intentUri stays unset; flags 0 select
                    // Intent's default URI form, which Intent.parseUri can read back.
                    if (actionIntent != null) {
                        newItem.intentUri = actionIntent.toUri(0);
                    }
                    // Only the exact, case-sensitive type "File" sets fileFlag.
                    if (item.getType().equals("File")) {
                        newItem.fileFlag = true;
                    }
                    if (item.isAuthRequired()) {
                        newItem.authRequired = true;
                    }
                    favoriteStore.history.add(newItem);
                }

                // Favourites go through the same conversion as history and land in the store's
                // favorites list.
                for (Shortcut item : favoriteShortcuts) {
                    ShortcutData newItem = new ShortcutData();
                    newItem.shortcutName = item.getLabel();
                    if (item.iconBytes == null) {
                        newItem.iconBase64 = ShortcutUtils.encodeResourceIcon(context, R.drawable.ic_launcher_logo);
                    } else {
                        newItem.iconBase64 = ShortcutUtils.encodeBitmap(BitmapFactory.decodeByteArray(item.iconBytes, 0, item.iconBytes.length));
                    }
                    Intent actionIntent =
                            ShortcutUtils.buildIntent(item, context,null);
                    if (actionIntent != null) {
                        newItem.intentUri = actionIntent.toUri(0);
                    }
                    if (item.getType().equals("File")) {
                        newItem.fileFlag = true;
                    }
                    if (item.isAuthRequired()) {
                        newItem.authRequired = true;
                    }
                    favoriteStore.favorites.add(newItem);
                }
                // Both lists are saved in one call, after every row is converted and before the
                // old tables are dropped.
                ShortcutUtils.saveShortcuts(favoriteStore, context);

            }
            // These drops sit outside the version-6 block, so they run for every target other than
            // 5; "if exists" keeps them from failing on absent tables.
            db.execSQL("drop table if exists DATABASE_FAVOURITES_TABLE");
            db.execSQL("drop table if exists DATABASE_HISTORY_TABLE");

        }
    }
}
