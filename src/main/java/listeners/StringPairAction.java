/*
 * Action that sets one name and value attribute on a listener. invoke casts its argument, so
 * anything that is not a SessionListener throws ClassCastException; index is stored but not read
 * here.
 */
package listeners;

import app.core.ListenerAction;
import app.core.SessionListener;

/** Sets an attribute, name and value, on each SessionListener. */
public final class StringPairAction implements ListenerAction {
    public final String name;
    public final String value;
    public final int index;

    public StringPairAction(String name, String value, int index) {
        this.name = name;
        this.value = value;
        this.index = index;
    }

    @Override
    public void invoke(Object listener) {
        ((SessionListener) listener).setAttribute(this.name, this.value);
    }
}
