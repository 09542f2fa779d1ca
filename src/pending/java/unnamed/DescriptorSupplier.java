/*
 * Lazily supplies one of three values for a GeneratedDescriptor, chosen by the index fixed at
 * construction. Index 0 gives the child serializers, and index 1 gives the descriptors of the
 * type-parameter serializers. Any other index gives a value that PaddingModifier builds from the
 * owner's descriptors. Cases 0 and 1 read the owner's serializer, which may be null. In that case,
 * case 0 falls back to FotaHost.EMPTY_SERIALIZERS and case 1 hands null to ListBuilders.buildList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class DescriptorSupplier implements Function0 {
    public final int index;
    public final GeneratedDescriptor owner;

    public DescriptorSupplier(final GeneratedDescriptor owner, final int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            default: {
                // The default case forces the owner's descriptors value and casts it to an
                // ElementDescriptor array before building.
                final GeneratedDescriptor owner = this.owner;
                return PaddingModifier.build(owner, (ElementDescriptor[]) owner.descriptors.getValue());
            }
            case 1: {
                final GeneratedDescriptor owner2 = this.owner;
                final Serializer serializer = owner2.serializer;
                List<ElementDescriptor> buildList = null;
                if (serializer != null) {
                    final SerializerDescriptor[] typeParametersSerializers = serializer.typeParametersSerializers();
                    if (typeParametersSerializers != null) {
                        final List list = new ArrayList(typeParametersSerializers.length);
                        final int length = typeParametersSerializers.length;
                        int index = 0;
                        while (true) {
                            // buildList is set on every pass, so it holds the filled list once the
                            // loop breaks. With zero type parameters it ends as an empty list, not
                            // null.
                            buildList = (List<ElementDescriptor>)list;
                            if (index >= length) {
                                break;
                            }
                            ((Collection<ElementDescriptor>) list).add(typeParametersSerializers[index].getDescriptor());
                            ++index;
                        }
                    }
                }
                return ListBuilders.buildList(buildList);
            }
            case 0: {
                final Serializer serializer2 = this.owner.serializer;
                SerializerDescriptor[] array;
                // A null serializer and a null childSerializers result both lead to the shared
                // empty array.
                if (serializer2 != null && (array = serializer2.childSerializers()) != null) {
                    return array;
                }
                array = FotaHost.EMPTY_SERIALIZERS;
                return array;
            }
        }
    }
}
