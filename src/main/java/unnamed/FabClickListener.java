/*
 * Runs ShortcutPreviewActivity's static onClickEvent first, then this activity's
 * floatingActionButtonclick, both with the tapped view.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;

public class FabClickListener implements View.OnClickListener {
    public ShortcutPreviewActivity activity;

    public FabClickListener(ShortcutPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Static, so it is called on the class rather than on the stored activity.
        ShortcutPreviewActivity.onClickEvent(v);
        activity.floatingActionButtonclick(v);
    }
}
