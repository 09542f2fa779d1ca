package unnamed;

// SKELETON
public enum FotaError {
    ABNORMALLY_DISCONNECTED, BATTERY_LEVEL_LOW, CMD_RETRY_FAIL, COMMIT_FAIL, DEVICE_CANCELLED, EXCEPTION, INTERRUPTED, PING_FAIL, RHO_FAIL, UNEXPECTED_RHO, USER_CANCELED;
    public static class Device_Cancelled_FOTA_FAIL {
    }
    public static class Device_Cancelled_FOTA_NOT_ALLOWED {
    }
    public static class Device_Cancelled_FOTA_TIMEOUT {
    }
    public static class Device_Cancelled_PartnerLoss {
    }
    public static class FotaCanceled_ByDevice_UnKnownReason {
    }
}
