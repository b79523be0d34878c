// Compile-only stand-in for a library internal used by the leftover file LongFlagProvider.java;
// nothing runs it.
package unnamed;

import java.util.function.Supplier;

public final class LongFlagRegistry {

    public static Supplier<FlagValues> instance;
}
