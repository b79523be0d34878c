// Compile-only stand-in for a library internal used by the leftover file ServiceFactory.java;
// nothing runs it.
package unnamed;

import com.google.android.gms.internal.ads.zzdzv;

public final class ServiceParams {

    public ServiceParams(String packageName, zzdzv executor, ConfigSource configSource) {
    }
}
