/*
 * Turns player and media-load callbacks into queued analytics events. Each callback resolves an
 * EventTime through MediaPeriodQueueTracker, stores it in eventTimes under that callback's fixed
 * id, queues the event on the ListenerSet and flushes. setPlayer must run before any callback or
 * EventTime lookup, because those require a non-null player. Timeline and discontinuity callbacks
 * first recompute the tracker's current period, so the time they build reflects the change.
 * generateEventTime is where every EventTime is assembled from an event-side timeline, window and
 * period plus a snapshot of the player.
 */
package app.core;

import android.os.Looper;
import android.util.SparseArray;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

import actions.IndexedAction;
import callbacks.TimelineChangeEvent;
import events.PayloadEvent;
import playback.SizeChangeEvent;
import playback.VolumeChangeEvent;

public final class PlaybackEventReporter implements PlaybackEventListener {

    public Player player;
    public HandlerWrapper handler;
    public boolean isSeeking;
    public final Clock clock;
    public ListenerSet listeners;
    public final TimelinePeriod period;
    public final TimelineWindow window;
    public final MediaPeriodQueueTracker mediaPeriodQueueTracker;
    /**
     * Latest EventTime per event id. Ids shared by two callbacks, such as 10 for both error
     * callbacks, keep only the most recent time.
     */
    public final SparseArray eventTimes;

    public PlaybackEventReporter(Clock clock) {
        Objects.requireNonNull(clock);
        this.clock = clock;
        Looper looper = PlayerUtil.getCurrentOrMainLooper();
        // Until setPlayer runs, listeners are bound to the current or main looper with a no-op
        // iteration event. The final true becomes throwsIfUsedOnWrongThread, which setPlayer
        // carries into the rebuilt set.
        this.listeners = new ListenerSet(new CopyOnWriteArraySet<>(), looper, clock, NoOpIterationEvent.INSTANCE, true);
        this.period = new TimelinePeriod();
        this.window = new TimelineWindow();
        this.mediaPeriodQueueTracker = new MediaPeriodQueueTracker(period);
        this.eventTimes = new SparseArray<>();
    }

    /**
     * A period id the tracker knows goes through getEventTimeForPeriod, which takes the window
     * from the recorded timeline. An unknown id is paired with the empty timeline, so
     * generateEventTime drops it. With no id, the player's current timeline is used unless
     * windowIndex is out of range; for example, index 3 with 2 windows falls back to the empty
     * timeline.
     */
    public final EventTime getEventTimeForMediaPeriod(int windowIndex, MediaPeriodId mediaPeriodId) {
        Player currentPlayer = this.player;
        Objects.requireNonNull(currentPlayer);
        if (mediaPeriodId != null) {
            return this.mediaPeriodQueueTracker.mediaPeriodTimelines.get(mediaPeriodId) != null
                    ? getEventTimeForPeriod(mediaPeriodId)
                    : generateEventTime(Timeline.EMPTY, windowIndex, mediaPeriodId);
        }
        Timeline timeline = currentPlayer.getCurrentTimeline();
        return generateEventTime(windowIndex >= timeline.getWindowCount() ? Timeline.EMPTY : timeline, windowIndex, null);
    }

    /**
     * Times the event from the tracker's playingMediaPeriod, falling back to the player's current
     * window when that period is null or unrecorded.
     */
    public final EventTime getEventTimeForPreviousMediaPeriod() {
        return getEventTimeForPeriod(this.mediaPeriodQueueTracker.playingMediaPeriod);
    }

