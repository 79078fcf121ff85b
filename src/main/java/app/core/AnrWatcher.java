/*
 * Checks whether the ANR traces file is readable and reports it to the listener from scheduled
 * runs; once a report is accepted, later runs do nothing until resetTask clears the flag.
 */
package app.core;

import java.io.File;

/**
 * ANR (Application Not Responding) watcher.
 * Periodically hands the ANR traces file, when readable, to the listener.
 */
public class AnrWatcher implements Runnable {
    public final AnrListener reporter;

    /**
     * Volatile because run and resetTask read and write it from scheduled tasks.
     */
    public volatile boolean reported = false;

    public AnrWatcher(AnrListener reporter) {
        this.reporter = reporter;
        getTracesModifiedTime(); 
        BitFlags.addFlag(2L); 
        TaskScheduler.getInstance().schedule(4500L, resetTask);
        TaskScheduler.getInstance().scheduleRepeating(5000L, this, 40, 5000L); 
    }

    public Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            reported = false;
        }
    };


    public final long getTracesModifiedTime() {
        File traces = new File("/data/anr/traces.txt");
        if (traces.exists()) {
            return traces.lastModified();
        }
        // Returns 0 when the traces file does not exist.
        return 0;
    }

    public final boolean tracesAvailable() {
        File traces = new File("/data/anr/traces.txt");
        return traces.exists() && traces.canRead();
    }

    @Override
    public void run() {
        if (reported) {
            return;
        }

        // Action 200 passes the readable traces file, 100 passes none
        String file=null;
        int action=100;
        if (tracesAvailable()) {
            file="/data/anr/traces.txt";
            action=200;
        }
        
        // Only a true return from report stops further reports; false leaves the next scheduled
        // run to try again.
        if (reporter.report(action,file, 25)) {
            reported = true;
        }
    }
}
