/*
 * Forwards a click to the preview screen's cardOpenWithclick with the clicked view unchanged; the
 * screen is fixed when the listener is built.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;

public class OpenWithClickListener implements View.OnClickListener {
    public ShortcutPreviewActivity activity;

    public OpenWithClickListener(ShortcutPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cardOpenWithclick(v);
    }
}
