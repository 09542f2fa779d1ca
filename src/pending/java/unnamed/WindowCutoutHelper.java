/*
 * A shared helper that sets the display-cutout layout mode to the fixed value 3 on the given
 * window params.
 */
package unnamed;

import android.view.WindowManager;

import org.jetbrains.annotations.NotNull;

public final class WindowCutoutHelper {

    public static final WindowCutoutHelper INSTANCE = new WindowCutoutHelper();

    public final void enableCutoutMode(@NotNull WindowManager.LayoutParams params) {
        // Only the passed params object is changed.
        params.layoutInDisplayCutoutMode = 3;
    }
}
