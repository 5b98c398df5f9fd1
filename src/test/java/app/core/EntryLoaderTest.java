/*
 * Checks that EntryLoader produces no entries until its LoaderConfig finishes, then builds one
 * JSON object per raw entry from the SignalStore records and statuses. The config runs callbacks
 * inline through Runnable::run, so finish() builds entries synchronously. A loader created after
 * finish() loads at once. Two global settings flags decide whether record data and the record flag
 * reach the output. tearDown resets both flags because client.Settings.instance is shared by every
 * test.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

public class EntryLoaderTest {
    private final LoaderConfig config = new LoaderConfig(Runnable::run);
    private final SignalStore store = new SignalStore();
    private final EntryLoader loader = new EntryLoader(config, store);

    @After
    public void tearDown() {
        client.Settings.instance.flags.put(Keys.INCLUDE_ENTRY_DATA, false);
        client.Settings.instance.flags.put(Keys.INCLUDE_ENTRY_FLAG, false);
    }

    @Test
    public void schedulesLoadUntilReadyThenBuildsEntriesOnce() throws Exception {
        client.Settings.instance.flags.put(Keys.INCLUDE_ENTRY_DATA, true);
        client.Settings.instance.flags.put(Keys.INCLUDE_ENTRY_FLAG, true);
        store.records.put("a", new EntryRecord("{\"k\":1}", true));
        store.records.put("b", new EntryRecord(null, false));
        store.statuses.put("a", "READY");
        // The config has not finished, so nothing is loaded yet and the array is empty.
        assertEquals(0, loader.toJsonArray().length());
        config.finish(Arrays.asList(new RawEntry("a", true, "first", 12), new RawEntry("b", false, "second", 3)));
        JSONArray array = loader.toJsonArray();
        assertEquals(2, array.length());
        JSONObject a = array.getJSONObject(0);
        assertEquals("a", a.getString("name"));
        assertEquals("{\"k\":1}", a.getString("data"));
        assertEquals("READY", a.getString("status"));
        assertEquals(1, a.getInt("enabled"));
        assertEquals(12, a.getInt("latency"));
        assertEquals(true, a.getBoolean("flag"));
        JSONObject b = array.getJSONObject(1);
        // Entry b has null data and no status, and comes out with data "" rather than null. Its
        // false enabled value becomes 0.
        assertEquals("", b.getString("data"));
        assertEquals(0, b.getInt("enabled"));
        assertEquals(false, b.getBoolean("flag"));
        // Entries added after the first build are ignored, so the array still holds only a and b.
        loader.addEntries(Arrays.asList(new RawEntry("c", true, "", 0)));
        assertEquals(2, loader.toJsonArray().length());
    }

    @Test
    public void readyConfigLoadsAtOnceAndFlagsOffLeaveDataOut() throws Exception {
        // Neither flag is set to true here, so this record's data and true flag must be left out.
        store.records.put("a", new EntryRecord("data", true));
        config.finish(Arrays.asList(new RawEntry("a", true, "first", 1)));
        JSONObject a = new EntryLoader(config, store).toJsonArray().getJSONObject(0);
        // Data falls back to "" and flag to false even though the record carries "data" and true.
        assertEquals("", a.getString("data"));
        assertEquals(false, a.getBoolean("flag"));
    }
}
