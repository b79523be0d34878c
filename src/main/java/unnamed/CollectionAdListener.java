/*
 * Banner listener for the collection preview; it behaves exactly as BannerAdListener, whose
 * constructor ignores the activity.
 */
package unnamed;

import com.synelio.android.quickshortcut.Activitiy.CollectionPreviewActivity;

public class CollectionAdListener extends BannerAdListener {

    public CollectionAdListener(CollectionPreviewActivity activity) {
        super(activity);
    }
}
