/*
 * A no-argument function bound to one BlackSharkV3T1DeviceManager. Each call runs one of the
 * manager's static feature-update methods and returns its result. index picks the feature: 0 to 8
 * are equalizer, mic sidetone, ANC, auto standby, mic equalizer, game mode, HS audio, roller role
 * and HS mode, and any other value is mic prompt state.
 */
package unnamed;

import com.daltanor.device.manager.impl.blackshark.v3.BlackSharkV3T1DeviceManager;

import kotlin.jvm.functions.Function0;

public final class DeviceManagerGetter2 implements Function0 {
    public final int index;
    public final BlackSharkV3T1DeviceManager manager;

    public DeviceManagerGetter2(BlackSharkV3T1DeviceManager manager, int index) {
        this.index = index;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        // Indexes outside 0 to 8, negatives included, are not rejected; they fall through to the
        // mic prompt state update.
        switch (this.index) {
            case 0:
                return BlackSharkV3T1DeviceManager.updateEqualizerFeature(this.manager);
            case 1:
                return BlackSharkV3T1DeviceManager.updateMicSidetoneFeature(this.manager);
            case 2:
                return BlackSharkV3T1DeviceManager.updateANCFeature(this.manager);
            case 3:
                return BlackSharkV3T1DeviceManager.updateAutoStandbyFeature(this.manager);
            case 4:
                return BlackSharkV3T1DeviceManager.updateMicEqualizerFeature(this.manager);
            case 5:
                return BlackSharkV3T1DeviceManager.updateGameModeFeature(this.manager);
            case 6:
                return BlackSharkV3T1DeviceManager.updateHsAudioFeature(this.manager);
            case 7:
                return BlackSharkV3T1DeviceManager.updateRollerRoleFeature(this.manager);
            case 8:
                return BlackSharkV3T1DeviceManager.updateHsModeFeature(this.manager);
            default:
                return BlackSharkV3T1DeviceManager.updateMicPromptStateFeature(this.manager);
        }
    }
}
