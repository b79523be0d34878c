// Compile-only stand-in for a library internal used by the leftover file
// ConnectionHandlerCallback.java; nothing runs it.
package unnamed;

public final class ConnectionSupervisor {

    public static final class ComponentKey {

        public String packageName;
    }
}
