/*
 * Stand-in for the Actions "Bluz" OTA SDK's transfer states (not served by any registry): the states that
 * OtaManager sets and ActionDfuProviderImpl handles.
 */
package unnamed;

public enum OtaState {
    STATE_IDLE,
    STATE_PREPARING,
    STATE_PREPARED,
    STATE_TRANSFERRING,
    STATE_TRANSFERRED,
    STATE_UNKNOWN
}
