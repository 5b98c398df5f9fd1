package app.core;

/** A key-management client. */
public interface KeyManagementClient {
    boolean isSupported();
}
