/*
 * Stand-in for the Actions "Bluz" OTA SDK's device status (not served by any registry): the fields that
 * ActionDfuProviderImpl reads, filled by OtaManager from the device's status answer.
 */
package unnamed;

public final class RemoteStatus {
    public int version;
    public int board;
    public int hardwareVersion;
    /** The lowest battery level, in percent, at which the device accepts an update. */
    public int batteryThreshold;
    /** Bit 0: the device checks a CRC over the transferred data. */
    public int features;

    @Override
    public String toString() {
        return "RemoteStatus(version=" + version + ", board=" + board + ", hardwareVersion=" + hardwareVersion
                + ", batteryThreshold=" + batteryThreshold + ", features=" + features + ")";
    }
}
