// Compile-only stand-in for a library internal used by the leftover file PackageSignatureTask.java;
// nothing runs it.
package unnamed;

public final class TaskParams {
}
