/*
 * Describes a component by its parent descriptor, raw class and parameter information.
 */
package app.core;

public interface ComponentDescriptor {

    ComponentDescriptor getParent();

    Class<?> getRawType();

    ParameterInfo[] getParameters();
}
