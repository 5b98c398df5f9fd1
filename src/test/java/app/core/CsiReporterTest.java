/*
 * Checks that CryptoUtils.initialize turns down an incomplete configuration without filling in the
 * reporter. It also checks that a valid configuration records the version, picks a data file on
 * external storage, registers the "action" parameter type and starts a task that appends reported
 * values to that file. The write-to-file flag is on only around initialize, yet the file is still
 * written afterwards, so the flag must be read during initialization.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Environment;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CsiReporterTest {
    @Test
    public void initializeSetsUpReporterAndStartsItsTask() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null context and an empty version must each throw IllegalArgumentException and leave
        // reporter.context unset.
        for (CsiConfiguration bad : new CsiConfiguration[] {new CsiConfiguration(null, "1", "t", Collections.emptyMap()), new CsiConfiguration(context, "", "t", Collections.emptyMap())}) {
            CsiReporter reporter = new CsiReporter();
            try {
                CryptoUtils.initialize(reporter, bad);
                fail();
            } catch (IllegalArgumentException expected) {
                assertEquals(null, reporter.context);
            }
        }
        Map extra = new HashMap();
        extra.put("e", "100");
        CsiFlags.writeToFileEnabled.set(true);
        CsiReporter reporter = new CsiReporter();
        try {
            CryptoUtils.initialize(reporter, new CsiConfiguration(context, "21.0", "tag", extra));
        } finally {
            // The reset sits in finally because the flag is static: a failing initialize would
            // otherwise leave it on for later tests.
            CsiFlags.writeToFileEnabled.set(false);
        }
        assertEquals("21.0", reporter.afmaVersion);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "sdk_csi_data.txt"), reporter.dataFile);
        assertEquals(ParamType.SINGLE, reporter.paramTypes.get("action"));
        Map report = new HashMap();
        report.put("e", "200");
        reporter.report(report);
        // The file is written by the reporter's own task, not inside report(), so the loop polls
        // up to 100 times at 50 ms, about five seconds.
        for (int i = 0; i < 100 && reporter.dataFile.length() == 0; i++) {
            Thread.sleep(50);
        }
        // The configured extra "e"=100 and the reported "e"=200 share a key and come out on one
        // line as "e=100,200".
        assertEquals("e=100,200", Files.readAllLines(reporter.dataFile.toPath()).get(0));
    }
}
