// Compile-only stand-in for a library internal used by the leftover file ApiKey.java; nothing runs
// it.
package unnamed;

public final class CommonUtils {

    public static boolean equal(Object a, Object b) {
        throw new UnsupportedOperationException();
    }
}
