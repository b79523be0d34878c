package unnamed;

import android.os.Binder;

import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzdyu;
import com.google.android.gms.internal.ads.zzdzv;
import com.google.android.gms.internal.ads.zzdzw;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class SafeBrowsingFetcher implements zzdyu {

  public Executor executor;
  public ServiceBundle serviceBundle;

  public SafeBrowsingFetcher(Executor zzg, ServiceBundle bundle) {
    executor = zzg;
    serviceBundle = bundle;
  }

  @Override
  public final zzdzw zzf(Object o) {
    ShortcutRequest request = (ShortcutRequest) o;
    ServiceBundle bundle = this.serviceBundle;
    Objects.requireNonNull(bundle);
    String url = request.url;
    zzr.zzkr();
    zzdzw result;
    if (zzj.zzek(url)) {
      ErrorResult error = new ErrorResult(ErrorCode.INTERNAL_ERROR);
      result = new ResultFuture.Failure<>(error);
    } else {
      ServiceConnector connector = bundle.connector;
      synchronized (connector.lock) {
        // Only the first request starts the connection; later ones share the same future.
        if (!connector.connecting) {
          connector.connecting = true;
          connector.request = request;
          connector.client.checkAvailabilityAndConnect();
          SettableFutureWrapper future = connector.future;
          Runnable runnable = () -> connector.onFutureDone();
          zzdzv listenerExecutor = ThreadPools.executor;
          future.delegate.addListener(runnable, listenerExecutor);
        }
        result = connector.future;
      }
    }
    final int callingUid = Binder.getCallingUid();
    ChainedFuture chained = ChainedFuture.from(result);
    ConfigKey<Integer> timeoutKey = ConfigKeys.TIMEOUT_SECONDS;
    zzdzw timedResult =
        chained.withTimeout(
            ConfigRegistry.instance.source.get(timeoutKey).intValue(),
            TimeUnit.SECONDS,
            bundle.scheduler);
    FailureHandler handler = new FailureHandler(bundle, request, callingUid);
    zzdzv bundleExecutor = bundle.executor;
    FallbackFuture fallback = new FallbackFuture<>(timedResult, Throwable.class, handler);
    timedResult.addListener(fallback, FutureCallbacks.wrapExecutor(bundleExecutor, fallback));
    return FutureCallbacks.transform(fallback, new SuccessMapper(request), executor);
  }
}
