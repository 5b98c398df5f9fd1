/*
 * A mutable holder that Timeline.getPeriod fills in place; adGroupTimesUs starts empty, so a
 * period without ad groups always yields -1.
 */
package app.core;

/** A period of a timeline, filled by Timeline.getPeriod: its window, its start and its ad groups. */
public final class TimelinePeriod {
    public int windowIndex;
    public long positionInWindowUs;
    /** Start time of each ad group in the period, in ascending order. */
    public long[] adGroupTimesUs = new long[0];

    public long getPositionInWindowUs() {
        return this.positionInWindowUs;
    }

    /** The first ad group that starts after the position, or -1 when none does. */
    public int getAdGroupIndexAfterPositionUs(long positionUs) {
        // A linear scan relying on ascending order, where a group starting exactly at positionUs
        // does not count: times {0, 5000000} with position 1000000 give 1.
        for (int i = 0; i < this.adGroupTimesUs.length; i++) {
            if (this.adGroupTimesUs[i] > positionUs) {
                return i;
            }
        }
        return -1;
    }
}
