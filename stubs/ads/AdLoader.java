package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import adcache.AdCache;
import rewarded.RewardVideo;

/**
 * Stand-in for the ad network's loader (the ad network is not rebuilt here): it presents no ad and
 * reports each one finished at once.
 */
public class AdLoader {
    public final AdCallback callback;

    public AdLoader(AdCallback callback) {
        this.callback = callback;
    }

    /** Nothing to set up without an ad network. */
    public static void initialize(Context context) {
    }

    /** Shows no ad and tells the callback at once that the ad is over. */
    public void show(Activity activity, boolean showAd) {
        this.callback.onAdFinished();
        this.callback.onAdClosed();
        this.callback.onComplete();
    }

    /** Puts a plain banner placeholder into the container. */
    public static void loadAd(LinearLayout container, Activity activity) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        container.removeAllViews();
        container.addView(banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density)));
    }

    /** Caches a rewarded ad for the next show. */
    public static void load(Context context) {
        AdCache.rewardedAd = new RewardVideo();
    }
}
