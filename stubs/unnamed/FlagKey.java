// Compile-only stand-in for a library internal used by the leftover files IntFlagProvider,
// LongFlagProvider and StringFlagProvider; nothing runs it.
package unnamed;

public final class FlagKey<T> {
}
