/*
 * Stand-in for the Actions "Bluz" OTA SDK's firmware-map entry (not served by any registry): the member that
 * OtaManager reads.
 */
package unnamed;

public final class FirmwareEntry {
    /** The entry's size in bytes. */
    public long size;
}
