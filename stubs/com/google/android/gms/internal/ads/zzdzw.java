// Compile-only stand-in for a library internal used by the leftover file TransformFuture.java;
// nothing runs it.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

public interface zzdzw<V> extends Future<V> {
}
