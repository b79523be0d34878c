package unnamed;

import com.google.android.gms.internal.ads.zzeqo;

/**
 * zzeqo that creates the value of the wrapped provider lazily on the first
 * call to {@link zzeqo#get()} and then caches it.
 */
public final class LazyProvider<T> implements zzeqo<T> {

  public static final Object UNINITIALIZED = new Object();

  public volatile zzeqo<T> provider;
  public volatile Object value = UNINITIALIZED;

  public LazyProvider(zzeqo<T> provider) {
    this.provider = provider;
  }

  @Override
  public final T get() {
    Object result = value;
    if (result == UNINITIALIZED) {
      zzeqo<T> provider = this.provider;
      if (provider == null) {
        result = value;
      } else {
        result = provider.get();
        this.value = result;
        this.provider = null;
      }
    }
    return (T) result;
  }

  public static <P extends zzeqo<T>, T> zzeqo<T> lazyOf(P provider) {
    if (provider instanceof LazyProvider || provider instanceof ProviderWrapper) {
      return provider;
    }
    return new LazyProvider<>(provider);
  }
}
