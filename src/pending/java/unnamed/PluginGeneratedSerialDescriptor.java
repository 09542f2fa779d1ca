/*
 * Describes a class-kind serial structure with a fixed number of elements, whose names and
 * optional flags are filled in order by addElement. Until the last element is added, unset names
 * read as a placeholder and the name-to-index map is empty; the final addElement builds that map.
 * Child descriptors, type parameters and the hash code come from lazy holders backed by suppliers
 * over this descriptor. Equality is structural, over serial name, type parameters and element
 * shapes.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PluginGeneratedSerialDescriptor implements DataDescriptor, GeneratedSerializerMarker {
    public Map indexByName;
    public final int elementCount;
    public final boolean[] elementOptional;
    /**
     * Index of the last element added; it starts at -1 so that the first addElement writes slot 0.
     */
    public int position;
    public final LazyValueHolder lazyHashCode;
    public final LazyValueHolder lazyChildSerializers;
    public final LazyValueHolder lazyTypeParameters;
    public final Serializer generatedSerializer;


    public final String serialName;
    public final String[] names;

    public final List[] elementAnnotations;


    /**
     * elementCount fixes the size of every per-element array; a negative count throws
     * NegativeArraySizeException here.
     */
    public PluginGeneratedSerialDescriptor(String serialName, Serializer generatedSerializer, int elementCount) {
        this.serialName = serialName;
        this.generatedSerializer = generatedSerializer;
        this.elementCount = elementCount;
        this.position = -1;
        this.names = new String[this.elementCount];
        for (int i = 0; i < this.elementCount; i++) {
            this.names[i] = "[UNINITIALIZED]";
        }
        this.elementAnnotations = new List[this.elementCount];
        this.elementOptional = new boolean[this.elementCount];
        this.indexByName = EmptyMaps.INSTANCE;
        LazyThreadSafetyMode value = LazyThreadSafetyMode.PUBLICATION;
        // In PUBLICATION mode, concurrent first reads may each compute a value, but only one
        // result is kept.
        this.lazyChildSerializers = PaddingModifier.lazy(value, new DescriptorSupplier(this, 0));
        this.lazyTypeParameters = PaddingModifier.lazy(value, new DescriptorSupplier(this, 1));
        this.lazyHashCode =
                PaddingModifier.lazy(value, new DescriptorSupplier(this, 2));
    }

    @Override
    public final Set elementNames() {
        return indexByName.keySet();
    }

    @Override
    public final int indexOf(String str) {
        // getClass forces a NullPointerException on a null name before the lookup.
        str.getClass();
        Integer num = (Integer) indexByName.get(str);
        // -3 marks an unknown name. It is also returned for every name until the last element has
        // been added, because the map is empty before then.
        return num != null ? num : -3;
    }


    @Override
    public final int elementCount() {
        return this.elementCount;
    }

    @Override
    public final String getElementName(int index) {
        return this.names[index];
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof PluginGeneratedSerialDescriptor) && this.serialName.equals(((DataDescriptor) other).serialName())) {
            DataDescriptor descriptor = (DataDescriptor) other;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = (PluginGeneratedSerialDescriptor) other;
            // Type parameters are compared element by element, then each child's serial name and
            // kind; element names and optional flags do not affect equality.
            if (Arrays.equals((DataDescriptor[]) this.lazyTypeParameters.getValue(), (DataDescriptor[]) pluginGeneratedSerialDescriptor.lazyTypeParameters.getValue()) && descriptor.elementCount() == this.elementCount) {
                int i2 = this.elementCount;
                int i3 = 0;
                while (i3 < i2) {
                    if (!Intrinsics.areEqual(getElementDescriptor(i3).serialName(), descriptor.getElementDescriptor(i3).serialName()) || !Intrinsics.areEqual(getElementDescriptor(i3).getKind(), descriptor.getElementDescriptor(i3).getKind())) {
                        return false;
                    }
                    i3++;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final List getElementAnnotations(int i) {
        List list = this.elementAnnotations[i];
        // addElement leaves every slot null, so a null slot reads as the shared empty list.
        return list == null ? EmptyList.INSTANCE : list;
    }

    @Override
    public DataDescriptor getElementDescriptor(int i) {
        // The first call forces the lazy child serializers; an out-of-range index throws from the
        // array access.
        return ((SerializerDescriptor[]) this.lazyChildSerializers.getValue())[i].getDescriptor();
    }

    @Override
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final String serialName() {
        return this.serialName;
    }

    @Override
    public int hashCode() {
        return ((Number) this.lazyHashCode.getValue()).intValue();
    }

    @Override
    public CoroutineBuilders getKind() {
        return SerialKinds.CLASS;
    }


    @Override
    public final boolean isElementOptional(int i) {
        return this.elementOptional[i];
    }

    public final void addElement(String str, boolean z) {
        str.getClass();
        int i = this.position + 1;
        this.position = i;
        // Calling this more than elementCount times throws ArrayIndexOutOfBoundsException, after
        // position has already been advanced.
        this.names[i] = str;
        this.elementOptional[i] = z;
        this.elementAnnotations[i] = null;
        // Build the name index once the last element is added
        if (i == this.elementCount - 1) {
            HashMap hashMap = new HashMap();
            String[] strArr = this.names;
            int length = strArr.length;
            // Example with elementCount 2: adding "a" and then "b" puts them at 0 and 1, and the
            // second call builds {a=0, b=1}. A duplicate name maps to its later index. With
            // elementCount 0 this never runs, so the map stays empty.
            for (int i2 = 0; i2 < length; i2++) {
                hashMap.put(strArr[i2], Integer.valueOf(i2));
            }
            this.indexByName = hashMap;
        }
    }

    @Override
    public String toString() {
        return DescriptorText.describe(this);
    }
}
