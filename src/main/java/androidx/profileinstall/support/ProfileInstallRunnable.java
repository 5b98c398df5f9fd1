package androidx.profileinstall.support;

import android.content.Context;

import androidx.profileinstaller.c_2;

public final class ProfileInstallRunnable
implements Runnable {
    public final Context context;

    @Override
    public final void run() {
        // Passing BackgroundExecutor.INLINE means anything submitted to it runs on this runnable's
        // own thread.
        c_2.c(this.context, BackgroundExecutor.INLINE, c_2.a, false);
    }

    public ProfileInstallRunnable(Context context) {
        this.context = context;
    }
}
