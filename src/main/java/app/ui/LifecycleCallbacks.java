/*
 * Implements every Application.ActivityLifecycleCallbacks method with an empty body, so once
 * registered it receives each activity event and does nothing with it.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by the application to observe its activities; no screen needs anything from it.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Application application;

    public LifecycleCallbacks(Application application) {
        this.application = application;
    }

    /**
     * Both callbacks that take a Bundle ignore it, so saved state passes through untouched.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
