/*
 * Click listener that forwards the clicked view to the shortcut preview's textShortcutclick,
 * keeping a reference to that activity.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;

public class TitleClickListener implements View.OnClickListener {
    public ShortcutPreviewActivity activity;

    public TitleClickListener(ShortcutPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textShortcutclick(v);
    }
}
