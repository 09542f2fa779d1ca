/*
 * Returns a fresh item on every allocateInstance call: kind 0 gives PrimaryItem, 1 SecondaryItem,
 * 2 TertiaryItem, and any other value DefaultItem.
 */
package unnamed;

public final class ObjectFactory extends AbstractUnsafeAccessor {
    public final int kind;

    public ObjectFactory(int i) {
        super(10);
        this.kind = i;
    }

    @Override // unnamed.AbstractUnsafeAccessor
    public final Object allocateInstance() {
        switch (this.kind) {
            case 0:
                return new PrimaryItem();
            case 1:
                return new SecondaryItem();
            case 2:
                return new TertiaryItem();
            default:
                return new DefaultItem();
        }
    }
}
