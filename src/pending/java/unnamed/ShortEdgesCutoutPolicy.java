/*
 * Sets cutout mode 1, Android's LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, on the window's
 * attributes.
 */
package unnamed;

import android.view.Window;

import org.jetbrains.annotations.NotNull;

public class ShortEdgesCutoutPolicy
extends ei2 {
    @Override
    public void applyShortEdgesCutout(@NotNull Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = 1;
    }
}
