package androidx.profileinstall.support;

import androidx.profileinstaller.ProfileInstaller;

/**
 * This holds an installer, an operation code and an argument, so the call can be made later on
 * whatever thread runs it.
 */
public final class ProfileTaskRunnable implements Runnable {
    public final ProfileInstaller.DiagnosticsCallback installer;
    public final int operationCode;
    public final Object operationArg;

    @Override
    public final void run() {
        this.installer.onResultReceived(this.operationCode, this.operationArg);
    }

    public ProfileTaskRunnable(ProfileInstaller.DiagnosticsCallback paramInstaller, int paramInt, Object paramObject) {
        this.installer = paramInstaller;
        this.operationCode = paramInt;
        this.operationArg = paramObject;
    }
}
