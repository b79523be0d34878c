// Compile-only stand-in for a library internal used by the leftover file RewardItemImpl.java;
// nothing runs it.
package com.google.android.gms.internal.ads;

public interface zzavl {

    String getType();

    int getAmount();
}
