package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.CollectionPreviewActivity;

/**
 * Saves the collection being edited and goes on to pin it.
 */
public class AddButtonClickListener implements View.OnClickListener {

    public final CollectionPreviewActivity activity;

    public AddButtonClickListener(CollectionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.Homeaddclick(v);
    }
}
