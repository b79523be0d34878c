// Compile-only stand-in for a library internal used by the leftover file ListenerBoundFuture.java;
// nothing runs it.
package unnamed;

public interface TaskReporter {
}
