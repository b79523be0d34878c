/*
 * Each get() call takes a ServiceResult from the wrapped provider and returns a new ResultHolder
 * that pairs it with the shared ThreadPools.executor; the module argument is not kept.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeqb;
import com.google.android.gms.internal.ads.zzeqo;

/** Factory for creating {@link ResultHolder}s. */
public final class ProviderFactory implements zzeqb {

  public final zzeqo<ServiceResult> provider;

  public ProviderFactory(
      ServiceModule module,
      zzeqo<ServiceResult> provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    ServiceResult resultCache = this.provider.get();
    return new ResultHolder<>(resultCache, ThreadPools.executor);
  }
}
