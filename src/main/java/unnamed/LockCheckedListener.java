/*
 * Passes a switch's new checked state to ShortcutPreviewActivity.setLocked. This also happens when
 * setChecked is called from code, not only on a user toggle.
 */
package unnamed;

import android.widget.CompoundButton;

import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;

public class LockCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public ShortcutPreviewActivity activity;

    public LockCheckedListener(ShortcutPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setLocked(isChecked);
    }
}
