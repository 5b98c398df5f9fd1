/*
 * Two modes, checked for each report parameter when it is merged with the reporter's values.
 */
package app.core;

/** How a report parameter combines with the reporter's own: SINGLE replaces it, MULTIPLE appends to it. */
public enum ParamType {
    SINGLE,
    MULTIPLE
}
