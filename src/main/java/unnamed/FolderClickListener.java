package unnamed;

import android.content.Intent;
import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.HomeActivity;

/**
 * Home entry that starts a system picker; HomeActivity.onActivityResult turns the picked item into
 * a shortcut by its request code (201 folder tree, 202 document, 203 contact phone).
 */
public class FolderClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final Intent pickerIntent;
    public final int requestCode;

    public FolderClickListener(HomeActivity activity) {
        this(activity, new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 201);
    }

    public FolderClickListener(HomeActivity activity, Intent pickerIntent, int requestCode) {
        this.activity = activity;
        this.pickerIntent = pickerIntent;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(pickerIntent), requestCode);
    }
}
