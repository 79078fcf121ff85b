/*
 * Log event holder that keeps only a marker and an argument array, both public fields that are
 * also reachable through getters and setters. The timestamp, level, message, logger name, thread
 * name and cause setters store nothing.
 */
package app.core;

import org.slf4j.event.Level;

public class LogEvent implements LogEventSink {

    public Marker2 marker;
    public Object[] arguments;

    public Marker2 getMarker(){
        return marker;
    }

    public void setMarker(Marker2 marker) {
        this.marker=marker;
    }

    public void setTimestamp(long timestamp) {

    }

    public void setLevel(Level level) {

    }

    public void setMessage(String message) {

    }

    public void setLoggerName(String loggerName) {

    }

    public void setThreadName(String threadName) {

    }

    public void setCause(Throwable cause) {

    }

    public void setArguments(Object[] arguments) {
        this.arguments=arguments;
    }
}
