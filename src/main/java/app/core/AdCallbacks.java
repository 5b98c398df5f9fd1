/*
 * Declares the three callbacks an ad calls; events arrive as a CallbackPayload.
 */
package app.core;

/** Hears an ad's start, finish and events. */
public interface AdCallbacks {
    void onStart();

    void onFinish();

    void onEvent(CallbackPayload event);
}
