/*
 * Single-method mapping from a throwable to any value, usable as a lambda.
 */
package app.core;

/** Turns a failure into a value. */
public interface ErrorMapper {
    Object apply(Throwable throwable);
}
