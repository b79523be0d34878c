// Compile-only stand-in for a library internal used by the leftover file
// AdUnitExposureListener.java; nothing runs it.
package com.google.android.gms.internal.ads;

public interface zzaxv {

    void zzb(zzbfu client);
}
