/*
 * Click listener that passes the clicked view on to relativeTryclick of the shortcut preview
 * activity it was built with.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;

public class TryClickListener implements View.OnClickListener {
    public ShortcutPreviewActivity activity;

    public TryClickListener(ShortcutPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.relativeTryclick(v);
    }
}
