/*
 * When a native ad loads, this listener stores it in the shared AdHolder field and inflates the
 * native ad layout. It then has the activity fill the NativeAdView inside that layout and replaces
 * everything in the container with the new layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.synelio.android.quickshortcut.Activitiy.LinkActivity;
import com.synelio.android.quickshortcut.R;

public class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final LinkActivity activity;

    public final RelativeLayout container;

    public NativeAdListener(LinkActivity activity, RelativeLayout container) {
        this.activity = activity;
        this.container = container;
    }


    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The ad is kept in a static field, so it outlives this listener, and the activity
        // populates the view from that field rather than from the parameter.
        AdHolder.nativeAd = nativeAd;

        LayoutInflater inflater = activity.getLayoutInflater();
        View adView = inflater.inflate(R.layout.google_native_backpress,null);
        NativeAdView adFrame = adView.findViewById(R.id.ad_view);
        activity.populateNativeAd(AdHolder.nativeAd, adFrame);
        container.removeAllViews();
        container.addView(adView);
    }

}
