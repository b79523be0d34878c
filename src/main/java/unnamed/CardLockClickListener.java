/*
 * Forwards each click, with the tapped view, to the cardLockclick method of the
 * ShortcutPreviewActivity it was built with.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;

public class CardLockClickListener implements View.OnClickListener {
    public ShortcutPreviewActivity activity;

    public CardLockClickListener(ShortcutPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cardLockclick(v);
    }
}
