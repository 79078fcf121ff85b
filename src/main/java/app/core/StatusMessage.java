package app.core;

/**
 * A record carrying an integer value.
 */
public class StatusMessage extends RecordInfo {

    public int value;

    public StatusMessage(int value) {
        // Every status message gets level 8, whatever its value.
        setLevel(8);
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
