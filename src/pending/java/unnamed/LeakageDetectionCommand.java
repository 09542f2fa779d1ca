/*
 * Sends a leakage detection request for one side and interprets the reply, pushing sealing status
 * to registered device listeners and recording success or failure. buildRequest queues the packet
 * and stores it in packetMap under tag. handleResponse fetches it by that same tag, so
 * buildRequest must run first. On the success path, timeout is later reset to 2000.
 */
package unnamed;

import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelSealingInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public final class LeakageDetectionCommand extends MmiCommand {
    public byte side;
    public int timeoutMs;
    public byte[] packet;

    public LeakageDetectionCommand(LorvevelMmiManager lorvevelMmiManager) {
        super(lorvevelMmiManager);
    }

    @Override
    public final void buildRequest() {
        // packet must already be set and hold at least 2 bytes. Byte 0 is cleared and byte 1
        // carries side.
        byte[] bArr = this.packet;
        bArr[0] = 0;
        bArr[1] = this.side;
        FotaFlags lorvevelPacket = new FotaFlags((byte) 90, bArr, this.packetType);
        this.config.timeout = this.timeoutMs;
        this.packetQueue.offer(lorvevelPacket);
        // The packet is stored under tag so that handleResponse can update its status afterwards.
        this.packetMap.put(this.tag, lorvevelPacket);
    }

    @Override
    public final void handleResponse(int i, byte[] bArr, byte b, int i2) {
        CommandLog.logValue("resp status: ", b, this.logger, this.tag);
        FotaFlags lorvevelPacket = (FotaFlags) this.packetMap.get(this.tag);
        // A reply counts as success only when the id is 3603, i2 is 93 and byte 7 is 0. An
        // accepted reply must be at least 21 bytes long, because bytes 19 and 20 are read.
        if (i == 3603 && i2 == 93) {
            if (bArr[7] == 0) {
                // Holds a marker value of 1 followed by the two sealing bytes from positions 19
                // and 20.
                byte[] bArr2 = {1, bArr[19], bArr[20]};
                // Each non-null listener is cast to StatusCallbacks, and its owning
                // AB1562DeviceControl receives the result.
                for (DeviceStatusListener listener : (Collection<DeviceStatusListener>) ((ConcurrentHashMap) this.listenerHolder.listeners).values()) {
                    if (listener != null) {
                        StatusCallbacks statusCallbacks = (StatusCallbacks) listener;
                        AB1562DeviceControl aB1562DeviceControl = statusCallbacks.owner;
                        aB1562DeviceControl.logger.d(aB1562DeviceControl.logTag, "function = notifyLeakageDetectionStatus");
                        // A listener whose owner has no running flow is skipped, and the loop goes
                        // on to notify the rest.
                        if (aB1562DeviceControl.session.runningFlow == null) {
                            aB1562DeviceControl.logger.d(aB1562DeviceControl.logTag, "state = mRunningFlow is null");
                            continue;
                        }
                        if (bArr[7] == 0 && bArr2[0] == 1) {
                            LorvevelSealingInfo lorvevelSealingInfo = new LorvevelSealingInfo();
                            // agentRight decides which ear each byte belongs to. For example, with
                            // byte 19 = 5, byte 20 = 0 and agentRight true, right sealing is 5 and
                            // left is 0. With agentRight false, the two are swapped.
                            if (aB1562DeviceControl.agentRight) {
                                lorvevelSealingInfo.setRightSealing(bArr2[1] == 0 ? 0 : bArr2[1]);
                                // For the second ear, a nonzero byte yields its own value.
                                lorvevelSealingInfo.setLeftSealing(bArr2[2] == 0 ? 0 : bArr2[2]);
                            } else {
                                lorvevelSealingInfo.setLeftSealing(bArr2[1] == 0 ? 0 : bArr2[1]);
                                lorvevelSealingInfo.setRightSealing(bArr2[2] == 0 ? 0 : bArr2[2]);
                            }
                            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                            lorvevelBaseMsg.setMessageId(LorvevelMessageID.SEALING_STATUS);
                            lorvevelBaseMsg.setMsgContent(lorvevelSealingInfo);
                            aB1562DeviceControl.updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
                        }
                    }
                }
                // On success the packet is marked Success, statusCode becomes 0, and the timeout
                // drops to 2000 in place of the timeoutMs set during buildRequest.
                lorvevelPacket.status = CommandStatus.Success;
                this.isResponseSuccess = true;
                this.statusCode = 0;
                this.config.timeout = 2000;
                return;
            }
        }
        // Every other reply, including a 3603/93 reply with a nonzero byte 7, is recorded as
        // failed with status -1 and the packet marked NotSend.
        this.isResponseSuccess = false;
        this.statusCode = -1;
        lorvevelPacket.status = CommandStatus.NotSend;
    }
}
