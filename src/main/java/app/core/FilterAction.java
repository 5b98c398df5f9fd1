/*
 * Carries one filter string and, when invoked, hands it to the listener, which must be a
 * SessionListener.
 */
package app.core;

/** Sets the filter on each SessionListener. */
public final class FilterAction implements ListenerAction {
    public final String filter;

    public FilterAction(String filter) {
        this.filter = filter;
    }

    @Override
    public void invoke(Object listener) {
        ((SessionListener) listener).setFilter(this.filter);
    }
}
