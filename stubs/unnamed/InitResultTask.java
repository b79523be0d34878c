// Compile-only stand-in for a library internal used by the leftover file
// MobileAdsInitCallback.java; nothing runs it.
package unnamed;

public final class InitResultTask implements Runnable {

    public InitResultTask(MobileAdsInitCallback callback, String result) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
