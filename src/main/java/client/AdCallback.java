package client;

/** A callback registered with the ad settings service. */
public interface AdCallback {
}
