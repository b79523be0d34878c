/*
 * Shows a native ad on the list screen: NativeAdLoadListener inflates google_native_banner into
 * the container, and populate has ListActivity fill the ad view.
 */
package unnamed;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.synelio.android.quickshortcut.Activitiy.ListActivity;
import com.synelio.android.quickshortcut.R;

public class ListNativeAdListener extends NativeAdLoadListener {

    public ListNativeAdListener(ListActivity activity, FrameLayout container) {
        super(activity, container, R.layout.google_native_banner);
    }

    /**
     * The cast holds because the only constructor takes a ListActivity.
     */
    @Override
    public void populate(NativeAd nativeAd, NativeAdView adView) {
        ((ListActivity) activity).populateAd(nativeAd, adView);
    }
}
