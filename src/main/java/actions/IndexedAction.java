/*
 * Dispatches one event to a listener by its index: index 6 calls onClose with the stored reason,
 * and every other index defers to PlaybackEvent.invoke. Each constructor fills either the
 * EventTime or the reason and leaves the other null.
 */
package actions;

import app.core.EventTime;
import app.core.PlaybackEvent;
import app.core.SessionListener;

/**
 * A call on each listener that the index selects: 6 closes a SessionListener with the reason;
 * any other index hands the event and its EventTime to a reporter's listener.
 */
public final class IndexedAction extends PlaybackEvent {
    public final String reason;
    public final int index;

    /**
     * Sets reason to null; if index were 6, invoke would pass null to onClose.
     */
    public IndexedAction(EventTime eventTime, int index) {
        super(eventTime);
        this.reason = null;
        this.index = index;
    }

    /**
     * Passes a null EventTime up; with any index but 6, super.invoke runs without one.
     */
    public IndexedAction(String reason, int index) {
        super(null);
        this.reason = reason;
        this.index = index;
    }

    @Override
    public void invoke(Object listener) {
        // Index 6 is the only path that skips super.invoke, and there the listener must be a
        // SessionListener or the cast throws ClassCastException.
        if (this.index == 6) {
            ((SessionListener) listener).onClose(this.reason);
        } else {
            super.invoke(listener);
        }
    }
}
