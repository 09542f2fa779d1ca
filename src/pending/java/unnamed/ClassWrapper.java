/*
 * Wraps a ClassHandle as a TypeProvider, handing equality, hashing and type lookup to the handle,
 * so two wrappers around equal handles compare equal.
 */
package unnamed;

public final class ClassWrapper implements TypeProvider {
    public final ClassHandle delegate;

    public ClassWrapper(ClassHandle delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object o) {
        ClassWrapper other;
        if (o instanceof ClassWrapper) {
            other = (ClassWrapper) o;
        }
        else {
            other = null;
        }
        ClassHandle otherDelegate;
        if (other != null) {
            otherDelegate = other.delegate;
        }
        else {
            otherDelegate = null;
        }
        // A non-wrapper argument reaches the delegate's equals as null, so the delegate alone
        // decides the result.
        return this.delegate.equals(otherDelegate);
    }

    @Override
    public final JavaClass getType() {
        ClassType f;
        f = this.delegate.getResolvedType();
        // getClass() acts as a null check, so a null resolved type throws NullPointerException
        // here.
        f.getClass();
        return f;
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        ClassType f;
        f = this.delegate.getResolvedType();
        f.getClass();
        return "Class{" + f + "}";
    }
}
