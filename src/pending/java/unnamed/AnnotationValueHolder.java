/*
 * Wrapper around an eh4 whose equality, hash code and string form all delegate to that wrapped
 * value.
 */
package unnamed;

public final class AnnotationValueHolder
extends yh4 {
    public final eh4 value;

    public AnnotationValueHolder(eh4 value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        // Identity returns true at once; null or another type fails the instanceof test and
        // returns false.
        if (this != object) {
            AnnotationValueHolder annotationValue = object instanceof AnnotationValueHolder ? (AnnotationValueHolder)object : null;
            if (annotationValue == null || !this.value.equals(annotationValue.value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AnnotationValue(");
        stringBuilder.append(this.value);
        // Produces AnnotationValue(x), with x taken from the wrapped value's toString.
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
