/*
 * A catching future that listens to input. It passes a value on, or fails or cancels the same way
 * input did. A failure of the chosen type goes to recover, and the recovered value goes to
 * onComplete.
 */
package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * A future that completes with its input's value, or, when the input fails with the given type,
 * with what recover makes of the failure.
 */
public abstract class ResponseHandlerBase extends FutureBase implements Runnable {
    private final Response input;
    private final Class exceptionType;
    private final Object source;

    public ResponseHandlerBase(Response input, Class exceptionType, Object source) {
        this.input = input;
        this.exceptionType = exceptionType;
        this.source = source;
        // A direct executor runs run on the thread that completes input, or within this
        // constructor if input is already done, before any subclass constructor body.
        input.addListener(this, Runnable::run);
    }

    public abstract Object recover(Object source, Throwable throwable);

    public abstract void onComplete(Object result);

    @Override
    public final void run() {
        Throwable failure;
        try {
            set(this.input.get());
            return;
        } catch (ExecutionException e) {
            // Unwrapped so exceptionType is matched against the real cause: with IOException
            // chosen, a FileNotFoundException cause goes to recover.
            failure = e.getCause();
        } catch (Throwable t) {
            failure = t;
        }
        if (!this.exceptionType.isInstance(failure)) {
            // If input was cancelled, this future is cancelled too rather than failed.
            if (failure instanceof CancellationException) {
                cancel(false);
            } else {
                setException(failure);
            }
            return;
        }
        Object result;
        try {
            result = recover(this.source, failure);
        } catch (Throwable t) {
            // A throw from recover fails this future.
            setException(t);
            return;
        }
        // The recovered value goes to onComplete; run itself does not set it on this future.
        onComplete(result);
    }
}
