// Compile-only stand-in for a library internal used by the leftover file AdUnitErrorReporter.java;
// nothing runs it.
package unnamed;

public final class AdAdapterController {

    public FullScreenAdListener listener;
}
