/*
 * Looks up the share item in the activity's toolbar menu and feeds it to onOptionsItemSelected, so
 * the button takes the same path as the menu.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;
import com.synelio.android.quickshortcut.R;

/**
 * The share button does what the toolbar's share item does.
 */
public class ShareClickListener implements View.OnClickListener {
    public ShortcutPreviewActivity activity;

    public ShareClickListener(ShortcutPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The toolbar menu must already be inflated for findItem to find the share item.
        activity.onOptionsItemSelected(activity.toolbar.getMenu().findItem(R.id.action_share));
    }
}
