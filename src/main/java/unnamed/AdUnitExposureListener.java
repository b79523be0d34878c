/*
 * Callback that, when handed a client, begins exposure for the ad unit id fixed at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaxv;
import com.google.android.gms.internal.ads.zzbfu;

public final class AdUnitExposureListener implements zzaxv {
    public final String adUnitId;

    public AdUnitExposureListener(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final void zzb(zzbfu client) {
        client.beginAdUnitExposure(this.adUnitId);
    }
}
