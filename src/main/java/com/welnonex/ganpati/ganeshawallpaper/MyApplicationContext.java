/*
 * Registers LifecycleCallbacks at application start, so it receives lifecycle events for every
 * activity.
 */
package com.welnonex.ganpati.ganeshawallpaper;

import android.app.Application;

import app.ui.LifecycleCallbacks;

public class MyApplicationContext extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
    }
}
