/*
 * Fans each SessionListener call out to every listener in the group through forEachListener.
 * Lifecycle calls invoke the matching method on each listener directly. Calls that carry strings
 * wrap their arguments in action objects, each built with its own numeric selector, and
 * forEachListener applies those to every listener.
 */
package app.core;

import java.util.Set;

import actions.IndexedAction;
import listeners.StringPairAction;
import notifications.StringAction;

public final class ListenerSetNotifier extends ListenerGroup implements SessionListener {

    public ListenerSetNotifier(Set listeners) {
        super(listeners);
    }

    @Override
    public final void setAttribute(String name, String value) {
        forEachListener(new StringPairAction(name, value, 4));
    }

    @Override
    public final void setFilter(String filter) {
        forEachListener(new FilterAction(filter));
    }

    @Override
    public final void setPath(String path) {
        forEachListener(new StringAction(path, 8));
    }

    @Override
    public final void onCreate() {
        forEachListener(listener -> ((SessionListener) listener).onCreate());
    }

    @Override
    public final void onDestroy() {
        forEachListener(listener -> ((SessionListener) listener).onDestroy());
    }

    @Override
    public final void onClose(String reason) {
        forEachListener(new IndexedAction(reason, 6));
    }


}
