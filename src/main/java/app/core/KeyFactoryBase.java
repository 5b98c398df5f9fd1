/*
 * Records, for subclasses and callers, which key-format class this factory accepts.
 */
package app.core;

/** Makes keys of a key manager from key formats of the given class. */
public abstract class KeyFactoryBase {
    public final Class formatClass;

    public KeyFactoryBase(Class formatClass) {
        this.formatClass = formatClass;
    }
}
