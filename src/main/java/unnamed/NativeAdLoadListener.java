/*
 * On each loaded ad, onNativeAdLoaded stores the ad, inflates layoutId, finds the NativeAdView
 * with id ad_view and lets populate fill it. It then makes that layout the container's only child.
 * The two short constructors pick the layout per screen: google_native_backpress for HomeActivity
 * and google_native_banner for PlayStoreActivity. Subclasses pass their own layout and override
 * populate.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.synelio.android.quickshortcut.Activitiy.HomeActivity;
import com.synelio.android.quickshortcut.R;
import com.synelio.android.quickshortcut.more.PlayStoreActivity;

/**
 * Keeps a loaded native ad in AdHolder, fills the screen's ad layout through the screen's own
 * populate method and puts it into the container. The other screens' native listeners extend this.
 */
public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final Activity activity;
    public final ViewGroup container;
    /**
     * The layout must contain a NativeAdView with id ad_view, or populate gets null.
     */
    public final int layoutId;

    public NativeAdLoadListener(HomeActivity activity, RelativeLayout container) {
        this(activity, container, R.layout.google_native_backpress);
    }

    public NativeAdLoadListener(PlayStoreActivity activity, FrameLayout container) {
        this(activity, container, R.layout.google_native_banner);
    }

    public NativeAdLoadListener(Activity activity, ViewGroup container, int layoutId) {
        this.activity = activity;
        this.container = container;
        this.layoutId = layoutId;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdHolder.nativeAd = nativeAd;
        // Inflated with a null parent, so the root's layout_ attributes are not applied until
        // addView gives it default params.
        View adLayout = activity.getLayoutInflater().inflate(layoutId, null);
        populate(nativeAd, adLayout.findViewById(R.id.ad_view));
        // Clearing first keeps a single ad layout in the container when another ad loads.
        container.removeAllViews();
        container.addView(adLayout);
    }

    public void populate(NativeAd nativeAd, NativeAdView adView) {
        // Any activity that is not a HomeActivity is cast to PlayStoreActivity, so a listener
        // built for another screen must override populate.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).populateNativeAd(nativeAd, adView);
        } else {
            ((PlayStoreActivity) activity).populateNativeAdView(nativeAd, adView);
        }
    }
}
