package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.CollectionPreviewActivity;

/**
 * The toolbar's back arrow of the collection being edited.
 */
public class NavigationClickListener3 implements View.OnClickListener {

    public final CollectionPreviewActivity activity;

    public NavigationClickListener3(CollectionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
