/*
 * Forwards a click to the preview screen's cardIntentclick with the clicked view unchanged; the
 * screen is fixed when the listener is built.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;

public class IntentCardClickListener implements View.OnClickListener {
    public ShortcutPreviewActivity activity;

    public IntentCardClickListener(ShortcutPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cardIntentclick(v);
    }
}
