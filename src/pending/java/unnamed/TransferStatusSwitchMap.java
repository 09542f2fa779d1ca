/*
 * Gives TransferStatus values small fixed numbers. The static block fills an array, indexed by
 * ordinal, with 1 to 26, one number per listed constant. Because each slot is found through
 * ordinal() when the class initializes, reordering the enum's constants changes no number.
 */
package unnamed;

public abstract class TransferStatusSwitchMap {
    /**
     * The array is sized to the enum's constant count at load time. Slots not assigned below stay
     * 0, a value that no listed constant uses.
     */
    public static final int[] $SwitchMap$unnamed$TransferStatus = new int[TransferStatus.values().length];

    static {
        // Each assignment has its own try. A NoSuchFieldError, raised when the loaded
        // TransferStatus lacks that constant, then skips only that entry and leaves its slot 0,
        // while the other entries are still filled.
        try {
            // For example, if SUCCESS has ordinal 3, slot 3 holds 1.
            $SwitchMap$unnamed$TransferStatus[TransferStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.EXCEPTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.INTERRUPTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.ERROR_STATUS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.RESPONSE_TIMEOUT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.BATTERY_LOW.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.WRONG_PARTITION_ADDR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.FOTA_BIN_FILE_NOT_FOUND.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.USER_CANCELLED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.DEVICE_CANCELLED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.ABNORMALLY_DISCONNECTED.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.DEVICE_CANCELLED_PARTNER_LOSS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.DEVICE_CANCELLED_FOTA_FAIL.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.DEVICE_CANCELLED_FOTA_TIMEOUT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.DEVICE_CANCELLED_FOTA_NOT_ALLOWED.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.DEVICE_CANCELLED_FOTA_SP_LOST.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.DEVICE_CANCELLED_FOTA_AGENT_LOST.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.DEVICE_CANCELLED_FOTA_BT_OFF.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.DEVICE_CANCELLED_FOTA_UNEXPECTED_RHO_ONGOING.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.DEVICE_CANCELLED_FOTA_UNEXPECTED_RHO_DONE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.DEVICE_CANCELLED_FOTA_UNKNOWN_REASON.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.CONNECTION_ERROR.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.FOTA_BIN_FILE_SIZE_TOO_LARGE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.PING_FAIL.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TransferStatus[TransferStatus.RHO_FAIL.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Numbers follow the listing order, 1 through 26 with none repeated, so each number
            // identifies exactly one constant.
            $SwitchMap$unnamed$TransferStatus[TransferStatus.COMMIT_FAIL.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
        }
    }
}
