/*
 * Provides an Executor with three shared instances, INLINE, BACKGROUND and SERIAL, which hold
 * modes 0, 1 and 2 and are built once in the static block.
 */
package androidx.profileinstall.support;

import java.util.concurrent.Executor;

// Every mode runs the task directly on the calling thread.
public final class InlineExecutor
implements Executor {
    public static final InlineExecutor BACKGROUND;
    public static final InlineExecutor INLINE;
    public static final InlineExecutor SERIAL;
    public final int mode;

    public InlineExecutor(int mode) {
        this.mode = mode;
    }

    static {
        INLINE = new InlineExecutor(0);
        BACKGROUND = new InlineExecutor(1);
        SERIAL = new InlineExecutor(2);
    }

    @Override
    public final void execute(Runnable runnable) {
        // Modes 0 and 1 hit their own cases, and 2 or any other number falls to default. Each
        // branch runs the task synchronously, so its exceptions reach the caller of execute.
        switch (this.mode) {
            default: {
                runnable.run();
                break;
            }
            case 1: {
                runnable.run();
                break;
            }
            case 0: {
                runnable.run();
            }
        }
    }
}
