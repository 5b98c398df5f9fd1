package app.core;

/** A key-management client. */
public interface KeyManagementClient {
    /** Whether this client handles the key with this URI. */
    boolean isSupported(String keyUri);
}
