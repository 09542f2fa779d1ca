package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One stage of a firmware update of the 1568/158x families. start builds the stage's RACE packets
 * (sendRequest) and sends them over the manager's link, one at a time or, in long-packet mode, as
 * many as the manager's window allows. Each response the manager routes here (matchesResponse,
 * handleResponse) is checked by onResponse; the stage is complete once every packet was answered.
 * A completed stage can name a group of later stages to rebuild the queue with (getSkipType), for
 * example when a compare found nothing to rewrite.
 *
 * <p>The static fields hold what the stages of one run share: the partition blocks, the progress
 * totals and the transfer settings.
 */
public abstract class FotaCommand {
    public static final int MAX_RETRIES = 3;

    /** The blocks of the partition being updated, by address (hex). */
    public static LinkedHashMap<String, RaceEntry> partitionMap = new LinkedHashMap<>();
    /** Blocks of the agent's and of the partner's partition, by address (hex). */
    public static LinkedHashMap<String, RaceEntry> primaryPartitions = new LinkedHashMap<>();
    public static LinkedHashMap<String, RaceEntry> secondaryPartitions = new LinkedHashMap<>();
    /** Packets of the running stage that are matched by flash address, by address (hex). */
    public static LinkedHashMap<String, RacePacket> commandMap = new LinkedHashMap<>();
    public static byte[] eraseSizeBytes = {0, 0x10, 0, 0};
    public static int compareBlockSize = 4096;
    public static int totalTaskCount;
    public static int firstPhaseTotal;
    public static int secondPhaseTotal;
    public static int firstStageTotal;
    public static int secondStageTotal;
    public static int finishStageTotal;
    /** Pause between two packets in background mode, in milliseconds. */
    public static int backgroundDelay;
    public static short transmitInterval;
    public static TransferMode mode = TransferMode.Active;
    /** How many packets go out before the stage waits for responses. */
    public static int size = 2;
    public static int chunkSize = 524288;
    /** Pause between packets, in milliseconds. */
    public static int version;

    public final FotaCallback callback;
    public final LorvevelLogger logger = LorvevelLogger.getInstance();
    public String tag = getClass().getSimpleName();
    public int raceId;
    /** The type of the response this stage expects: 0x5B, or 0x5D for a TWS stage. */
    public byte raceType = 0x5B;
    public final ConcurrentLinkedQueue<RacePacket> commandQueue = new ConcurrentLinkedQueue<>();
    public final LinkedHashMap<String, Object> pending = new LinkedHashMap<>();
    public final HashMap<FotaPackage, LinkedList<FotaCommand>> registered = new HashMap<>();
    public FotaPackage skipType = FotaPackage.None;
    /** The type of the relayed response a partner answers with. */
    public byte notifyType = 93;
    public volatile boolean done;
    public volatile boolean stopped;
    public volatile boolean failed;
    public FotaError errorCode = FotaError.EXCEPTION;
    public int timeoutMillis = 5000;
    public int retryTimeout = 5000;
    public int retries;
    public boolean isTwsStage;
    public int completedCount;
    public int totalCount;
    public int sent;
    public int remaining;
    public int waitingRespCount;
    public int expectedIndex;
    public int progressDone;
    public int progressTotal;

    public FotaCommand(FotaCallback callback) {
        this.callback = callback;
    }

    /** Fills commandQueue (and pending, keyed for the responses) with the stage's packets. */
    public abstract void sendRequest();

    /**
     * Checks one response (status, the whole packet, its type); true when it was new and taken
     * into account.
     */
    public abstract boolean onResponse(byte status, byte[] packet, int raceType);

    public void start() {
        if (stopped) {
            return;
        }
        logger.d(tag, "state = start");
        commandQueue.clear();
        pending.clear();
        sendRequest();
        totalCount = commandQueue.size();
        remaining = totalCount;
        sent = 0;
        completedCount = 0;
        waitingRespCount = 0;
        sendNextCmd();
    }

