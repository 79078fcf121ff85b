/*
 * Marks a method parameter with the name of the encoding for its string value, "binary" by
 * default. Runtime retention lets code read the annotation by reflection.
 */
package app.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface StringEncoding {

    String encoding() default "binary";
}
