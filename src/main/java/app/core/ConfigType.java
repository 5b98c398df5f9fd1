/*
 * Ordinals run 0, 1, 2, so reordering or inserting constants changes what a sent value means.
 */
package app.core;

/** The kind of ad a ParcelableConfig applies to; it travels as its ordinal. */
public enum ConfigType {
    BANNER,
    INTERSTITIAL,
    REWARDED
}
