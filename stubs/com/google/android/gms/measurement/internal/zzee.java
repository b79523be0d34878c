// Compile-only stand-in for a library internal used by the leftover files IntFlagProvider,
// LongFlagProvider and StringFlagProvider; nothing runs it.
package com.google.android.gms.measurement.internal;

public interface zzee {

    Object zza();
}
