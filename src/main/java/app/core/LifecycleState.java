/*
 * Named lifecycle states with three shared constants. Equality is by identity, so compare against
 * these constants instead of building new instances; toString returns the name.
 */
package app.core;

public final class LifecycleState {
    public static final LifecycleState DESTROYED = new LifecycleState("DESTROYED");
    public static final LifecycleState DISABLED = new LifecycleState("DISABLED");
    public static final LifecycleState ENABLED = new LifecycleState("ENABLED");
    public final String name;

    public LifecycleState(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
