// Compile-only stand-in for a library internal used by the leftover file ProviderFactory.java;
// nothing runs it.
package unnamed;

import java.util.concurrent.Executor;

public final class ResultHolder<T> {

    public ResultHolder(T result, Executor executor) {
    }
}
