/*
 * Completion callback for MobileAds initialization. On either outcome it marks the host
 * initialized and records a status entry with the elapsed latency. Success then hands the string
 * result to InitResultTask on the host executor, and failure fails the host's initialization
 * future.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzdzl;

import javax.annotation.Nullable;

public final class MobileAdsInitCallback implements zzdzl {

    public final MobileAdsInitializer host;

    public MobileAdsInitCallback(MobileAdsInitializer host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(@Nullable Object result) {
        String initResult = (String) result;
        synchronized (this) {
            MobileAdsInitializer host = this.host;
            host.initializationComplete = true;
            // Latency is the current elapsed time minus initializationStartTime, narrowed to int:
            // a start of 1000 and a current time of 1250 give 250.
            int latency = (int) (zzr.zzky().elapsedRealtime() - this.host.initializationStartTime);
            host.adapterStatusMap.put("com.google.android.gms.ads.MobileAds", new AdapterStatusEntry("com.google.android.gms.ads.MobileAds", true, latency, ""));
            this.host.executor.execute(new InitResultTask(this, initResult));
        }
    }

    @Override
    public final void zzb(Throwable error) {
        synchronized (this) {
            MobileAdsInitializer host = this.host;
            host.initializationComplete = true;
            int latency = (int) (zzr.zzky().elapsedRealtime() - this.host.initializationStartTime);
            host.adapterStatusMap.put("com.google.android.gms.ads.MobileAds", new AdapterStatusEntry("com.google.android.gms.ads.MobileAds", false, latency, "Internal Error."));
            // A plain new Exception is set, so the received error is not passed on.
            this.host.initializationFuture.setException(new Exception());
        }
    }
}
