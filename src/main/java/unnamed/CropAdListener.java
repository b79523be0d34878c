/*
 * Binds BannerAdListener to the crop screen, adding no behaviour of its own.
 */
package unnamed;

import com.synelio.android.quickshortcut.Activitiy.CropImageActivity;

public class CropAdListener extends BannerAdListener {

    public CropAdListener(CropImageActivity activity) {
        super(activity);
    }
}
