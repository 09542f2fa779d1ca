package unnamed;

/**
 * Which earbud of a pair a FOTA or MMI packet is about: the agent (the one the phone is linked to,
 * role byte 0x00) or its partner (0x80, reached through the agent's relay).
 */
public enum EarbudRole {
    AGENT((byte) 0x00),
    PARTNER((byte) 0x80);

    private final byte id;

    EarbudRole(byte id) {
        this.id = id;
    }

    /** The role byte sent in and read from packets. */
    public byte getId() {
        return id;
    }

    /** The role a packet's role byte names; anything other than 0x80 is the agent. */
    public static EarbudRole fromId(byte id) {
        return id == PARTNER.id ? PARTNER : AGENT;
    }
}
