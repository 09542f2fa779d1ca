/*
 * Marker interface that extends TransportListener and adds no methods.
 */
package unnamed;

public interface GattListener extends TransportListener {
}
