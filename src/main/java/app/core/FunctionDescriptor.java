/*
 * Describes a function through boolean modifier flags, on top of the Descriptor and ResultHolder
 * contracts for result type R.
 */
package app.core;

public interface FunctionDescriptor<R> extends Descriptor<R>, ResultHolder<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
