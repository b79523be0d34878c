/*
 * Click listener that passes the clicked view to the crop screen's rotateImage, holding that
 * activity for its lifetime.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.CropImageActivity;

public class RotateClickListener implements View.OnClickListener {
    public final CropImageActivity activity;

    public RotateClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rotateImage(v);
    }
}
