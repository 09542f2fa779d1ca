/*
 * Supplies new, empty ArrayList, HashMap or LinkedHashMap containers chosen by an integer type,
 * with one shared instance for each of the three types. The constructor hands the matching class
 * to the base, and createContainer builds a fresh instance of that kind on each call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class ContainerTypeAdapterFactory extends ContainerAdapterBase {
    public static final ContainerTypeAdapterFactory ARRAY_LIST = new ContainerTypeAdapterFactory(0);
    public static final ContainerTypeAdapterFactory HASH_MAP = new ContainerTypeAdapterFactory(1);
    public static final ContainerTypeAdapterFactory LINKED_HASH_MAP = new ContainerTypeAdapterFactory(2);
    public final int type;

    public ContainerTypeAdapterFactory(int type) {
        // Type 1 maps to HashMap, 2 to LinkedHashMap and any other value to ArrayList.
        super(type == 1 ? HashMap.class : type == 2 ? LinkedHashMap.class : ArrayList.class);
        this.type = type;
    }

    @Override
    public final boolean canInstantiate() {
        switch (type) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final boolean canCreateDefault() {
        switch (type) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final Object createContainer(CreationContext context) {
        // Here any type other than 0 or 1 yields a LinkedHashMap.
        switch (type) {
            case 0:
                return new ArrayList<>();
            case 1:
                return new HashMap<>();
            default:
                return new LinkedHashMap<>();
        }
    }
}
