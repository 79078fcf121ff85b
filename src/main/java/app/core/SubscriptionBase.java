/*
 * Subclass of BaseGradientAnimator that declares no members, so it behaves exactly like its
 * parent.
 */
package app.core;

public class SubscriptionBase extends BaseGradientAnimator {
}
