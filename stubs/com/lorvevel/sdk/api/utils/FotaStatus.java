/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.utils.FotaStatus (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.utils;

/** The states and failures a firmware update reports, by code. */
public enum FotaStatus {
    STATUS_UNKNOWN(0),
    STATUS_STARTED(1),
    STATUS_READY_TO_UPDATE_FILESYSTEM(2),
    STATUS_REBOOT(3),
    STATUS_AUTO_REBOOT(4),
    STATUS_SUCCEED(5),
    EXCEPTION(100),
    FOTA_START_FAIL(101),
    PING_FAIL(102),
    RHO_FAIL(103),
    COMMIT_FAIL(104),
    CMD_RETRY_FAIL(105),
    ABNORMALLY_DISCONNECTED(106),
    FILESYSTEM_SIZE_FAIL(107),
    DEVICE_CANCELLED_FOTA_FAIL(108);

    private final int value;

    FotaStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The status with this code; an unknown code gives STATUS_UNKNOWN. */
    public static FotaStatus getEnum(int value) {
        for (FotaStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return STATUS_UNKNOWN;
    }
}
