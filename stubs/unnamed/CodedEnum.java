// Compile-only stand-in for a library internal used by the leftover file ConstantPredicate.java;
// nothing runs it.
package unnamed;

public final class CodedEnum {

    public static CodedEnum forNumber(int number) {
        throw new UnsupportedOperationException();
    }
}
