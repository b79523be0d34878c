// Compile-only stand-in for a library internal used by the leftover file
// ConnectionHandlerCallback.java; nothing runs it.
package unnamed;

public final class ConnectionOptions {
}
