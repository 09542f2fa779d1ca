/*
 * Holds an inner JavaClass; withHidden and withOuter return this when nothing changes, else
 * rebuild from the inner class or wrap it in OuterBoundWrapper.
 */
package unnamed;

public abstract class DelegatingWrapper extends AbstractWrapper {
    public final JavaClass inner;

    public DelegatingWrapper(JavaClass inner) {
        super();
        this.inner = inner;
    }

    @Override
    public final JavaClass getInner() {
        return this.inner;
    }

    @Override
    public final JavaClass withHidden(boolean hidden) {
        // The outer context is reapplied because the copy rebuilt from inner would otherwise not
        // carry it.
        return hidden == isHidden() ? this : this.inner.withHidden(hidden).withOuter(getOuter());
    }

    @Override
    public final JavaClass withOuter(OuterContext newOuter) {
        return newOuter == getOuter() ? this : new OuterBoundWrapper(this, newOuter);
    }
}
