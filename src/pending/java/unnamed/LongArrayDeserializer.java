/*
 * Turns JSON into long[]. A JSON array is read token by token into chunks from an ArrayPool kept
 * on the context's array builders, and any other input goes to the base class's deserializeArray.
 * concat, getEmptyValue and deserializeSingle cover the merging, empty and single-value cases.
 * withResolved copies the deserializer with a transformer and flag.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayDeserializer extends ArrayDeserializerBase {
    public static final LongArrayDeserializer INSTANCE = new LongArrayDeserializer((Class) long[].class);

    @Override
    public final Object concat(Object oldValue, Object newValue) {
        long[] oldd = (long[]) oldValue;
        long[] newd = (long[]) newValue;
        int oldLen = oldd.length;
        int newLen = newd.length;
        long[] res = Arrays.copyOf(oldd, oldLen + newLen);
        System.arraycopy(newd, 0, res, oldLen, newLen);
        return res;
    }

    @Override
    public final Object getEmptyValue() {
        return new long[0];
    }



    @Override
    public final Object deserializeSingle(DeserializationContext gz, JsonParser q) {
        return new long[]{parseLong(gz, q)};
    }

    @Override
    public final ArrayDeserializerBase withResolved(Transformer transformer, Boolean bool) {
        return new LongArrayDeserializer(this, transformer, bool);
    }

    @Override
    public final Object deserialize(DeserializationContext gz, JsonParser q) {
        try {
            int ix;
            if (!q.isExpectedStartArrayToken()) {
                return (long[]) deserializeArray(gz, q);
            }
            ContextHolder nc = gz.getArrayBuilders();
            // The pool is made on first use and stored on the context's holder, so later arrays
            // reuse it.
            if ((ArrayPool) nc.arrayPool == null) {
                nc.arrayPool = new ArrayPool(5);
            }
            ArrayPool pool = (ArrayPool) nc.arrayPool;

            long[] ls = (long[]) pool.take();
            ix = 0;
            while (true) {
                try {
                    long l;
                    JsonToken r = q.nextToken();
                    if (r == JsonToken.END_ARRAY) {
                        break;
                    }
                    // Integer tokens are read directly; other non-null tokens go through
                    // parseLong.
                    if (r == JsonToken.VALUE_NUMBER_INT) {
                        l = q.getLongValue();
                    } else if (r != JsonToken.VALUE_NULL) {
                        l = parseLong(gz, q);
                    } else {
                        Transformer transformer = this.transformer;
                        if (transformer != null) {
                            // a null handled by the transformer adds no element
                            transformer.map(gz);
                            continue;
                        }
                        // Without a transformer, if handleNullValue returns, the null becomes 0.
                        handleNullValue(gz);
                        l = 0;
                    }
                    // A full chunk is handed to grow, which returns the next chunk, and ix
                    // restarts at 0. The error path reports pool.bufferedCount + ix as the element
                    // index.
                    if (ix >= ls.length) {
                        ls = (long[]) pool.grow(ix, ls);
                        ix = 0;
                    }
                    ls[ix++] = l;
                } catch (Exception e) {
                    throw PathErrors.wrapWithPath(e, ls, pool.bufferedCount + ix);
                }
            }
            // The final chunk and its count ix go to release, which supplies the returned array.
            return (long[]) pool.release(ix, ls);
        } catch (Throwable thrown) {
            // Anything thrown, including the path-wrapped errors, leaves through sneakyThrow
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }




    public LongArrayDeserializer(Class<?> cls) {
        super(cls);
    }

    public LongArrayDeserializer(ArrayDeserializerBase containerDeserializerBase, Transformer transformer, Boolean bool) {
        super(containerDeserializerBase, transformer, bool);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
