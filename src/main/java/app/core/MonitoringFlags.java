/*
 * Declares monitoring flags with defaults: a double session sample rate of 3E-4, that is 0.0003,
 * and four boolean enable switches that all default to true.
 */
package app.core;

public final class MonitoringFlags {
    public static final Flag sessionSampleRate = Flag.ofDouble("gads:cui_monitoring_session_sample_rate", 3E-4d);
    public static final Flag monitoringEnabled = Flag.ofBoolean("gads:cui_monitoring_enabled", true);
    public static final Flag monitoringV2Enabled = Flag.ofBoolean("gads:cui_monitoring_v2_enabled", true);
    public static final Flag monitoringV3Enabled = Flag.ofBoolean("gads:cui_monitoring_v3_enabled", true);
    public static final Flag monitoringV4Enabled = Flag.ofBoolean("gads:cui_monitoring_v4_enabled", true);
}
