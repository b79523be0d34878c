// Compile-only stand-in for a library internal used by the leftover file TransformFuture.java;
// nothing runs it.
package unnamed;

import com.google.android.gms.internal.ads.zzdzw;

import java.util.concurrent.ExecutionException;

public final class FutureUtil {

    public static <V> V getDone(zzdzw<V> future) throws ExecutionException {
        throw new UnsupportedOperationException();
    }
}
