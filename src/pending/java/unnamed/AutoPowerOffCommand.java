/*
 * Sends an auto power-off setting and interprets the device's reply. buildRequest packs option,
 * the enabled flag and timeout into a six-byte payload, queues the packet on stageQueue and stores
 * it in packetMap under tag. onResponse fetches that packet by the same tag and marks it Success,
 * Error or NotSend, so buildRequest must run first. On success, every non-null registered
 * ResponseCallback is notified.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Collection;

public final class AutoPowerOffCommand extends BaseCommand {
    public boolean enabled;
    /**
     * Only the low 16 bits are sent, low byte first: 300 (0x012C) becomes payload[4]=0x2C and
     * payload[5]=0x01.
     */
    public int timeout;
    /**
     * Only the low byte is sent, and onResponse checks byte 7 of the reply against that same low
     * byte.
     */
    public short option;
    @Override
    public final void buildRequest() {
        byte[] payload = new byte[6];
        payload[0] = (byte) (this.option & 255);
        payload[1] = (byte) 0;
        if (this.enabled) {
            payload[2] = (byte) 1;
            payload[3] = (byte) 0;
        } else {
            payload[2] = (byte) 0;
            payload[3] = (byte) 0;
        }
        payload[4] = (byte) (this.timeout & 255);
        payload[5] = (byte) ((this.timeout >> 8) & 255);
        FotaFlags setEnablePacket1 = new FotaFlags((byte) 90, payload, super.commandId);
        stageQueue.offer(setEnablePacket1);
        packetMap.put(tag, setEnablePacket1);
    }
    @Override
    public final void onResponse(int packetId, byte[] payload, byte time, int direction) {
        ChipLogFormatter.logBytes(payload, "", new StringBuilder("resp packet: "), super.logger, super.tag);
        FotaFlags lastPacket = (FotaFlags) packetMap.get(tag);
        // Any reply that fails these checks falls through to NotSend, with sent cleared and result
        // set to -1. That includes a reply shorter than nine bytes or one whose byte 8 is not
        // zero.
        if (packetId == super.commandId && payload.length >= 9) {
            byte currentOption = (byte) (this.option & 255);
            if (payload[7] == currentOption && payload[8] == (byte) 0) {
                byte status = payload[6];
                // A non-zero status byte marks the packet Error and sets result to -1 without
                // notifying any callback.
                if (status != (byte) 0) {
                    LorvevelLogger lorvevelLogger = logger;
                    String tag = super.tag;
                    StringBuilder stringBuilder = new StringBuilder("status= ");
                    ChipLogUtil.logByte(payload[6], stringBuilder, lorvevelLogger, tag);
                    lastPacket.status = CommandStatus.Error;
                    super.result = -1;
                    return;
                }
                lastPacket.status = CommandStatus.Success;
                ListenerRegistry2 lm = listeners;
                ChipLogUtil.logByte(status, new StringBuilder("notifySetAutoPowerOffStatus: "), lm.logger, "LorvevelMmiListenerMgr");
                for (ResponseCallback mmiListener : (Collection<ResponseCallback>) lm.callbacks.values()) {
                    if (mmiListener != null) {
                        mmiListener.onAutoPowerOffStatusSet();
                    }
                }
                return;
            }
        }
        lastPacket.status = CommandStatus.NotSend;
        sent = false;
        super.result = -1;
    }
    public AutoPowerOffCommand(MmiManager mgr) {
        super(mgr);
    }
}
