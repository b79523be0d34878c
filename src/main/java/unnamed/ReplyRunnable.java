/*
 * Runs a Callable on the current thread and hands its result to a reply callback on the thread of
 * the given Handler.
 */
package unnamed;

import android.os.Handler;

import androidx.core.provider.SelfDestructiveThread;

import java.util.concurrent.Callable;

public class ReplyRunnable implements Runnable {
    public final Callable mCallable;
    public final Handler mCallingHandler;
    public final SelfDestructiveThread.ReplyCallback mReply;

    public ReplyRunnable(SelfDestructiveThread selfDestructiveThread, Callable callable, Handler handler, SelfDestructiveThread.ReplyCallback reply) {
        this.mCallable = callable;
        this.mCallingHandler = handler;
        this.mReply = reply;
    }

    @Override
    public void run() {
        Object result = null;
        // If call() throws, the exception is dropped and the reply still runs, receiving null.
        try {
            result = this.mCallable.call();
        } catch (Exception e) {
        }
        final Object finalResult = result;
        // The reply is posted rather than called directly, so onReply runs on the handler's looper
        // and not on this worker thread.
        this.mCallingHandler.post(new Runnable() {
            @Override
            public void run() {
                ReplyRunnable.this.mReply.onReply(finalResult);
            }
        });
    }
}
