// Compile-only stand-in for a library internal used by the leftover file ConstantPredicate.java;
// nothing runs it.
package com.google.android.gms.internal.measurement;

public interface zzhx {

    boolean zza(int number);
}
