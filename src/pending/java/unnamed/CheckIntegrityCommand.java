/*
 * Builds a one-byte request carrying the protocol version, queues it and records it under the
 * stage name. When the response arrives, it marks that recorded packet as Success or NotSend from
 * the status byte and logs one byte of a successful reply.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

public final class CheckIntegrityCommand extends RaceFotaStage {
    public CheckIntegrityCommand(ChangeHandler changeHandler) {
        super(changeHandler);
        this.name = "00_CheckIntegrity";
        this.commandCode = 7169;
        this.subCode = 0x5b;
        this.commandId = RaceCommandId.CheckIntegrity;
    }

    @Override
    public final void createRequest() {
        byte[] eventData = new byte[]{protocol.version};
        FotaFlags packet = new FotaFlags((byte)0x5a, eventData, this.commandCode);
        requestQueue.offer(packet);
        // Storing the packet under this.name lets handleResponse find it again, so createRequest
        // must run before handleResponse.
        pendingRequests.put(this.name, packet);
    }

    @Override
    public final void handleResponse(int eventId, byte[] eventData, byte eventStatus, int packetLen) {
        LogHelper.log("resp status: ", eventStatus, lorvevelLogger, this.name);
        FotaFlags packet = (FotaFlags) pendingRequests.get(this.name);
        if (eventStatus == 0) {
            packet.status = CommandStatus.Success;
            // A successful reply must carry at least eight bytes, because index 7 is read as the
            // storage type.
            var storageType = eventData[7];

            LogHelper.log("storageType:", storageType, lorvevelLogger, this.name);
        } else {
            // Any non-zero status, not only one specific error code, leaves the packet as NotSend.
            packet.status = CommandStatus.NotSend;
        }
    }
}
