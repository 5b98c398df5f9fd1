package ads;

/**
 * Stand-in for the ad network's callback (the ad network is not rebuilt here). Each caller
 * overrides the one event it listens to.
 */
public class AdCallback {
    /** The ad was shown and is gone. */
    public void onAdFinished() {
    }

    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The ad is done, shown or not. */
    public void onComplete() {
    }

    /** A rewarded ad paid its reward. */
    public void onRewarded() {
    }
}
