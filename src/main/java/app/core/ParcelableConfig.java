/*
 * Parcelable configuration holding a ConfigType, numeric limits, a policy string and an eviction
 * choice, with two constructors that must agree. The int constructor restores values from a stored
 * ordinal and index. The Context constructor derives them from a type and an eviction name. Both
 * keep choiceIndex equal to choice minus one. writeToParcel stores kind, choiceIndex and extra
 * rather than type or choice, and never writes context.
 */
package app.core;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import safeparcel.ParcelableBase;

@ParametersAreNonnullByDefault
public final class ParcelableConfig extends ParcelableBase {

    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new ParcelableConfigCreator();
    @Nullable
    public final Context context;
    public final ConfigType type;
    public final int priority;
    public final int limit;
    public final int depth;
    public final String policy;
    public final int choice;
    public final int choiceIndex;
    public final int kind;
    public final int extra;

    /**
     * kind indexes ConfigType.values() and choiceIndex must be 0 to 2; values out of range throw
     * ArrayIndexOutOfBoundsException before the object is complete.
     */
    public ParcelableConfig(int kind, int priority, int limit, int depth, String policy, int choiceIndex, int extra) {
        ConfigType[] types = ConfigType.values();
        // One-element table; looking up extra in it enforces the rule noted at that lookup.
        int[] markers = {1};
        this.context = null;
        this.kind = kind;
        this.type = types[kind];
        this.priority = priority;
        this.limit = limit;
        this.depth = depth;
        this.policy = policy;
        this.choiceIndex = choiceIndex;
        int[] candidates = {1, 2, 3};
        this.choice = candidates[choiceIndex];
        this.extra = extra;
        // Only 0 is a valid value for extra; anything else fails on this lookup.
        int marker = markers[extra];
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each int field is written as a header int followed by its value, with headers running
        // from 262145 to 262151 alongside the field number. Field 5, the policy string, goes
        // through ParcelWriter instead, and endBlock closes the block opened here.
        int headerStart = app.parcel.ParcelWriter.beginBlock(parcel, 20293);
        parcel.writeInt(262145);
        parcel.writeInt(this.kind);
        parcel.writeInt(262146);
        parcel.writeInt(this.priority);
        parcel.writeInt(262147);
        parcel.writeInt(this.limit);
        parcel.writeInt(262148);
        parcel.writeInt(this.depth);
        app.parcel.ParcelWriter.writeString(parcel, 5, this.policy, false);
        parcel.writeInt(262150);
        parcel.writeInt(this.choiceIndex);
        parcel.writeInt(262151);
        parcel.writeInt(this.extra);
        app.parcel.ParcelWriter.endBlock(parcel, headerStart);
    }

    public ParcelableConfig(@Nullable Context context, ConfigType type, int priority, int limit, int depth, String policy, String evicts, String strategy) {
        this.context = context;
        this.kind = type.ordinal();
        this.type = type;
        this.priority = priority;
        this.limit = limit;
        this.depth = depth;
        this.policy = policy;
        // Unknown eviction names fall back to 2, like "lru".
        int choice = "oldest".equals(evicts) ? 1 : "lru".equals(evicts) || !"lfu".equals(evicts) ? 2 : 3;
        this.choice = choice;
        this.choiceIndex = choice - 1;
        this.extra = 0;
    }

}
