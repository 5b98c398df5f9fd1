/*
 * Windows and periods are indexed from 0, and subclasses answer lookups by index or uid. Results
 * are written into TimelineWindow and TimelinePeriod holders that the caller passes in and gets
 * back. EMPTY answers every lookup by index with IndexOutOfBoundsException.
 */
package app.core;

/**
 * The windows and periods of the media a player plays. A period is found by its index or its uid.
 */
public abstract class Timeline {

    /** A timeline with no windows and no periods. */
    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
            // No index is in range in an empty timeline.
            throw new IndexOutOfBoundsException();
        }

        @Override
        public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // The only lookup in EMPTY that does not throw: every uid is unknown, so -1.
            return -1;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            throw new IndexOutOfBoundsException();
        }
    };

    public abstract int getWindowCount();

    /** Fills the window at the index and returns it. */
    public abstract TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs);

    /** Fills the period at the index and returns it. */
    public abstract TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period);

    /** The index of the period with this uid, or -1 when the timeline has none. */
    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);

    /**
     * Only the window count decides emptiness; periods are not consulted.
     */
    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /** Fills the period with this uid and returns it. */
    public final TimelinePeriod getPeriodByUid(Object uid, TimelinePeriod period) {
        // The index is passed on unchecked, so an unknown uid reaches getPeriod as -1, which EMPTY
        // answers with IndexOutOfBoundsException.
        return getPeriod(getIndexOfPeriod(uid), period);
    }
}
