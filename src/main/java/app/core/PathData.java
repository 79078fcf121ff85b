package app.core;

import android.graphics.PointF;

import java.util.List;

/**
 * A shape's outline: a start point, the segments that follow it, and whether it is closed.
 */
public class PathData {
    public final PointF start;
    public final List<CubicSegment> segments;
    public final boolean closed;

    public PathData(PointF start, List<CubicSegment> segments, boolean closed) {
        this.start = start;
        this.segments = segments;
        this.closed = closed;
    }

    public PointF getStart() {
        return start;
    }

    public List<CubicSegment> getSegments() {
        return segments;
    }

    public boolean isClosed() {
        return closed;
    }
}
