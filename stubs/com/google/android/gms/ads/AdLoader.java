// Stand-in for Google Mobile Ads' AdLoader: a native load never fills. The app's loaders hold only
// a native-ad listener (no AdListener), so a failed load has no one to tell and calls nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {

    public void loadAd(AdRequest request) {
    }

    public static final class Builder {

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
