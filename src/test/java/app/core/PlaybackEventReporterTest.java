/*
 * Tests PlaybackEventReporter, which turns player and media-source callbacks into events stamped
 * with an EventTime. It stores each stamp in eventTimes under an integer key, then delivers the
 * event to every listener in order, followed by one onEvents call with the player. A fake clock
 * fixes realtime at 1234 and records the looper it is asked to make a handler for. TestTimeline
 * and TestPlayer supply fixed periods, ad-group times, positions and buffered duration.
 * MediaPeriodQueueTracker resolves which queued media period the player is in, and the stamps for
 * errors, loads and discontinuities depend on that.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaybackEventReporterTest {

    /**
     * Each uid is one window holding one period, with period i in window i. Every period shares
     * the same ad-group times, and getWindow fills only the default position, which a test may
     * set.
     */
    static final class TestTimeline extends Timeline {
        final List<Object> uids;
        final long[] adGroupTimesUs;
        long defaultPositionUs;

        TestTimeline(long[] adGroupTimesUs, Object... uids) {
            this.uids = Arrays.asList(uids);
            this.adGroupTimesUs = adGroupTimesUs;
        }

        @Override public int getWindowCount() { return uids.size(); }
        @Override public TimelineWindow getWindow(int i, TimelineWindow window, long projectionUs) {
            window.defaultPositionUs = defaultPositionUs;
            return window;
        }
        @Override public int getIndexOfPeriod(Object uid) { return uids.indexOf(uid); }
        @Override public Object getUidOfPeriod(int i) { return uids.get(i); }

        @Override
        public TimelinePeriod getPeriod(int i, TimelinePeriod period) {
            period.windowIndex = i;
            period.adGroupTimesUs = adGroupTimesUs;
            return period;
        }
    }

    /**
     * Media item index and period index both return index, and an ad is playing whenever adGroup
     * is not -1. Buffered duration is fixed at 900, which shows up as totalBufferedDurationMs.
     */
    static final class TestPlayer implements Player {
        Timeline timeline = Timeline.EMPTY;
        int index;
        int adGroup = -1;
        int adIndex = -1;
        long position;
        long contentPosition;

        @Override public Timeline getCurrentTimeline() { return timeline; }
        @Override public int getCurrentMediaItemIndex() { return index; }
        @Override public int getCurrentPeriodIndex() { return index; }
        @Override public boolean isPlayingAd() { return adGroup != -1; }
        @Override public int getCurrentAdGroupIndex() { return adGroup; }
        @Override public int getCurrentAdIndexInAdGroup() { return adIndex; }
        @Override public long getCurrentPosition() { return position; }
        @Override public long getContentPosition() { return contentPosition; }
        @Override public long getTotalBufferedDuration() { return 900; }
    }

    static final class Recorder implements PlaybackAnalyticsListener {
        final List<ListenerAction> events = new ArrayList<>();
        final List<Player> iterations = new ArrayList<>();
        Runnable onFirstEvent;

        @Override
        public void onEvent(EventTime eventTime, ListenerAction event) {
            // Every event must carry the very EventTime instance passed alongside it.
            assertSame(eventTime, ((PlaybackEvent) event).eventTime);
            events.add(event);
            // onFirstEvent runs from inside delivery of the first event, so a test can report
            // again while a delivery is in progress.
            if (events.size() == 1 && onFirstEvent != null) {
                onFirstEvent.run();
            }
        }

        @Override
        public void onEvents(Player player, SparseArray eventTimes) {
            iterations.add(player);
        }
    }

    /**
     * Two periods, "a" in window 0 and "b" in window 1, with one ad group at 2,000,000 µs, which
     * is 2 s.
     */
    private final TestTimeline timeline = new TestTimeline(new long[] {2_000_000}, "a", "b");
    private final TestPlayer player = new TestPlayer();
    private final Recorder first = new Recorder();
    private final Recorder second = new Recorder();
    private Looper handlerLooper;
    private PlaybackEventReporter reporter;
    private MediaPeriodQueueTracker tracker;

    /**
     * -1 marks "no ad" in the ad-group, ad-index and next-ad-group arguments throughout these
     * tests.
     */
    private static MediaPeriodId id(Object uid, int adGroup, int adIndex, int nextAdGroup) {
        return new MediaPeriodId(new BaseMediaPeriodId(uid, adGroup, adIndex, 0, nextAdGroup));
    }

    @Before
    public void setUp() {
        reporter = new PlaybackEventReporter(new Clock() {
            @Override public long elapsedRealtime() { return 1234; }

            @Override
            public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
                // Records the looper the reporter asks for, so a test can check that setPlayer
                // moved delivery there. The returned wrapper does nothing.
                handlerLooper = looper;
                return new HandlerWrapper() { };
            }
        });
        tracker = reporter.mediaPeriodQueueTracker;
        // Listeners are added straight into the underlying list, so first is always called before
        // second.
        reporter.listeners.listeners.add(first);
        reporter.listeners.listeners.add(second);
        // setPlayer runs while the player still shows Timeline.EMPTY. The timeline and positions
        // set below only affect later stamps.
        reporter.setPlayer(player, Looper.getMainLooper());
        player.timeline = timeline;
        player.index = 1;
        player.position = 500;
        player.contentPosition = 400;
    }

    @Test
    public void callbacksAreStampedStoredAndDeliveredToEveryListenerInOrder() {
        reporter.onIsLoadingChanged(true);
        reporter.onTracksChanged(new Tracks());
        reporter.onLoadStarted(0, null, new LoadEventInfo(), new MediaLoadData());
        assertEquals(Arrays.asList(LoadingEvent.class, TracksEvent.class, LoadStartedEvent.class),
                Arrays.asList(first.events.get(0).getClass(), first.events.get(1).getClass(), first.events.get(2).getClass()));
        assertEquals(first.events, second.events);
        // Each callback keeps its own stamp, so the loading and tracks events hold different
        // EventTime instances under keys 3 and 2.
        EventTime current = (EventTime) reporter.eventTimes.get(3);
        assertSame(current, ((PlaybackEvent) first.events.get(0)).eventTime);
        assertSame(reporter.eventTimes.get(2), ((PlaybackEvent) first.events.get(1)).eventTime);
        // The stamp takes realtime 1234 from the clock and window 1 from the player, with no media
        // period because the tracker has none. The event position is the content position 400,
        // while the current position 500 and buffered 900 are recorded separately.
        assertEquals(Arrays.asList(1234L, timeline, 1, null, 400L, timeline, 1, 500L, 900L),
                Arrays.asList(current.realtimeMs, current.timeline, current.windowIndex, current.mediaPeriodId,
                        current.eventPlaybackPositionMs, current.currentTimeline, current.currentWindowIndex,
                        current.currentPlaybackPositionMs, current.totalBufferedDurationMs));
        // onLoadStarted names window 0 with no period, which is not the player's window 1, so it
        // is stamped at that window's default position, 0 here.
        EventTime otherWindow = (EventTime) reporter.eventTimes.get(1000);
        assertSame(otherWindow, ((PlaybackEvent) first.events.get(2)).eventTime);
        assertEquals(Arrays.asList(timeline, 0, 0L), Arrays.asList(otherWindow.timeline, otherWindow.windowIndex, otherWindow.eventPlaybackPositionMs));
        // onEvents is called once per callback with the player, three times in all.
        assertEquals(Arrays.asList(player, player, player), first.iterations);
    }

    @Test
    public void anotherWindowIsStampedAtItsDefaultPosition() {
        // Window 0 is not the player's window 1, so its default of 3,000,000 µs is used and
        // converted to 3000 ms.
        timeline.defaultPositionUs = 3_000_000;
        assertEquals(3000L, reporter.generateEventTime(timeline, 0, null).eventPlaybackPositionMs);
    }

    @Test
    public void nestedFlushOnlyAppendsToTheEventsBeingDelivered() {
        // The listener raises a second event while the first is still being delivered.
        first.onFirstEvent = () -> reporter.onIsPlayingChanged(true);
        reporter.onIsLoadingChanged(true);
        // Both listeners get the loading event and then the nested one. The nested event is
        // appended to the delivery in progress, so second still sees loading first even though the
        // nested event arose during first's handling.
        assertEquals(first.events, second.events);
        assertEquals(Arrays.asList(LoadingEvent.class, StateFlagEvent.class),
                Arrays.asList(second.events.get(0).getClass(), second.events.get(1).getClass()));
    }

    @Test
    public void errorsAndLoadsAreStampedWithTheirMediaPeriod() {
        MediaPeriodId content = id("a", -1, -1, -1);
        MediaPeriodId ad = id("b", 0, 0, -1);
        // Both periods are registered with a timeline so the tracker can resolve them.
        tracker.mediaPeriodTimelines.put(content, timeline);
        tracker.mediaPeriodTimelines.put(ad, timeline);
        // The exception carries a period equal to content, so the stamp uses content's window 0.
        // That window is not playing, so the position is 0.
        reporter.onPlayerError(new PlayerPlaybackException("e", null, new BaseMediaPeriodId("a", -1, -1, 0, -1)));
        EventTime time = (EventTime) reporter.eventTimes.get(10);
        assertEquals(Arrays.asList(timeline, 0, content, 0L), Arrays.asList(time.timeline, time.windowIndex, time.mediaPeriodId, time.eventPlaybackPositionMs));

        tracker.currentPlayerMediaPeriod = ad;
        player.adGroup = 0;
        player.adIndex = 0;
        // With no period in the error, the tracker's current period ad is used in window 1.
        // Because the player is in that ad, the position is the current 500 rather than the
        // content 400.
        reporter.onPlayerErrorChanged(new PlaybackException("e", null));
        time = (EventTime) reporter.eventTimes.get(10);
        assertEquals(Arrays.asList(timeline, 1, ad, 500L), Arrays.asList(time.timeline, time.windowIndex, time.mediaPeriodId, time.eventPlaybackPositionMs));

        // A period the tracker does not know falls back to Timeline.EMPTY, keeping the given
        // window 1 and no period.
        reporter.onLoadCompleted(1, id("unknown", -1, -1, -1), null, null);
        time = (EventTime) reporter.eventTimes.get(1001);
        assertEquals(Arrays.asList(Timeline.EMPTY, 1, null, 0L), Arrays.asList(time.timeline, time.windowIndex, time.mediaPeriodId, time.eventPlaybackPositionMs));
        // With no period, the given window 5 is kept even though the timeline has only two
        // windows. The current timeline is still the player's.
        reporter.onDownstreamFormatChanged(5, null, null);
        time = (EventTime) reporter.eventTimes.get(1004);
        assertEquals(Arrays.asList(Timeline.EMPTY, 5, timeline), Arrays.asList(time.timeline, time.windowIndex, time.currentTimeline));
    }

    @Test
    public void setPlayerMovesListenersToItsLooperAndRefusesAnotherWhilePeriodsAreQueued() {
        HandlerThread thread = new HandlerThread("player");
        thread.start();
        Looper looper = thread.getLooper();
        TestPlayer next = new TestPlayer();
        reporter.setPlayer(next, looper);
        assertSame(looper, handlerLooper);
        // After the move, a callback from the main thread throws IllegalStateException; callbacks
        // must arrive on the player's looper.
        assertThrows(IllegalStateException.class, () -> reporter.onIsLoadingChanged(true));
        new Handler(looper).post(() -> reporter.onIsLoadingChanged(true));
        // Robolectric runs the posted callback on the new looper only when that looper is idled.
        shadowOf(looper).idle();
        assertEquals(1, second.events.size());
        // The onEvents call now receives the new player.
        assertEquals(Collections.singletonList(next), second.iterations);
        tracker.mediaPeriodQueue.add(id("a", -1, -1, -1));
        // Once the tracker has a queued period, switching to another player throws.
        assertThrows(IllegalStateException.class, () -> reporter.setPlayer(player, Looper.getMainLooper()));
        thread.quit();
    }

    @Test
    public void timelineChangeAndDiscontinuityFindTheCurrentPeriodBeforeStamping() {
        MediaPeriodId beforeAd = id("b", -1, -1, 0);
        MediaPeriodId ad = id("b", 0, 0, -1);
        MediaPeriodId gone = id("gone", -1, -1, -1);
        Timeline old = new TestTimeline(new long[0], "gone");
        tracker.mediaPeriodQueue.addAll(Arrays.asList(gone, beforeAd, ad));
        // "gone" exists only in the old timeline, so its entry must keep the old timeline while
        // the other queued periods move to the new one.
        tracker.mediaPeriodTimelines.put(gone, old);
        // 1000 ms lies before the ad group at 2 s, so the player is still in the content leading
        // to the ad. The tracker therefore picks beforeAd, whose next ad group is 0, and not ad.
        player.position = 1000;
        reporter.onTimelineChanged(timeline, 0);
        assertSame(beforeAd, tracker.currentPlayerMediaPeriod);
        assertEquals(Arrays.asList(old, timeline, timeline), Arrays.asList(
                tracker.mediaPeriodTimelines.get(gone), tracker.mediaPeriodTimelines.get(beforeAd), tracker.mediaPeriodTimelines.get(ad)));
        EventTime time = (EventTime) reporter.eventTimes.get(0);
        // beforeAd belongs to "b", window 1, and the event position is the content position 400.
        assertEquals(Arrays.asList(timeline, 1, beforeAd, 400L), Arrays.asList(time.timeline, time.windowIndex, time.mediaPeriodId, time.eventPlaybackPositionMs));

        player.adGroup = 0;
        player.adIndex = 0;
        // Once the player reports ad group 0, index 0, the discontinuity resolves to ad, which
        // becomes both the event's period and the current period.
        reporter.onPositionDiscontinuity(null, null, 1);
        assertSame(ad, ((EventTime) reporter.eventTimes.get(11)).mediaPeriodId);
        assertSame(ad, ((EventTime) reporter.eventTimes.get(11)).currentMediaPeriodId);
    }

    @Test
    public void trackerMatchesTheAdPositionAndFallsBackToThePlayingPeriod() {
        MediaPeriodId beforeAd = id("b", -1, -1, 0);
        List<MediaPeriodId> queue = Arrays.asList(beforeAd, id("b", 0, 1, -1));
        TimelinePeriod period = new TimelinePeriod();
        MediaPeriodId playing = id("b", -1, -1, -1);
        player.position = 3000;
        // At 3000 ms the player is past the ad at 2 s, and no queued entry matches a player that
        // is not in an ad. With a non-empty queue the playing period is not a fallback, so the
        // result is null.
        assertNull(MediaPeriodQueueTracker.findCurrentPlayerMediaPeriodInQueue(player, queue, playing, period));
        // With an empty queue, the playing period is returned when it still matches the player's
        // position.
        assertSame(playing, MediaPeriodQueueTracker.findCurrentPlayerMediaPeriodInQueue(player, Collections.emptyList(), playing, period));
        // beforeAd expects the ad at 2 s to come next, but at 3000 ms it has passed, so even the
        // fallback fails.
        assertNull(MediaPeriodQueueTracker.findCurrentPlayerMediaPeriodInQueue(player, Collections.emptyList(), beforeAd, period));
        player.adGroup = 0;
        player.adIndex = 0;
        // The player is in ad 0/0 while the queued ad is 0/1, so nothing matches and a null
        // playing period gives null.
        assertNull(MediaPeriodQueueTracker.findCurrentPlayerMediaPeriodInQueue(player, queue, null, period));
        player.adIndex = 1;
        // With the ad index matching at 1, the queued ad entry is found.
        assertSame(queue.get(1), MediaPeriodQueueTracker.findCurrentPlayerMediaPeriodInQueue(player, queue, null, period));
    }
}
