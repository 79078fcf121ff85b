package app.core;

/**
 * An int posted on the event bus: the video category player posts defaultValue (1) after a like,
 * which makes the search screen search again.
 */
public class IntBox {
    public static final int defaultValue = 1;
    public int value;

    public IntBox(int value) {
        this.value = value;
    }
}
