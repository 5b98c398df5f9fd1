/*
 * Two callbacks: onEvent for each single event, onEvents once per flush.
 */
package app.core;

import android.util.SparseArray;

/**
 * A listener of the PlaybackEventReporter: it gets each event with its EventTime, and after each
 * flush the player and the latest EventTime per event id.
 */
public interface PlaybackAnalyticsListener {
    /**
     * event is the queued action itself, so a listener can check its concrete type.
     */
    void onEvent(EventTime eventTime, ListenerAction event);

    void onEvents(Player player, SparseArray eventTimes);
}
