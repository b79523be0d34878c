/*
 * Each constructor fills one of two activity fields. Every scroll change calls
 * updateToolbarElevation on whichever field is set, and the scroll offsets are ignored.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.CollectionPreviewActivity;
import com.synelio.android.quickshortcut.Activitiy.EditIntentActivity;

/**
 * Lifts the toolbar of the intent editor or of the collection preview once its content scrolls.
 */
public class ScrollChangeListener implements View.OnScrollChangeListener {

    public EditIntentActivity editIntentActivity;
    public CollectionPreviewActivity collectionPreviewActivity;

    public ScrollChangeListener(EditIntentActivity activity) {
        this.editIntentActivity = activity;
    }

    public ScrollChangeListener(CollectionPreviewActivity activity) {
        this.collectionPreviewActivity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The intent editor is checked first. A listener built for the collection preview leaves
        // that field null, so it falls through to the preview.
        if (editIntentActivity != null)
            editIntentActivity.updateToolbarElevation();
        else
            collectionPreviewActivity.updateToolbarElevation();
    }
}
