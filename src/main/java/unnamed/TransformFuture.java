/*
 * Future whose value comes from applying a function to another future's result once that input is
 * done. run reads the input, calls doTransform and completes through setResult; subclasses define
 * both. The input and function are held only until used or until completion, when afterDone clears
 * them.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzdzw;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.json.JSONException;

public abstract class TransformFuture<I, O, F, T> extends BaseListenableFuture<O> implements Runnable {

    public static final int DEFAULT_VALUE;

    /**
     * Both fields are nulled once consumed, so null means the transform ran or this future is
     * done.
     */
    @NullableDecl
    public zzdzw<? extends I> inputFuture;
    @NullableDecl
    public F function;

    static {
        DEFAULT_VALUE = 0;
    }

    public TransformFuture(zzdzw<? extends I> inputFuture, F function) {
        Objects.requireNonNull(inputFuture);
        this.inputFuture = inputFuture;
        Objects.requireNonNull(function);
        this.function = function;
    }

    public abstract void setResult(@NullableDecl T result);

    @NullableDecl
    public abstract T doTransform(F function, @NullableDecl I input) throws RemoteException, IOException,
            JSONException, ServiceException, AdapterException, ResponseException, InternalAdException;

    @Override
    public final void afterDone() {
        // Cancellation is passed to the input before the reference is dropped, since it cannot be
        // reached afterwards.
        propagateCancellation(this.inputFuture);
        this.inputFuture = null;
        this.function = null;
    }

    @Override
    public final String pendingToString() {
        String result;
        zzdzw<? extends I> inputFuture = this.inputFuture;
        F function = this.function;
        String superString = super.pendingToString();
        if(inputFuture != null) {
            String futureString = String.valueOf(inputFuture);
            // The 16 covers "inputFuture=[" and "], ".
            result = StringUtil.concat(futureString.length() + 16, "inputFuture=[", futureString, "], ");
        }
        else {
            result = "";
        }

        if(function != null) {
            String functionString = String.valueOf(function);
            // The 11 covers "function=[" and "]".
            int prefixLength = StringUtil.lengthPlus(result, 11);
            StringBuilder builder = new StringBuilder(functionString.length() + prefixLength);
            builder.append(result);
            builder.append("function=[");
            builder.append(functionString);
            builder.append("]");
            result = builder.toString();
        }
        else {
            // Without a function, the super description is appended, or null is returned when
            // super gives none.
            if(superString != null) {
                String prefix = String.valueOf(result);
                result = superString.length() != 0 ? prefix.concat(superString) : new String(prefix);
            }
            else {
                result = null;
            }
        }

        return result;
    }

    @Override
    public final void run() {
        zzdzw<? extends I> inputFuture = this.inputFuture;
        F function = this.function;
        // Any true value means this future was cancelled or already ran, so nothing happens.
        if(this.isCancelled() | inputFuture == null | function == null) {
            return;
        }

        // Clearing the input before reading it makes a second run return early.
        this.inputFuture = null;
        if(inputFuture.isCancelled()) {
            this.setFuture(inputFuture);
            return;
        }

        Object input;
        try {
            input = FutureUtil.getDone(inputFuture);
        }
        catch(CancellationException e) {
            this.cancel(false);
            return;
        }
        catch(ExecutionException e) {
            // The ExecutionException is unwrapped so this future fails with the input's own cause.
            this.setException(e.getCause());
            return;
        }
        catch(RuntimeException e) {
            this.setException(e);
            return;
        }
        catch(Error e) {
            this.setException(e);
            return;
        }

        T transformed;
        try {
            transformed = this.doTransform(function, (I) input);
        }
        catch(Throwable e) {
            try {
                this.setException(e);
            }
            finally {
                // The function is released in finally, so it is dropped even if setException
                // throws.
                this.function = null;
            }
            return;
        }

        this.function = null;
        this.setResult(transformed);
    }
}