    /**
     * Same fallback as above, but starting from the tracker's readingMediaPeriod.
     */
    public final EventTime getEventTimeForPlaybackState() {
        return getEventTimeForPeriod(this.mediaPeriodQueueTracker.readingMediaPeriod);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        EventTime eventTime = getEventTimeForCurrentPlayback();
        SuppressionReasonEvent event = new SuppressionReasonEvent(eventTime, 7);
        // Every callback below follows the same record, queue, flush sequence with its own event
        // id.
        this.eventTimes.put(6, eventTime);
        this.listeners.queueEvent(6, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // Load callbacks are timed against the window and period passed in, not against the
        // player's current one.
        EventTime eventTime = getEventTimeForMediaPeriod(windowIndex, mediaPeriodId);
        LoadErrorEvent event = new LoadErrorEvent(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
        this.eventTimes.put(1003, eventTime);
        this.listeners.queueEvent(1003, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        EventTime eventTime = getEventTimeForCurrentPlayback();
        ParameterChangeEvent event = new ParameterChangeEvent(eventTime, playbackParameters, 4);
        this.eventTimes.put(12, eventTime);
        this.listeners.queueEvent(12, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // An error carrying a media period is timed against that period; any other error uses the
        // current playback period.
        EventTime eventTime = getEventTimeForError(error);
        PlayerErrorEvent event = new PlayerErrorEvent(eventTime, error);
        this.eventTimes.put(10, eventTime);
        this.listeners.queueEvent(10, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        // Video, surface, skip-silence and volume changes are all timed from readingMediaPeriod
        // through getEventTimeForPlaybackState.
        EventTime eventTime = getEventTimeForPlaybackState();
        PayloadEvent event = new PayloadEvent(eventTime, videoSize, 6);
        this.eventTimes.put(25, eventTime);
        this.listeners.queueEvent(25, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        EventTime eventTime = getEventTimeForCurrentPlayback();
        IndexedAction event = new IndexedAction(eventTime, 7);
        this.eventTimes.put(5, eventTime);
        this.listeners.queueEvent(5, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        EventTime eventTime = getEventTimeForPlaybackState();
        SizeChangeEvent event = new SizeChangeEvent(eventTime, 12);
        this.eventTimes.put(24, eventTime);
        this.listeners.queueEvent(24, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
        EventTime eventTime = getEventTimeForError(error);
        ParameterChangeEvent event = new ParameterChangeEvent(eventTime, error, 5);
        // Shares id 10 with onPlayerError, so whichever callback fires last owns the stored time.
        this.eventTimes.put(10, eventTime);
        this.listeners.queueEvent(10, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        EventTime eventTime = getEventTimeForCurrentPlayback();
        DataChangeEvent event = new DataChangeEvent(eventTime, mediaMetadata, 3);
        this.eventTimes.put(14, eventTime);
        this.listeners.queueEvent(14, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onAvailableCommandsChanged(PlayerCommands commands) {
        EventTime eventTime = getEventTimeForCurrentPlayback();
        PayloadEvent event = new PayloadEvent(eventTime, commands, 5);
        this.eventTimes.put(13, eventTime);
        this.listeners.queueEvent(13, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
        EventTime eventTime = getEventTimeForPlaybackState();
        SkipSilenceEvent event = new SkipSilenceEvent(eventTime);
        this.eventTimes.put(23, eventTime);
        this.listeners.queueEvent(23, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        EventTime eventTime = getEventTimeForCurrentPlayback();
        TracksEvent event = new TracksEvent(eventTime, tracks, 2);
        this.eventTimes.put(2, eventTime);
        this.listeners.queueEvent(2, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onVolumeChanged(float volume) {
        EventTime eventTime = getEventTimeForPlaybackState();
        VolumeChangeEvent event = new VolumeChangeEvent(eventTime, 10);
        this.eventTimes.put(22, eventTime);
        this.listeners.queueEvent(22, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        EventTime eventTime = getEventTimeForMediaPeriod(windowIndex, mediaPeriodId);
        LoadStartedEvent event = new LoadStartedEvent(eventTime, loadEventInfo, mediaLoadData);
        this.eventTimes.put(1000, eventTime);
        this.listeners.queueEvent(1000, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        EventTime eventTime = getEventTimeForCurrentPlayback();
        StateFlagEvent event = new StateFlagEvent(eventTime, 0);
        // This callback uses id -1; SparseArray accepts negative keys.
        this.eventTimes.put(-1, eventTime);
        this.listeners.queueEvent(-1, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        MediaPeriodQueueTracker tracker = this.mediaPeriodQueueTracker;
        Player currentPlayer = this.player;
        Objects.requireNonNull(currentPlayer);
        // Recomputed before the timelines update and before timing, so the event uses the player's
        // new place in the queue.
        tracker.currentPlayerMediaPeriod = MediaPeriodQueueTracker.findCurrentPlayerMediaPeriodInQueue(
                currentPlayer, tracker.mediaPeriodQueue, tracker.playingMediaPeriod, tracker.period);
        // Refreshes the tracker's per-period timelines, which getEventTimeForPeriod needs to map a
        // period to its window.
        tracker.updateTimelines(currentPlayer.getCurrentTimeline());
        EventTime eventTime = getEventTimeForCurrentPlayback();
        TimelineChangeEvent event = new TimelineChangeEvent(eventTime, 7);
        this.eventTimes.put(0, eventTime);
        this.listeners.queueEvent(0, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        EventTime eventTime = getEventTimeForCurrentPlayback();
        PlaybackStateEvent event = new PlaybackStateEvent(eventTime, playbackState);
        this.eventTimes.put(4, eventTime);
        this.listeners.queueEvent(4, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        EventTime eventTime = getEventTimeForMediaPeriod(windowIndex, mediaPeriodId);
        LoadCanceledEvent event = new LoadCanceledEvent(eventTime, loadEventInfo, mediaLoadData);
        this.eventTimes.put(1002, eventTime);
        this.listeners.queueEvent(1002, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        EventTime eventTime = getEventTimeForCurrentPlayback();
        LoadingEvent event = new LoadingEvent(eventTime, 1);
        this.eventTimes.put(3, eventTime);
        this.listeners.queueEvent(3, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        EventTime eventTime = getEventTimeForMediaPeriod(windowIndex, mediaPeriodId);
        DataChangeEvent event = new DataChangeEvent(eventTime, mediaLoadData, 2);
        this.eventTimes.put(1004, eventTime);
        this.listeners.queueEvent(1004, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        // Only reason 1 clears isSeeking; other reasons leave it unchanged.
        if (reason == 1) {
            this.isSeeking = false;
        }
        MediaPeriodQueueTracker tracker = this.mediaPeriodQueueTracker;
        Player currentPlayer = this.player;
        Objects.requireNonNull(currentPlayer);
        // Refreshes the current period before timing, so the event reflects the position after the
        // discontinuity.
        tracker.currentPlayerMediaPeriod = MediaPeriodQueueTracker.findCurrentPlayerMediaPeriodInQueue(
                currentPlayer, tracker.mediaPeriodQueue, tracker.playingMediaPeriod, tracker.period);
        EventTime eventTime = getEventTimeForCurrentPlayback();
        PositionDiscontinuityEvent event = new PositionDiscontinuityEvent(eventTime, reason, oldPosition, newPosition);
        this.eventTimes.put(11, eventTime);
        this.listeners.queueEvent(11, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        EventTime eventTime = getEventTimeForCurrentPlayback();
        MediaItemEvent event = new MediaItemEvent(eventTime, mediaItem);
        this.eventTimes.put(1, eventTime);
        this.listeners.queueEvent(1, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        EventTime eventTime = getEventTimeForMediaPeriod(windowIndex, mediaPeriodId);
        LoadCompletedEvent event = new LoadCompletedEvent(eventTime, loadEventInfo, mediaLoadData);
        this.eventTimes.put(1001, eventTime);
        this.listeners.queueEvent(1001, event);
        this.listeners.flushEvents();
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        EventTime eventTime = getEventTimeForCurrentPlayback();
        StateFlagEvent event = new StateFlagEvent(eventTime, 1);
        this.eventTimes.put(7, eventTime);
        this.listeners.queueEvent(7, event);
        this.listeners.flushEvents();
    }

    public final void setPlayer(Player newPlayer, Looper looper) {
        // The first player can always be set; replacing a player is allowed only while the
        // tracker's period queue is empty.
        Assertions.checkState(this.player == null || this.mediaPeriodQueueTracker.mediaPeriodQueue.isEmpty());
        Objects.requireNonNull(newPlayer);
        this.player = newPlayer;
        this.handler = this.clock.createHandler(looper, null);
        ListenerSet oldListeners = this.listeners;
        PlayerIterationEvent iterationEvent = new PlayerIterationEvent(this, newPlayer, 1);
        // Rebuilds the ListenerSet on the new looper with an iteration event tied to this reporter
        // and the player. It keeps the same listener collection, clock and wrong-thread setting,
        // so registered listeners carry over.
        this.listeners = new ListenerSet(oldListeners.listeners, looper, oldListeners.clock, iterationEvent, oldListeners.throwsIfUsedOnWrongThread);
    }

    public final EventTime getEventTimeForCurrentPlayback() {
        return getEventTimeForPeriod(this.mediaPeriodQueueTracker.currentPlayerMediaPeriod);
    }

    @RequiresNonNull("player")
    public final EventTime generateEventTime(Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId) {
        // An empty timeline drops the period id. For an ad, the player's position is used only
        // when it is that same ad in the current window. Content in the current window uses the
        // content position, content in another window its default position. Every other case
        // gives 0.
        MediaPeriodId eventPeriodId = timeline.isEmpty() ? null : mediaPeriodId;
        long realtimeMs = this.clock.elapsedRealtime();
        final boolean isCurrent =
                timeline.equals(this.player.getCurrentTimeline()) && windowIndex == this.player.getCurrentMediaItemIndex();
        long eventPositionMs = 0L;
        // Example: an ad id for group 0, index 1 while the player is on group 0, index 0 leaves
        // the position at 0.
        if (eventPeriodId != null && eventPeriodId.isAd()) {
            if (isCurrent
                    && this.player.getCurrentAdGroupIndex() == eventPeriodId.adGroupIndex
                    && this.player.getCurrentAdIndexInAdGroup() == eventPeriodId.adIndexInAdGroup) {
                eventPositionMs = this.player.getCurrentPosition();
            }
        } else if (isCurrent) {
            eventPositionMs = this.player.getContentPosition();
        } else if (!timeline.isEmpty()) {
            // The window must resolve for this index; its default position is used.
            Objects.requireNonNull(timeline.getWindow(windowIndex, this.window, 0L));
            // The window's default position is in microseconds and is converted to milliseconds
            // here.
            eventPositionMs = PlayerUtil.usToMs(this.window.defaultPositionUs);
        }
        MediaPeriodId currentPeriodId = this.mediaPeriodQueueTracker.currentPlayerMediaPeriod;
        // The first five values describe the event's own time, timeline, window, period and
        // position. The rest snapshot the player's current timeline, index, tracked period,
        // position and total buffered duration.
        return new EventTime(realtimeMs, timeline, windowIndex, eventPeriodId, eventPositionMs,
                this.player.getCurrentTimeline(), this.player.getCurrentMediaItemIndex(), currentPeriodId,
                this.player.getCurrentPosition(), this.player.getTotalBufferedDuration());
    }

    /**
     * For a recorded period, uses the tracker's timeline and looks up the period's window index by
     * uid. A null or unrecorded id falls back to the player's current window, with the empty
     * timeline when that index is out of range.
     */
    public final EventTime getEventTimeForPeriod(MediaPeriodId mediaPeriodId) {
        Objects.requireNonNull(this.player);
        Timeline knownTimeline;
        if (mediaPeriodId == null) {
            knownTimeline = null;
        } else {
            knownTimeline = this.mediaPeriodQueueTracker.mediaPeriodTimelines.get(mediaPeriodId);
        }
        if (mediaPeriodId != null && knownTimeline != null) {
            return generateEventTime(knownTimeline, knownTimeline.getPeriodByUid(mediaPeriodId.periodUid, this.period).windowIndex, mediaPeriodId);
        }
        int windowIndex = this.player.getCurrentMediaItemIndex();
        Timeline timeline = this.player.getCurrentTimeline();
        return generateEventTime(windowIndex >= timeline.getWindowCount() ? Timeline.EMPTY : timeline, windowIndex, null);
    }

    public final EventTime getEventTimeForError(PlaybackException error) {
        if (error instanceof PlayerPlaybackException) {
            BaseMediaPeriodId mediaPeriod = ((PlayerPlaybackException) error).mediaPeriod;
            if (mediaPeriod != null) {
                // Wraps the error's period in a new MediaPeriodId. If no equal id is in the
                // tracker's map, getEventTimeForPeriod falls back to the current window.
                return getEventTimeForPeriod(new MediaPeriodId(mediaPeriod));
            }
        }
        return getEventTimeForCurrentPlayback();
    }

}
