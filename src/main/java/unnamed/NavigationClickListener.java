package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.EditIntentActivity;
import com.synelio.android.quickshortcut.Common.ListPreview;

/**
 * The toolbar's back arrow: a list screen closes its activity, the intent editor goes through its
 * own toolbarclick.
 */
public class NavigationClickListener implements View.OnClickListener {

    public ListPreview preview;
    public EditIntentActivity activity;

    public NavigationClickListener(ListPreview preview) {
        this.preview = preview;
    }

    public NavigationClickListener(EditIntentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (preview != null)
            preview.finishActivity();
        else
            activity.toolbarclick(v);
    }
}
