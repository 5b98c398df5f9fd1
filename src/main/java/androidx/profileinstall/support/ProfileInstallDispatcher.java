/*
 * When run, hands a ProfileInstallRunnable for the stored context to a new pool, so the profile
 * write leaves the calling thread.
 */
package androidx.profileinstall.support;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallDispatcher
implements Runnable {
    public final Context context;

    @Override
    public final void run() {
        // With zero core threads and zero keep-alive, one worker starts for this task and exits
        // once the queue is empty.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        executor.execute(new ProfileInstallRunnable(this.context));
    }

    public ProfileInstallDispatcher(Context context) {
        this.context = context;
    }
}