    /** Sends the next packet, or as many as the window allows in long-packet mode. */
    public void sendNextCmd() {
        DeviceConnection connection = callback.getConnection();
        int window = callback.isLongPacketMode() ? Math.max(1, callback.getAgentState()) : 1;
        while (waitingRespCount < window) {
            RacePacket packet = commandQueue.poll();
            if (packet == null) {
                break;
            }
            expectedIndex = packet.raceId;
            packet.status = CommandStatus.Sent;
            waitingRespCount++;
            sent++;
            connection.send(packet.buildRequest());
            if (mode != TransferMode.Active && backgroundDelay > 0) {
                try {
                    Thread.sleep(backgroundDelay);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        callback.startResponseTimer();
    }

    /** Sends every packet still queued, in long-packet mode past the window. */
    public void flush() {
        DeviceConnection connection = callback.getConnection();
        RacePacket packet;
        while ((packet = commandQueue.poll()) != null) {
            packet.status = CommandStatus.Sent;
            waitingRespCount++;
            sent++;
            connection.send(packet.buildRequest());
        }
        callback.startResponseTimer();
    }

    /**
     * A packet answers this stage when it carries the stage's race id and comes as the stage's
     * response type or as its indication type (a relayed partner answer, or data that follows a
     * plain response).
     */
    public boolean matchesResponse(int raceId, byte raceType) {
        return raceId == this.raceId && (raceType == this.raceType || raceType == this.notifyType);
    }

    /** A response for this stage; the status byte sits at offset 6. */
    public boolean handleResponse(int raceId, byte raceType, byte[] packet) {
        if (waitingRespCount > 0) {
            waitingRespCount--;
        }
        byte status = packet.length > 6 ? packet[6] : (byte) -1;
        boolean taken = onResponse(status, packet, raceType);
        if (taken) {
            remaining = Math.max(0, remaining - 1);
            completedCount++;
        }
        return taken;
    }

    /** Updates the progress figures after a response was taken. */
    public void processResult() {
        progressDone = completedCount;
        progressTotal = totalCount;
    }

    /** True once every packet of the stage was answered. */
    public boolean isCompleted() {
        if (done) {
            return true;
        }
        for (Object value : pending.values()) {
            if (value instanceof RacePacket && !((RacePacket) value).isFinished()) {
                return false;
            }
        }
        return commandQueue.isEmpty();
    }

    /**
     * Steps that end with the device dropping the link (role switch, commit) complete when the
     * manager sees the disconnect or the RHO-done notification; until then they only log.
     */
    public void awaitDisconnect() {
        logger.d(tag, "state = waiting for the disconnect or RHO done");
    }

    public boolean isResponded() {
        return isCompleted();
    }

    public boolean isErrorOccurred() {
        return failed;
    }

    /** A failed stage stops; the manager reports errorCode. */
    public void handleError() {
        logger.d(tag, "error = " + errorCode);
        stop();
    }

    public FotaPackage getSkipType() {
        return skipType;
    }

    /** Links a later stage to a group, so this stage can name the group to keep. */
    public void register(FotaPackage group, FotaCommand stage) {
        LinkedList<FotaCommand> stages = registered.get(group);
        if (stages == null) {
            stages = new LinkedList<>();
            registered.put(group, stages);
        }
        stages.add(stage);
    }

    public LinkedList<FotaCommand> getStagesFor(FotaPackage group) {
        return registered.get(group);
    }

    public void stop() {
        stopped = true;
        commandQueue.clear();
    }

    /** Puts every unanswered packet back and sends again; false once the retries are used up. */
    public boolean retry() {
        if (++retries > MAX_RETRIES) {
            return false;
        }
        logger.d(tag, "state = retry " + retries);
        commandQueue.clear();
        waitingRespCount = 0;
        for (Object value : pending.values()) {
            if (value instanceof RacePacket && !((RacePacket) value).isFinished()) {
                commandQueue.offer((RacePacket) value);
            }
        }
        sendNextCmd();
        return true;
    }

    public boolean isRetryFailed() {
        return retries >= MAX_RETRIES;
    }

    /** Drops the packets not yet sent; the manager's response timer no longer concerns them. */
    public void cancelTimeout() {
        commandQueue.clear();
    }

    public static String key(byte[] address) {
        return ByteUtil.toHexString("", address);
    }
}
