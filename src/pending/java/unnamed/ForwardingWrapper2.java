/*
 * Holds a PrimitiveTypes instance; the constructor rejects null by calling getClass on it.
 */
package unnamed;

public final class ForwardingWrapper2 extends PrimitiveTypes {
    public final PrimitiveTypes inner;

    public ForwardingWrapper2(PrimitiveTypes inner) {
        inner.getClass();
        this.inner = inner;
    }
}
