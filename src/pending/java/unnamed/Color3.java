/*
 * Wraps a 64-bit packed color and offers static helpers that read its channels, color space and
 * text form straight from the packed long. The low 6 bits hold a color-space id. When that id is
 * 0, the upper 32 bits are four 8-bit channels: alpha, red, green and blue from the top. Otherwise
 * red, green and blue are 16-bit half floats at bits 48, 32 and 16, and alpha is a 10-bit value at
 * bits 6–15. Conversion between spaces goes through connectors cached per pair of ids.
 */
package unnamed;

public final class Color3 {
    public static final int ZERO;
    public static final long Black;
    public static final long Gray;
    public static final long White;
    public static final long Red;
    public static final long Green;
    public static final long Blue;
    public static final long Yellow;
    public static final long Magenta;
    public static final long Transparent;
    public static final long Unspecified;
    public final long packedValue;

    static {
        ZERO = 0;
        Black = ColorUtils3.fromArgb(4278190080L);
        ColorUtils3.fromArgb(4282664004L);
        Gray = ColorUtils3.fromArgb(4287137928L);
        ColorUtils3.fromArgb(4291611852L);
        White = ColorUtils3.fromArgb(4294967295L);
        Red = ColorUtils3.fromArgb(4294901760L);
        Green = ColorUtils3.fromArgb(4278255360L);
        Blue = ColorUtils3.fromArgb(4278190335L);
        Yellow = ColorUtils3.fromArgb(4294967040L);
        ColorUtils3.fromArgb(4278255615L);
        Magenta = ColorUtils3.fromArgb(4294902015L);
        Transparent = ColorUtils3.fromInt(0);
        Unspecified = ColorUtils3.fromComponents(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaces.unspecifiedSpace);
    }

    public Color3(long packedValue) {
        this.packedValue = packedValue;
    }

    /**
     * Looks up the connector for the (source id, target id) pair in ConnectorCache when both ids
     * are non-negative, building and storing it on a miss. When either id is negative it builds a
     * fresh connector without caching, then applies it to the packed value.
     */
    public static final long convert(long value, ColorSpaceModel target) {
        ColorSpaceModel source = getColorSpace(value);
        int sourceId = source.id;
        int targetId = target.id;
        ColorConnector connector;
        // OR-ing the two ids gives a negative result exactly when at least one of them is
        // negative, so one test covers both.
        if ((sourceId | targetId) < 0) {
            connector = ColorConnectors.connect(source, target);
        } else {
            // connectors are cached by both space ids packed into one key
            IntObjectCache cache = ConnectorCache.cache;
            // Shift binds tighter than OR, so the target id sits above the 6 source bits; for
            // source 0 and target 1 the key is 64. Keys stay unique only while both ids fit in 6
            // bits.
            int key = sourceId | targetId << 6;
            Object cached = cache.get(key);
            if (cached == null) {
                cached = ColorConnectors.connect(source, target);
                cache.put(key, cached);
            }
            connector = (ColorConnector) cached;
        }
        return connector.transform(value);
    }

    public static long copyWithAlpha(long value, float alpha) {
        return ColorUtils3.fromComponents(getRed(value), getGreen(value), getBlue(value), alpha, getColorSpace(value));
    }

    public static final boolean areEqual(long value, long other) {
        return value == other;
    }

    public static final float getAlpha(long value) {
        float numerator;
        float denominator;
        // Space id 0 means 8-bit channels, so alpha is the top byte over 255 (0xFF gives 1.0);
        // other spaces keep a 10-bit alpha divided by 1023.
        if ((0x3fL & value) == 0L) {
            numerator = (float) CoroutineDelay.unsignedToDouble(value >>> 56 & 0xffL);
            denominator = 255.0f;
        } else {
            numerator = (float) CoroutineDelay.unsignedToDouble(value >>> 6 & 0x3ffL);
            denominator = 1023.0f;
        }
        return numerator / denominator;
    }

    public static final float getBlue(long value) {
        if ((0x3fL & value) == 0L) {
            return (float) CoroutineDelay.unsignedToDouble(value >>> 32 & 0xffL) / 255.0f;
        }
        // 16-bit half float to float
        short half = (short) (int) (value >>> 16 & 0xffffL);
        // Half-float layout is a sign at bit 15, a 5-bit exponent at bits 10–14 and a 10-bit
        // mantissa.
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        // A zero exponent with a nonzero mantissa is a subnormal half: the mantissa goes into the
        // low bits of a fixed float pattern, HalfFloatConsts.denormOffset is subtracted, and the
        // sign is applied. A zero mantissa yields signed zero.
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatConsts.denormOffset;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            // Exponent 31 (infinity or NaN) maps to float exponent 255, and any NaN gets the quiet
            // bit 0x400000. Other exponents move from bias 15 to bias 127 by adding 112, so half
            // 0x3C00 (exponent 15, mantissa 0) becomes exponent 127, i.e. 1.0f.
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        // The mantissa was shifted left 13 to widen 10 bits to 23, and sign << 16 moves bit 15 up
        // to the float sign bit 31.
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    /**
     * The low 6 bits index ColorSpaces.byId directly, so ids run 0–63.
     */
    public static final ColorSpaceModel getColorSpace(long value) {
        float[] whitePoint = ColorSpaces.whitePoint;
        return ColorSpaces.byId[(int) (value & 0x3fL)];
    }

    /**
     * Decodes the same way as getBlue, reading the byte at bit 40 or the half float in bits 32–47.
     */
    public static final float getGreen(long value) {
        if ((0x3fL & value) == 0L) {
            return (float) CoroutineDelay.unsignedToDouble(value >>> 40 & 0xffL) / 255.0f;
        }
        // 16-bit half float to float
        short half = (short) (int) (value >>> 32 & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatConsts.denormOffset;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    /**
     * Decodes the same way as getBlue, reading the byte at bit 48 or the half float in the top 16
     * bits.
     */
    public static final float getRed(long value) {
        if ((0x3fL & value) == 0L) {
            return (float) CoroutineDelay.unsignedToDouble(value >>> 48 & 0xffL) / 255.0f;
        }
        // 16-bit half float to float
        short half = (short) (int) (value >>> 48 & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatConsts.denormOffset;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    public static String describe(long value) {
        return HashMix.appendAndFinish(new StringBuilder("Color(").append(getRed(value)).append(", ").append(getGreen(value)).append(", ").append(getBlue(value)).append(", ").append(getAlpha(value)).append(", "), getColorSpace(value).name, ')');
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Color3) {
            long other = ((Color3) obj).packedValue;
            if (this.packedValue == other) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return describe(this.packedValue);
    }
}
