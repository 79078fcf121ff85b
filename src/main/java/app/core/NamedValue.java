/*
 * Mutable holder of a value and a name.
 */
package app.core;

public class NamedValue {

    /**
     * Only value and name keep state; setLabel, setHint and setDelay leave the object unchanged.
     */
    public String value;
    public String name;

    /**
     * Leaves both fields null until the setters are called.
     */
    public NamedValue() {
    }

    // The third argument is accepted but not stored.
    public NamedValue(String value, String name, String hint) {
        this.value = value;
        this.name = name;
    }

    public void setLabel(String label) {
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setHint(String hint) {

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDelay(long delay) {

    }


    public String getValue() {
        return value;
    }
}
