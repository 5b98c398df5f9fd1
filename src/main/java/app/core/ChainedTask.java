/*
 * An immutable record that carries a chain step's input and future together. The chain list is
 * stored by reference, so changes made to it show here.
 */
package app.core;

import java.util.List;

/** A task of a chain: its type and input, the type of the step after it, its chain and its future. */
public final class ChainedTask {
    public final TaskType type;
    public final Object input;
    public final TaskType nextType;
    public final List chain;
    public final Response future;

    public ChainedTask(TaskType type, Object input, TaskType nextType, List chain, Response future) {
        this.type = type;
        this.input = input;
        this.nextType = nextType;
        this.chain = chain;
        this.future = future;
    }
}
