/*
 * Mutable per-view transition data: start and end parents and visibilities, plus visible and
 * transitioning flags.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewTransitionState {
   public int endVisibility;
   public ViewGroup endParent;
   public boolean isTransitioning;
   public boolean isVisible;
   public int startVisibility;
   public ViewGroup startParent;
}
