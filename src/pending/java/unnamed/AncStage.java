/*
 * Runs one command exchange for a stage of the ANC manager. startSending asks the subclass to fill
 * cmdQueue and hands the stage to the manager's transport scheduler. That scheduler pulls frames
 * through getData, which takes one queued command per call and restarts the manager's shared
 * response timer when the command expects a reply. Replies arrive at onPacketReceived, which
 * filters them by class and opcode, and in header mode also by subtype and magic. It then reads a
 * status byte and passes the reply to the subclass's handleResponse. scheduleRetry reuses the
 * queue for another dispatch while the retry counter allows it.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public abstract class AncStage implements MmiStage {
    /**
     * Opcode that incoming packets must carry; onPacketReceived always checks it, and
     * matchesResponse checks it when there is no header.
     */
    public byte expectedOpcode = 91;
    public int initQueueSize = 0;
    public final LorvevelListenerMgr settings;
    public final AncManager manager;
    public final ConcurrentLinkedQueue cmdQueue = new ConcurrentLinkedQueue();
    public final LinkedHashMap pendingMap = new LinkedHashMap();
    public String logTag = "AirohaAncStage1568";
    public final LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * Raised by every scheduleRetry call; a retry goes ahead only while the new count is zero or
     * below.
     */
    public int retryCounter = 0;
    public byte statusCode = -1;
    /**
     * False while a reply is being handled, and true afterwards only if that reply's status byte
     * was 0.
     */
    public volatile boolean respSuccess;
    public int expectedClass = 0;
    public final CommandPriority priority = CommandPriority.High;
    public boolean rspTimerStarted = false;
    /**
     * When set, replies carry an 8-byte prefix and are matched by expectedSubType and
     * expectedMagic, not by class and opcode alone.
     */
    public boolean hasHeader = false;
    public int expectedMagic = 3329;
    public byte expectedSubType = 93;

    public AncStage(AncManager manager) {
        DeviceRole2 deviceRole2 = DeviceRole2.AGENT;
        new HashMap();
        new HashMap();
        this.settings = manager.listenerMgr;
        this.manager = manager;
        this.expectedOpcode = (byte) 91;
        // Replaces the default tag, so log lines name the concrete subclass.
        this.logTag = getClass().getSimpleName();
    }

    /**
     * Wraps a command with the manager's partner pair, or with a fresh default pair when the
     * manager has none.
     */
    public final PrefixedAttribute createCommandPacket(FotaFlags lorvevelPacket) {
        BytePair bytePair = this.manager.partner;
        if (bytePair != null) {
            return new PrefixedAttribute(bytePair, lorvevelPacket);
        }
        BytePair defaultPair = new BytePair();
        defaultPair.firstByte = (byte) 6;
        defaultPair.secondByte = (byte) -1;
        return new PrefixedAttribute(defaultPair, lorvevelPacket);
    }

    /**
     * Counts one attempt and returns false once the new count is above zero. Otherwise it refills
     * an empty queue, posts a dispatch to the manager's handler and returns true.
     */
    public final boolean scheduleRetry() {
        int count = this.retryCounter + 1;
        this.retryCounter = count;
        if (count > 0) {
            return false;
        }
        if (this.cmdQueue.isEmpty()) {
            refillQueue();
        }
        this.logger.d(this.logTag, "start to retry");
        this.manager.handler.post(new DispatchRunnable2(10, this));
        return true;
    }

    public abstract void handleResponse(int classId, byte[] packet, byte status, int opcode);

    public abstract void refillQueue();

    /**
     * Example without a header: classId 2304 or 2305 reads the status from byte 8, and any other
     * class reads it from byte 6.
     */
    public final void onPacketReceived(int classId, byte[] packet, int opcode) {
        LorvevelLogFormat.logHex(packet, "", new StringBuilder("Rx packet: "), this.logger, this.logTag);
        if (classId != this.expectedClass || opcode != this.expectedOpcode) {
            return;
        }
        // respSuccess stays false during handleResponse and is set from the status only after that
        // call returns.
        this.respSuccess = false;
        if (this.hasHeader) {
            // Skip the 8-byte header; subtype and id follow in the payload
            packet = Arrays.copyOfRange(packet, 8, packet.length);
            opcode = packet[1];
            // From here classId holds the magic read from the stripped payload, and handleResponse
            // receives that value instead of the original class.
            classId = PacketParser.readMagic(packet);
            if (opcode != this.expectedSubType || classId != this.expectedMagic) {
                return;
            }
            this.statusCode = PacketParser.readStatus(classId, packet);
        } else {
            boolean longHeader = true;
            if (classId != 2304 && classId != 2305) {
                longHeader = false;
            }
            this.statusCode = packet[longHeader ? (char) 8 : (char) 6];
        }
        handleResponse(classId, packet, this.statusCode, opcode);
        this.respSuccess = this.statusCode == 0;
        LorvevelLogFormat.logValue(new StringBuilder("mStatusCode ="), this.statusCode, this.logger, this.logTag);
        LorvevelLogFormat.logFlag(new StringBuilder("mIsRespSuccess ="), this.respSuccess, this.logger, this.logTag);
    }

    /**
     * Header mode checks only the subtype and magic from the stripped payload; otherwise it checks
     * only opcode and class. Any exception while reading is logged and counts as no match.
     */
    public boolean matchesResponse(int classId, int opcode, byte[] packet) {
        int magic;
        try {
            if (this.hasHeader) {
                // Fewer than 9 bytes leave no payload after the header.
                if (packet.length < 9) {
                    return false;
                }
                byte[] copyOfRange = Arrays.copyOfRange(packet, 8, packet.length);
                byte subType = copyOfRange[1];
                magic = PacketParser.readMagic(copyOfRange);
                if (subType != this.expectedSubType || magic != this.expectedMagic) {
                    return false;
                }
            } else if (opcode != this.expectedOpcode || classId != this.expectedClass) {
                return false;
            }
            return true;
        } catch (Exception e) {
            this.logger.e(e);
            return false;
        }
    }

    public final void dispatchToScheduler() {
        this.logger.d(this.logTag, "pollCmdQueue: sendToScheduler");
        this.manager.transport.scheduleStage(this);
    }

    @Override // unnamed.MmiStage
    public final byte[] getData() {
        this.logger.d(this.logTag, "getData()");
        // Each call consumes one command; null tells the caller the queue is drained.
        FotaFlags lorvevelPacket = (FotaFlags) this.cmdQueue.poll();
        if (lorvevelPacket == null) {
            this.logger.d(this.logTag, "getData(): cmd is null");
            return null;
        }
        if (lorvevelPacket.expectsResponse()) {
            // Set before locking, so it stays true even if the lock cannot be taken and no timer
            // starts.
            this.rspTimerStarted = true;
            AncManager manager = this.manager;
            ReentrantLock lock = manager.rspLock;
            LorvevelLogger managerLogger = manager.logger;
            managerLogger.d("LorvevelAncMgr", "startRspTimer()");
            boolean locked = false;
            try {
                // Tries the shared lock at once, then waits up to 3000 ms; if both attempts fail,
                // the existing timer is left as it was.
                locked = lock.tryLock() || lock.tryLock(3000L, TimeUnit.MILLISECONDS);
                if (locked) {
                    // The previous timer is stopped first, so only one response timeout is
                    // pending.
                    manager.stopRspTimer();
                    manager.rspTimer = new Timer();
                    ManagerTimerTask task = manager.rspTimerTask = new ManagerTimerTask(2, manager);
                    manager.rspTimer.schedule(task, manager.rspTimeoutMs);
                    managerLogger.d("LorvevelAncMgr", "Rsp Timer started with timeout(ms): " + manager.rspTimeoutMs);
                }
            } catch (Exception e) {
                managerLogger.e(e);
            } finally {
                if (locked) {
                    lock.unlock();
                }
            }
        }
        return lorvevelPacket.buildFrame((byte) 0);
    }

    @Override // unnamed.MmiStage
    public final String getLockerKey() {
        return "LorvevelANC";
    }

    @Override // unnamed.MmiStage
    public final CommandPriority getPriority() {
        return this.priority;
    }

    /**
     * With two or more queued commands it makes four dispatches up front, with one it makes a
     * single dispatch, and with none it schedules nothing.
     */
    public final void startSending() {
        refillQueue();
        ConcurrentLinkedQueue concurrentLinkedQueue = this.cmdQueue;
        int size = concurrentLinkedQueue.size();
        this.initQueueSize = size;
        this.logger.d(this.logTag, "mInitQueueSize: ".concat(String.valueOf(size)));
        LorvevelLogger lorvevelLogger = this.logger;
        if (concurrentLinkedQueue.size() != 0) {
            if (concurrentLinkedQueue.size() >= 2) {
                lorvevelLogger.d(this.logTag, " PrePollSize = 4");
                for (int i = 0; i < 4; i++) {
                    dispatchToScheduler();
                }
                return;
            }
            dispatchToScheduler();
        }
    }
}
