/*
 * Callback interface for playback lifecycle steps and errors reported with view, URL and message.
 */
package app.core;

public interface PlaybackCallbacks {
    void onPause();
    void onStop();
    void onResume();
    void onRelease();
    void onError(PlaybackView view, String url, String msg);
    void onReset();
}
