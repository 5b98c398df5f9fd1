package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/** Flags of the timing reporter. */
public final class CsiFlags {
    /** Whether reports go to sdk_csi_data.txt on external storage; off unless set. */
    public static final AtomicBoolean writeToFileEnabled = new AtomicBoolean(false);
}
