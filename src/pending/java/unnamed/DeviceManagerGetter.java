/*
 * Lets one no-argument callable stand for any of nine feature refresh calls on a device manager.
 * The index fixed at construction chooses which static refresh method invoke runs, and that
 * method's return value is passed back unchanged.
 */
package unnamed;

import com.daltanor.device.manager.impl.hammerhead.t2v2.AmeliaT2V2XboxDeviceManager;

import kotlin.jvm.functions.Function0;

public final class DeviceManagerGetter implements Function0 {
   public final int index;
   public final AmeliaT2V2XboxDeviceManager manager;

   public DeviceManagerGetter(AmeliaT2V2XboxDeviceManager manager, int index) {
      this.index = index;
      this.manager = manager;
   }

   @Override
   public final Object invoke() {
      int index = this.index;
      AmeliaT2V2XboxDeviceManager manager = this.manager;
      switch(index) {
      case 0:
         return AmeliaT2V2XboxDeviceManager.refreshGameModeFeature(manager);
      case 1:
         return AmeliaT2V2XboxDeviceManager.refreshVoicePromptFeature(manager);
      case 2:
         return AmeliaT2V2XboxDeviceManager.refreshDNDModeFeature(manager);
      case 3:
         return AmeliaT2V2XboxDeviceManager.refreshLowPowerModeFeature(manager);
      case 4:
         return AmeliaT2V2XboxDeviceManager.refreshQuickConnectFeature(manager);
      case 5:
         return AmeliaT2V2XboxDeviceManager.refreshAutoStandbyFeature(manager);
      case 6:
         return AmeliaT2V2XboxDeviceManager.refreshEqualizerFeature(manager);
      case 7:
         return AmeliaT2V2XboxDeviceManager.refreshANCFeature(manager);
      // Index 8, and every index outside 0 to 7 including negative ones, falls through to the
      // chroma refresh, so an out-of-range index selects chroma instead of failing.
      default:
         return AmeliaT2V2XboxDeviceManager.refreshChromaFeature(manager);
      }
   }
}
