package app.core;

/** Told how loading or showing an ad went. */
public interface AdLoadCallback {
}
