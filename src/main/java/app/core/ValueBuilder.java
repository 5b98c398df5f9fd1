/*
 * append returns a ValueBuilder so calls can be chained.
 */
package app.core;

/** A builder that adds one value at a time. */
public abstract class ValueBuilder {
    public abstract ValueBuilder append(Object value);
}
