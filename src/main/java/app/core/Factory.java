/*
 * Single-method factory that yields a ServiceHolder on each call.
 */
package app.core;

/** Builds service holders. */
public interface Factory {
    ServiceHolder createHolder();
}
