package unnamed;

/** Why a firmware update of the 1562 family failed. */
public enum FotaErrorCode {
    EXCEPTION,
    INTERRUPTED,
    PROTOCOL_ERROR,
    BATTERY_LOW,
    PARTNER_NOT_FOUND,
    CONNECTION_ERROR,
    ABNORMALLY_DISCONNECTED,
    COMMIT_FAIL,
    RHO_FAIL,
    DEVICE_CANCELLED_FOTA_FAIL,
    FOTA_BIN_FILE_SIZE_TOO_LARGE
}
