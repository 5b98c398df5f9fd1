/*
 * Single-method callback taking the listener untyped; implementations cast it to the type they
 * expect.
 */
package app.core;

/**
 * An action on one listener: the event that a listener set queues for each of its listeners, and
 * the call that a listener group makes on each of its members.
 */
public interface ListenerAction {
    void invoke(Object listener);
}
