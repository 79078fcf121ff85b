/*
 * Records log calls instead of printing them. Every level method funnels through log into
 * recordEvent, which builds a LogEvent stamped with the current time, level, logger name and
 * thread name and appends it to the queue given at construction. Nothing is formatted or filtered
 * here, so formatting and output are left to whatever reads the queue.
 */
package app.core;

import java.util.Queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;

public class QueueLogger implements Logger {
    public Marker2 logger;
    public String name;
    public Queue<LogEvent> queue;

    public QueueLogger(Marker2 logger, Queue<LogEvent> events) {
        this.logger = logger;
        // The name is read once here, so each event carries the name the logger had at
        // construction.
        this.name = logger.getName();
        queue = events;
    }

    public final void log(Level level, String mgs, Object[] args, Throwable cause) {
        recordEvent(level, null, mgs, args, cause);
    }

    public final void recordEvent(Level level, Marker marker, String mgs, Object[] args, Throwable cause) {
        LogEvent logEvent = new LogEvent();
        logEvent.setTimestamp(System.currentTimeMillis());
        logEvent.setLevel(level);
        logEvent.setMarker(logger);
        logEvent.setLoggerName(name);
        logEvent.setMessage(mgs);
        logEvent.setArguments(args);
        logEvent.setCause(cause);
        // The thread name is read on the caller's thread at log time, before the event is queued.
        logEvent.setThreadName(Thread.currentThread().getName());
        queue.add(logEvent);
    }

    @Override
    public void debug(String mgs) {
        log(Level.DEBUG, mgs, null, null);
    }

    @Override
    public void error(String mgs) {
        log(Level.ERROR, mgs, null, null);
    }

    @Override
    public void info(String mgs) {
        log(Level.INFO, mgs, null, null);
    }

    @Override
    public void warn(String mgs) {
        log(Level.WARN, mgs, null, null);
    }

    @Override
    public void error(String mgs, Throwable t) {
        log(Level.ERROR, mgs, null, t);
    }

    @Override
    public void warn(String mgs, Object arg) {
        // Arguments are wrapped into an array in call order, while the no-argument methods pass a
        // null array.
        log(Level.WARN, mgs, new Object[]{arg}, null);
    }

    @Override
    public void warn(String mgs, Object arg, Object arg2) {
        log(Level.WARN, mgs, new Object[]{arg, arg2}, null);
    }
}
