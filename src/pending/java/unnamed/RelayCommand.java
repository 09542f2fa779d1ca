/*
 * Builds a relay command by prefixing the payload with two fixed bytes, then queues it and stores
 * it by name. Its response handler logs the status, reports it to the notifier under a role id,
 * and marks the stored packet Success or NotSend.
 */
package unnamed;

/**
 * Command whose payload follows a two-byte prefix.
 */
public final class RelayCommand extends CommandStage {
    /**
     * Must be set before buildCommand, which reads its length.
     */
    public byte[] payload;

    @Override
    public final void buildCommand() {
        byte[] payload = this.payload;
        // Output is payload length plus 2.
        byte[] createCommand = new byte[payload.length + 2];
        createCommand[0] = 3;
        createCommand[1] = -14;
        System.arraycopy(payload, 0, createCommand, 2, payload.length);
        FotaFlags createPacket = new FotaFlags((byte) 90, createCommand, stageCommandId);
        commandQueue.offer(createPacket);
        pendingCommands.put(name, createPacket);
    }

    @Override
    public final void handleResponse(int resultCode, byte[] cmdIn, byte orgStatus, int position) {
        String str = name;
        // The "Relay" prefix appears in the log only when relay is true.
        String str2 = ChipMessageUtils.build(new StringBuilder(), relay ? "Relay" : "", " resp status: ", orgStatus);
        logger.d(str, str2);
        // Status is reported for the partner in relay mode, otherwise for the agent.
        byte id = (relay ? AgentRole.PARTNER : AgentRole.AGENT).getId();
        notifier.notifyStatus(id, orgStatus);
        FotaFlags pack = (FotaFlags)pendingCommands.get(name);
        // Status 0 gives Success; any other value gives NotSend.
        switch (orgStatus) {
            case 0:
                pack.status = CommandStatus.Success;
                return;
            default:
                pack.status = CommandStatus.NotSend;
        }

    }

    public RelayCommand(MmiManager advNotifyDriver) {
        super(advNotifyDriver);
    }
}
