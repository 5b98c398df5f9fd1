package androidx.profileinstall.support;

import androidx.profileinstaller.ProfileInstaller;

/**
 * This holds a callback, an operation code and an argument, so the call can be made later on
 * whatever thread runs it.
 */
public final class ProfileTaskRunnable implements Runnable {
    public final ProfileInstaller.DiagnosticsCallback callback;
    public final int operationCode;
    public final Object operationArg;

    @Override
    public final void run() {
        this.callback.onResultReceived(this.operationCode, this.operationArg);
    }

    public ProfileTaskRunnable(ProfileInstaller.DiagnosticsCallback callback, int operationCode, Object operationArg) {
        this.callback = callback;
        this.operationCode = operationCode;
        this.operationArg = operationArg;
    }
}
