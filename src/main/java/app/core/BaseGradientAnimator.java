/*
 * Subclass of AnimatorBase that adds no fields or methods of its own.
 */
package app.core;

public class BaseGradientAnimator extends AnimatorBase {

}
