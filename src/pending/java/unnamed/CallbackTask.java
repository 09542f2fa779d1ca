/*
 * A control step whose trigger only invokes the callback field, so that field must be set first.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CallbackTask extends BaseDeviceControl {
   public Function0 callback;

   @Override
   public final void onTrigger() {
      this.callback.invoke();
   }

   public CallbackTask(ControlContext context) {
      super(context);
   }
}
