/*
 * Stand-in for the Actions "Bluz" OTA SDK's byte channel (not served by any registry): the members that
 * OtaManager and ActionDfuProviderImpl call. The app implements it over its BLE OTA characteristics.
 */
package unnamed;

public interface IBluzIO {
    /** Reads exactly byteCount bytes of the device's OTA answers, blocking until they are there. */
    int read(byte[] buffer, int byteOffset, int byteCount) throws InterruptedException;

    int read() throws InterruptedException;

    /** Sends one OTA packet to the device. */
    int write(byte[] buffer);

    void flush();
}
