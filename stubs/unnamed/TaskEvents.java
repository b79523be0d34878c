// Compile-only stand-in for a library internal used by the leftover file AdEventTracker.java;
// nothing runs it.
package unnamed;

public final class TaskEvents {

    public Object startedEvent;
    public Object succeededEvent;
    public Object failedEvent;
}
