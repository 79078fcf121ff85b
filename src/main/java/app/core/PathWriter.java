/*
 * Receives path steps: a move, a quadratic curve and an arc.
 */
package app.core;

public interface PathWriter {
    void moveTo(float x, float y);

    void quadTo(float x1, float y1, float x2, float y2);

    void arcTo(float a, float b, float length);
}
