// Stand-in for Google Mobile Ads' LoadAdError: why a load failed (with the stand-in, always no fill).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public final class LoadAdError {

    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }

    /** Posts a no-fill failure on the main thread to the listener that is set by then. */
    static void postNoFill(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(new LoadAdError("No fill: the ads stand-in never serves an ad."));
            }
        });
    }
}
