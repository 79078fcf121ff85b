/*
 * Immutable pairing of a reflected method with its arguments, printable for logging.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class MethodCall {
    public final Method method;
    public final List<?> args;

    public MethodCall(Method method, List<?> args) {
        this.method = method;
        // The wrapper blocks changes through args but still shows later edits to the list passed
        // in; a null list throws NullPointerException.
        this.args = Collections.unmodifiableList(args);
    }

    @Override public String toString() {
        // For method bar of class com.x.Foo with args [1, a], this prints "com.x.Foo.bar() [1,
        // a]".
        return String.format("%s.%s() %s", method.getDeclaringClass().getName(), method.getName(), args);
    }
}
