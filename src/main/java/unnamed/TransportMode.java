/*
 * Enumerates five transport modes as plain constants with no fields or behavior.
 */
package unnamed;

public enum TransportMode {
    Bypass,
    H4,
    H5,
    Ascii,
    Nmea
}
