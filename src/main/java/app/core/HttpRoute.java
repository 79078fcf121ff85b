/*
 * Runtime-visible method annotation that describes an HTTP call. It holds a required method
 * string, a path that defaults to empty, and a flag for whether the request carries a body, false
 * by default.
 */
package app.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRoute {

    String method();

    String path() default "";

    boolean hasBody() default false;
}
