// Compile-only stand-in for a library internal used by the leftover file AdUnitErrorReporter.java;
// nothing runs it.
package unnamed;

public final class AdErrorFactory {

    public static Object create(ErrorCode code, String message, String details) {
        throw new UnsupportedOperationException();
    }
}
