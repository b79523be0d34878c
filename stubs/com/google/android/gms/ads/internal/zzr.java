// Compile-only stand-in for a library internal used by the leftover file
// MobileAdsInitCallback.java; nothing runs it.
package com.google.android.gms.ads.internal;

import com.google.android.gms.common.util.Clock;

public final class zzr {

    public static Clock zzky() {
        throw new UnsupportedOperationException();
    }
}
