/*
 * Chooses the backend once: API 30 and up wraps a native animation, while older versions use
 * InsetsAnimations, each with the same type, interpolator and duration.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;

public final class CompatAnimationController {
  public TimedAnimation animatorImpl;

  public CompatAnimationController(int type, Interpolator interpolator, long durationMillis) {
    if (Build.VERSION.SDK_INT >= 30) {
      this.animatorImpl = new NativeTimedAnimation(AnimationFactory.createNative(type, interpolator, durationMillis));
    } else {
      this.animatorImpl = new InsetsAnimations(type, interpolator, durationMillis);
    }
  }
}
