/*
 * Names four transport kinds: SPP, GATT over LE, GATT over BR/EDR, and UNKNOWN.
 */
package unnamed;

public enum TransportType {
    SPP,
    GATT_LE,
    GATT_BREDR,
    UNKNOWN
}
