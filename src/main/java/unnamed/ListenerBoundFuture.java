/*
 * Executor-backed task that attaches its base handle to the given listener.
 */
package unnamed;

import java.util.concurrent.Executor;

@Deprecated
public final class ListenerBoundFuture extends ExecutorTaskBase {

    public final TaskListener listener;

    public ListenerBoundFuture(Executor executor, TaskSource source, TaskListener listener, TaskReporter reporter) {
        super(executor, source, reporter);
        this.listener = listener;
        // handle is read after super(...), so the listener gets the value the base constructor set
        // up.
        listener.attach(this.handle);
    }
}
