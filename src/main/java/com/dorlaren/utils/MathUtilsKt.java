/*
 * Converts between radians and degrees using a float PI; the Rotate90 variants shift the result by
 * a quarter turn, so toDegreesRotate90(0) gives -90.
 */
package com.dorlaren.utils;

public final class MathUtilsKt {
    public static final float PI = 3.1415927f;

    public static final float toDegrees(float radians) {
        return (180 * radians) / PI;
    }

    public static final float toDegreesRotate90(float radians) {
        return ((radians * 180) / PI) - 90;
    }

    public static final float toRadians(float degrees) {
        return (degrees / 180) * PI;
    }

    public static final float toRadiansRotate90(float degrees) {
        // 1.5707964 is half of PI, the radian form of the 90 degrees added.
        return ((degrees / 180) * PI) + 1.5707964f;
    }
}
