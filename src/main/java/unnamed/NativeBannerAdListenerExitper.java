/*
 * Shows a native ad on the ExitperActivity screen: google_native_backpress is inflated into the
 * container, and ExitperActivity.populateAdView fills its ad view.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.synelio.android.quickshortcut.Activitiy.ExitperActivity;
import com.synelio.android.quickshortcut.R;

public class NativeBannerAdListenerExitper extends NativeAdLoadListener {

    public NativeBannerAdListenerExitper(ExitperActivity activity, RelativeLayout container) {
        super(activity, container, R.layout.google_native_backpress);
    }

    /**
     * The cast holds because the only constructor takes an ExitperActivity.
     */
    @Override
    public void populate(NativeAd nativeAd, NativeAdView adView) {
        ((ExitperActivity) activity).populateAdView(nativeAd, adView);
    }
}
