/*
 * Builds page entries once from a config snapshot, enriches them from a signal store, and
 * serializes them to JSON. toJsonArray loads synchronously when the config is ready; otherwise it
 * registers a load on the config's future and returns an empty array. addEntries fills entries
 * once and then sets loaded, and both methods touch entries and loaded only while holding lock.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class EntryLoader {

    public final LoaderConfig config;
    public final SignalStore signalStore;
    public final List entries;
    public boolean loaded;
    public final Object lock;

    public EntryLoader(LoaderConfig config, SignalStore signalStore) {
        this.lock = new Object();
        this.config = config;
        this.signalStore = signalStore;
        this.entries = new ArrayList();
    }

    public JSONArray toJsonArray() throws JSONException {
        JSONArray array = new JSONArray();
        synchronized (lock) {
            if (!loaded) {
                if (!config.ready) {
                    // Until the config is ready the caller gets an empty array, and each such call
                    // adds one more listener to the future.
                    scheduleLoad();
                    return array;
                }
                // Calling addEntries while already holding lock works because Java monitors are
                // reentrant.
                addEntries(config.snapshot());
            }
            for (Object obj : entries) {
                array.put(((PageEntry) obj).toJson());
            }
        }
        return array;
    }

    public void scheduleLoad() {
        config.future.listeners.add(new LoadTask(config, new client.LoadCallback(this, 1), 1), config.executor);
    }

    public void addEntries(List sources) {
        synchronized (lock) {
            if (!loaded) {
                for (Object item : sources) {
                    RawEntry raw = (RawEntry) item;

                    // Stays empty text unless the data flag is on and the store has a record with
                    // non-null info.
                    String entryData = "";
                    EntryRecord record;
                    if (((Boolean) client.Settings.instance.flags.get(Keys.INCLUDE_ENTRY_DATA))
                            && (record = signalStore.find(raw.name)) != null
                            && record.info != null) {
                        entryData = record.info.toString();
                    }
                    EntryRecord flagRecord;
                    boolean flag = ((Boolean) client.Settings.instance.flags.get(Keys.INCLUDE_ENTRY_FLAG))
                            && (flagRecord = signalStore.find(raw.name)) != null
                            && flagRecord.active;
                    entries.add(new PageEntry(raw.name, entryData, signalStore.statusOf(raw.name), raw.enabled ? 1 : 0,
                            raw.description, raw.latency, flag));
                }
                // Set even when sources is empty, so an empty snapshot still counts as loaded and
                // later calls add nothing.
                loaded = true;
            }
        }
    }
}
