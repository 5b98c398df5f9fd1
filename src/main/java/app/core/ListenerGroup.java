/*
 * Keeps the listener set it was given and runs an action on each member, in the set's iteration
 * order.
 */
package app.core;

import java.util.Set;

/** A set of listeners that each call is made on. */
public abstract class ListenerGroup {
    public final Set listeners;

    public ListenerGroup(Set listeners) {
        this.listeners = listeners;
    }

    /** Makes the action's call on every listener of the set. */
    public final void forEachListener(ListenerAction action) {
        // An exception from one listener stops the loop, so the listeners after it are skipped.
        for (Object listener : this.listeners) {
            action.invoke(listener);
        }
    }
}
