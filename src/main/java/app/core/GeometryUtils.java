/*
 * Static math helpers: floor-based integer division and modulo, linear interpolation, clamping, a
 * range test and point addition. buildPath turns a start point plus a list of cubic segments into
 * an android.graphics.Path. The floor helpers round toward negative infinity, while Java's / and %
 * round toward zero. collectMatching adds a child node to the caller's list when a keypath node
 * matches an element's name.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import java.util.List;

/**
 * 几何与插值工具类。
 */
public class GeometryUtils {

    /** 整数向下取整除法。 */
    public static int floorDiv(int number, int divisor) {
        // Java division truncates toward zero, and a zero divisor throws ArithmeticException. When
        // the signs differ and there is a remainder, the result steps down by one: -7 / 2 gives
        // -3, which becomes -4.
        int floor = number / divisor;
        if (((number ^ divisor) < 0) && (floor * divisor != number)) {
            floor--;
        }
        return floor;
    }

    /**
     * Both floats are truncated toward zero before the integer floor modulo, so 5.9 and 2.5 are
     * computed as floorMod(5, 2) = 1.
     */
    public static int floorModFloat(float number, float divisor) {
        return floorMod((int) number, (int) divisor);
    }

    public static int floorMod(int number, int divisor) {
        // The result takes the divisor's sign: floorMod(-7, 2) = -7 - 2 * (-4) = 1.
        return number - divisor * floorDiv(number, divisor);
    }

    /** 基于路径描述构建 Android Path。 */
    public static void buildPath(PathData pathData, Path out) {
        // Clearing first means the output Path is overwritten rather than appended to.
        out.reset();
        PointF start = pathData.getStart();
        out.moveTo(start.x, start.y);
        PointF current = new PointF(start.x, start.y);
        for (int i = 0; i < pathData.getSegments().size(); i++) {
            CubicSegment segment = pathData.getSegments().get(i);
            PointF cp1 = segment.getControl1();
            PointF cp2 = segment.getControl2();
            PointF end = segment.getEnd();
            // A segment whose first control point equals the current point and whose second equals
            // its end is straight, so lineTo is emitted instead of cubicTo.
            if (cp1.equals(current) && cp2.equals(end)) {
                out.lineTo(end.x, end.y);
            } else {
                out.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, end.x, end.y);
            }
            // This tracks the pen position, which the next segment's straight-line test compares
            // against.
            current.set(end.x, end.y);
        }
        if (pathData.isClosed()) {
            out.close();
        }
    }

    /** 收集匹配 keypath 的子元素。 */
    public static void collectMatching(Node matchingNode, int keypathElementIndex, List<Node> matchingElements, Node childAnimation, NamedItem element) {
        // The child is looked up by the element's name and passed through with(element) before it
        // is added. Nothing is added when there is no match.
        if (matchingNode.matches(element.getName(), keypathElementIndex)) {
            matchingElements.add(childAnimation.getChild(element.getName()).with(element));
        }
    }

    public static float lerpFloat(float start, float end, @FloatRange(from = 0.0D, to = 1.0D) float progress) {
        return start + progress * (end - start);
    }

    public static int lerpInt(int start, int end, @FloatRange(from = 0.0D, to = 1.0D) float progress) {
        // The cast truncates toward zero, so lerpInt(0, 3, 0.5f) gives 1.5, which becomes 1.
        return (int) (start + progress * (end - start));
    }

    public static double lerpDouble(double start, double end, @FloatRange(from = 0.0D, to = 1.0D) double progress) {
        return start + progress * (end - start);
    }

    /**
     * If min exceeds max, min is returned.
     */
    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static boolean inRange(float value, float min, float max) {
        return value >= min && value <= max;
    }

    public static PointF add(PointF a, PointF b) {
        return new PointF(a.x + b.x, a.y + b.y);
    }
}
