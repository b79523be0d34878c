// Compile-only stand-in for a library internal used by the leftover file AdUnitErrorReporter.java;
// nothing runs it.
package unnamed;

public interface FullScreenAdListener {

    void reportError(Object error);
}
