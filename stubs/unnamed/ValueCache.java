// Compile-only stand-in for a library internal used by the leftover file PackageSignatureTask.java;
// nothing runs it.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ValueCache<T> {

    public AtomicReference<T> getOrCreate(String key) {
        throw new UnsupportedOperationException();
    }
}
