/*
 * Builds a new ServiceParams on each get() from the current values of three providers: a string, a
 * zzdzv and a ConfigSource.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdzv;
import com.google.android.gms.internal.ads.zzeqb;
import com.google.android.gms.internal.ads.zzeqo;

/** Factory for creating {@link ServiceParams} instances. */
public final class ServiceFactory implements zzeqb {
  public final zzeqo<String> stringProvider;
  public final zzeqo<zzdzv> executorProvider;
  public final zzeqo<ConfigSource> configProvider;

  public ServiceFactory(
      zzeqo<String> stringProvider,
      zzeqo<zzdzv> executorProvider,
      zzeqo<ConfigSource> configProvider) {
    this.stringProvider = stringProvider;
    this.executorProvider = executorProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    // Each provider is read once per call, in this order, so a provider that creates a fresh value
    // on every get() gives each ServiceParams its own value.
    String packageName = this.stringProvider.get();
    zzdzv executor = this.executorProvider.get();
    ConfigSource configSource = this.configProvider.get();

    return new ServiceParams(packageName, executor, configSource);
  }
}
