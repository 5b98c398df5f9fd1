package app.core;

import java.security.GeneralSecurityException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KmsClientRegistry {
    /**
     * Using a copy-on-write list lets clients register while a lookup is iterating, without
     * ConcurrentModificationException.
     */
    public static final CopyOnWriteArrayList kmsClients = new CopyOnWriteArrayList<>();

    /**
     * Returns the first registered client whose isSupported() is true. The key type is used only
     * in the error message, and an empty list always throws.
     */
    public static KeyManagementClient getClient(String validSupportedKeyType) throws GeneralSecurityException {
        for (KeyManagementClient client : (CopyOnWriteArrayList<KeyManagementClient>) kmsClients) {
            if (client.isSupported()) {
                return client;
            }
        }
        throw new GeneralSecurityException("No KMS client does support: ".concat(String.valueOf(validSupportedKeyType)));
    }
}
