/*
 * Tables from enum ordinals to small case numbers, starting at 1, for switch statements over the
 * update type, update target and device role enums; an entry left at 0 matches no case. Each
 * assignment sits in its own catch for NoSuchFieldError, so a constant missing from the library
 * enum leaves that entry 0 instead of failing class setup.
 */
package unnamed;

import com.lorvevel.sdk.api.ota.FotaSettings;
import com.lorvevel.sdk.api.utils.DeviceRole;

public abstract class DeviceSwitchMaps {
    /**
     * Sized by values().length so every ordinal is a valid index: with five constants, ordinals 0
     * to 4 all index.
     */
    public static final int[] $SwitchMap$com$lorvevel$sdk$api$ota$FotaSettings$FotaTypeEnum = new int[FotaSettings.FotaTypeEnum.values().length];
    public static final int[] $SwitchMap$com$lorvevel$sdk$api$ota$FotaSettings$FotaTargetEnum;
    public static final int[] $SwitchMap$com$lorvevel$sdk$api$utils$DeviceRole;

    static {
        try {
            $SwitchMap$com$lorvevel$sdk$api$ota$FotaSettings$FotaTypeEnum[FotaSettings.FotaTypeEnum.Typical.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$ota$FotaSettings$FotaTypeEnum[FotaSettings.FotaTypeEnum.SpecialUpgrade.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Only Single is mapped, so every other target reads 0.
        $SwitchMap$com$lorvevel$sdk$api$ota$FotaSettings$FotaTargetEnum = new int[FotaSettings.FotaTargetEnum.values().length];
        try {
            $SwitchMap$com$lorvevel$sdk$api$ota$FotaSettings$FotaTargetEnum[FotaSettings.FotaTargetEnum.Single.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorvevel$sdk$api$utils$DeviceRole = new int[DeviceRole.values().length];
        try {
            // Order sets the numbers: MASTER 1, TWS_MASTER 2, SLAVE 3, TWS_SLAVE 4.
            $SwitchMap$com$lorvevel$sdk$api$utils$DeviceRole[DeviceRole.MASTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$DeviceRole[DeviceRole.TWS_MASTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$DeviceRole[DeviceRole.SLAVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lorvevel$sdk$api$utils$DeviceRole[DeviceRole.TWS_SLAVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
