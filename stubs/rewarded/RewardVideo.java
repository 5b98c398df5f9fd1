package rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ads.AdContentCallback;
import listeners.RewardEarnedListener;

/**
 * Stand-in for the ad network's rewarded video (the ad network is not rebuilt here): it shows no
 * video, then reports the reward and the dismissal.
 */
public class RewardVideo {
    public AdContentCallback contentCallback;

    public void setContentCallback(AdContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    /**
     * Posted to the main looper, since callers set the content callback only after this call.
     */
    public void show(Activity activity, RewardEarnedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardEarned();
            if (this.contentCallback != null) {
                this.contentCallback.onAdDismissed();
            }
        });
    }
}
