package unnamed;

/**
 * Command that forwards a raw payload prefixed with a {@code (0x03, 0xF2)}
 * header, sent as command type {@code 0x5A}.
 *
 * @see MmiCommand
 */
public final class RelaySender extends MmiCommand {

    /** Raw payload bytes to forward. */
    public byte[] payload;

    /**
     * Constructs a relay sender.
     *
     * @param manager manager passed to the base command.
     */
    public RelaySender(MmiManagerBase manager) {
        super(manager);
    }

    /**
     * Queues a command of type {@code 0x5A} with a
     * {@code (0x03, 0xF2)} header prepended to the raw payload.
     */
    @Override
    public final void queueRequest() {
        // The array holds the two header bytes followed by the payload; payload must be set before
        // queueing or this throws.
        byte[] header = new byte[payload.length + 2];
        header[0] = (byte) 3;
        header[1] = (byte) 242;
        System.arraycopy(payload, 0, header, 2, payload.length);

        FotaFlags command = new FotaFlags((byte) 90, header, packetOption);
        requestQueue.offer(command);
        // The packet is stored under tag so onResponse can find it and set its status.
        pendingCommands.put(tag, command);
    }

    /**
     * Handles the response; reports the status to the tracker and maps it to
     * a {@link CommandStatus} on the pending command.
     *
     * @param type     response type byte.
     * @param data     accumulated response data.
     * @param status   status code ({@code 0} = success).
     * @param respCode response command byte.
     */
    @Override
    public final void onResponse(int type, byte[] data, byte status, int respCode) {
        logger.d(tag,
            ChipMessageUtils.concat(
                new StringBuilder(),
                isRelay ? "Relay" : "",
                " resp status: ",
                status
            )
        );

        // The status is attributed to the partner role for relayed commands and to the agent role
        // otherwise.
        byte roleId = isRelay ? DeviceRole2.PARTNER.getId() : DeviceRole2.AGENT.getId();
        tracker.reportStatus(roleId, status);

        FotaFlags command = (FotaFlags) pendingCommands.get(tag);
        // Any non-zero status is treated as NotSend; no finer error distinction is kept.
        if (status == 0) {
            command.status = CommandStatus.Success;
        } else {
            command.status = CommandStatus.NotSend;
        }
    }
}
