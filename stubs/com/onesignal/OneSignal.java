package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the push-notification service's client, which is not served here: it sends and
 * receives nothing and only keeps what it is given.
 */
public class OneSignal {
    public static Context appContext;
    public static String appId;

    /**
     * Only stores the application context; OneSignal's own initWithContext also starts its SDK.
     */
    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
