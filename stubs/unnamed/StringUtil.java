// Compile-only stand-in for a library internal used by the leftover file TransformFuture.java;
// nothing runs it.
package unnamed;

public final class StringUtil {

    public static String concat(int capacity, String first, String second, String third) {
        throw new UnsupportedOperationException();
    }

    public static int lengthPlus(String text, int extra) {
        throw new UnsupportedOperationException();
    }
}
