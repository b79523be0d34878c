/*
 * Shows a native ad on the icon editor: google_native_banner is inflated into the container, and
 * EditIconActivity.populateNativeAd fills its ad view.
 */
package unnamed;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.synelio.android.quickshortcut.Activitiy.EditIconActivity;
import com.synelio.android.quickshortcut.R;

public class NativeAdLoadedListener extends NativeAdLoadListener {

    public NativeAdLoadedListener(EditIconActivity activity, FrameLayout container) {
        super(activity, container, R.layout.google_native_banner);
    }

    /**
     * The cast holds because the only constructor takes an EditIconActivity.
     */
    @Override
    public void populate(NativeAd nativeAd, NativeAdView adView) {
        ((EditIconActivity) activity).populateNativeAd(nativeAd, adView);
    }
}
