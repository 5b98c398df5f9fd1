/*
 * Action that pushes one path onto a listener; invoke casts to SessionListener, so any other
 * object throws ClassCastException.
 */
package notifications;

import app.core.ListenerAction;
import app.core.SessionListener;

/** Sets the path on each SessionListener. */
public final class StringAction implements ListenerAction {
    public final String path;
    public final int index;

    public StringAction(String path, int index) {
        this.path = path;
        this.index = index;
    }

    @Override
    public void invoke(Object listener) {
        ((SessionListener) listener).setPath(this.path);
    }
}
