// Compile-only stand-in for a library internal used by the leftover file SortedMapEntry.java;
// nothing runs it.
package unnamed;

public abstract class SortedArrayMap {

    public abstract void checkMutable();
}
