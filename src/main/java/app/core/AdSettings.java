package app.core;

/** The settings of the ads service. */
public interface AdSettings {
}
