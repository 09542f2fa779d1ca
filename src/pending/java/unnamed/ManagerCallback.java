/*
 * A no-argument callback that runs one of three feature refreshes on a device manager and returns
 * that refresh's result.
 */
package unnamed;

import com.daltanor.device.manager.impl.opus.cherry.OpusCherryDeviceManager;

import kotlin.jvm.functions.Function0;

public final class ManagerCallback implements Function0 {

    // Selects which manager refresh this callback runs
    public final int index;
    public final OpusCherryDeviceManager manager;

    public ManagerCallback(OpusCherryDeviceManager manager, int index) {
        this.index = index;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        int selected = this.index;
        OpusCherryDeviceManager target = this.manager;
        // Index 0 refreshes the equalizer and 1 refreshes auto standby; any other value, including
        // a negative one, refreshes auto pause.
        return switch (selected) {
            case 0 -> OpusCherryDeviceManager.refreshEqualizerFeature(target);
            case 1 -> OpusCherryDeviceManager.refreshAutoStandbyFeature(target);
            default -> OpusCherryDeviceManager.refreshAutoPauseFeature(target);
        };
    }
}
