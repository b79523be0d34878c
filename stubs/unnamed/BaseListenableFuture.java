// Compile-only stand-in for a library internal used by the leftover files TransformFuture and
// MobileAdsInitCallback; nothing runs it.
package unnamed;

import com.google.android.gms.internal.ads.zzdzw;

public abstract class BaseListenableFuture<V> implements zzdzw<V> {

    public String pendingToString() {
        throw new UnsupportedOperationException();
    }

    public abstract void afterDone();

    public abstract boolean setFuture(zzdzw<?> future);

    public abstract boolean setException(Throwable error);

    public abstract void propagateCancellation(zzdzw<?> future);
}
