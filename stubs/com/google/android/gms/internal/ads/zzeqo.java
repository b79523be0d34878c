// Compile-only stand-in for a library internal used by the leftover files LazyProvider,
// ServiceFactory and ProviderFactory; nothing runs it.
package com.google.android.gms.internal.ads;

public interface zzeqo<T> {

    T get();
}
