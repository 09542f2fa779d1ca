/*
 * Adds no behaviour: both constructors pass the host and either raw window insets or another
 * wrapper to bf9.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsWrapper extends bf9 {
   public InsetsWrapper(if9 host, InsetsWrapper other) {
      super(host, other);
   }

   public InsetsWrapper(if9 host, WindowInsets insets) {
      super(host, insets);
   }
}
