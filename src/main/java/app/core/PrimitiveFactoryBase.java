/*
 * Abstract factory bound to one primitive class at construction; subclasses build that primitive
 * from a key.
 */
package app.core;

import java.security.GeneralSecurityException;

/** Makes primitives of one class from keys. */
public abstract class PrimitiveFactoryBase {
    public final Class primitiveClass;

    public PrimitiveFactoryBase(Class primitiveClass) {
        this.primitiveClass = primitiveClass;
    }

    /**
     * May throw GeneralSecurityException for a key it cannot use.
     */
    public abstract Object create(ProtoMessage key) throws GeneralSecurityException;
}
