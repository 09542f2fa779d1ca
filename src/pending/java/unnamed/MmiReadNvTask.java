package unnamed;

import java.util.Collection;

public final class MmiReadNvTask extends CommandStage {

    public int targetId;

    public MmiReadNvTask(MmiManager parent) {
        super(parent);
    }

    @Override
    public final void sendRequest() {
        // targetId is cut to 16 bits. The packet is queued and also stored under commandId so the
        // response handler can find it.
        FotaFlags pkt = buildPacket(ByteUtil.shortToBytes((short) targetId));
        packetQueue.offer(pkt);
        packetMap.put(commandId, pkt);
    }

    @Override
    public final void handleResponse(int csrSpp, byte[] rawBytes, byte b, int len) {
        // The length is read from bytes 6 and 7 of the response.
        short respLen = ByteUtil.toShort(rawBytes[7], rawBytes[6]);
        ChipLogUtil.logValue("resp length: ", respLen, tag, commandId);
        FotaFlags pkt = (FotaFlags) packetMap.get(commandId);

        // Only a length of 6 counts as success. Any other length marks the packet NotSend without
        // notifying listeners or touching completed and retryCount.
        if (respLen == 6) {
            // Payload is 6 bytes starting from rawBytes[8] (after length at [6..7])
            byte[] result = new byte[6];
            System.arraycopy(rawBytes, 8, result, 0, 6);

            completed = true;
            retryCount = 0;
            pkt.status = CommandStatus.Success;

            for (final LorvevelEventListener listener : (Collection<LorvevelEventListener>) manager.listeners.values()) {
                // Null entries in the listener map are skipped.
                if (listener != null) {
                    listener.onBytesReceived(result);
                }
            }
        } else {
            pkt.status = CommandStatus.NotSend;
        }
    }
}
