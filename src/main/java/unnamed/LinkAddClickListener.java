/*
 * Forwards a click to LinkActivity.addButtonclick with the clicked view; the activity is fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.LinkActivity;

public class LinkAddClickListener implements View.OnClickListener {

    public final LinkActivity activity;

    public LinkAddClickListener(LinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addButtonclick(v);
    }
}
