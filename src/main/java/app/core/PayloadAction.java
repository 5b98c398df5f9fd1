/*
 * ListenerAction that passes one CallbackPayload to each listener it is invoked on.
 */
package app.core;

/** Hands the payload to each AdCallbacks' onEvent. */
public final class PayloadAction implements ListenerAction {
    public final CallbackPayload payload;
    public final int index;

    public PayloadAction(CallbackPayload payload, int index) {
        this.payload = payload;
        this.index = index;
    }

    /**
     * Each listener must be an AdCallbacks; any other type throws ClassCastException.
     */
    @Override
    public void invoke(Object listener) {
        ((AdCallbacks) listener).onEvent(this.payload);
    }
}
