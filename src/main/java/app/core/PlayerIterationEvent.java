/*
 * ListenerAction sent once queued events are flushed, carrying the reporter and the player.
 */
package app.core;

/** The iteration-finished event of a reporter bound to a player: hands each listener the player and the reporter's event times. */
public final class PlayerIterationEvent implements ListenerAction {
    public final PlaybackEventReporter reporter;
    public final Player player;
    public final int index;

    public PlayerIterationEvent(PlaybackEventReporter reporter, Player player, int index) {
        this.reporter = reporter;
        this.player = player;
        this.index = index;
    }

    /**
     * Passes the reporter's eventTimes field itself, not a copy made here, so listeners see
     * whatever it holds when invoke runs.
     */
    @Override
    public void invoke(Object listener) {
        ((PlaybackAnalyticsListener) listener).onEvents(this.player, this.reporter.eventTimes);
    }
}
