package androidx.profileinstall.support;

import androidx.profileinstaller.b_2;

/**
 * This holds an installer, an operation code and an argument, so the call can be made later on
 * whatever thread runs it.
 */
public final class ProfileTaskRunnable implements Runnable {
    public final b_2 installer;
    public final int operationCode;
    public final Object operationArg;

    @Override
    public final void run() {
        this.installer.c.b(this.operationCode, this.operationArg);
    }

    public ProfileTaskRunnable(b_2 paramInstaller, int paramInt, Object paramObject) {
        this.installer = paramInstaller;
        this.operationCode = paramInt;
        this.operationArg = paramObject;
    }
}
