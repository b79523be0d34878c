// Stand-in for Google Mobile Ads' (legacy) InterstitialAd: a load never fills, it answers
// onAdFailedToLoad on the main thread, so there is never an ad to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError.postNoFill(() -> adListener);
    }

    /** Nothing was loaded, so nothing is shown. */
    public void show() {
    }
}
