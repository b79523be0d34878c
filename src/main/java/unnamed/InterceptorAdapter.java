/*
 * Adapts a zzgw interceptor by forwarding each event's origin, name, params and time unchanged.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzgw;

public final class InterceptorAdapter extends BaseInterceptorStub {

    public final zzgw interceptor;

    public InterceptorAdapter(zzgw interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public final void zzd(String origin, String name, Bundle params, long time) {
        interceptor.interceptEvent(origin, name, params, time);
    }

    @Override
    public final int zze() {
        // The interceptor's identity hash is the id, so adapters wrapping one interceptor report
        // equal values.
        return System.identityHashCode(interceptor);
    }
}
