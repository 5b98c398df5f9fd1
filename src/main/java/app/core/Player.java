/*
 * Read-only view of the player's state; every method is a query.
 */
package app.core;

/** The player whose state the reporter reads: its timeline, item, ad and positions (in ms). */
public interface Player {
    Timeline getCurrentTimeline();

    int getCurrentMediaItemIndex();

    int getCurrentPeriodIndex();

    boolean isPlayingAd();

    int getCurrentAdGroupIndex();

    int getCurrentAdIndexInAdGroup();

    /**
     * In ms; MediaPeriodQueueTracker multiplies it by 1000 to compare it with timeline times in
     * us.
     */
    long getCurrentPosition();

    long getContentPosition();

    long getTotalBufferedDuration();
}
