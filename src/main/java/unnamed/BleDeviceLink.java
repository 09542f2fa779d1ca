package unnamed;

import java.util.UUID;

/** A device reached over GATT: the service and the TX/RX characteristics of the RACE pipe, and the MTU to ask for. */
public final class BleDeviceLink extends BtTarget {
    public LinkType gattLinkType = LinkType.LE;
    public int mtu = 273;
    public UUID serviceUuid;
    public UUID txCharUuid;
    public UUID rxCharUuid;

    public BleDeviceLink(String address) {
        super(address, TransportType.GATT_LE);
    }
}
