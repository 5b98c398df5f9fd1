/*
 * Declares a single accessor through which an event exposes its result.
 */
package ads;

/** An event that carries a result value. */
public interface ResultEvent {
    Object value();
}
