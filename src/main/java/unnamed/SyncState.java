package unnamed;

/**
 * Holds a lock plus volatile state, starting at 1, and lastTime, starting at 0; owner is unused.
 */
public final class SyncState {

    public final Object lock;

    public volatile int state;

    public volatile long lastTime;

    public SyncState(SyncStateOwner owner) {
        this.lock = new Object();
        this.state = 1;
        this.lastTime = 0L;
    }
}
