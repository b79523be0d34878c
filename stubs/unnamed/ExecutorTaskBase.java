// Compile-only stand-in for a library internal used by the leftover file ListenerBoundFuture.java;
// nothing runs it.
package unnamed;

import java.util.concurrent.Executor;

public abstract class ExecutorTaskBase {

    public Object handle;

    public ExecutorTaskBase(Executor executor, TaskSource source, TaskReporter reporter) {
    }
}
