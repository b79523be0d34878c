// Compile-only stand-in for a library internal used by the leftover file ServiceFactory.java;
// nothing runs it.
package com.google.android.gms.internal.ads;

public interface zzdzv {
}
