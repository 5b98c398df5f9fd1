/*
 * Names a setting and its default. The private constructor leaves ofDouble and ofBoolean as the
 * only ways to make one, and they box the default to Double or Boolean.
 */
package app.core;

/** A named setting of the ads code with its default value. */
public final class Flag {
    public final String name;
    public final Object defaultValue;

    private Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static Flag ofDouble(String name, double defaultValue) {
        return new Flag(name, defaultValue);
    }

    public static Flag ofBoolean(String name, boolean defaultValue) {
        return new Flag(name, defaultValue);
    }
}
