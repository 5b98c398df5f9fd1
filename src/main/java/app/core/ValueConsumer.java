/*
 * Callback taking an int and an object that may throw PlayerPlaybackException.
 */
package app.core;

public interface ValueConsumer {
    void accept(int i, Object o) throws PlayerPlaybackException;
}
