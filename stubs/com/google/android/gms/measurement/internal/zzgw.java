// Compile-only stand-in for a library internal used by the leftover file InterceptorAdapter.java;
// nothing runs it.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface zzgw {

    void interceptEvent(String origin, String name, Bundle params, long time);
}
