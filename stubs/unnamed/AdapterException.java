// Compile-only stand-in for a library internal used by the leftover file TransformFuture.java;
// nothing runs it.
package unnamed;

public class AdapterException extends Exception {
}
