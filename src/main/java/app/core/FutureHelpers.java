/*
 * Builds an already-completed response from an empty FutureBase subclass, so its listeners run as
 * soon as they are added.
 */
package app.core;

/** Ready-made responses. */
public final class FutureHelpers {
    private FutureHelpers() {
    }

    /** A response already completed with value. */
    public static <V> Response<V> completed(V value) {
        FutureBase<V> response = new FutureBase<V>() {
        };
        response.set(value);
        return response;
    }
}
