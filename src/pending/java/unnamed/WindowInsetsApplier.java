/*
 * Starts inset animations when the window insets of a laid-out view change. lastInsets holds the
 * previous insets and takes the new ones on every path except when the view's holder already has
 * equal insets. For each type bit it compares new and previous insets, treats types that only grew
 * as showing and types that only shrank as hiding, then picks an interpolator and duration and
 * starts an InsetsAnimation driven by a ValueAnimator from 0 to 1. Each path returns the incoming
 * insets untouched when the view carries the animation callback tag, and otherwise the view's own
 * handling of them.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
  public final InsetsListenerHolder callback;
  public WindowInsetsCompat lastInsets;

  /**
   * The builder subclass is picked by SDK level, from 36 down to a base for anything below 29;
   * with no root insets lastInsets stays null and later calls fill it.
   */
  public WindowInsetsApplier(View view, InsetsListenerHolder callback2) {
    this.callback = callback2;
    WindowInsetsCompat rootInsets = InsetsHelper.getRootInsets(view);
    this.lastInsets = rootInsets != null ? (Build.VERSION.SDK_INT >= 36 ? new DefaultStageTask((WindowInsetsCompat) rootInsets) : Build.VERSION.SDK_INT >= 35 ? new ImplApi35((WindowInsetsCompat) rootInsets) : Build.VERSION.SDK_INT >= 34 ? new NumberedItemSetter((WindowInsetsCompat) rootInsets) : Build.VERSION.SDK_INT >= 31 ? new ImplApi31((WindowInsetsCompat) rootInsets) : Build.VERSION.SDK_INT >= 30 ? new ImplApi30((WindowInsetsCompat) rootInsets) : Build.VERSION.SDK_INT >= 29 ? new ImplApi29((WindowInsetsCompat) rootInsets) : new ImplBase((WindowInsetsCompat) rootInsets)).build() : null;
  }

   @Override // android.view.View.OnApplyWindowInsetsListener
   public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
     // Before the view is laid out the insets are only recorded, and nothing animates.
     if (!view.isLaidOut()) {
       lastInsets = WindowInsetsCompat.wrap(windowInsets, view);
       return view.getTag(R.id.tag_window_insets_animation_callback) != null ? windowInsets : view.onApplyWindowInsets(windowInsets);
     }
     WindowInsetsCompat insets2 = WindowInsetsCompat.wrap(windowInsets, view);
     InsetsImpl impl2 = insets2.impl;
     if (this.lastInsets == null) {
       this.lastInsets = InsetsHelper.getRootInsets(view);
     }
     // With no earlier insets to compare against, the new ones become the baseline and nothing
     // animates.
     if (this.lastInsets == null) {
       this.lastInsets = insets2;
       return view.getTag(R.id.tag_window_insets_animation_callback) != null ? windowInsets : view.onApplyWindowInsets(windowInsets);
     }
     InsetsListenerHolder holder = InsetsUtils.getHolder(view);
     // Insets equal to the holder's need no animation, and lastInsets is left as it was.
     if (holder != null && Objects.equals((WindowInsetsCompat) holder.insets, insets2)) {
       return view.getTag(R.id.tag_window_insets_animation_callback) != null ? windowInsets : view.onApplyWindowInsets(windowInsets);
     }
     int initialTypesMask = 0;
     int finalTypesMask = 0;
     WindowInsetsCompat previousWindowInsets = this.lastInsets;
     // i runs over the ten bits 1, 2, 4 and so on up to 512, one inset type each.
     for (int i = 1; i <= 512; i <<= 1) {
       InsetsValue currentInsets = impl2.getInsets(i);
       InsetsValue previousInsets = previousWindowInsets.impl.getInsets(i);
       // A type animates only when its insets moved in one direction
       boolean increased = !(currentInsets.left <= previousInsets.left && currentInsets.top <= previousInsets.top && currentInsets.right <= previousInsets.right && currentInsets.bottom <= previousInsets.bottom);
       boolean decreased = !(currentInsets.left >= previousInsets.left && currentInsets.top >= previousInsets.top && currentInsets.right >= previousInsets.right && currentInsets.bottom >= previousInsets.bottom);
       // A type that moved both ways, such as top growing while bottom shrinks, has both flags set
       // and is skipped; one whose bottom alone goes from 0 to 300 lands in initialTypesMask.
       if (increased != decreased) {
         if (increased) {
           initialTypesMask |= i;
         } else {
           finalTypesMask |= i;
         }
       }
     }
     int animatedTypesMask = initialTypesMask | finalTypesMask;
     if (animatedTypesMask == 0) {
       this.lastInsets = insets2;
       return view.getTag(R.id.tag_window_insets_animation_callback) != null ? windowInsets : view.onApplyWindowInsets(windowInsets);
     }
     WindowInsetsCompat windowInsetsCompat = this.lastInsets;
       Interpolator interpolator;
       // Bit 8 wins over the others, and showing wins over hiding; mask 519 covers bits 1, 2, 4
       // and 512.
       if ((initialTypesMask & 8) != 0) {
         interpolator = InsetsUtils.IME_SHOW;
       } else if ((finalTypesMask & 8) != 0) {
         interpolator = InsetsUtils.IME_HIDE;
       } else if ((initialTypesMask & 519) != 0) {
         interpolator = InsetsUtils.BARS_SHOW;
       } else if ((finalTypesMask & 519) != 0) {
         interpolator = InsetsUtils.BARS_HIDE;
       } else {
         interpolator = null;
       }
       // Animations that include bit 8 get 160 as their duration, and all others get 250.
       InsetsAnimation animation = new InsetsAnimation(animatedTypesMask, interpolator, (animatedTypesMask & 8) != 0 ? 160L : 250L);
       InsetsAnimationController controller = animation.controller;
       controller.setFraction(0.0f);
       ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
       ofFloat.setDuration(animation.controller.getDuration());
       // The bounds take each side's minimum and maximum of the new and previous insets, so a
       // bottom of 300 before and 0 now gives bounds of 0 and 300.
       InsetsValue startInsets = impl2.getInsets(animatedTypesMask);
       InsetsValue endInsets = windowInsetsCompat.impl.getInsets(animatedTypesMask);
       DiskCache diskCache = new DiskCache(22, InsetsValue.of(Math.min(startInsets.left, endInsets.left), Math.min(startInsets.top, endInsets.top), Math.min(startInsets.right, endInsets.right), Math.min(startInsets.bottom, endInsets.bottom)), InsetsValue.of(Math.max(startInsets.left, endInsets.left), Math.max(startInsets.top, endInsets.top), Math.max(startInsets.right, endInsets.right), Math.max(startInsets.bottom, endInsets.bottom)));
       InsetsUtils.startAnimation(view, animation, insets2, false);
       ofFloat.addUpdateListener(new InsetsUpdateListener(animation, insets2, windowInsetsCompat, animatedTypesMask, view));
       ofFloat.addListener(new InsetsAnimatorListener(animation, view));
       DeferredRunner.run(view, new ResultRunnable(view, animation, diskCache, ofFloat, 4, false));
       // The new insets become the baseline for the next change.
       this.lastInsets = insets2;
       return view.getTag(R.id.tag_window_insets_animation_callback) != null ? windowInsets : view.onApplyWindowInsets(windowInsets);
   }
}
