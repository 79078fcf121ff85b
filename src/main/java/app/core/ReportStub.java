/*
 * Both reporting methods have empty bodies, so calling them has no effect.
 */
package app.core;

public class ReportStub {
    public static void reportStart(int all) {
    }

    public static void reportStop(int all) {
    }
}
