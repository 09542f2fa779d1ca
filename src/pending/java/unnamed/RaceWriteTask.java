/*
 * Sends a full NV key write, either directly or over relay, or a link device request, depending on
 * taskType, and turns the reply into a request status. run queues the packet and records it in
 * cmdMap under the task tag, and onResponse reads it back by that tag, so run must come first. The
 * key writes set the manager's counter to 5000 when sending and to 2000 once any reply arrives.
 * The link request matches its reply by content through matches and, on success, reports the
 * change to each non-null listener.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public final class RaceWriteTask extends MmiCommand {
    public final int taskType;        // selects the command and whether it is sent over relay
    /**
     * Passed as the first PrefixedAttribute argument for key writes, and placed in payload byte 3
     * of the link request.
     */
    public int mode;
    /**
     * For the link request, at most six bytes fit after the four-byte header of the ten-byte
     * payload. A longer array makes the copy loop throw ArrayIndexOutOfBoundsException, and a null
     * array throws NullPointerException.
     */
    public byte[] keyData;

    public RaceWriteTask(LorvevelMmiManager manager, int taskType) {
        super(manager);
        this.taskType = taskType;
    }

    // ============ RUN — sendet RACE Commands ============

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {// RACE_NVKEY_WRITEFULLKEY
                PrefixedAttribute packet = new PrefixedAttribute(this.mode, 7, this.keyData);
                this.cmdQueue.offer(packet);
                this.cmdMap.put(this.tag, packet);
                // The counter is raised before any reply and lowered to 2000 in onResponse
                // whatever the status.
                this.manager.counter = 5000;
                break;
            }
            case 1: {// link device request: header, mode, then the key data
                // Example: mode 1 with six key bytes k0 to k5 gives 01 02 00 01 k0 k1 k2 k3 k4 k5;
                // shorter key data leaves the trailing bytes at 0.
                byte[] payload = new byte[10];
                payload[0] = 1;
                payload[1] = 2;
                payload[2] = 0;
                payload[3] = (byte) this.mode;
                for (int index = 0; index < this.keyData.length; index++) {
                    payload[index + 4] = this.keyData[index];
                }
                FotaFlags packet = new FotaFlags((byte) 90, payload, this.raceId);
                this.cmdQueue.offer(packet);
                this.cmdMap.put(this.tag, packet);
                break;
            }
            default: {// RACE_NVKEY_WRITEFULLKEY over relay
                PrefixedAttribute packet = this.toRelayPacket(new PrefixedAttribute(this.mode, 7, this.keyData));
                this.cmdQueue.offer(packet);
                this.cmdMap.put(this.tag, packet);
                this.manager.counter = 5000;
            }
        }

    }

    // ============ ONRESPONSE — verarbeitet RACE Response-Packets ============

    @Override
    public final void onResponse(int id, byte[] data, byte status, int type) {
        switch (taskType) {
            case 0: {// RACE_NVKEY_WRITEFULLKEY
                ChipLogUtil.logStatus("RACE_NVKEY_WRITEFULLKEY resp status: ", status, this.logger, this.tag);
                FotaFlags request = (FotaFlags)this.cmdMap.get(this.tag);
                if (status == 0) {
                    request.status = CommandStatus.Success;
                } else {
                    request.status = CommandStatus.NotSend;
                }
                this.manager.counter = 2000;
                break;
            }
            case 1: {// link device response, reported to the listeners
                ChipMessageUtils.logBytes(data, "", new StringBuilder("resp packet: "), this.logger, this.tag);
                FotaFlags request = (FotaFlags)this.cmdMap.get(this.tag);
                if (status == 0) {

                    int oldStatus;
                    int newStatus;
                    // Mode 1 reports a change from status 0 to 1; any other mode reports a change
                    // from 2 to 3.
                    if (this.mode == 1) {
                        oldStatus = 0;
                        newStatus = 1;
                    } else {
                        oldStatus = 2;
                        newStatus = 3;
                    }

                    request.status = CommandStatus.Success;
                    this.completed = true;
                    LorvevelMmiEventNotifier notifier = this.eventNotifier;
                    byte[] keyData = this.keyData;
                    ((LorvevelLogger)notifier.logger)
                            .d("LorvevelMmiListenerMgr",
                            "notifyLinkDeviceStatus: oldStatus= " + ByteUtil.byteToString((byte) oldStatus) + ", newStatus= "
                            + ByteUtil.byteToString((byte) newStatus));
                    // Each non-null listener is cast to StatusCallbacks, so every registered
                    // listener must implement it; null is passed as the fourth argument.
                    for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap)notifier.listeners).values()) {
                        if (listener != null) {
                            ((StatusCallbacks)listener).notifyLinkDeviceStatus((byte) oldStatus, (byte) newStatus, keyData, (byte[])null);
                        }
                    }
                } else {
                    request.status = CommandStatus.NotSend;
                }
                break;
            }
            default: {// RACE_NVKEY_WRITEFULLKEY over relay
                ChipLogUtil.logStatus("RACE_NVKEY_WRITEFULLKEY resp status: ", status, this.logger, this.tag);
                FotaFlags request = (FotaFlags)this.cmdMap.get(this.tag);
                if (status == 0) {
                    request.status = CommandStatus.Success;
                } else {
                    request.status = CommandStatus.NotSend;
                }
                this.manager.counter = 2000;
                break;
            }
        }

    }

    @Override
    public boolean matches(int id, int type, byte[] data) {
        // For the link request, a reply matches only if its type and id equal the task's own, the
        // data has at least ten bytes, and bytes 7 to 9 hold 1, 2, 0, the same values as the
        // request's first three payload bytes. The length test comes first, so short arrays fail
        // the check instead of throwing. All other task types use the inherited check.
        switch (taskType) {
            case 1: {
                return type == this.raceType
                        && id == this.raceId
                        && data.length >= 10
                        && data[7] == 1
                        && data[8] == 2
                        && data[9] == 0;
            }
        }
        return super.matches(id, type, data);
    }
}
