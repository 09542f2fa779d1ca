/*
 * Calls view APIs that may be missing at runtime and remembers each failure. Each can-flag starts
 * true and is cleared the first time its call throws NoSuchMethodError; after that the method does
 * nothing. On SDK 28, setViewFlags instead writes the view's mViewFlags field through reflection,
 * looking the field up once and keeping it in shared AnimationSpecs2 state.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class ViewUtilsApi19 extends AnimationSpecs2 {
    /**
     * Static, so one failure disables the call for every instance, and nothing sets the flags back
     * to true.
     */
    public static boolean canSetLeftTopRightBottom = true;
    public static boolean canTransformToGlobal = true;
    public static boolean canTransformToLocal = true;
    public static boolean canUseViewFlagsFallback = true;

    public void setViewFlags(int viewFlag, View view) {

        if (Build.VERSION.SDK_INT == 28) {
            // The fetched flag is set even when the lookup fails, so the lookup runs only once; a
            // missing field leaves viewFlagsField null and later calls skip the write.
            if (!AnimationSpecs2.viewFlagsFieldFetched) {
                try {
                    AnimationSpecs2.viewFlagsField = android.view.View.class.getDeclaredField("mViewFlags");
                    AnimationSpecs2.viewFlagsField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
                }
                AnimationSpecs2.viewFlagsFieldFetched = true;
            }

            Field field = AnimationSpecs2.viewFlagsField;
            if (field != null) {
                try {
                    int v = field.getInt(view);
                    // -0xd equals ~12, which clears bits 4 and 8 before viewFlag is OR-ed in. For
                    // example, v = 0x0C with viewFlag = 4 gives (0x0C & ~0x0C) | 4 = 4.
                    AnimationSpecs2.viewFlagsField.setInt(view, (v & -0xd) | viewFlag);
                } catch (IllegalAccessException e) {
                    // The flags stay unchanged.
                }
            }
        } else if (canUseViewFlagsFallback) {
            try {
                // On other SDK levels the flags go through setTransitionVisibility until it is
                // found missing.
                ViewTransitionCalls.setTransitionVisibility(viewFlag, view);
            } catch (NoSuchMethodError e) {
                canUseViewFlagsFallback = false;
            }
        }

    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (canSetLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                canSetLeftTopRightBottom = false;
            }
        }
    }

    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (canTransformToGlobal) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                canTransformToGlobal = false;
            }
        }
    }

    public void transformMatrixToLocal(ViewGroup viewGroup, Matrix matrix) {
        if (canTransformToLocal) {
            try {
                viewGroup.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                canTransformToLocal = false;
            }
        }
    }
}
