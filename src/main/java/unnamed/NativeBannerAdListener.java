/*
 * Shows a native ad on the exit screen: google_native_backpress is inflated into the container,
 * and ExitActivity.populateAdView fills its ad view.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.synelio.android.quickshortcut.Activitiy.ExitActivity;
import com.synelio.android.quickshortcut.R;

public class NativeBannerAdListener extends NativeAdLoadListener {

    public NativeBannerAdListener(ExitActivity activity, RelativeLayout container) {
        super(activity, container, R.layout.google_native_backpress);
    }

    /**
     * The cast holds because the only constructor takes an ExitActivity.
     */
    @Override
    public void populate(NativeAd nativeAd, NativeAdView adView) {
        ((ExitActivity) activity).populateAdView(nativeAd, adView);
    }
}
