// Compile-only stand-in for a library internal used by the leftover file StringFlagProvider.java;
// nothing runs it.
package unnamed;

import java.util.function.Supplier;

public final class StringFlagRegistry {

    public static Supplier<FlagValues> instance;
}
