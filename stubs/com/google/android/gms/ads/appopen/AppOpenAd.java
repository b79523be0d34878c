// Stand-in for Google Mobile Ads' AppOpenAd: the stand-in never loads one, so none is ever shown.
package com.google.android.gms.ads.appopen;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class AppOpenAd {

    public abstract void show(Activity activity, FullScreenContentCallback callback);

    public abstract static class AppOpenAdLoadCallback {
    }
}
