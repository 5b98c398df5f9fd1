/*
 * Tracks media period ids for a player: a queue, plus the playing, reading and current periods,
 * which callers set directly. The static finder matches the player's present state against the
 * queue; it fills the TimelinePeriod it is given with the current period's data. updateTimelines
 * rebuilds the map from every tracked id to a timeline.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the queue of media periods, the playing, reading and current ones, and the timeline each
 * tracked period belongs to.
 */
public final class MediaPeriodQueueTracker {
    public final TimelinePeriod period;
    public final List<MediaPeriodId> mediaPeriodQueue = new ArrayList<>();
    /**
     * updateTimelines replaces this map rather than editing it, so a reference taken earlier keeps
     * the old mapping.
     */
    public Map<MediaPeriodId, Timeline> mediaPeriodTimelines = new HashMap<>();
    public MediaPeriodId playingMediaPeriod;
    public MediaPeriodId readingMediaPeriod;
    public MediaPeriodId currentPlayerMediaPeriod;

    public MediaPeriodQueueTracker(TimelinePeriod period) {
        this.period = period;
    }

    /**
     * The queued period the player is in: same period uid, and the ad it plays, or, in content,
     * no ad and the next ad group after its position. With an empty queue, the playing period if
     * it matches. Otherwise null.
     */
    public static MediaPeriodId findCurrentPlayerMediaPeriodInQueue(Player player, List<MediaPeriodId> queue, MediaPeriodId playing, TimelinePeriod period) {
        Timeline timeline = player.getCurrentTimeline();
        // An empty timeline has no period to match, so null is returned even when the queue holds
        // ids.
        if (timeline.isEmpty()) {
            return null;
        }
        int periodIndex = player.getCurrentPeriodIndex();
        Object periodUid = timeline.getUidOfPeriod(periodIndex);
        boolean playingAd = player.isPlayingAd();
        // Stays -1 while an ad plays, since ad ids are matched by ad group and ad index instead.
        int nextAdGroupIndex = -1;
        if (!playingAd) {
            timeline.getPeriod(periodIndex, period);
            // Player positions are in ms and timeline positions in us. A position of 5000 ms
            // becomes 5,000,000 us; less a position in window of 1,000,000 us, that is 4,000,000
            // us into the period, and the next ad group after that point is looked up.
            nextAdGroupIndex = period.getAdGroupIndexAfterPositionUs(player.getCurrentPosition() * 1000 - period.getPositionInWindowUs());
        }
        for (MediaPeriodId id : queue) {
            // Queue order decides: the first matching id wins.
            if (isPlayerAt(id, player, periodUid, playingAd, nextAdGroupIndex)) {
                return id;
            }
        }
        // The playing period is tried only when the queue is empty, so a non-empty queue with no
        // match yields null.
        return queue.isEmpty() && playing != null && isPlayerAt(playing, player, periodUid, playingAd, nextAdGroupIndex) ? playing : null;
    }

    private static boolean isPlayerAt(MediaPeriodId id, Player player, Object periodUid, boolean playingAd, int nextAdGroupIndex) {
        // equals is called on id.periodUid, so every id checked here needs a non-null uid.
        if (!id.periodUid.equals(periodUid)) {
            return false;
        }
        if (playingAd) {
            return id.adGroupIndex == player.getCurrentAdGroupIndex() && id.adIndexInAdGroup == player.getCurrentAdIndexInAdGroup();
        }
        // In content, an ad id never matches, and nextAdGroupIndex must equal the value computed
        // from the position. So a content id before the second ad break differs from one after it.
        return !id.isAd() && id.nextAdGroupIndex == nextAdGroupIndex;
    }

    /**
     * Maps each tracked period to the preferred timeline when that timeline holds its period;
     * otherwise keeps the timeline it had, if any.
     */
    public void updateTimelines(Timeline preferred) {
        // A LinkedHashSet keeps queue order and drops an id that is both queued and playing, so it
        // is handled once.
        Set<MediaPeriodId> tracked = new LinkedHashSet<>(this.mediaPeriodQueue);
        tracked.add(this.playingMediaPeriod);
        tracked.add(this.readingMediaPeriod);
        tracked.add(this.currentPlayerMediaPeriod);
        // Unset playing, reading or current periods add null, which is dropped here.
        tracked.remove(null);
        Map<MediaPeriodId, Timeline> timelines = new HashMap<>();
        for (MediaPeriodId id : tracked) {
            // If the preferred timeline lacks the period uid, the old mapping is kept; an id with
            // neither is left out of the new map.
            Timeline timeline = preferred.getIndexOfPeriod(id.periodUid) != -1 ? preferred : this.mediaPeriodTimelines.get(id);
            if (timeline != null) {
                timelines.put(id, timeline);
            }
        }
        // Ids no longer tracked lose their entries, because the map is rebuilt from scratch.
        this.mediaPeriodTimelines = timelines;
    }
}
