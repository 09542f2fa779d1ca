/*
 * One Function0 class stands in for eight refresh actions on an AmeliaT3V3DeviceManager. The
 * constructor fixes a manager and an index, and each invoke call runs the static refresh method
 * that the index selects, returning its result.
 */
package unnamed;

import com.daltanor.device.manager.impl.hammerhead.t3v3.AmeliaT3V3DeviceManager;

import kotlin.jvm.functions.Function0;

public final class AmeliaDeviceQuery implements Function0 {
    public final int index;
    public final AmeliaT3V3DeviceManager manager;

    public AmeliaDeviceQuery(AmeliaT3V3DeviceManager query, int n) {
        this.index = n;
        this.manager = query;
    }

    @Override
    public final Object invoke() {
        int flagword = this.index;
        AmeliaT3V3DeviceManager stateFlow = this.manager;
        // Indexes 0 through 6 pick input source, auto pause, auto standby, gesture state, audio
        // prompt, quick connect and equalizer, in that order. Any index outside the switch, such
        // as 7 or -1, falls through to the DND mode refresh.
        switch (flagword) {
            case 0: {
                return AmeliaT3V3DeviceManager.refreshInputSourceFeature(stateFlow);
            }
            case 1: {
                return AmeliaT3V3DeviceManager.refreshAutoPauseFeature(stateFlow);
            }
            case 2: {
                return AmeliaT3V3DeviceManager.refreshAutoStandbyFeature(stateFlow);
            }
            case 3: {
                return AmeliaT3V3DeviceManager.refreshGestureStateFeature(stateFlow);
            }
            case 4: {
                return AmeliaT3V3DeviceManager.refreshAudioPromptFeature(stateFlow);
            }
            case 5: {
                return AmeliaT3V3DeviceManager.refreshQuickConnectFeature(stateFlow);
            }
            case 6: {
                return AmeliaT3V3DeviceManager.refreshEqualizerFeature(stateFlow);
            }
        }
        return AmeliaT3V3DeviceManager.refreshDNDModeFeature(stateFlow);
    }
}
