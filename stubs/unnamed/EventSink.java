// Compile-only stand-in for a library internal used by the leftover file AdEventTracker.java;
// nothing runs it.
package unnamed;

public interface EventSink {

    void record(Object event);
}
