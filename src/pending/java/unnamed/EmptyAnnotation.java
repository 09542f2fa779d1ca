/*
 * A single shared annotation value of type AnnotationMarker with no members. It equals any
 * AnnotationMarker instance, always hashes to 0, and prints as "@" plus the formatted class name
 * plus "()".
 */
package unnamed;

public final class EmptyAnnotation implements AnnotationMarker {

    public static final EmptyAnnotation INSTANCE = new EmptyAnnotation();

    @Override
    public final Class annotationType() {
        return AnnotationMarker.class;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof AnnotationMarker;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return IteratorFailure.formatClassName(AnnotationMarker.class, new StringBuilder("@"), "()");
    }
}
