/*
 * Contract for types that can hand out their list of annotations.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.util.List;

public interface Annotated {
    List<Annotation> getAnnotations();
}
