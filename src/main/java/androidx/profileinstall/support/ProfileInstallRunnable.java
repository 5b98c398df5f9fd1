package androidx.profileinstall.support;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

public final class ProfileInstallRunnable
implements Runnable {
    public final Context context;

    @Override
    public final void run() {
        // The profile is written on this runnable's own thread, with empty diagnostics.
        ProfileInstaller.writeProfile(this.context);
    }

    public ProfileInstallRunnable(Context context) {
        this.context = context;
    }
}
