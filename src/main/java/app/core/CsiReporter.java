/*
 * Collects report maps from any thread in a blocking queue and turns them into one text line each,
 * on the thread that runs writeReports. The public fields are filled in by whoever sets the
 * reporter up. writeToFile must be set before the first report is written, because write reads it
 * without a null check. Every line starts from params, and paramTypes decides which keys
 * accumulate values.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Timing reporter. Once set up, its start task writes each queued report, merged into the
 * reporter's params, as one line: to dataFile when writeToFile is on, else to the log.
 */
public final class CsiReporter {
    public Context context;
    public String afmaVersion;
    public String tag;
    public AtomicBoolean writeToFile;
    public File dataFile;
    public final Map params = new LinkedHashMap();
    public final Map paramTypes = new ConcurrentHashMap();
    public final BlockingQueue<Map> reports = new LinkedBlockingQueue<>();

    /** Queues a report for the start task. */
    public void report(Map values) {
        this.reports.add(values);
    }

    /** Writes queued reports until the thread is interrupted. */
    public void writeReports() {
        try {
            while (true) {
                write(this.reports.take());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void write(Map report) {
        // A fresh copy per report keeps one report's values out of params and out of later lines.
        // Keys keep the order they have in params, and new keys follow in report order.
        Map merged = new LinkedHashMap(this.params);
        for (Object key : report.keySet()) {
            Object value = report.get(key);
            // Example: params {a=1}, a marked MULTIPLE, and a report {a=2, b=x} give the line
            // a=1,2&b=x. Without MULTIPLE, the report's a=2 replaces 1.
            if (this.paramTypes.get(key) == ParamType.MULTIPLE && merged.containsKey(key)) {
                value = merged.get(key) + "," + value;
            }
            merged.put(key, value);
        }
        StringBuilder line = new StringBuilder();
        for (Object key : merged.keySet()) {
            line.append(line.length() == 0 ? "" : "&").append(key).append('=').append(merged.get(key));
        }
        if (this.writeToFile.get() && this.dataFile != null) {
            // The file is opened in append mode for each line. A failed write is only logged, and
            // that line is lost.
            try (Writer writer = new FileWriter(this.dataFile, true)) {
                writer.write(line.append('\n').toString());
            } catch (IOException e) {
                Log.w("CsiReporter", "CSI data file write failed", e);
            }
        } else {
            Log.d("CsiReporter", line.toString());
        }
    }
}
