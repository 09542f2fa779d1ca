/*
 * Kotlin Function0 that returns one of several lazily built values from a device manager, selected
 * by the kind given at construction. Each invoke call forwards to a static accessor on the manager
 * class. Kinds 0 to 4 each pick their own accessor.
 */
package unnamed;

import com.daltanor.device.manager.impl.barracuda.t3c.BarracudaXV2DeviceManager;

import kotlin.jvm.functions.Function0;

/**
 * Deferred value of a {@link BarracudaXV2DeviceManager}, the kind selecting which one is produced.
 */
public final class BarracudaDeviceAccessor implements Function0 {
    public final int kind;
    public final BarracudaXV2DeviceManager manager;

    public BarracudaDeviceAccessor(BarracudaXV2DeviceManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        BarracudaXV2DeviceManager manager = this.manager;
        // Any kind outside 0 to 4 falls to the default case, so 5, 7 and -1 all return the module
        // feature.
        switch (kind) {
            case 0:
                return BarracudaXV2DeviceManager.lazyDeviceAccessor(manager);
            case 1:
                return BarracudaXV2DeviceManager.lazyVolumeFeature(manager);
            case 2:
                return BarracudaXV2DeviceManager.lazyBatteryFeature(manager);
            case 3:
                return BarracudaXV2DeviceManager.lazyAetherVolumeFeature(manager);
            case 4:
                return BarracudaXV2DeviceManager.lazyAetherBatteryFeature(manager);
            default:
                return BarracudaXV2DeviceManager.lazyAetherModuleFeature(manager);
        }
    }
}
