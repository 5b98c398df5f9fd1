/*
 * Snapshot for one playback event, kept in final fields, with two parallel sets of position data.
 * The first set is the timeline, window, period and position the event refers to, and the second
 * is the player's current ones. Keeping both lets a consumer tell an event about one period apart
 * from where playback is now.
 */
package app.core;

/**
 * When and where an event happened: the clock's time, the timeline, window, period and position
 * of the event, and the player's current timeline, window, period, position and buffered duration.
 */
public final class EventTime {
    public final long realtimeMs;
    public final Timeline timeline;
    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;
    public final long eventPlaybackPositionMs;
    public final Timeline currentTimeline;
    public final int currentWindowIndex;
    public final MediaPeriodId currentMediaPeriodId;
    public final long currentPlaybackPositionMs;
    public final long totalBufferedDurationMs;

    /**
     * Every argument is stored as given, with no checks; the positions and the buffered duration
     * are in milliseconds, as their names state.
     */
    public EventTime(long realtimeMs, Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId,
            long eventPlaybackPositionMs, Timeline currentTimeline, int currentWindowIndex,
            MediaPeriodId currentMediaPeriodId, long currentPlaybackPositionMs, long totalBufferedDurationMs) {
        this.realtimeMs = realtimeMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.eventPlaybackPositionMs = eventPlaybackPositionMs;
        this.currentTimeline = currentTimeline;
        this.currentWindowIndex = currentWindowIndex;
        this.currentMediaPeriodId = currentMediaPeriodId;
        this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
    }
}
