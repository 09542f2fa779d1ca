/*
 * Wraps a BarracudaXDeviceManager and an index as a Kotlin Function0, so one class can defer any
 * of six setup routines. Each invoke call chooses the routine from the index and returns that
 * routine's result.
 */
package unnamed;

import com.daltanor.device.manager.impl.barracuda.t3.BarracudaXDeviceManager;

import kotlin.jvm.functions.Function0;

public final class BarracudaXGetter implements Function0 {
  public final int index;
  
  public final BarracudaXDeviceManager manager;
  
  public BarracudaXGetter(BarracudaXDeviceManager paramBarracudaXDeviceManager, int paramInt) {
    this.index = paramInt;
    this.manager = paramBarracudaXDeviceManager;
  }
  
  @Override
  public final Object invoke() {
    // Index 0 breaks out and runs auto standby setup. Indexes 1 to 4 run their own cases. Any
    // other value, such as 5 or -1, falls to the default and runs voice prompt setup.
    switch (this.index) {
      default:
        return BarracudaXDeviceManager.runVoicePromptSetup(this.manager);
      case 4:
        return BarracudaXDeviceManager.runGameModeSetup(this.manager);
      case 3:
        return BarracudaXDeviceManager.runQuickConnectSetup(this.manager);
      case 2:
        return BarracudaXDeviceManager.runEqualizerSetup(this.manager);
      case 1:
        return BarracudaXDeviceManager.runDndModeSetup(this.manager);
      case 0:
        break;
    } 
    return BarracudaXDeviceManager.runAutoStandbySetup(this.manager);
  }
}
