/*
 * Starts the animation of a newly set image when an animatable is supplied; otherwise does
 * nothing.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class AnimatedImageStartListener extends BaseImageListener {
    @Override
    public final void onImageSet(String id, Object imageInfo, Animatable animatable) {
        if (animatable != null) {
            animatable.start();
        }
    }
}
