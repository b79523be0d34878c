// Compile-only stand-in for a library internal used by the leftover file TaskRunnable.java; nothing
// runs it.
package unnamed;

public final class TaskOwner {

    public TaskService service;
}
