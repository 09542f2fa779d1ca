package unnamed;

/** Why a firmware update of the 1568/158x families failed, as reported to the FOTA listeners. */
public enum FotaError {
    EXCEPTION,
    INTERRUPTED,
    USER_CANCELED,
    DEVICE_CANCELLED,
    Device_Cancelled_FOTA_FAIL,
    Device_Cancelled_FOTA_TIMEOUT,
    Device_Cancelled_PartnerLoss,
    Device_Cancelled_FOTA_NOT_ALLOWED,
    FotaCanceled_ByDevice_UnKnownReason,
    ABNORMALLY_DISCONNECTED,
    BATTERY_LEVEL_LOW,
    CMD_RETRY_FAIL,
    COMMIT_FAIL,
    PING_FAIL,
    RHO_FAIL,
    UNEXPECTED_RHO,
    FOTA_BIN_FILE_SIZE_TOO_LARGE
}
