/*
 * Callbacks for string attribute, filter and path updates and for a session's lifecycle; onClose
 * also gets a reason string.
 */
package app.core;

/** Hears a session's attributes, filter and path, and its creation, destruction and close. */
public interface SessionListener {
    void setAttribute(String name, String value);

    void setFilter(String filter);

    void setPath(String path);

    void onCreate();

    void onDestroy();

    void onClose(String reason);
}
