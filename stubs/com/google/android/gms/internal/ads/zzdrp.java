// Compile-only stand-in for a library internal used by the leftover file AdEventTracker.java;
// nothing runs it.
package com.google.android.gms.internal.ads;

import unnamed.TaskType;

public interface zzdrp {

    void zza(TaskType source, String state);

    void zza(TaskType source, String state, Throwable error);

    void zzb(TaskType source, String state);

    void zzc(TaskType source, String state);
}
