/*
 * A stateless singleton ListenerAction; use INSTANCE rather than new objects, since invoke ignores
 * the listener.
 */
package app.core;

/** The iteration-finished event of a reporter with no player: it does nothing. */
public final class NoOpIterationEvent implements ListenerAction {
    public static final NoOpIterationEvent INSTANCE = new NoOpIterationEvent();

    @Override
    public void invoke(Object listener) {
    }
}
