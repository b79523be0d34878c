/*
 * Reuses FolderClickListener to open the document picker for any openable file type, reporting
 * back under request code 202.
 */
package unnamed;

import android.content.Intent;

import com.synelio.android.quickshortcut.Activitiy.HomeActivity;

public class FilesClickListener extends FolderClickListener {

    public FilesClickListener(HomeActivity activity) {
        super(activity, new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), 202);
    }
}
