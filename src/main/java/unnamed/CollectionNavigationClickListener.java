/*
 * Forwards each tap to CollectionPreviewActivity.onBackClick with the tapped view; what going back
 * does is left to that method.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.CollectionPreviewActivity;

/**
 * The toolbar's back arrow of the collection being edited.
 */
public class CollectionNavigationClickListener implements View.OnClickListener {

    public final CollectionPreviewActivity activity;

    public CollectionNavigationClickListener(CollectionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is passed through unchanged.
        activity.onBackClick(v);
    }
}
