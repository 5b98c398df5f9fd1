/*
 * Holds a process-wide switch, off by default, that useOnlyFips reads atomically, so a change made
 * on any thread is seen by the next read.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

/** Whether only FIPS-approved algorithms may be used. */
public final class FipsUtil {
    public static final Logger logger = Logger.getLogger(FipsUtil.class.getName());
    /** Set to restrict the crypto code to FIPS-approved algorithms. */
    public static final AtomicBoolean fipsRestricted = new AtomicBoolean(false);

    public static boolean useOnlyFips() {
        return fipsRestricted.get();
    }
}
