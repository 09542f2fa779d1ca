/*
 * Stand-in for the Actions "Bluz" OTA SDK's packet-queue callback (not served by any registry): the member
 * that DfuPacketQueue calls.
 */
package unnamed;

public interface DfuCallback {
    /** A packet has become current in the queue: its first slice may be written. */
    void onStart();
}
