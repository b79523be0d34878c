// Compile-only stand-in for a library internal used by the leftover file
// MobileAdsInitCallback.java; nothing runs it.
package com.google.android.gms.internal.ads;

public interface zzdzl {

    void onSuccess(Object result);

    void zzb(Throwable error);
}
