/*
 * Wraps one of five refresh calls on a device manager as a no-argument Kotlin function, chosen by
 * an index fixed at construction, so one class can serve as several distinct callbacks.
 */
package unnamed;

import com.daltanor.device.manager.impl.hammerhead.t1.AmeliaT1DeviceManager;

import kotlin.jvm.functions.Function0;

public final class AmeliaT1Supplier implements Function0 {
   public final int index;
   public final AmeliaT1DeviceManager manager;

   public AmeliaT1Supplier(AmeliaT1DeviceManager manager, int index) {
      this.index = index;
      this.manager = manager;
   }

   @Override
   public Object invoke() {
      // Indexes 0 to 3 pick a specific refresh; any other value, negative or above 3, falls
      // through to the equalizer refresh.
      switch (this.index) {
         case 0:
            return AmeliaT1DeviceManager.refreshVoicePromptFeature(this.manager);
         case 1:
            return AmeliaT1DeviceManager.refreshAutoPauseFeature(this.manager);
         case 2:
            return AmeliaT1DeviceManager.refreshQuickSettingFeature(this.manager);
         case 3:
            return AmeliaT1DeviceManager.refreshAncFeature(this.manager);
         default:
            return AmeliaT1DeviceManager.refreshEqualizerFeature(this.manager);
      }
   }
}
