package ads;

import android.app.Activity;

/**
 * Stand-in for the ad network's full-screen content callback (the ad network is not rebuilt here).
 */
public class AdContentCallback {
    public final AdLoader loader;
    public final boolean rewarded;
    public final Activity activity;

    public AdContentCallback(AdLoader loader, boolean rewarded, Activity activity) {
        this.loader = loader;
        this.rewarded = rewarded;
        this.activity = activity;
    }

    /** The ad was dismissed: pays the loader's reward when built to, and loads the next ad. */
    public void onAdDismissed() {
        if (this.rewarded) {
            this.loader.callback.onRewarded();
        }
        AdLoader.load(this.activity);
    }
}
