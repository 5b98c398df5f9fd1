/*
 * Checks that ListenerSetNotifier and ListenerSetCallbacks pass each call to every listener in a
 * set, in the set's iteration order, with the arguments unchanged. Recorder implements both
 * listener interfaces and writes one line per call into the shared log, tagged with its name. A
 * single list therefore captures both the order of listeners and the order of calls.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import org.junit.Test;

public class ListenerGroupTest {
    private final List<String> log = new ArrayList<>();

    /**
     * An inner class rather than a static one, so every recorder appends to the same test-level
     * log.
     */
    private final class Recorder implements SessionListener, AdCallbacks {
        final String name;

        Recorder(String name) {
            this.name = name;
        }

        public void setAttribute(String key, String value) { log.add(name + " attribute " + key + "=" + value); }
        public void setFilter(String filter) { log.add(name + " filter " + filter); }
        public void setPath(String path) { log.add(name + " path " + path); }
        public void onCreate() { log.add(name + " create"); }
        public void onDestroy() { log.add(name + " destroy"); }
        public void onClose(String reason) { log.add(name + " close " + reason); }
        public void onStart() { log.add(name + " start"); }
        public void onFinish() { log.add(name + " finish"); }
        /**
         * Only whether the payload is non-null is logged; its contents are never compared.
         */
        public void onEvent(CallbackPayload event) { log.add(name + " event " + (event != null)); }
    }

    /**
     * LinkedHashSet keeps insertion order, so a is always called before b and the expected lists
     * can be exact.
     */
    private LinkedHashSet<Object> twoListeners() {
        return new LinkedHashSet<>(Arrays.asList(new Recorder("a"), new Recorder("b")));
    }

    @Test
    public void notifierMakesEachSessionCallOnEveryListenerWithItsArguments() {
        ListenerSetNotifier notifier = new ListenerSetNotifier(twoListeners());
        notifier.setAttribute("k", "v");
        notifier.setFilter("f");
        notifier.setPath("/p");
        notifier.onCreate();
        notifier.onDestroy();
        notifier.onClose("done");
        // Each call reaches a and then b before the next call begins; no call is batched or
        // reordered.
        assertEquals(Arrays.asList("a attribute k=v", "b attribute k=v", "a filter f", "b filter f",
                "a path /p", "b path /p", "a create", "b create", "a destroy", "b destroy",
                "a close done", "b close done"), log);
    }

    @Test
    public void callbacksMakeEachAdCallOnEveryListener() {
        ListenerSetCallbacks callbacks = new ListenerSetCallbacks(twoListeners());
        callbacks.onStart();
        callbacks.onFinish();
        callbacks.onEvent(new CallbackPayload());
        // The ad callbacks follow the same rule: a then b, one call at a time.
        assertEquals(Arrays.asList("a start", "b start", "a finish", "b finish", "a event true", "b event true"), log);
    }
}
