// Compile-only stand-in for a library internal used by the leftover file LazyProvider.java; nothing
// runs it.
package unnamed;

public interface ProviderWrapper {
}
