package unnamed;

import java.util.UUID;

/** A classic (BR/EDR) device reached over SPP; the service UUID defaults to the serial port profile's. */
public final class BrEdrDeviceAddress extends BtTarget {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public BrEdrDeviceAddress(String address) {
        super(address, TransportType.SPP);
        this.sppUuid = SPP_UUID;
    }
}
