/*
 * Hosts one view inside a frame layout and keeps it as a CollapsibleActionView, so a view without
 * that interface fails the cast with ClassCastException.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class ActionViewContainer extends FrameLayout implements ActionViewOwner {
   public final CollapsibleActionView actionView;

   public ActionViewContainer(View view) {
      super(view.getContext());
      this.actionView = (CollapsibleActionView)view;
      this.addView(view);
   }
}
