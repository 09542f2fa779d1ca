/*
 * Declares lookup of one annotation by target, and listing of all annotations.
 */
package unnamed;

import java.util.Collection;

public interface AnnotationHolder2 extends DeclarationElement {
    AnnotationEntry getAnnotation(ConnectionTarget connectionTarget);

    Collection getAnnotations();
}
