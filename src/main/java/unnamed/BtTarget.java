package unnamed;

import java.util.UUID;

/**
 * The device a host connection links to: its address, the transport (SPP or GATT), the address of
 * the related LE audio device, the channel id used for the RACE head byte and the SPP service
 * UUID.
 */
public class BtTarget {
    public final String address;
    public final TransportType linkType;
    public String relatedAddress;
    public int channelId;
    public UUID sppUuid;

    public BtTarget(String address, TransportType linkType) {
        this.address = address;
        this.linkType = linkType;
    }
}
