/*
 * Forwards a click to the preview screen's cardNameclick with the clicked view unchanged.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;

public class NameClickListener implements View.OnClickListener {
    public ShortcutPreviewActivity activity;

    public NameClickListener(ShortcutPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cardNameclick(v);
    }
}
