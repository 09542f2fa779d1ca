/*
 * Deferred accessor over a device manager: invoke calls the manager's static lambda for the stored
 * index and passes it the manager. Indexes 0 to 3 pick the matching lambda, and any other value,
 * including a negative one, falls through to the fifth. Each call runs the lambda again; nothing
 * is cached here.
 */
package unnamed;

import com.daltanor.device.manager.impl.blackshark.v3.BlackSharkV3T3DeviceManager;

import kotlin.jvm.functions.Function0;

public final class ManagerAccessor implements Function0 {

    public final BlackSharkV3T3DeviceManager manager;
    public final int index;

    public ManagerAccessor(BlackSharkV3T3DeviceManager manager, int index) {
        this.index = index;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        BlackSharkV3T3DeviceManager manager = this.manager;
        switch (index) {
            case 0:
                return BlackSharkV3T3DeviceManager._init_$lambda$0(manager);
            case 1:
                return BlackSharkV3T3DeviceManager._init_$lambda$1(manager);
            case 2:
                return BlackSharkV3T3DeviceManager._init_$lambda$2(manager);
            case 3:
                return BlackSharkV3T3DeviceManager._init_$lambda$3(manager);
            default:
                return BlackSharkV3T3DeviceManager._init_$lambda$4(manager);
        }
    }
}
