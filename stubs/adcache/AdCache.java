package adcache;

import rewarded.RewardVideo;

/**
 * Stand-in for the ad network's cache of loaded ads (the ad network is not rebuilt here).
 */
public class AdCache {
    public static RewardVideo rewardedAd;
}
