// Compile-only stand-in for a library internal used by the leftover file InterceptorAdapter.java;
// nothing runs it.
package unnamed;

import android.os.Bundle;

public abstract class BaseInterceptorStub {

    public abstract void zzd(String origin, String name, Bundle params, long time);

    public abstract int zze();
}
