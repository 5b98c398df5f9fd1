/*
 * Runnable whose run only calls writeReports on the reporter it was built with; kind is kept, but
 * run does not use it.
 */
package runnables;

import app.core.CsiReporter;

/** The timing reporter's start task: it writes the reporter's reports; kind names its call site. */
public final class CsiInitTask implements Runnable {
    public final CsiReporter reporter;
    public final int kind;

    public CsiInitTask(CsiReporter reporter, int kind) {
        this.reporter = reporter;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.reporter.writeReports();
    }
}
