// Compile-only stand-in for a library internal used by the leftover file
// MobileAdsInitCallback.java; nothing runs it.
package unnamed;

public final class AdapterStatusEntry {

    public AdapterStatusEntry(String adapterName, boolean ready, int latency, String description) {
    }
}
