/*
 * Interpolates keyframe values whose kind is fixed by valueType at construction. Type 0 blends
 * integers, type 1 blends floats, type 2 is a second integer path, and any other type holds an
 * object that switches from start to end only at full progress. getValue dispatches on valueType
 * to these helpers. getFloatValue passes the current keyframe and the interpolated progress to the
 * float helper.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class MultiTypeKeyframeAnimation extends KeyframeAnimationBase {
    public final int valueType;

    public MultiTypeKeyframeAnimation(List list, int i) {
        super(list);
        this.valueType = i;
    }

    /**
     * The unboxed start and end values are cached on the keyframe, so later calls skip the Float
     * unboxing; a keyframe missing either value warns and yields 0.
     */
    public static float interpolateFloat(Keyframe keyframe, float f) {
        if (keyframe.startValue != null && keyframe.endValue != null) {
            // -3987645.8f marks a cached value that has not been filled in yet
            float f2 = keyframe.startValueFloat;
            if (f2 == -3987645.8f) {
                f2 = ((Float) keyframe.startValue).floatValue();
                keyframe.startValueFloat = f2;
            }
            float f3 = keyframe.endValueFloat;
            if (f3 == -3987645.8f) {
                f3 = ((Float) keyframe.endValue).floatValue();
                keyframe.endValueFloat = f3;
            }
            return MathUtils3.lerp(f2, f3, f);
        }
        IllegalStateHelper.warn("Missing values for keyframe.");
        return 0.0f;
    }

    @Override
    public final Object getValue(Keyframe keyframe, float f) {
        switch (this.valueType) {
            case 0:
                return Integer.valueOf(interpolateInt(keyframe, f));
            case 1:
                return Float.valueOf(interpolateFloat(keyframe, f));
            case 2: {
                Object obj = keyframe.startValue;
                Integer value;
                if (obj != null) {
                    Object obj2 = keyframe.endValue;
                    int i;
                    // With no end value, the end falls back to the start, so the result stays at
                    // the start value.
                    if (obj2 == null) {
                        // When an int cache field holds 784923401, it is replaced by the boxed
                        // value before use.
                        if (keyframe.startValueInt == 784923401) {
                            keyframe.startValueInt = (Integer) obj;
                        }
                        i = keyframe.startValueInt;
                    } else {
                        if (keyframe.endValueInt == 784923401) {
                            keyframe.endValueInt = (Integer) obj2;
                        }
                        i = keyframe.endValueInt;
                    }
                    if (keyframe.startValueInt == 784923401) {
                        keyframe.startValueInt = (Integer) obj;
                    }
                    int i2 = keyframe.startValueInt;
                    PointF pointF = MathUtils3.tempPoint;
                    // Linear blend truncated to int: start 0, end 5 and f 0.25 give 1.25, which is
                    // stored as 1.
                    value = (int) ((f * (i - i2)) + i2);
                } else {
                    IllegalStateHelper.warn("Missing values for keyframe.");
                    value = null;
                }
                return value;
            }
            default:
                // Held values do not blend: the end value is returned only when progress is
                // exactly 1 and an end exists; otherwise the start is returned.
                if (f == 1.0f) {
                    Object obj3 = keyframe.endValue;
                    if (obj3 != null) {
                        return (ValueHolder2) obj3;
                    }
                }
                return (ValueHolder2) keyframe.startValue;
        }
    }

    public float getFloatValue() {
        SharedState sharedState = AnimationGlobals.state;
        return interpolateFloat(this.keyframes.getCurrentKeyframe(), getInterpolatedProgress());
    }

    /**
     * Progress is clamped to 0..1 before evaluation; missing values warn and yield 0.
     */
    public int interpolateInt(Keyframe keyframe, float f) {
        if (keyframe.startValue != null && keyframe.endValue != null) {
            return ResultUtil.evaluate(MathUtils3.clamp(f, 0.0f, 1.0f), ((Integer) keyframe.startValue).intValue(), ((Integer) keyframe.endValue).intValue());
        }
        IllegalStateHelper.warn("Missing values for keyframe.");
        return 0;
    }
}
