/*
 * Wraps a single annotation so it can be passed wherever an AnnotationSource is expected.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class AnnotationHolder implements AnnotationSource {
    public final Annotation annotation;

    public AnnotationHolder(Annotation annotation) {
        this.annotation = annotation;
    }
}
