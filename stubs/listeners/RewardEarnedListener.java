package listeners;

import android.app.Activity;

/**
 * Stand-in for the ad network's reward listener (the ad network is not rebuilt here); the reward
 * reaches the screen through the ad's content callback.
 */
public class RewardEarnedListener {
    public final Activity activity;

    public RewardEarnedListener(Activity activity) {
        this.activity = activity;
    }

    /** The user watched the ad to its end. */
    public void onRewardEarned() {
    }
}
