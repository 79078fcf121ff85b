/*
 * Declares a parameter annotation kept at runtime, so reflection can read its name and encoding,
 * whose default is "binary".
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
public @interface EncodedParam {
    String value() default "";
    String encoding() default "binary";
}
