/*
 * Declares the binder-facing (IInterface) contract for an ad object. Callers register callbacks
 * and listeners, load and show ads by size with a load callback, and toggle muting and enabling.
 * They can also read readiness, settings, ad info, the ad unit id and extras.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

import client.AdCallback;
import client.AdInfo;
import client.AdSizeInfo;
import client.FullscreenListener;
import dynamic.WrappedObject;

public interface AdSettingsService extends IInterface {
    void registerCallback(AdCallback callback);
    void setAdListener(AdEventListener listener);
    void setMuted(boolean muted);
    AdSettings getSettings();
    /**
     * The target is passed as a WrappedObject, and setContext takes its context the same way.
     */
    void setEnabled(WrappedObject wrappedObject, boolean enabled);
    void loadAd(AdSizeInfo adSizeInfo, AdLoadCallback callback);
    void setFullscreenListener(FullscreenListener listener);
    void setStateCallback(AdStateCallback callback);
    void showAd(AdSizeInfo adSizeInfo, AdLoadCallback callback);
    void setRewardListener(RewardListener listener);
    boolean isReady();
    void setContext(WrappedObject wrappedObject);
    AdInfo getAdInfo();
    String getAdUnitId();
    Bundle getExtras();
}
