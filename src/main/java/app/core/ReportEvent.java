/*
 * Holds one event record and serializes it with toString into a compact JSON-like string. Callers
 * fill the fields through the constructor or setters and may set a state. The reset methods put
 * type, extra and duration back to fixed values.
 */
package app.core;

public class ReportEvent {
    public String name;
    public long time;
    public String type;
    public String value;
    /**
     * Defaults to 0; only the values 1 and 2 change the serialized form.
     */
    public int state = 0;
    public String extra;
    public long duration;

    public ReportEvent() {
    }

    public ReportEvent(String name, long time, String type, String value, String extra, long duration) {
        this.name = name;
        this.time = time;
        this.type = type;
        this.value = value;
        this.extra = extra;
        this.duration = duration;
    }

    public String getValue() {
        return this.value;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public long getTime() {
        return this.time;
    }

    /**
     * Sets type to the string "0", not to null.
     */
    public void resetType() {
        this.type = "0";
    }

    public String getExtra() {
        return this.extra;
    }

    /**
     * Replaces extra with a fixed literal instead of clearing it.
     */
    public void resetExtra() {
        this.extra = "00ff00";
    }

    public void resetDuration() {
        this.duration = 0L;
    }

    /**
     * Every branch emits "m" as the name and "p" as time, type, value, extra and duration joined
     * by commas, and null fields print as null. For example, name "a", time 5, type "t", value
     * "v", extra "e", duration 3 and state 1 give {"m":"a","p":"5,t,v,e,3","s":"1"}. State 0 or 7
     * gives the same output without the "s" entry.
     */
    @Override
    public String toString() {
        StringBuilder builder;
        if(this.state != 0) {
            StringBuilder stateBuilder;
            // Any nonzero state other than 1 or 2 produces exactly the state-0 output.
            if(this.state != 1 && this.state != 2) {
                stateBuilder = new StringBuilder();
                stateBuilder.append("{\"m\":\"");
                stateBuilder.append(this.name);
                stateBuilder.append("\",\"p\":\"");
                stateBuilder.append(this.time);
                stateBuilder.append(",");
                stateBuilder.append(this.type);
                stateBuilder.append(",");
                stateBuilder.append(this.value);
                stateBuilder.append(",");
                stateBuilder.append(this.extra);
                stateBuilder.append(",");
                stateBuilder.append(this.duration);
                stateBuilder.append("\"");
                stateBuilder.append('}');
                return stateBuilder.toString();
            } else {
                // states 1 and 2 also carry the state value
                stateBuilder = new StringBuilder();
                stateBuilder.append("{\"m\":\"");
                stateBuilder.append(this.name);
                stateBuilder.append("\",\"p\":\"");
                stateBuilder.append(this.time);
                stateBuilder.append(",");
                stateBuilder.append(this.type);
                stateBuilder.append(",");
                stateBuilder.append(this.value);
                stateBuilder.append(",");
                stateBuilder.append(this.extra);
                stateBuilder.append(",");
                stateBuilder.append(this.duration);
                // Closes the "p" string and opens "s", so the state appears as a quoted string
                // rather than a number.
                stateBuilder.append("\",\"s\":\"");
                stateBuilder.append(String.valueOf(this.state));
                stateBuilder.append("\"");
                stateBuilder.append('}');
                return stateBuilder.toString();
            }
        } else {
            builder = new StringBuilder();
            builder.append("{\"m\":\"");
            builder.append(this.name);
            builder.append("\",\"p\":\"");
            builder.append(this.time);
            builder.append(",");
            builder.append(this.type);
            builder.append(",");
            builder.append(this.value);
            builder.append(",");
            builder.append(this.extra);
            builder.append(",");
            builder.append(this.duration);
            builder.append("\"");
            builder.append('}');
            return builder.toString();
        }
    }
}
