/*
 * Provides an Executor whose two shared instances differ only by an int mode, set once in the
 * static block.
 */
package androidx.profileinstall.support;

import java.util.concurrent.Executor;

// Every mode runs the task directly on the calling thread.
public final class BackgroundExecutor
implements Executor {
    public static final BackgroundExecutor BACKGROUND;
    public static final BackgroundExecutor INLINE;
    public final int mode;

    public BackgroundExecutor(int mode) {
        this.mode = mode;
    }

    static {
        INLINE = new BackgroundExecutor(0);
        BACKGROUND = new BackgroundExecutor(1);
    }

    @Override
    public final void execute(Runnable runnable) {
        // Mode 0 matches case 0. Mode 1, or any other number passed to the public constructor,
        // falls to default. Either way the caller blocks until the task returns.
        switch (this.mode) {
            default: {
                runnable.run();
                break;
            }
            case 0: {
                runnable.run();
            }
        }
    }
}
