/*
 * An enum with a single constant, NONE, so no step kinds are told apart.
 */
package app.core;

/** The kind of a chained task's step. */
public enum TaskType {
    NONE
}
