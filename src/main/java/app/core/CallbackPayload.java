package app.core;

/** The payload of an ad event. */
public class CallbackPayload {
}
