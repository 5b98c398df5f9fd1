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
     * Returns the first registered client that supports the key URI. When none does, including
     * with an empty list, it throws.
     */
    public static KeyManagementClient getClient(String keyUri) throws GeneralSecurityException {
        for (KeyManagementClient client : (CopyOnWriteArrayList<KeyManagementClient>) kmsClients) {
            if (client.isSupported(keyUri)) {
                return client;
            }
        }
        throw new GeneralSecurityException("No KMS client does support: ".concat(String.valueOf(keyUri)));
    }
}
