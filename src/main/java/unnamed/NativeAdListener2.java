package unnamed;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.synelio.android.quickshortcut.Activitiy.ListActivity;
import com.synelio.android.quickshortcut.R;

public class NativeAdListener2 extends NativeAdLoadListener {

    public NativeAdListener2(ListActivity activity, FrameLayout container) {
        super(activity, container, R.layout.google_native_banner);
    }

    @Override
    public void populate(NativeAd nativeAd, NativeAdView adView) {
        ((ListActivity) activity).populateAd(nativeAd, adView);
    }
}
