/*
 * Adapts a Runnable to Choreographer.FrameCallback, so the task runs when a frame callback fires;
 * the frame time is ignored.
 */
package androidx.profileinstall.support;

import android.view.Choreographer;

public final class FrameCallbackRunner
implements Choreographer.FrameCallback {
    public final Runnable runnable;

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.runnable.run();
    }

    public FrameCallbackRunner(Runnable runnable) {
        this.runnable = runnable;
    }
}
