/*
 * Subclasses supply validation, parsing, version, type URL and key factory, and getPrimitive ties
 * these to the primitive factory given at construction.
 */
package app.core;

import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;

/** Manages keys of one type: checks them, parses them and makes their primitive. */
public abstract class KeyTypeManagerBase {
    public final Class keyClass;
    public final PrimitiveFactoryBase primitiveFactory;

    public KeyTypeManagerBase(Class keyClass, PrimitiveFactoryBase primitiveFactory) {
        this.keyClass = keyClass;
        this.primitiveFactory = primitiveFactory;
    }

    public abstract void validateKey(ProtoMessage key) throws GeneralSecurityException;

    public abstract int getVersion();

    public abstract String getTypeUrl();

    public abstract ProtoMessage createKey(ByteString data);

    public abstract KeyFactoryBase getKeyFactory();

    /** Checks the key, then makes the primitive of the given class from it. */
    public Object getPrimitive(ProtoMessage key, Class primitiveClass) throws GeneralSecurityException {
        // This is an identity check on the class, so a subclass or interface of the factory's
        // primitive class is rejected too. It runs before validation, so a wrong class throws
        // IllegalArgumentException even for an invalid key.
        if (primitiveClass != this.primitiveFactory.primitiveClass) {
            throw new IllegalArgumentException("Requested primitive class " + primitiveClass.getName() + " not supported.");
        }
        validateKey(key);
        return this.primitiveFactory.create(key);
    }
}
