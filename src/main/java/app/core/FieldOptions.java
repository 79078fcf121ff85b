/*
 * Runtime annotation on a field that gives its position in an ordering and whether it may be
 * absent.
 */
package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldOptions {

    int order();

    /**
     * Fields are required unless marked otherwise.
     */
    boolean optional() default false;
}
