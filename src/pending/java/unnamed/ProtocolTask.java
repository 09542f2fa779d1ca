/*
 * Passes its annotation accessor and class descriptor straight to ClassNameRegistry without adding
 * behavior.
 */
package unnamed;

public final class ProtocolTask extends ClassNameRegistry {
    public ProtocolTask(AnnotationAccessor annotationAccessor, ClassDescriptor className) {
        super(annotationAccessor, className);
    }
}
