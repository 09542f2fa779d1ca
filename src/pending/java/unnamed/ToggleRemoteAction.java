/*
 * Runs one of three RemotePropertiesKt handlers with callback and toggle, chosen by variant.
 * Variant 0 reports the toggle as selected, 1 as tapped, and any other value as changed.
 */
package unnamed;

import com.daltanor.audio.ui.product.remote.RemoteControl;
import com.daltanor.audio.ui.product.remote.components.RemotePropertiesKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleRemoteAction implements Function0 {
   public final int variant;
   public final Function1 callback;
   public final RemoteControl.Toggle toggle;

   public ToggleRemoteAction(Function1 callback, RemoteControl.Toggle toggle, int variant) {
      this.variant = variant;
      this.callback = callback;
      this.toggle = toggle;
   }

   public final Object invoke() {
      switch(this.variant) {
      case 0:
         return RemotePropertiesKt.onToggleSelected(this.callback, this.toggle);
      case 1:
         return RemotePropertiesKt.onToggleTapped(this.callback, this.toggle);
      default:
         return RemotePropertiesKt.onToggleChanged(this.callback, this.toggle);
      }
   }
}
