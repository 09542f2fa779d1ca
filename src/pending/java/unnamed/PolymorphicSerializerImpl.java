/*
 * Serves as a polymorphic serializer for one base class. Its descriptor comes from descriptorLazy,
 * which is created in the constructor from a PUBLICATION-mode setting and an IndexedThunk bound to
 * this serializer.
 */
package unnamed;

public final class PolymorphicSerializerImpl extends BasePolymorphicSerializer {
    public final TypeKey baseClass;
    public final LazyValue descriptorLazy;

    public PolymorphicSerializerImpl(TypeKey baseClass) {
        this.baseClass = baseClass;
        final LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        final IndexedThunk indexedThunk = new IndexedThunk(11, this);
        this.descriptorLazy = ChannelFactory.lazy(lazyThreadSafetyMode, indexedThunk);
    }

    @Override
    public final TypeKey getBaseClass() {
        return this.baseClass;
    }

    @Override
    public final DataDescriptor getDescriptor() {
        LazyValue descriptor = this.descriptorLazy;
        // Reads the value from descriptorLazy on every call and casts it to DataDescriptor.
        return (DataDescriptor) descriptor.getValue();
    }

    @Override
    public final String toString() {
        // Only the base class appears in the text.
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: " + this.baseClass + ")";
    }
}
