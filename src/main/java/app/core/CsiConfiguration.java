/*
 * Holds the context, version string, tag and extra parameters that a timing reporter is configured
 * from. extraParams is kept as the very map passed in, not a copy.
 */
package app.core;

import android.content.Context;

import java.util.Map;

/** The settings a timing reporter is set up with. */
public final class CsiConfiguration {
    public final Context context;
    public final String afmaVersion;
    public final String tag;
    public final Map extraParams;

    public CsiConfiguration(Context context, String afmaVersion, String tag, Map extraParams) {
        this.context = context;
        this.afmaVersion = afmaVersion;
        this.tag = tag;
        this.extraParams = extraParams;
    }
}
