/*
 * Forwards each AdCallbacks call to every listener in the set through forEachListener, and onEvent
 * wraps its payload in a PayloadAction. Only onFinish holds this object's lock while forwarding.
 */
package app.core;

import java.util.Set;

public final class ListenerSetCallbacks extends ListenerGroup implements AdCallbacks {

    public ListenerSetCallbacks(Set listeners) {
        super(listeners);
    }

    @Override
    public final void onStart() {
        forEachListener(listener -> ((AdCallbacks) listener).onStart());
    }

    @Override
    public final synchronized void onFinish() {
        forEachListener(listener -> ((AdCallbacks) listener).onFinish());
    }

    @Override
    public final void onEvent(CallbackPayload event) {
        forEachListener(new PayloadAction(event, 1));

    }

}
