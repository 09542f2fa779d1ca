/*
 * Writes horizontal constraints (mode 0) or vertical ones (any other mode) onto each widget listed
 * in items, looking each one up through the environment. On each side the first non-null source
 * wins: first the same-side anchor, then the opposite-side link, which also overwrites the
 * widget's direction, and last anchor 0.
 */
package unnamed;

public final class ChainConstraint extends CollectingCommand {
   public final int mode;
   /**
    * A value of exactly 0.5F counts as unset and leaves each widget's own bias untouched.
    */
   public float bias;

   public ChainConstraint(Environment environment, Scheduler registry, int mode) {
      super(environment, registry);
      this.mode = mode;
   }

   @Override
   public final void apply() {
      int mode = this.mode;
      Environment environment = this.environment;
      if (mode == 0) {
         int count = this.items.size();
         Integer previous = 0;

         for (int i = 0; i < count; ++i) {
            Object id = this.items.get(i);
            BaseCommand2 constraint = environment.getWidget(id);
            // Clearing first means only what this loop sets remains on the horizontal axis;
            // vertical constraints are left as they were.
            constraint.clearHorizontal();
            Object anchor = this.startToStart;
            if (anchor != null) {
               constraint.setStartAnchor(anchor);
            } else if (this.startToEnd != null) {
               constraint.direction = ChainLinkDirection.START_TO_END;
               constraint.startToEnd = this.startToEnd;
            } else {
               constraint.setStartAnchor(previous);
            }

            anchor = this.endToStart;
            if (anchor != null) {
               // The end side is set after the start side, so when both startToEnd and endToStart
               // are present the widget ends up with direction END_TO_START.
               constraint.direction = ChainLinkDirection.END_TO_START;
               constraint.endToStart = anchor;
            } else if (this.endToEnd != null) {
               constraint.setEndAnchor(this.endToEnd);
            } else {
               constraint.setEndAnchor(previous);
            }

            if (this.bias != 0.5F) {
               constraint.horizontalBias = this.bias;
            }
         }

      } else {
         int count = this.items.size();
         Integer ref = 0;

         for (int i = 0; i < count; ++i) {
            Object id = this.items.get(i);
            BaseCommand2 constraint = environment.getWidget(id);
            constraint.clearVertical();
            if (this.topToTop != null) {
               constraint.setTopAnchor(this.topToTop);
            } else if (this.topToBottom != null) {
               constraint.direction = ChainLinkDirection.TOP_TO_BOTTOM;
               constraint.topToBottom = this.topToBottom;
            } else {
               constraint.setTopAnchor(ref);
            }

            if (this.bottomToTop != null) {
               // Likewise, BOTTOM_TO_TOP replaces TOP_TO_BOTTOM when both links are present.
               constraint.direction = ChainLinkDirection.BOTTOM_TO_TOP;
               constraint.bottomToTop = this.bottomToTop;
            } else if (this.bottomToBottom != null) {
               constraint.setBottomAnchor(this.bottomToBottom);
            } else {
               constraint.setBottomAnchor(ref);
            }

            if (this.bias != 0.5F) {
               constraint.verticalBias = this.bias;
            }
         }

      }
   }
}
