/*
 * Click listener that ignores the clicked view and calls OnSubmit on the shortcut preview activity
 * it holds.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;

public class WatermarkClickListener implements View.OnClickListener {
    public ShortcutPreviewActivity activity;

    public WatermarkClickListener(ShortcutPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.OnSubmit();
    }
}
