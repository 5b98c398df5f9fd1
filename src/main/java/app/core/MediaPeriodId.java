/*
 * Wraps a BaseMediaPeriodId in a class with value equality over all five of its fields. Ids made
 * at different times for the same period therefore match in lists and as HashMap keys in
 * MediaPeriodQueueTracker.
 */
package app.core;

import java.util.Objects;

/** A media period id that can be compared and used as a map key. */
public final class MediaPeriodId extends BaseMediaPeriodId {

    public MediaPeriodId(BaseMediaPeriodId id) {
        // Takes the five fields by value from the source id; periodUid refers to the same object,
        // not a copy.
        super(id.periodUid, id.adGroupIndex, id.adIndexInAdGroup, id.windowSequenceNumber, id.nextAdGroupIndex);
    }

    /** Whether the period is an ad, that is, it has an ad group. */
    public boolean isAd() {
        // -1 marks no ad group, so a content period, for example one with adGroupIndex -1 and
        // nextAdGroupIndex 2, is not an ad.
        return this.adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaPeriodId)) {
            return false;
        }
        MediaPeriodId other = (MediaPeriodId) obj;
        // periodUid is compared with Objects.equals, so two ids whose uids are both null still
        // compare equal.
        return Objects.equals(this.periodUid, other.periodUid) && this.adGroupIndex == other.adGroupIndex
                && this.adIndexInAdGroup == other.adIndexInAdGroup
                && this.windowSequenceNumber == other.windowSequenceNumber
                && this.nextAdGroupIndex == other.nextAdGroupIndex;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal ids land in the same HashMap
        // bucket.
        return Objects.hash(this.periodUid, this.adGroupIndex, this.adIndexInAdGroup, this.windowSequenceNumber, this.nextAdGroupIndex);
    }
}
