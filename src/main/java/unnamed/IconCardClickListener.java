/*
 * Forwards each tap to ShortcutPreviewActivity.cardIconclick with the tapped view; unlike
 * FabClickListener it calls no static hook first.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;

public class IconCardClickListener implements View.OnClickListener {
    public ShortcutPreviewActivity activity;

    public IconCardClickListener(ShortcutPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cardIconclick(v);
    }
}
