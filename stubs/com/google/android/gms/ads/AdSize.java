// Stand-in for Google Mobile Ads' AdSize: the size of a banner, in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    public final int width;
    public final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner as wide as asked, with the standard banner height of 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
