/*
 * A no-argument function bound to a KairaHSDeviceManager. Each time it is invoked, it runs one of
 * five static refresh routines chosen by index and returns that routine's result.
 */
package unnamed;

import com.daltanor.device.manager.impl.kaira.KairaHSDeviceManager;

import kotlin.jvm.functions.Function0;

public final class KairaDeviceCallback implements Function0 {
    public final int index;
    public final KairaHSDeviceManager manager;

    public KairaDeviceCallback(KairaHSDeviceManager kairaHSDeviceManager, int i) {
        this.index = i;
        this.manager = kairaHSDeviceManager;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        KairaHSDeviceManager kairaHSDeviceManager = this.manager;
        // Indexes 0 to 3 select specific items. Any other value, including a negative one, falls
        // through to the equalizer refresh.
        switch (i) {
            case 0:
                return KairaHSDeviceManager.refreshGameModeItem(kairaHSDeviceManager);
            case 1:
                return KairaHSDeviceManager.refreshQuickConnectItem(kairaHSDeviceManager);
            case 2:
                return KairaHSDeviceManager.refreshAutoStandbyItem(kairaHSDeviceManager);
            case 3:
                return KairaHSDeviceManager.refreshDNDModeItem(kairaHSDeviceManager);
            default:
                return KairaHSDeviceManager.refreshEqualizerItem(kairaHSDeviceManager);
        }
    }
}
