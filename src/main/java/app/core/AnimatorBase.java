package app.core;

/**
 * Base of the generated-facade chain that BaseGradientAnimator starts; it adds nothing.
 */
public class AnimatorBase {
}
