// Compile-only stand-in for a library internal used by the leftover file
// MobileAdsInitCallback.java; nothing runs it.
package unnamed;

import java.util.Map;
import java.util.concurrent.Executor;

public abstract class MobileAdsInitializer {

    public boolean initializationComplete;
    public long initializationStartTime;
    public Map<String, AdapterStatusEntry> adapterStatusMap;
    public Executor executor;
    public BaseListenableFuture<Object> initializationFuture;
}
