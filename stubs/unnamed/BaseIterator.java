// Compile-only stand-in for a library internal used by the leftover file SingletonIterator.java;
// nothing runs it.
package unnamed;

import java.util.Iterator;

public abstract class BaseIterator implements Iterator {
}
