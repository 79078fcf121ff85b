/*
 * Concrete subclass of BaseCommon that takes no arguments and adds nothing.
 */
package app.core;

public class CommonBase extends BaseCommon {

    public CommonBase() {
    }
}
