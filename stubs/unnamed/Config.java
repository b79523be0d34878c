// Compile-only stand-in for a library internal used by the leftover file ConfigHolder.java; nothing
// runs it.
package unnamed;

public abstract class Config {
}
