/*
 * Declares an empty subclass that adds nothing to AbstractTaskBase.
 */
package app.core;

public class PlaceholderArcDrawable extends AbstractTaskBase {

}
