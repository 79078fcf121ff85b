/*
 * Immutable width and height pair stored as floats; the no-argument constructor gives a 1 by 1
 * size.
 */
package app.core;

public class FloatSize {
    public final float width;
    public final float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public FloatSize() {
        this(1f, 1f);
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    @Override
    public String toString() {
        // Formats as width, "x", height, for example "2.0x3.5".
        return String.valueOf(getWidth()) + "x" + String.valueOf(getHeight());
    }
}
