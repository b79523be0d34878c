// Compile-only stand-in for a library internal used by the leftover file IntFlagProvider.java;
// nothing runs it.
package unnamed;

import java.util.function.Supplier;

public final class IntFlagRegistry {

    public static IntFlagRegistry instance;

    public Supplier<FlagValues> supplier;
}
