package app.core;

/**
 * Where one title of a navigator sits: its bounds and the bounds of its text, in the navigator's
 * coordinates.
 */
public class PageItem {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
