/*
 * Forwards every tap on its view to CollectionPreviewActivity.showRenameDialog, passing the tapped
 * view along.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.CollectionPreviewActivity;

/**
 * Opens the rename dialog of the collection being edited.
 */
public class CollectionImageClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor and read on each click.
     */
    public final CollectionPreviewActivity activity;

    public CollectionImageClickListener(CollectionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRenameDialog(v);
    }
}
