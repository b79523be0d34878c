// Compile-only stand-in for a library internal used by the leftover file TaskRunnable.java; nothing
// runs it.
package unnamed;

public abstract class TaskService {

    public Tracker tracker;

    public abstract void prepare();

    public abstract void prepareQueue();

    public abstract void dispatch(TaskRequest request);

    public interface Tracker {

        ThreadChecker zzau();
    }

    public interface ThreadChecker {

        void checkOnThread();
    }
}
