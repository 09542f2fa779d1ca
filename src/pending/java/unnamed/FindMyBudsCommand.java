/*
 * MMI command that sends opcode, subcode and flags as a three-byte payload in one packet and
 * records its outcome. sendRequest queues the packet and files it under the inherited commandKey;
 * onResponse looks it up there and marks it by the reply status.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class FindMyBudsCommand extends MmiCommand {
    /**
     * opcode, subcode and flags are read when sendRequest runs, so they must be set beforehand.
     */
    public byte opcode;

    public byte subcode;

    public byte flags;

    public FindMyBudsCommand(MmiManager mmiManager) {
        super(mmiManager);
    }

    @Override
    public final void sendRequest() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byteArrayOutputStream.write(opcode);
        byteArrayOutputStream.write(subcode);
        byteArrayOutputStream.write(flags);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // 90 is the RACE_FIND_ME command id
        FotaFlags commandPacket = new FotaFlags(
                (byte) 90,
                byteArray,
                device
        );
        commandQueue.offer(commandPacket);
        pendingCommands.put(commandKey, commandPacket);
    }

    @Override
    public final void onResponse(int type, byte[] payload, byte status, int id) {
        logger.log("RACE_FIND_ME resp status: ", status, logTag, commandKey);
        FotaFlags packet = (FotaFlags) pendingCommands.get(commandKey);
        // Status 0 marks the packet Success; every other status marks it NotSend.
        if (status == 0) {
            packet.status = CommandStatus.Success;
            return;
        }
        packet.status = CommandStatus.NotSend;
    }
}
