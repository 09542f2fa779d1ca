/*
 * Builds a shared map once, at class load, from each primitive array type's JVM class name to an
 * adapter for that array type. It covers all eight primitive array types.
 */
package unnamed;

import java.util.HashMap;

public abstract class ArrayAdapters {

    public static final HashMap ADAPTERS = new HashMap();

    static {
        Class<boolean[]> cls = boolean[].class;
        ADAPTERS.put(cls.getName(), new BooleanArrayAdapter(cls));
        // byte and char arrays share one adapter class, told apart only by the integer it is built
        // with. The other six types get type-specific adapters that receive their array class.
        // Keys come from Class.getName, so boolean[] is stored under "[Z".
        ADAPTERS.put(byte[].class.getName(), new PrimitiveArrayAdapter(2));
        ADAPTERS.put(char[].class.getName(), new PrimitiveArrayAdapter(5));
        Class<short[]> cls2 = short[].class;
        ADAPTERS.put(cls2.getName(), new ShortArrayAdapter(cls2));
        Class<int[]> cls3 = int[].class;
        ADAPTERS.put(cls3.getName(), new IntArrayAdapter(cls3));
        Class<long[]> cls4 = long[].class;
        ADAPTERS.put(cls4.getName(), new LongArrayAdapter(cls4));
        Class<float[]> cls5 = float[].class;
        ADAPTERS.put(cls5.getName(), new FloatArrayAdapter(cls5));
        Class<double[]> cls6 = double[].class;
        ADAPTERS.put(cls6.getName(), new DoubleArrayAdapter(cls6));
    }
}
