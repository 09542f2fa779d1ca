/*
 * Builds a query for the adaptive EQ index of module 21 and reads the reply to it. execute queues
 * one FotaFlags command whose parameter is the module id as two bytes, and stores it in commandMap
 * under stageName. Mode 1 relays the command inside a wrapper tagged with relayRaceId; other modes
 * send it directly with raceId. handleResponse later fetches that stored command by stageName to
 * set its status, so execute has to run first. A reply is accepted only when startByte is 2305,
 * the packet has at least ten bytes, byte 8 is zero and bytes 6 and 7 echo the same module id;
 * byte 9 then goes to the manager.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class AdaptiveEqIndexRequest extends AncStage {

    /**
     * Role reported to the manager together with the index: AGENT from the default constructor,
     * PARTNER from the mode constructor.
     */
    public DeviceRole2 agent;
    /**
     * Sent as the two-byte command parameter and compared with the module id echoed back in the
     * reply.
     */
    public short moduleId;
    /**
     * execute tells only mode 1 apart. handleResponse reports modes 0 and 1 through
     * notifyAdaptiveEqIndex and any other value through updateAdaptiveEqIndex.
     */
    public final int mode;

    /**
     * Default constructor sets up a direct query for module 21 through the agent; the mode
     * constructor, used for the query relayed to the partner, sets up the same fields with the
     * partner as the role its reply is reported for, and also selects the mode.
     */
    public AdaptiveEqIndexRequest(AncManager manager) {
        super(manager);
        this.mode = 0;
        this.moduleId = 21;
        this.stageName = "AdvancedStageGetAdaptiveEqIndex";
        this.raceId = 2305;
        this.raceType = 91;
        this.agent = DeviceRole2.AGENT;
    }

    public AdaptiveEqIndexRequest(AncManager manager, int mode) {
        super(manager);
        this.mode = mode;
        this.moduleId = 21;
        this.stageName = "AdvancedStageGetAdaptiveEqIndex";
        this.raceId = 2305;
        this.raceType = 91;
        this.agent = DeviceRole2.PARTNER;
    }

    @Override
    public final void execute() {

        // Mode 1 relays the command; 0 and every other value fall through to the direct form.
        switch (mode) {

            case 1: {
                byte[] param = ByteUtil.shortToBytes(this.moduleId);
                FotaFlags payload = new FotaFlags((byte) 90, param, relayRaceId);
                // The relay wrapper, not the inner payload, is what gets queued and remembered for
                // the response step.
                FotaPacket fotaWrapper = wrapRelay(payload);
                this.commandQueue.offer(fotaWrapper);
                // Keyed by stageName, so a later execute replaces the earlier entry rather than
                // adding a second one.
                this.commandMap.put(this.stageName, fotaWrapper);
                break;
            }

            case 0:
            default: {
                byte[] param = ByteUtil.shortToBytes(this.moduleId);
                FotaFlags payload = new FotaFlags((byte) 90, param, raceId);
                this.commandQueue.offer(payload);
                this.commandMap.put(this.stageName, payload);
                break;
            }
        }
    }

    @Override
    public final void handleResponse(int startByte, byte[] eventPacket, byte from, int pl) {
        // Both branches run the same checks and differ only in which manager method receives the
        // index.
        switch (mode) {

            case 0:
            case 1: {
                ChipLogFormatter.logHex(eventPacket, "", new StringBuilder("resp packet: "), this.logger, this.stageName);
                FotaFlags ap = (FotaFlags) this.commandMap.get(this.stageName);
                // The ten-byte minimum keeps indices 6 to 9 in range; a non-zero byte 8 or a
                // different start byte counts as failure.
                if (startByte == 2305 && eventPacket.length >= 10 && eventPacket[8] == 0) {
                    short moduleId = ByteUtil.bytesToShort(eventPacket[7], eventPacket[6]);
                    LogHelper.logValue("module id = ", moduleId, this.logger, this.stageName);
                    // A reply for another module is treated as a failure: not completed,
                    // resultCode -1 and command status NotSend.
                    if (moduleId != this.moduleId) {
                        this.completed = false;
                        this.resultCode = -1;
                        ap.status = CommandStatus.NotSend;
                    } else {
                        // Byte 9 carries the index value passed on to the manager.
                        byte googleRespond = eventPacket[9];
                        ap.status = CommandStatus.Success;
                        this.completed = true;
                        this.resultCode = 0;
                        this.manager.notifyAdaptiveEqIndex(this.agent, googleRespond);
                    }
                } else {
                    this.completed = false;
                    this.resultCode = -1;
                    ap.status = CommandStatus.NotSend;
                }
                break;
            }

            default: {
                ChipLogFormatter.logHex(eventPacket, "", new StringBuilder("resp packet: "), this.logger, this.stageName);
                FotaFlags event = (FotaFlags) this.commandMap.get(this.stageName);
                // Same acceptance rule as modes 0 and 1.
                if (startByte == 2305 && eventPacket.length >= 10 && eventPacket[8] == 0) {
                    short moduleId = ByteUtil.bytesToShort(eventPacket[7], eventPacket[6]);
                    LogHelper.logValue("module id = ", moduleId, this.logger, this.stageName);
                    if (moduleId != this.moduleId) {
                        this.completed = false;
                        this.resultCode = -1;
                        event.status = CommandStatus.NotSend;
                    } else {
                        event.status = CommandStatus.Success;
                        this.completed = true;
                        this.resultCode = 0;
                        // Only this branch reports through updateAdaptiveEqIndex.
                        this.manager.updateAdaptiveEqIndex(this.agent, eventPacket[9]);
                    }
                } else {
                    this.completed = false;
                    this.resultCode = -1;
                    event.status = CommandStatus.NotSend;
                }
            }
        }
    }

}
