/*
 * A static-only check helper. The private constructor prevents instances, and a failed check
 * carries no message.
 */
package app.core;

public final class Assertions {

    private Assertions() {
    }

    /** Throws IllegalStateException when the state is false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
