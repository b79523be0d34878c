/*
 * Turns a stored ShortcutData into the Intent that launches it, and prepends shortcuts received in
 * an Intent to the saved list. createShortcutIntent parses the stored URI, may replace a folder
 * intent with a launch action for one specific package, may take a persistent read grant on a
 * streamed URI, and wraps the result in a LAUNCH_SHORTCUT intent when any of the three flags is
 * set.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class ShortcutIntents {

    public static Intent createShortcutIntent(Context context, ShortcutData shortcutData) {
        Intent launchIntent = null;
        try {
            // A shortcut whose intent could not be built has no URI, and no intent.
            if (shortcutData.intentUri != null)
                launchIntent = Intent.parseUri(shortcutData.intentUri, 0);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (launchIntent == null) {
            return null;
        }
        boolean isMyFilesPresent;
        boolean isQuickShortCutPresent = false;

        // A folder intent has type resource/folder and non-null data. For such an intent,
        // isMyFilesPresent is true when its component belongs to the named package, or, if it has
        // no component, when that package is installed.
        if (launchIntent.getType() == null || !launchIntent.getType().equals("resource/folder") || launchIntent.getData() == null) {
            isMyFilesPresent = false;
        } else {
            if (launchIntent.getComponent() != null) {
                isMyFilesPresent = launchIntent.getComponent().getPackageName().equals("com.sec.android.app.myfiles");
            } else {
                try {
                    context.getPackageManager().getPackageInfo("com.sec.android.app.myfiles", 0);
                    isMyFilesPresent = true;
                } catch (PackageManager.NameNotFoundException e2) {
                    isMyFilesPresent = false;
                }
            }
        }
        if (isMyFilesPresent) {
            // The replacement keeps only the folder data, as a string extra, and has no type or
            // component, so after this swap the check below is always false.
            launchIntent = new Intent("samsung.myfiles.intent.action.LAUNCH_MY_FILES").putExtra("samsung.myfiles.intent.extra.START_PATH", String.valueOf(launchIntent.getData()));
        }
        if (!(launchIntent.getType() == null || !launchIntent.getType().equals("resource/folder") || launchIntent.getData() == null)) {
            if (launchIntent.getComponent() != null) {
                isQuickShortCutPresent = launchIntent.getComponent().getPackageName().equals("com.synelio.android.quickshortcut");
            }
        }
        if (isQuickShortCutPresent) {
            // A persistable grant keeps read access to the streamed URI across app and device
            // restarts.
            context.getContentResolver().takePersistableUriPermission(Uri.parse(launchIntent.getExtras().getString("android.intent.extra.STREAM")), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }


        // With no flag set, the caller gets a plain copy of the intent. Otherwise the original
        // travels as a URI string inside the wrapper with authRequired, fileFlag and the name;
        // extraFlag only forces the wrapping.
        if (!shortcutData.authRequired && !shortcutData.fileFlag && !shortcutData.extraFlag) {
            return new Intent(launchIntent);
        }
        Intent intent = new Intent("synelio.intent.action.LAUNCH_SHORTCUT");
        intent.putExtra("extra_intent", launchIntent.toUri(0));
        intent.putExtra("extra_auth", shortcutData.authRequired);
        intent.putExtra("extra_name", shortcutData.shortcutName);
        intent.putExtra("extra_file", shortcutData.fileFlag);
        return intent;
    }

    /**
     * Inserts the ShortcutData found under the Shortcut extra at index 0 and saves the list. A
     * missing store or list is created first, and an intent with no extras saves nothing.
     */
    public static void addShortcut(Context getInst, Intent data) {
        FavoriteStore x = ShortcutUtils.readShortcuts(getInst);
        if (x == null) {
            x = new FavoriteStore();
        }
        if (x.shortcuts == null) {
            x.shortcuts = new ArrayList<>();
        }
        if (data.getExtras() != null) {
            x.shortcuts.add(0, (ShortcutData) data.getExtras().getSerializable("Shortcut"));
            ShortcutUtils.saveShortcuts(x, getInst);
        }
        System.out.println(x.shortcuts.size());
    }



}
