/*
 * A single-method supplier whose get may throw any Exception.
 */
package app.core;

/** Supplies a value when a task runs. */
public interface AsyncSupplier {
    Object get() throws Exception;
}
