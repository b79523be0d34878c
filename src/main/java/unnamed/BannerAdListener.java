package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Listener of the banner shared through AdHolder: marks it loaded so later screens reuse it.
 */
public class BannerAdListener extends AdListener {

    public BannerAdListener(Context context) {
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdHolder.bannerLoaded = true;
    }
}
