/*
 * Declares two four-argument double functions, named for curve X and Y evaluation.
 */
package app.core;

public interface CurveEvaluator {
    double evaluateCurveX(double v, double v1, double v2, double v3);
    double evaluateCurveY(double v, double v1, double v2, double v4);
}
