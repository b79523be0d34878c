/*
 * Sends each tap to CropImageActivity.toolbarclick with the tapped view, so the crop screen's
 * toolbar handling stays in the activity.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.CropImageActivity;

public class CropBackClickListener implements View.OnClickListener {
    public final CropImageActivity activity;

    public CropBackClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toolbarclick(v);
    }
}
