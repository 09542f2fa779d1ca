/*
 * Builds a single command packet for one stage of a staged device command sequence and handles its
 * reply, in one of two variants picked by the constructor. Variant 0, tagged as a model-name
 * stage, sends the fixed argument 0xF500 followed by 1000 in a four-byte payload. Variant 1 writes
 * a caller-given state as two little-endian bytes. buildCommands queues the packet and files it
 * under the stage tag, and handleResponse later looks it up by that tag to record the outcome.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class DeviceStateCommand extends RaceFotaStage {
    public final int variant;
    public final int argument;

    public DeviceStateCommand(ChangeHandler runtime) {
        super(runtime);
        // This constructor leaves raceId and raceType to buildCommands, which sets them to 2560
        // and 91.
        this.variant = 0;
        this.argument = 0xF500;
        this.tag = "00_GetModelName";
        this.stageType = StageType.GetModelName;
    }

    public DeviceStateCommand(ChangeHandler runtime, int state) {
        super(runtime);
        this.variant = 1;
        this.tag = "00_WriteState";
        this.raceId = 7174;
        this.raceType = 91;
        this.argument = state;
        this.stageType = StageType.WriteState;
    }

    @Override
    public final void buildCommands() {
        int mode = this.variant;
        Map packetMap = this.cmdPacketMap;
        ConcurrentLinkedQueue packetQueue = this.cmdPacketQueue;
        int value = this.argument;
        switch(mode) {
            case 0: {
                // 0xF500 does not fit in a signed short, so the cast yields -2816 before the
                // conversion to two bytes; the payload is those two bytes followed by the two
                // bytes of 1000.
                byte[] valueBytes = ByteUtil.shortToBytes(((short)value));
                this.raceId = 2560;
                this.raceType = 91;
                FotaFlags packet = new FotaFlags(2560);
                byte[] paramBytes = ByteUtil.shortToBytes((short)1000);
                byte[] payload = new byte[4];
                payload[0] = valueBytes[0];
                payload[1] = valueBytes[1];
                payload[2] = paramBytes[0];
                payload[3] = paramBytes[1];
                packet.setPayload(payload);
                packetQueue.offer(packet);
                String key = this.tag;
                packetMap.put(key, packet);
                return;
            }
            default: {
                // Example: state 0x0102 gives the bytes {0x02, 0x01}; any bits above the lowest 16
                // are dropped.
                int high = value >> 8;
                // little-endian state value
                byte[] stateBytes = {((byte)(value & 0xFF)), ((byte)(high & 0xFF))};
                FotaFlags packet = new FotaFlags(((byte)90), stateBytes, this.raceId);
                packetQueue.offer(packet);
                String key = this.tag;
                packetMap.put(key, packet);
                return;
            }
        }
    }

    @Override
    public final void handleResponse(int raceId, byte[] packet, byte status, int raceType) {
        int mode = this.variant;
        if(mode == 0) {
            // The reply length comes from packet bytes 2 and 3.
            short length = ByteUtil.bytesToShort(packet[3], packet[2]);
            ChipLogUtil.logValue("resp length: ", ((int)length), this.logTag, this.tag);
            FotaFlags requestPacket = (FotaFlags)this.cmdPacketMap.get(this.tag);
            // A length above 40 marks the stage complete with error 0 and the request as
            // successful; 40 or less leaves the request marked as not sent and the stage
            // incomplete.
            if(((int)length) > 40) {
                Arrays.copyOfRange(packet, 8, 28);
                ByteUtil.toHexString(Arrays.copyOfRange(packet, 28, 48));
                for(DeviceInfo device : (Collection<DeviceInfo>)this.session.devices.values()) {
                }

                this.completed = true;
                this.errorCode = 0;
                requestPacket.status = CommandStatus.Success;
                return;
            }

            requestPacket.status = CommandStatus.NotSend;
            return;
        }

        // Variant 1 only logs the status byte and hands it to the inherited status handling.
        ChipLogUtil.logValue("resp status: ", status, this.logTag, this.tag);
        this.handleStatus(status);
    }
}
