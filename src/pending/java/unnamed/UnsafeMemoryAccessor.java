/*
 * Memory accessor over sun.misc.Unsafe that supplies boolean, byte, float and double access on top
 * of the base class's primitive reads and writes. Booleans and bytes go through UnsafeSupport
 * helpers picked by its bigEndian flag, floats and doubles are reinterpreted as int and long bits,
 * and byte-buffer access is reported as unsupported.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends RawMemoryAccessor {
    /**
     * Chosen at construction; each override switches on it.
     */
    public final int variant;

    public UnsafeMemoryAccessor(Unsafe unsafe, int i) {
        this.variant = i;
        super(unsafe);
    }

    @Override
    public final boolean getBoolean(long j, Object obj) {
        switch (this.variant) {
            case 0:
                // The helper is picked per call from UnsafeSupport.bigEndian; getters take the
                // offset before the object, while the put methods take the object first.
                return UnsafeSupport.bigEndian ? UnsafeSupport.getBooleanBigEndian(j, obj) : UnsafeSupport.getBooleanLittleEndian(j, obj);
            default:
                return UnsafeSupport.bigEndian ? UnsafeSupport.getBooleanBigEndian(j, obj) : UnsafeSupport.getBooleanLittleEndian(j, obj);
        }
    }

    @Override
    public final double getDouble(long j, Object obj) {
        switch (this.variant) {
            case 0:
                // Reads 64 bits with getLong and reinterprets them, so stored bits
                // 0x3FF0000000000000 come back as 1.0.
                return Double.longBitsToDouble(getLong(j, obj));
            default:
                return Double.longBitsToDouble(getLong(j, obj));
        }
    }

    @Override
    public final float getFloat(long j, Object obj) {
        switch (this.variant) {
            case 0:
                // Same scheme on 32 bits: bits 0x3F800000 from getInt yield 1.0f.
                return Float.intBitsToFloat(getInt(j, obj));
            default:
                return Float.intBitsToFloat(getInt(j, obj));
        }
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        switch (this.variant) {
            case 0:
                if (UnsafeSupport.bigEndian) {
                    // A boolean is stored as one byte, 1 for true and 0 for false, through the
                    // same endian-selected helper as putByte.
                    UnsafeSupport.putByteBigEndian(obj, j, (byte) (z ? 1 : 0));
                    break;
                } else {
                    UnsafeSupport.putByteLittleEndian(obj, j, (byte) (z ? 1 : 0));
                    break;
                }
            default:
                if (UnsafeSupport.bigEndian) {
                    UnsafeSupport.putByteBigEndian(obj, j, (byte) (z ? 1 : 0));
                    break;
                } else {
                    UnsafeSupport.putByteLittleEndian(obj, j, (byte) (z ? 1 : 0));
                    break;
                }
        }
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        switch (this.variant) {
            case 0:
                if (UnsafeSupport.bigEndian) {
                    UnsafeSupport.putByteBigEndian(obj, j, b);
                    break;
                } else {
                    UnsafeSupport.putByteLittleEndian(obj, j, b);
                    break;
                }
            default:
                if (UnsafeSupport.bigEndian) {
                    UnsafeSupport.putByteBigEndian(obj, j, b);
                    break;
                } else {
                    UnsafeSupport.putByteLittleEndian(obj, j, b);
                    break;
                }
        }
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        switch (this.variant) {
            case 0:
                // doubleToLongBits folds every NaN into one canonical pattern, so NaN payloads are
                // not kept on write.
                putLong(obj, j, Double.doubleToLongBits(d));
                break;
            default:
                putLong(obj, j, Double.doubleToLongBits(d));
                break;
        }
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        switch (this.variant) {
            case 0:
                // putInt takes the bits first, then offset and object; 1.0f is written as
                // 0x3F800000.
                putInt(Float.floatToIntBits(f), j, obj);
                break;
            default:
                putInt(Float.floatToIntBits(f), j, obj);
                break;
        }
    }

    @Override
    public final boolean supportsByteBufferAccess() {
        switch (this.variant) {
            case 0:
                // Both branches answer false, so no variant reports ByteBuffer support.
                return false;
            default:
                return false;
        }
    }
}
