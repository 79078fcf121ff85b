/*
 * Static rules over integer status codes: isDisallowed and isSupported each judge a (target, next)
 * pair, first with a shared guard and then with a table for each target. Both return false for a
 * negative target, and for a pair where target equals next unless target is 3 or 5.
 */
package app.core;

public class StatusCheck {
    public static boolean isDisallowed(int target, int next) {
        // If this guard fails, the result is false; a target from 1 to 6 with next 10 or 11 also
        // fails it, so (2, 10) gives false.
        if ((target == 3 || target == 5 || target != next) && !isNegative(target) && (target < 1 || target > 6 || next < 10 || next > 11)) {
            if (target == 1) {
                return next != 0;
            }
            if (target == 2) {
                return (next == 0 || next == 1 || next == 6) ? false : true;
            }
            if (target == 3) {
                return (next == 0 || next == 1 || next == 2 || next == 6) ? false : true;
            }
            if (target == 5) {
                return (next == 1 || next == 6) ? false : true;
            }
            // Targets 0, 4 and any above 6 disallow every next that passes the guard, so (4, 1)
            // returns true.
            if (target != 6) {
                return true;
            }
            return (next == 0 || next == 1) ? false : true;
        }
        return false;
    }

    public static boolean isSupported(int target, int next) {
        if ((target == 3 || target == 5 || target != next) && !isNegative(target)) {
            // A next of -1 or -2 is accepted for every target that passes the guard, before the
            // table for each target is checked.
            if (next == -2) {
                return true;
            }
            if (next == -1) {
                return true;
            }
            if (target != 0) {
                if (target == 1) {
                    return next == 6;
                }
                if (target != 2) {
                    if (target != 3) {
                        if (target != 5) {
                            if (target != 6) {
                                if (target != 10) {
                                    if (target != 11) {
                                        return false;
                                    }
                                    return next == -4 || next == -3 || next == 1;
                                }
                                return next == 11;
                            }
                            return next == 2 || next == 5;
                        }
                        return next == 2 || next == 5;
                    }
                    return next == -3 || next == 3 || next == 5;
                }
                return next == -3 || next == 3 || next == 5;
            }
            return next == 10;
        }
        return false;
    }

    public static boolean isDone(Request2 task) {
        return task.getStatus() == 0 || task.getStatus() == 3;
    }

    public static boolean isPositive(int status) {
        return status > 0;
    }

    public static boolean isNegative(int status) {
        return status < 0;
    }
}
