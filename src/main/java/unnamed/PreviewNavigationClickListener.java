/*
 * Forwards a click to the shortcut preview screen's toolbarclick with the clicked view unchanged;
 * the screen is fixed when the listener is built.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;

public class PreviewNavigationClickListener implements View.OnClickListener {
    public ShortcutPreviewActivity activity;

    public PreviewNavigationClickListener(ShortcutPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toolbarclick(v);
    }
}
