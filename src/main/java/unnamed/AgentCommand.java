/*
 * Builds and answers one device request picked by mode: 0 asks for a version, and any other value
 * asks for battery state. sendRequest queues a type-90 packet whose payload is the role byte and
 * stores it in pending under tag. onResponse fetches that packet by tag and marks it finished, so
 * only one reply per request is acted on, then reports the parsed bytes through the callback.
 * sendRequest must therefore run before onResponse.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class AgentCommand extends FotaCommand {
    public final byte role;
    public final int mode;

    /**
     * Only type 1 sets raceType, to 0x5B; both branches set notifyType 0x5D, which is 93, the
     * raceType that version replies must carry.
     */
    public AgentCommand(FotaCallback callback, byte role, int type) {
        super(callback);
        this.mode = type;
        this.role = role;
        switch (type) {
            case 1:
                this.raceType = 0x5B;
                this.tag = "00_TwsGetBattery";
                this.notifyType = 0x5D;
                return;
            default:
                this.tag = "00_GetVersion";
                this.notifyType = 0x5D;
        }

    }

    @Override
    public final void sendRequest() {
        byte[] payload;
        ConcurrentLinkedQueue<RacePacket> commandQueue = this.commandQueue;
        LorvevelLogger logger = this.logger;
        switch (mode) {
            case 0:
                Map<String, Object> pendingRequestsMap = this.pending;
                byte role = this.role;
                logger.d("", "fota_step = Get Version; role: " + ByteUtil.toHex(role));
                payload = new byte[]{role};
                // Request type 90 with the one-byte role as payload. raceId must equal the
                // packet id so the reply can be matched.
                RacePacket packet = new RacePacket((byte) 90, payload, 7175);
                this.raceId = 7175;
                commandQueue.offer(packet);
                pendingRequestsMap.put(this.tag, packet);
                break;

            default:
                pendingRequestsMap = this.pending;
                payload = new byte[]{this.role};
                ByteLog.logByte(this.role, new StringBuilder("fota_step = Get Battery; role: "), logger, "");
                packet = new RacePacket((byte) 90, payload, 0xCD6);
                this.raceId = 0xCD6;
                commandQueue.offer(packet);
                pendingRequestsMap.put(this.tag, packet);

                break;
        }

    }

    /**
     * Returns true only when a reply was consumed; battery replies ignore raceType and are acted
     * on only for status 0 or 2.
     */
    @Override
    public final boolean onResponse(byte status, byte[] eventData, int raceType) {
        boolean result = false;

        switch (mode) {
            case 0: {
                FotaCallback callback = this.callback;

                if (raceType != 93) {
                    IntLog.logInt("state = raceType: ", raceType, logger, tag);
                } else if (status == 0) {
                    RacePacket flags = (RacePacket) pending.get(tag);
                    if (!flags.isFinished()) {
                        flags.markFinished();
                        // The packet is already finished at this point, so a reply shorter than 9
                        // bytes is dropped and no later reply is processed for it.
                        if (eventData.length < 9) {
                            break;
                        }
                        // Byte 7 says whose version this is and byte 8 is the unsigned length;
                        // with a 12-byte reply and length 3, bytes 9 to 11 are copied, while
                        // length 4 would overrun and is rejected.
                        byte versionRole = eventData[7];
                        int length = eventData[8] & 0xFF;

                        if (length != 0 && length <= eventData.length - 9) {
                            byte[] responseData = new byte[length];
                            System.arraycopy(eventData, 9, responseData, 0, length);

                            // A role byte other than 0 or 1 reaches no callback yet still returns
                            // true.
                            if (versionRole == 0) {
                                callback.onAgentVersion(responseData);
                            } else if (versionRole == 1) {
                                callback.onClientVersion(responseData);
                            }
                            result = true;

                        }
                    }
                }
                break;
            }

            default:
                RacePacket flags = (RacePacket) pending.get(this.tag);
                if (status == 0) {
                    // A reply whose byte 1 equals 0x5B is skipped; the reply must hold at least 9
                    // bytes, since bytes 1, 7 and 8 are read directly.
                    if (!flags.isFinished() && eventData[1] != (byte) 0x5B) {
                        flags.markFinished();

                        byte agentOrClient = eventData[7];
                        byte batteryStatus = eventData[8];
                        // Masking reads the level unsigned, so byte 0xC8 gives 200, not -56; a
                        // level below the callback's threshold fails the command with
                        // BATTERY_LEVEL_LOW.
                        int batteryLevel = batteryStatus & 0xFF;
                        int threshold = this.callback.getBatteryThrd();
                        FotaCallback callbackxx = this.callback;
                        if (batteryLevel < threshold) {
                            callbackxx.setBatteryOk(false);
                            this.failed = true;
                            this.errorCode = FotaError.BATTERY_LEVEL_LOW;
                        } else {
                            callbackxx.setBatteryOk(true);
                        }

                        logger.d(this.tag,
                                PairLogText.formatPair(agentOrClient, batteryStatus, "state = agentOrClient: ", "; batteryStatus: "));
                        this.callback.notifyBatteryStatus(agentOrClient, batteryLevel);

                        return true;
                    }
                } else if (status == 2) {
                    flags.markFinished();
                    this.done = true;
                    this.callback.setBatteryOk(true);
                    return true;
                }

        }

        return result;
    }


}
