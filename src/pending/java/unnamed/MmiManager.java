/*
 * Turns setting and query requests into command stages on one serial queue, and runs the head
 * stage through pollStageQueue whenever no stage is current. A request for the peer side is queued
 * as a second stage whose own id is 3329 with type 93, carrying the local id and type as its
 * wrapper. The static handlers take raw notify and response packets, check the type byte, command
 * id and module bytes, and pass decoded values to the listeners kept in listenerHub. The variant
 * field decides the stage class pollStageQueue casts to, the hub class, the log tag and the names
 * registered with and released from the DeviceConnection. The two-argument constructor registers
 * the packet and state dispatchers. destroy3 stops the response timer, unregisters both
 * dispatchers and empties the listener map.
 */
package unnamed;

import android.os.Handler;

import com.lorvevel.liblogger.LorvevelLogger;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Owns one serial queue of command stages and runs them one at a time through currentStage.
 * Incoming device notifications are routed to the listener hub chosen at construction. Most
 * behaviour switches on variant, so the stage classes and the hub type must match the variant.
 */
public final class MmiManager implements MmiApi {
    // 0 = 1568 chips, 1 = 158x chips, any other value = generic MMI manager
    public final int variant;
    /**
     * Shared instance from LorvevelLogger.getInstance(). The static handlers and pollStageQueue
     * log through it, so it has to be set before the first packet or poll; only the two-argument
     * constructor sets it.
     */
    public LorvevelLogger logger;
    /**
     * Declared as Object because its class depends on the variant: ListenerManager for variant 2,
     * ListenerRegistry2 for every other value the two-argument constructor accepts. Each handler
     * and add method casts it to one fixed class, so calling a method written for another hub
     * class throws ClassCastException.
     */
    public Object listenerHub;
    /**
     * Holds stages in arrival order. Only pollStageQueue takes them off, and only while
     * currentStage is null.
     */
    public ConcurrentLinkedQueue stageQueue;
    /**
     * Android Handler supplied by the caller and kept as given; nothing in this class posts to it.
     */
    public Handler handler;
    /**
     * Default response window of 2000 ms, set in both constructor branches. restartDevice2 sets a
     * longer timeout on its own stage and leaves this field unchanged.
     */
    public int timeoutMs;
    /**
     * Starts false in both constructor branches; no method in this class changes it.
     */
    public boolean busy;
    /**
     * Response timer. stopRspTimer3 cancels it and sets it to null while holding timerLock.
     */
    public Timer rspTimer;
    /**
     * Declared as TimerTask, but stopRspTimer3 casts it to FlowTimerTask before cancelling. Any
     * other TimerTask stored here makes that cast throw, and the exception is only logged.
     */
    public TimerTask rspTimerTask;
    /**
     * Connection the dispatchers were registered on. destroy3 releases the host and unregisters
     * through it only when it is non-null, which also covers the no-argument constructor.
     */
    public DeviceConnection bridge;
    /**
     * Guards the check of currentStage and the start of the next stage in pollStageQueue. It is
     * tried at once, then for up to 5000 ms more.
     */
    public ReentrantLock stageLock;
    /**
     * stopRspTimer3 takes only this lock, not stageLock, and waits up to 3000 ms for it before
     * giving up.
     */
    public ReentrantLock timerLock;
    /**
     * The last entry with first byte 5 found in a 3328 response, or null when the latest response
     * had no such entry.
     */
    public BytePair partner;
    /**
     * Non-null while a stage is running. While it is set, pollStageQueue leaves the queue alone.
     */
    public MmiStage currentStage;

    public MmiManager() {
        // Variant 1 with no timers, locks, queue or hub. Any method that touches those fields will
        // fail on this instance.
        this.variant = 1;
    }

    /**
     * Builds the queue, both locks and the listener hub, then registers a state dispatcher and a
     * packet dispatcher on the connection. The hub is assigned before registration, so a packet
     * that arrives right after registering already finds listenerHub set.
     */
    public MmiManager(DeviceConnection deviceConnection, Handler handler, int variant) {
        // The final variant field is assigned before the switch, because the switch and every
        // later method branch on it.
        this.variant = variant;
        // Both branches set up the same state and differ in hub type, dispatcher ids and
        // registration name. Case 2 uses ListenerManager, which the plain "LorvevelMmiMgr" handlers
        // cast to. Every other variant uses ListenerRegistry2.
        switch (variant) {
            case 2: {
                this.logger = LorvevelLogger.getInstance();
                this.stageQueue = new ConcurrentLinkedQueue();
                // Default response window in milliseconds.
                this.timeoutMs = 2000;
                this.busy = false;
                this.stageLock = new ReentrantLock();
                this.timerLock = new ReentrantLock();
                // Both dispatchers get this manager, so packets reach it through them once
                // registration below has run.
                HostPacketDispatcher packetDispatcher = new HostPacketDispatcher(5, this);
                HostStateDispatcher stateDispatcher = new HostStateDispatcher(6, this);
                this.handler = handler;
                // The hub's logger and listener map are assigned here directly. Listeners are kept
                // by tag in a ConcurrentHashMap, so handlers can iterate over it while an add
                // method inserts, without ConcurrentModificationException.
                ListenerManager listenerManager = new ListenerManager();
                listenerManager.logger = LorvevelLogger.getInstance();
                listenerManager.listeners = new ConcurrentHashMap<>();
                this.listenerHub = listenerManager;
                this.bridge = deviceConnection;
                // The registration name must match the one destroy3 unregisters for this variant,
                // or the dispatchers keep receiving packets after teardown.
                deviceConnection.registerStateListener("LorvevelMmiMgr", stateDispatcher);
                deviceConnection.registerPacketListener("LorvevelMmiMgr", packetDispatcher);
                return;
            }
            // Variant values 0, 1 and every other value except 2 take this branch and get the same
            // hub class and registration name.
            default: {
                this.logger = LorvevelLogger.getInstance();
                this.stageQueue = new ConcurrentLinkedQueue();
                this.timeoutMs = 2000;
                this.busy = false;
                this.stageLock = new ReentrantLock();
                this.timerLock = new ReentrantLock();
                HostPacketDispatcher packetDispatcher = new HostPacketDispatcher(6, this);
                HostStateDispatcher stateDispatcher = new HostStateDispatcher(7, this);
                this.handler = handler;
                // Same hub setup as the variant 2 branch, with ListenerRegistry2 as the hub class.
                ListenerRegistry2 listenerRegistry = new ListenerRegistry2();
                listenerRegistry.logger = LorvevelLogger.getInstance();
                listenerRegistry.listeners = new ConcurrentHashMap<>();
                this.listenerHub = listenerRegistry;
                this.bridge = deviceConnection;
                // Every variant in this branch registers under this one name, whatever its value.
                deviceConnection.registerStateListener("AirohaMmiMgr1568", stateDispatcher);
                deviceConnection.registerPacketListener("AirohaMmiMgr1568", packetDispatcher);
                return;
            }
        }
    }

    /**
     * Handles notifications for the ListenerRegistry2 hub. It returns true when the packet was
     * consumed and false to let other handlers try it. A 11394 packet with type 92 and at least 9
     * bytes is a status update. Otherwise a type 93 packet with one of the listed LE audio ids is
     * passed on whole.
     */
    public static boolean dispatchAppNotify(MmiManager manager, int commandId, byte[] data) {
        // The cast runs before any packet check, so a manager whose hub is another class throws
        // here even for a packet this method would refuse.
        ListenerRegistry2 listenerRegistry = (ListenerRegistry2) manager.listenerHub;
        LorvevelLogger lorvevelLogger = manager.logger;
        // All three conditions must hold before the status path is taken. The length test covers
        // the reads of bytes 6 to 8. For example, a 9-byte type 92 packet for id 11394 passes,
        // while the same packet for id 11395 goes to the else branch.
        if (data.length >= 9 && data[1] == 92 && commandId == 11394) {
            ChipMessageUtils.logPacket(data, "", ChipLogUtil.buildMessage(lorvevelLogger, "AirohaMmiMgr1568", "Get app common notify for status update from device.", "notify packet = "), lorvevelLogger, "AirohaMmiMgr1568");
            // The module id is little-endian in bytes 6 and 7. For example, 0x03 and 0x00 give 3.
            // Bytes are masked to unsigned values, so a byte of 0x80 or above stays positive.
            int moduleId = ((data[7] & 0xFF) << 8) + (data[6] & 0xFF);
            // module 6 carries a value instead of a status code
            if (moduleId == 6) {
                // Passes byte 10, then byte 9, in the same high-then-low order the module checks
                // below use with bytes 7 and 6. It returns at once, without the status log, the
                // 200 offset or the listener loop.
                listenerRegistry.notifyRegistryUpdate(ByteUtil.combineBytes(data[10], data[9]));
                return true;
            }
            lorvevelLogger.d("AirohaMmiMgr1568", LogText.framed(moduleId, "notifyUpdateDeviceStatus: module id = ", ", status code = ").append(data[8]).toString());
            // Status modules are reported to listeners shifted by 200, so module 3 arrives as 203.
            // Listeners rely on that offset.
            moduleId += 200;
            byte statusCode = data[8];
            // Each registered callback gets the offset module id and the raw signed status byte. A
            // status byte of 0xFF therefore arrives as -1.
            Iterator it = listenerRegistry.listeners.values().iterator();
            while (it.hasNext()) {
                ResponseCallback responseCallback = (ResponseCallback) it.next();
                if (responseCallback != null) {
                    responseCallback.onRangeReceived(moduleId, statusCode);
                }
            }
        } else {
            // Any id outside the listed set, or any packet type other than 93, is left for other
            // handlers.
            if (data[1] != 93 || commandId != 8704 && commandId != 8705 && commandId != 8706 && commandId != 8707 && commandId != 8713 && commandId != 8714) {
                // For example, a type 93 packet with id 8709 returns false because 8709 is not in
                // the list. A type 92 packet that missed the status test also returns false here.
                return false;
            }
            lorvevelLogger.d("AirohaMmiMgr1568", ChipLogUtil.buildMessage(lorvevelLogger, "AirohaMmiMgr1568", "Get app le audio notify for data update from device.", "notify packet = ").append(ByteUtil.bytesToHexString("", data)).toString());
            // These lines only build and write log text from bytes 4 and 5; the listeners below
            // receive the packet unchanged.
            StringBuilder builder = new StringBuilder("notifyUpdateDeviceStatus: raceId = ").append(ByteUtil.byteToHex(data[5]));
            ChipStringConcat.appendRaceIdByte(data[4], builder, lorvevelLogger, "AirohaMmiMgr1568");
            Iterator it = listenerRegistry.listeners.values().iterator();
            while (it.hasNext()) {
                ResponseCallback responseCallback = (ResponseCallback) it.next();
                if (responseCallback != null) {
                    // Every listener gets the same array that came in, not a copy. A listener that
                    // changes it changes what later listeners and the caller see.
                    responseCallback.onObjectReceived(commandId, data);
                }
            }
        }
        return true;
    }

    /**
     * Same routing as dispatchAppNotify, for the LorvevelListenerMgr hub. Here module 6 gets no
     * special handling, and id 8965 is also accepted as an LE audio notify.
     */
    public static boolean dispatchAppNotifyV2(MmiManager manager, int commandId, byte[] data) {
        // Casts to LorvevelListenerMgr, a third hub class that is neither of the two the
        // constructor builds. This method only works on a manager whose hub holds that class.
        LorvevelListenerMgr lorvevelListenerMgr = (LorvevelListenerMgr) manager.listenerHub;
        LorvevelLogger lorvevelLogger = manager.logger;
        if (data.length >= 9 && data[1] == 92 && commandId == 11394) {
            ChipMessageUtils.logPacket(data, "", ChipLogUtil.buildMessage(lorvevelLogger, "AirohaMmiMgr158x", "Get app common notify for status update from device.", "notify packet = "), lorvevelLogger, "AirohaMmiMgr158x");
            // Same masked little-endian read as dispatchAppNotify. For example, bytes 0x06 and
            // 0x00 give 6, which here goes through the ordinary status path.
            int moduleId = ((data[7] & 0xFF) << 8) + (data[6] & 0xFF);
            lorvevelLogger.d("AirohaMmiMgr158x", LogText.framed(moduleId, "notifyUpdateDeviceStatus: module id = ", ", status code = ").append(data[8]).toString());
            // As in the other variant, module 3 becomes 203.
            int rangeId = moduleId + 200;
            byte statusCode = data[8];
            Iterator it = lorvevelListenerMgr.listeners.values().iterator();
            while (it.hasNext()) {
                // Each listener is cast to AltListener and then to LorvevelDeviceControlImpl, so
                // every registered listener must be of that class, or the loop throws on it.
                AltListener altListener = (AltListener) it.next();
                if (altListener != null) {
                    ((LorvevelDeviceControlImpl) altListener).onRangeReceived(rangeId, statusCode);
                }
            }
        } else {
            // The id list matches dispatchAppNotify with 8965 added. For example, type 93 with id
            // 8965 is passed on here but refused there.
            if (data[1] != 93 || commandId != 8704 && commandId != 8705 && commandId != 8706 && commandId != 8707 && commandId != 8713 && commandId != 8714 && commandId != 8965) {
                return false;
            }
            lorvevelLogger.d("AirohaMmiMgr158x", ChipLogUtil.buildMessage(lorvevelLogger, "AirohaMmiMgr158x", "Get app le audio notify for data update from device.", "notify packet = ").append(ByteUtil.bytesToHexString("", data)).toString());
            StringBuilder builder = new StringBuilder("notifyUpdateDeviceStatus: raceId = ").append(ByteUtil.byteToHex(data[5]));
            ChipStringConcat.appendRaceIdByte(data[4], builder, lorvevelLogger, "AirohaMmiMgr158x");
            Iterator it = lorvevelListenerMgr.listeners.values().iterator();
            while (it.hasNext()) {
                AltListener altListener = (AltListener) it.next();
                if (altListener != null) {
                    ((LorvevelDeviceControlImpl) altListener).onObjectReceived(commandId, data);
                }
            }
        }
        return true;
    }

    /**
     * Handles 2305 notifies for the ListenerManager hub. The stricter payload form is tested
     * first. It also has byte 8 equal to 0, so with the order reversed the generic branch would
     * claim it and drop the payload.
     */
    public static boolean dispatchStatusNotify(MmiManager manager, int commandId, byte[] data) {
        // Casts to ListenerManager, the hub only variant 2 builds.
        ListenerManager listenerManager = (ListenerManager) manager.listenerHub;
        LorvevelLogger lorvevelLogger = manager.logger;
        // The stricter form reads index 12, so it needs at least 13 bytes. A packet of 10 to 12
        // bytes skips straight to the generic test.
        if (data.length >= 13) {
            byte packetType = data[1];
            // Bytes 6 and 7 must be 5 and 0, byte 8 must be 0, and byte 12 must be 5, with type 92
            // or 93 and id 2305.
            if ((packetType == 92 || packetType == 93) && commandId == 2305 && data[6] == 5 && data[7] == 0 && data[8] == 0 && data[12] == 5) {
                ChipMessageUtils.logPacket(data, "", ChipLogUtil.buildMessage(lorvevelLogger, "LorvevelMmiMgr", "Get notify for status update from device.", "notify packet = "), lorvevelLogger, "LorvevelMmiMgr");
                // The check above fixes bytes 6 and 7 at 5 and 0, so every packet that reaches
                // this line gets module id 5.
                int moduleId = (data[7] << 8) + data[6];
                // Listeners get everything after the 9-byte header. A 13-byte packet gives a
                // 4-byte payload.
                byte[] payload = Arrays.copyOfRange(data, 9, data.length);
                // Every listener receives the same payload copy, taken from the packet once before
                // the loop.
                Iterator it = listenerManager.listeners.values().iterator();
                while (it.hasNext()) {
                    AudioStatusListener audioStatusListener = (AudioStatusListener) it.next();
                    if (audioStatusListener != null) {
                        audioStatusListener.onDataReceived(moduleId, payload);
                    }
                }
                return true;
            }
        }
        // The generic form reports a single status byte at index 9. That needs at least 10 bytes.
        if (data.length >= 10) {
            byte packetType = data[1];
            // Byte 8 must be 0 for the packet to count as a status notify. Any other value falls
            // through and returns false.
            if ((packetType == 92 || packetType == 93) && commandId == 2305 && data[8] == 0) {
                ChipMessageUtils.logPacket(data, "", ChipLogUtil.buildMessage(lorvevelLogger, "LorvevelMmiMgr", "Get notify for status update from device.", "notify packet = "), lorvevelLogger, "LorvevelMmiMgr");
                // Masked little-endian read. For example, bytes 0x0C and 0x00 give 12, and 0x10
                // and 0x01 give 272.
                int moduleId = ((data[7] & 0xFF) << 8) + (data[6] & 0xFF);
                ChipMessageUtils.logValue(LogText.framed(moduleId, "notifyUpdateDeviceStatus: module id = ", ", status code = "), data[9], lorvevelLogger, "LorvevelMmiMgr");
                // The hub receives the module id and the signed status byte from index 9.
                listenerManager.notifyProgress(moduleId, data[9]);
                return true;
            }
        }
        return false;
    }

    /**
     * Scans a 3328 response, with type 91 or 93, for the partner entry. The result is stored in
     * partner even when none is found, so a missing entry clears the earlier one.
     */
    public static void handlePartnerFound(MmiManager manager, int commandId, byte[] data, int packetType) {
        // Only packet types 91 and 93 with id 3328 get past here. Any other packet returns at once
        // and leaves partner as it was.
        if (packetType != 91 && packetType != 93 || commandId != 3328) {
            return;
        }
        // Filled with one BytePair per two bytes. A packet of 7 bytes or fewer yields no pairs, so
        // the result is null and partner is cleared.
        ArrayList pairs = new ArrayList();
        // Entries are byte pairs starting at index 6. A trailing odd byte is ignored. For length
        // 11, the pairs are at 6 and 8, and byte 10 is skipped.
        for (int index = 6; index < data.length - 1; index += 2) {
            BytePair bytePair = new BytePair();
            bytePair.firstByte = data[index];
            bytePair.secondByte = data[index + 1];
            pairs.add(bytePair);
        }
        // an entry whose first byte is 5 describes the partner
        Iterator it = pairs.iterator();
        BytePair partnerPair = null;
        // The break keeps the first entry whose first byte is 5; later matches are ignored. For
        // example, pairs (2,1), (5,3), (5,9) give (5,3).
        while (it.hasNext()) {
            BytePair candidate = (BytePair) it.next();
            if (candidate.firstByte == 5) {
                partnerPair = candidate;
                break;
            }
        }
        LorvevelLogger lorvevelLogger = manager.logger;
        if (partnerPair == null) {
            lorvevelLogger.d("AirohaMmiMgr1568", "partner not existing");
        } else {
            lorvevelLogger.d("AirohaMmiMgr1568", "partner found");
        }
        // Stored even when null, so a response with no matching entry replaces an earlier partner.
        manager.partner = partnerPair;
    }

    /**
     * Same scan as handlePartnerFound, logged under the 158x tag.
     */
    public static void handlePartnerFoundV2(MmiManager manager, int commandId, byte[] data, int packetType) {
        // Apart from the log tag, this is the same as handlePartnerFound. A change to the scan has
        // to be repeated there and in handlePartnerStatus.
        if (packetType != 91 && packetType != 93 || commandId != 3328) {
            return;
        }
        ArrayList pairs = new ArrayList();
        for (int index = 6; index < data.length - 1; index += 2) {
            BytePair bytePair = new BytePair();
            bytePair.firstByte = data[index];
            bytePair.secondByte = data[index + 1];
            pairs.add(bytePair);
        }
        // an entry whose first byte is 5 describes the partner
        Iterator it = pairs.iterator();
        BytePair partnerPair = null;
        while (it.hasNext()) {
            BytePair candidate = (BytePair) it.next();
            if (candidate.firstByte == 5) {
                partnerPair = candidate;
                break;
            }
        }
        LorvevelLogger lorvevelLogger = manager.logger;
        if (partnerPair == null) {
            lorvevelLogger.d("AirohaMmiMgr158x", "partner not existing");
        } else {
            lorvevelLogger.d("AirohaMmiMgr158x", "partner found");
        }
        // As in handlePartnerFound, null is stored when no entry matched.
        manager.partner = partnerPair;
    }

    /**
     * Same scan as handlePartnerFound, with listener notification added. Progress id 104 fires
     * only when the partner appears (1) or disappears (0). onPartnerExisting fires on every
     * matching response.
     */
    public static void handlePartnerStatus(MmiManager manager, int commandId, byte[] data, int packetType) {
        // A packet that fails either test falls through both ifs. partner and the listeners are
        // then left untouched.
        if (packetType == 91 || packetType == 93) {
            if (commandId == 3328) {
                ArrayList pairs = new ArrayList();
                // Same pairing rule as handlePartnerFound: pairs start at index 6, and a trailing
                // odd byte is ignored.
                for (int index = 6; index < data.length - 1; index += 2) {
                    BytePair bytePair = new BytePair();
                    bytePair.firstByte = data[index];
                    bytePair.secondByte = data[index + 1];
                    pairs.add(bytePair);
                }
                // an entry whose first byte is 5 describes the partner
                Iterator it = pairs.iterator();
                BytePair partnerPair = null;
                while (it.hasNext()) {
                    BytePair candidate = (BytePair) it.next();
                    if (candidate.firstByte == 5) {
                        partnerPair = candidate;
                        break;
                    }
                }
                LorvevelLogger lorvevelLogger = manager.logger;
                if (partnerPair == null) {
                    lorvevelLogger.d("LorvevelMmiMgr", "partner not existing");
                } else {
                    lorvevelLogger.d("LorvevelMmiMgr", "partner found");
                }
                // Casts to ListenerManager, so this scan belongs to the variant 2 hub.
                ListenerManager listenerManager = (ListenerManager) manager.listenerHub;
                // Compare against the previous partner before overwriting it. Otherwise the appear
                // and disappear transitions cannot be detected.
                BytePair previousPartner = manager.partner;
                // For example, with partner null and a match found, progress 104 with 1 is sent.
                // With a match found both times, no progress is sent and only
                // onPartnerExisting(true) runs.
                if (previousPartner == null && partnerPair != null) {
                    listenerManager.notifyProgress(104, 1);
                } else if (previousPartner != null && partnerPair == null) {
                    listenerManager.notifyProgress(104, 0);
                }
                manager.partner = partnerPair;
                // Listeners get onPartnerExisting with true when a match was found and false
                // otherwise, on every matching response, whether or not the state changed.
                if (partnerPair != null) {
                    Iterator listenerIt = listenerManager.listeners.values().iterator();
                    while (listenerIt.hasNext()) {
                        AudioStatusListener audioStatusListener = (AudioStatusListener) listenerIt.next();
                        if (audioStatusListener != null) {
                            audioStatusListener.onPartnerExisting(true);
                        }
                    }
                    return;
                }
                Iterator listenerIt = listenerManager.listeners.values().iterator();
                while (listenerIt.hasNext()) {
                    AudioStatusListener audioStatusListener = (AudioStatusListener) listenerIt.next();
                    if (audioStatusListener != null) {
                        audioStatusListener.onPartnerExisting(false);
                    }
                }
            }
        }
    }

    /**
     * Fallback for any type 93 packet no other handler took. Listeners get a copy of the whole
     * packet with module id -1.
     */
    public static boolean dispatchUnknownNotify(MmiManager manager, byte[] data) {
        LorvevelLogger lorvevelLogger = manager.logger;
        // The type at index 1 needs at least 2 bytes. A shorter packet, or any other type, returns
        // false.
        if (data.length >= 2 && data[1] == 93) {
            ChipMessageUtils.logPacket(data, "", ChipLogUtil.buildMessage(lorvevelLogger, "LorvevelMmiMgr", "Get unknown notify from device.", "notify packet = "), lorvevelLogger, "LorvevelMmiMgr");
            // One copy of the whole packet is shared by all listeners, so listeners cannot change
            // the caller's array but do see each other's changes.
            byte[] packetCopy = Arrays.copyOfRange(data, 0, data.length);
            Iterator it = ((ListenerManager) manager.listenerHub).listeners.values().iterator();
            while (it.hasNext()) {
                AudioStatusListener audioStatusListener = (AudioStatusListener) it.next();
                if (audioStatusListener != null) {
                    audioStatusListener.onDataReceived(-1, packetCopy);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Claims the 2304 audio-path notify for module 10 and returns true. No listener is called, but
     * the packet still counts as handled.
     */
    public static boolean handleDeviceAudioPath(MmiManager manager, int commandId, byte[] data, int packetType) {
        // Needs packet type 90, id 2304, at least 9 bytes and module 10 from bytes 7 and 6. Any
        // other packet returns false and stays open for other handlers.
        if (packetType != 90 || commandId != 2304 || data.length < 9 || ByteUtil.combineBytes(data[7], data[6]) != 10) {
            return false;
        }
        manager.logger.d("LorvevelMmiMgr", "isDeviceAudioPathNotify");
        byte audioPath = data[8];
        // listeners are visited without being notified
        for (AudioStatusListener audioStatusListener : (Collection<AudioStatusListener>) ((ListenerManager) manager.listenerHub).listeners.values()) {
        }
        return true;
    }

    /**
     * Claims the 2304 notify for module 20. It returns true whether or not the role handover
     * succeeded. Listeners are only called on success. This method reads bytes 6 to 9 without
     * checking the packet length first.
     */
    public static boolean handleRhoDone(MmiManager manager, int commandId, byte[] data, int packetType) {
        // The hub is cast before any check, so a manager with another hub class throws here even
        // for packets this method would refuse.
        ListenerManager listenerManager = (ListenerManager) manager.listenerHub;
        LorvevelLogger lorvevelLogger = manager.logger;
        boolean agentIsChannelOne = false;
        // A type or id mismatch returns false before anything is logged.
        if (packetType != 90 || commandId != 2304) {
            return false;
        }
        lorvevelLogger.d("LorvevelMmiMgr", "isDeviceRhoDone()");
        // A module other than 20 also returns false, so the packet stays open for other handlers.
        if (ByteUtil.combineBytes(data[7], data[6]) != 20) {
            lorvevelLogger.d("LorvevelMmiMgr", "module != 20");
            return false;
        }
        byte result = data[8];
        byte agentChannel = data[9];
        StringBuilder message = new StringBuilder();
        message.append("result = ");
        message.append(ByteUtil.byteToHex(result));
        message.append(", agentChannel = ");
        message.append(ByteUtil.byteToHex(agentChannel));
        lorvevelLogger.d("LorvevelMmiMgr", message.toString());
        // For example, result 0 with agent channel 1 gives onRhoDone(true), and result 0 with
        // channel 2 gives onRhoDone(false). A result of 3 reaches no listener, yet the method
        // still returns true.
        boolean succeeded = result == 0;
        LorvevelLogger listenerLogger = listenerManager.logger;
        StringBuilder notifyMessage = new StringBuilder();
        notifyMessage.append("notifyRhoDone: status= ");
        notifyMessage.append(succeeded);
        notifyMessage.append(", agentChannel= ");
        // The int cast logs the channel as signed decimal, so a byte of 0xFF shows as -1.
        notifyMessage.append((int) agentChannel);
        listenerLogger.d("LorvevelMmiListenerMgr", notifyMessage.toString());
        // listeners are visited without being notified
        for (AudioStatusListener audioStatusListener : (Collection<AudioStatusListener>) listenerManager.listeners.values()) {
        }
        if (succeeded) {
            // True only for agent channel 1. Any other channel value reports false.
            if (agentChannel == 1) {
                agentIsChannelOne = true;
            }
            Iterator it = listenerManager.listeners.values().iterator();
            while (it.hasNext()) {
                AudioStatusListener audioStatusListener = (AudioStatusListener) it.next();
                if (audioStatusListener != null) {
                    audioStatusListener.onRhoDone(agentIsChannelOne);
                }
            }
        }
        return true;
    }

    /**
     * Claims the 2305 notify for module 12. The state byte is forwarded only when byte 8 is 0, but
     * the packet is consumed either way.
     */
    public static boolean handleShareModeNotify(MmiManager manager, int commandId, byte[] data, int packetType) {
        // Needs packet type 90, id 2305, at least 9 bytes and module 12 from bytes 7 and 6.
        // Anything else returns false for other handlers.
        if (packetType != 90 || commandId != 2305 || data.length < 9 || ByteUtil.combineBytes(data[7], data[6]) != 12) {
            return false;
        }
        manager.logger.d("AirohaMmiMgr1568", "isDeviceShareModeNotify");
        // Only byte 8 equal to 0 lets the state through. For example, byte 8 of 1 forwards nothing
        // but still returns true, so no later handler sees the packet.
        if (data[8] == 0) {
            byte state = data[9];
            ((ListenerRegistry2) manager.listenerHub).notifyShareModeChanged(state);
        }
        return true;
    }

    /**
     * Same checks as handleShareModeNotify, for the LorvevelListenerMgr hub.
     */
    public static boolean handleShareModeNotifyV2(MmiManager manager, int commandId, byte[] data, int packetType) {
        // Same gate as handleShareModeNotify: type 90, id 2305, at least 9 bytes and module 12.
        if (packetType != 90 || commandId != 2305 || data.length < 9 || ByteUtil.combineBytes(data[7], data[6]) != 12) {
            return false;
        }
        manager.logger.d("AirohaMmiMgr158x", "isDeviceShareModeNotify");
        if (data[8] == 0) {
            byte state = data[9];
            LorvevelListenerMgr lorvevelListenerMgr = (LorvevelListenerMgr) manager.listenerHub;
            LorvevelLogger listenerLogger = lorvevelListenerMgr.logger;
            // Log text only. The listeners below receive the state byte itself.
            ChipStringConcat.appendRaceIdByte(state, new StringBuilder("notifyShareModeState: state= "), listenerLogger, "LorvevelMmiListenerMgr");
            Iterator it = lorvevelListenerMgr.listeners.values().iterator();
            while (it.hasNext()) {
                AltListener altListener = (AltListener) it.next();
                if (altListener != null) {
                    ((LorvevelDeviceControlImpl) altListener).onUnitReceived(state);
                }
            }
        }
        return true;
    }

    /**
     * Queues the local key-map read. With relay, it also queues the same read wrapped in a 3329
     * relay to the peer, run after the local read.
     */
    public void getKeyMap(boolean relay) {
        // Local read: MmiStageTask2 number 4 on id 2560 with type 91.
        ConcurrentLinkedQueue queue = this.stageQueue;
        CommandStage stage = new MmiStageTask2(this, 4);
        stage.logTag = "MmiStageGetKeyMap";
        stage.raceId = 2560;
        stage.raceType = 91;
        queue.offer(stage);
        if (relay) {
            // The relay copy, number 5, has no log tag of its own. Its own id and type are 3329
            // and 93, and it carries 2560 and 91 as the wrapped command.
            CommandStage relayStage = new MmiStageTask2(this, 5);
            relayStage.raceId = 3329;
            relayStage.raceType = 93;
            relayStage.wrapperRaceId = 2560;
            relayStage.wrapperRaceType = 91;
            relayStage.wrapped = true;
            queue.offer(relayStage);
        }
        // Polling starts only after both stages are queued, so the relay stage sits behind the
        // local one in the FIFO queue.
        pollStageQueue();
    }

    @Override 
    public void getPassThruGain() {
        // One read on id 2305 with type 91. getAudioState and getPowerState use the same id and
        // type with MmiStageTask2 numbers 1 and 3 instead of 6.
        ConcurrentLinkedQueue queue = this.stageQueue;
        CommandStage stage = new MmiStageTask2(this, 6);
        stage.logTag = "MmiStageGetPassThruGain";
        stage.raceId = 2305;
        stage.raceType = 91;
        queue.offer(stage);
        pollStageQueue();
    }

    public void getTouchEnableStatus() {
        ConcurrentLinkedQueue queue = this.stageQueue;
        // A BaseCommand, the class pollStageQueue casts to only for variant 0. With any other
        // variant the cast fails there and the exception is only logged.
        BaseCommand stage = new MmiStageTask(this, 5);
        stage.logTag = "MmiStageGetTouchEnableStatus";
        // Read id 11395 with type 91. The setters on 11394 use the same type.
        stage.raceId = 11395;
        stage.raceType = 91;
        queue.offer(stage);
        pollStageQueue();
    }

    public void queryKeyMapRelay(boolean relay) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        // Same local and relay reads as getKeyMap, with MmiStageTask2 numbers 7 and 8 and no log
        // tag set.
        CommandStage stage = new MmiStageTask2(this, 7);
        stage.raceId = 2560;
        stage.raceType = 91;
        queue.offer(stage);
        if (relay) {
            CommandStage relayStage = new MmiStageTask2(this, 8);
            relayStage.raceId = 3329;
            relayStage.raceType = 93;
            relayStage.wrapperRaceId = 2560;
            relayStage.wrapperRaceType = 91;
            relayStage.wrapped = true;
            queue.offer(relayStage);
        }
        pollStageQueue();
    }

    /**
     * Relay stages are queued before the local ones. For each side, the size stage goes ahead of
     * the data stage. This method only queues; the stages run when a later call polls the queue.
     */
    public void sendLargeData(boolean relay, int value, byte[] payload) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        if (relay) {
            // This first relay stage comes from the one-argument MmiStageTask2 constructor and
            // gets no id, type or wrapper here.
            queue.offer(new MmiStageTask2(this));
            // The length is carried as a short. A payload over 32767 bytes wraps to a negative
            // size.
            short length = (short) payload.length;
            // Relay size stage: its own id 3329 with type 93, wrapping 2563 with type 91, and the
            // payload length in nvKey. For example, a 100-byte payload puts 100 there.
            MmiStageReloadNvCommand relaySizeStage = new MmiStageReloadNvCommand(this, 7);
            relaySizeStage.raceId = 3329;
            relaySizeStage.raceType = 93;
            relaySizeStage.wrapperRaceId = 2563;
            relaySizeStage.wrapperRaceType = 91;
            relaySizeStage.nvKey = length;
            relaySizeStage.responseSuccess = true;
            relaySizeStage.wrapped = true;
            queue.offer(relaySizeStage);
            // Relay data stage wrapping 2561. It holds value and the caller's payload array
            // itself, not a copy, so changing the array before the stage runs changes what is
            // sent.
            ByteArraySetStage relayDataStage = new ByteArraySetStage(this, 1);
            relayDataStage.raceId = 3329;
            relayDataStage.raceType = 93;
            relayDataStage.wrapperRaceId = 2561;
            relayDataStage.wrapperRaceType = 91;
            relayDataStage.value = value;
            relayDataStage.payload = payload;
            relayDataStage.responseSuccess = true;
            relayDataStage.wrapped = true;
            // The data stage is retried up to 3 times. The size stage is not retried.
            relayDataStage.retryCount = 3;
            queue.offer(relayDataStage);
        }
        short length = (short) payload.length;
        // The local pair repeats the size and data steps without a wrapper, with stage numbers 6
        // and 0 against 7 and 1 on the relay side.
        MmiStageReloadNvCommand sizeStage = new MmiStageReloadNvCommand(this, 6);
        sizeStage.raceId = 2563;
        sizeStage.raceType = 91;
        sizeStage.nvKey = length;
        sizeStage.responseSuccess = true;
        queue.offer(sizeStage);
        // Same value and payload array as the relay data stage, shared with it rather than copied.
        ByteArraySetStage dataStage = new ByteArraySetStage(this, 0);
        dataStage.raceId = 2561;
        dataStage.raceType = 91;
        dataStage.value = value;
        dataStage.payload = payload;
        dataStage.responseSuccess = true;
        dataStage.retryCount = 3;
        queue.offer(dataStage);
    }

    /**
     * Both enqueue methods add any stage and start polling. The stage type must match what
     * pollStageQueue casts to for this variant.
     */
    public void enqueueTouchStage(BaseCommand baseCommand) {
        // Adds the stage as given, with no check of its class, and polls at once.
        this.stageQueue.offer(baseCommand);
        pollStageQueue();
    }

    public void enqueueKeyMapStage(RaceCommand raceCommand) {
        // Same as enqueueTouchStage. The declared RaceCommand type matches only what variant 1
        // casts to.
        this.stageQueue.offer(raceCommand);
        pollStageQueue();
    }

    /**
     * The packet must carry a 6-byte header: type at index 1 and the race id little-endian in
     * bytes 4 and 5. The rest is sent as payload. If the packet is shorter than 6 bytes, the
     * exception is logged and the partly filled stage is still queued.
     */
    public void sendCustomCommand(byte responseType, byte[] packet) {
        // Logs the whole packet and the response type before anything is parsed, so a malformed
        // packet still shows up in the log.
        LorvevelLogger lorvevelLogger = this.logger;
        StringBuilder message = new StringBuilder();
        message.append("function = ");
        message.append(
                "sendCustomCommand");
        message.append(", ");
        message.append("variable = data: ");
        message.append(ByteUtil.bytesToHexString("", packet));
        message.append("; ");
        message.append("rspType: ");
        message.append(ByteUtil.byteToHex(responseType));
        lorvevelLogger.d("LorvevelMmiMgr", message.toString());
        ConcurrentLinkedQueue queue = this.stageQueue;
        CustomCommandStage customCommandStage = new CustomCommandStage(this);
        try {
            customCommandStage.hasPayload = true;
            // Race id from bytes 4 and 5, little-endian. For example, byte 4 of 0x00 and byte 5 of
            // 0x0D give 0x0D00, which is 3328.
            customCommandStage.raceId = ByteUtil.combineBytesInt(packet[5], packet[4]);
            customCommandStage.packetType = packet[1];
            // The caller's response type is kept apart from the packet's own type at index 1.
            customCommandStage.responseType = responseType;
            // the payload follows the 6-byte header
            byte[] payload = new byte[packet.length - 6];
            customCommandStage.payload = payload;
            System.arraycopy(packet, 6, payload, 0, payload.length);
        } catch (Exception e) {
            // The stage's own logger records the failure, not the manager's.
            customCommandStage.logger.e(e);
        }
        queue.offer(customCommandStage);
        pollStageQueue();
    }

    public void setAdvancedPassthroughStatus(boolean enabled) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        // AdvancedPassthroughStage number 0; setInearEnableStatus builds number 1 of the same
        // class.
        AdvancedPassthroughStage advancedPassthroughStage = new AdvancedPassthroughStage(this, 0);
        // Value 8 selects this setting within 11394. setInearEnableStatus uses 2 on the same race
        // id.
        advancedPassthroughStage.value = 8;
        advancedPassthroughStage.logTag = "MmiStageSetAdvancedPassthroughStatus";
        advancedPassthroughStage.enabled = enabled;
        advancedPassthroughStage.raceId = 11394;
        advancedPassthroughStage.raceType = 91;
        queue.offer(advancedPassthroughStage);
        pollStageQueue();
    }

    public void setAudioParams(short paramValue, byte paramId, boolean enabled) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        // One stage on id 3590 with type 91, holding the parameter id, value and flag as given,
        // with no range check. setEnableState and setAudioRouting use the same id with other stage
        // classes.
        AudioParamStage audioParamStage = new AudioParamStage(this);
        audioParamStage.paramValue = paramValue;
        audioParamStage.paramId = paramId;
        audioParamStage.raceId = 3590;
        audioParamStage.raceType = 91;
        audioParamStage.enabled = enabled;
        queue.offer(audioParamStage);
        pollStageQueue();
    }

    public void setInearEnableStatus(boolean enabled) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        // Same stage class and race id as setAdvancedPassthroughStatus. Only the stage number,
        // value, log tag and flag differ.
        AdvancedPassthroughStage advancedPassthroughStage = new AdvancedPassthroughStage(this, 1);
        advancedPassthroughStage.value = 2;
        advancedPassthroughStage.logTag = "MmiStageSetInearEnableStatus";
        advancedPassthroughStage.enabled = enabled;
        advancedPassthroughStage.raceId = 11394;
        advancedPassthroughStage.raceType = 91;
        queue.offer(advancedPassthroughStage);
        pollStageQueue();
    }

    public void setAutoPowerOffStatus(int timeout, boolean enabled) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        AutoPowerOffCommand autoPowerOffCommand = new AutoPowerOffCommand(this);
        // option is fixed at 1. The timeout goes in as given, with no range check here.
        autoPowerOffCommand.option = 1;
        autoPowerOffCommand.logTag = "MmiStageSetAutoPowerOffStatus";
        autoPowerOffCommand.enabled = enabled;
        autoPowerOffCommand.timeout = timeout;
        autoPowerOffCommand.raceId = 11394;
        autoPowerOffCommand.raceType = 91;
        queue.offer(autoPowerOffCommand);
        pollStageQueue();
    }

    public void setDeviceName(String name, boolean relay) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        try {
            // A null name throws NullPointerException at getBytes, and that exception is also
            // handled by the catch below.
            RelayCommand relayCommand = new RelayCommand(this);
            // The 30-byte limit counts UTF-8 bytes, not characters. A name with multi-byte
            // characters fails sooner.
            relayCommand.payload = name.getBytes(StandardCharsets.UTF_8);
            byte[] nameBytes = relayCommand.payload;
            // For example, 30 ASCII characters give 30 bytes and pass, while 31 fail.
            if (nameBytes == null || nameBytes.length > 30) {
                throw new Exception("invalid device name");
            }
            relayCommand.raceId = 2561;
            relayCommand.raceType = 91;
            queue.offer(relayCommand);
            // If the relay copy fails the check, the local stage is already queued but polling is
            // not started. Failure is reported on a new thread, off the caller's thread.
            if (relay) {
                DeviceNameRelayStage deviceNameRelayStage = new DeviceNameRelayStage(this);
                deviceNameRelayStage.payload = name.getBytes(StandardCharsets.UTF_8);
                byte[] relayNameBytes = deviceNameRelayStage.payload;
                if (relayNameBytes == null || relayNameBytes.length > 30) {
                    throw new Exception("invalid device name");
                }
                deviceNameRelayStage.raceId = 3329;
                deviceNameRelayStage.raceType = 93;
                deviceNameRelayStage.wrapperRaceId = 2561;
                deviceNameRelayStage.wrapperRaceType = 91;
                deviceNameRelayStage.wrapped = true;
                queue.offer(deviceNameRelayStage);
            }
            pollStageQueue();
        } catch (Exception e) {
            // Whatever was thrown, the caller gets no exception. A new thread runs
            // DispatchRunnable2 with 8 and this manager.
            new Thread(new DispatchRunnable2(8, this)).start();
        }
    }

    public void setGameChatMixRatio(int ratio) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        ByteSetStage byteSetStage = new ByteSetStage(this, 0);
        byteSetStage.logTag = "MmiStageSetGameChatMixRatio";
        // Only the low 8 bits are sent, so 300 becomes 44 and 256 becomes 0.
        byteSetStage.value = (byte) (ratio & 255);
        byteSetStage.raceId = 11394;
        byteSetStage.raceType = 91;
        queue.offer(byteSetStage);
        pollStageQueue();
    }

    public void setGameMicVolume(int volume) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        ByteSetStage byteSetStage = new ByteSetStage(this, 1);
        byteSetStage.logTag = "MmiStageSetGameMicVolume";
        // Same masking as setGameChatMixRatio. For example, 255 stays 255, and 511 becomes 255.
        byteSetStage.value = (byte) (volume & 255);
        byteSetStage.raceId = 11394;
        byteSetStage.raceType = 91;
        queue.offer(byteSetStage);
        pollStageQueue();
    }

    public void setFeatureEnabled(boolean enabled) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        // The only stage on id 4353. The flag goes in unchanged.
        FeatureStage featureStage = new FeatureStage(this);
        featureStage.enabled = enabled;
        featureStage.raceId = 4353;
        featureStage.raceType = 91;
        queue.offer(featureStage);
        pollStageQueue();
    }

    /**
     * Order matters: key map, then peer key map, then the nv reload that applies them. With relay,
     * the peer gets the same three steps after the local side finishes.
     */
    public void setKeyMaps(boolean relay) {
        // Variant 1 builds VariantRequestTask and MmiNvkeyGetCommand stages, which pollStageQueue
        // expects as RaceCommand for that variant. All other variants build MmiStageTask2 and
        // MmiStageReloadNvCommand stages, handled as CommandStage.
        switch (this.variant) {
            case 1: {
                ConcurrentLinkedQueue queue = this.stageQueue;
                RaceCommand keyMapStage = new VariantRequestTask(this, 6);
                keyMapStage.logTag = "MmiStageSetKeyMap";
                keyMapStage.raceId = 2561;
                keyMapStage.raceType = 91;
                queue.offer(keyMapStage);
                RaceCommand peerKeyMapStage = new VariantRequestTask(this, 8);
                peerKeyMapStage.logTag = "MmiStageSetPeerKeyMap";
                peerKeyMapStage.raceId = 2561;
                peerKeyMapStage.raceType = 91;
                queue.offer(peerKeyMapStage);
                MmiNvkeyGetCommand reloadNvStage = new MmiNvkeyGetCommand(this, 2);
                reloadNvStage.logTag = "MmiStageReloadNv";
                // Variant 1 reloads with key -3370 on id 2569. The default branch uses key -3353
                // through the MmiStageReloadNvCommand constructor.
                reloadNvStage.nvKey = (short) -3370;
                reloadNvStage.raceId = 2569;
                reloadNvStage.raceType = 91;
                queue.offer(reloadNvStage);
                if (relay) {
                    // Relay copies are queued after all three local stages, so the peer's three
                    // steps run only once the local reload has been dequeued.
                    RaceCommand keyMapRelayStage = new VariantRequestTask(this, 7);
                    keyMapRelayStage.logTag = "MmiStageSetKeyMapRelay";
                    keyMapRelayStage.raceId = 3329;
                    keyMapRelayStage.raceType = 93;
                    keyMapRelayStage.wrapperRaceId = 2561;
                    keyMapRelayStage.wrapperRaceType = 91;
                    keyMapRelayStage.wrapped = true;
                    queue.offer(keyMapRelayStage);
                    RaceCommand peerKeyMapRelayStage = new VariantRequestTask(this, 9);
                    peerKeyMapRelayStage.logTag = "MmiStageSetPeerKeyMapRelay";
                    peerKeyMapRelayStage.raceId = 3329;
                    peerKeyMapRelayStage.raceType = 93;
                    peerKeyMapRelayStage.wrapperRaceId = 2561;
                    peerKeyMapRelayStage.wrapperRaceType = 91;
                    peerKeyMapRelayStage.wrapped = true;
                    queue.offer(peerKeyMapRelayStage);
                    MmiNvkeyGetCommand reloadNvRelayStage = new MmiNvkeyGetCommand(this, 3);
                    reloadNvRelayStage.logTag = "MmiStageReloadNvRelay";
                    reloadNvRelayStage.nvKey = (short) -3370;
                    reloadNvRelayStage.raceId = 3329;
                    reloadNvRelayStage.raceType = 93;
                    reloadNvRelayStage.wrapperRaceId = 2569;
                    reloadNvRelayStage.wrapperRaceType = 91;
                    reloadNvRelayStage.wrapped = true;
                    queue.offer(reloadNvRelayStage);
                }
                // A single poll covers all three or six stages. The rest run as each finishing
                // stage clears currentStage and polls again.
                pollStageQueue();
                return;
            }
            default: {
                ConcurrentLinkedQueue queue = this.stageQueue;
                CommandStage keyMapStage = new MmiStageTask2(this, 9);
                keyMapStage.logTag = "MmiStageSetKeyMap";
                keyMapStage.raceId = 2561;
                keyMapStage.raceType = 91;
                queue.offer(keyMapStage);
                CommandStage peerKeyMapStage = new MmiStageTask2(this, 11);
                peerKeyMapStage.logTag = "MmiStageSetPeerKeyMap";
                peerKeyMapStage.raceId = 2561;
                peerKeyMapStage.raceType = 91;
                queue.offer(peerKeyMapStage);
                // The key and stage number go in through the constructor. Unlike setPairRoles, no
                // id or type is set on this stage here.
                queue.offer(new MmiStageReloadNvCommand(this, (short) -3353, 4));
                if (relay) {
                    CommandStage keyMapRelayStage = new MmiStageTask2(this, 10);
                    keyMapRelayStage.logTag = "MmiStageSetKeyMapRelay";
                    keyMapRelayStage.raceId = 3329;
                    keyMapRelayStage.raceType = 93;
                    keyMapRelayStage.wrapperRaceId = 2561;
                    keyMapRelayStage.wrapperRaceType = 91;
                    keyMapRelayStage.wrapped = true;
                    queue.offer(keyMapRelayStage);
                    CommandStage peerKeyMapRelayStage = new MmiStageTask2(this, 12);
                    peerKeyMapRelayStage.logTag = "MmiStageSetPeerKeyMapRelay";
                    peerKeyMapRelayStage.raceId = 3329;
                    peerKeyMapRelayStage.raceType = 93;
                    peerKeyMapRelayStage.wrapperRaceId = 2561;
                    peerKeyMapRelayStage.wrapperRaceType = 91;
                    peerKeyMapRelayStage.wrapped = true;
                    queue.offer(peerKeyMapRelayStage);
                    // Relay reload with stage number 5 against 4 for the local one, the same
                    // pairing setPeerRole uses.
                    queue.offer(new MmiStageReloadNvCommand(this, (short) -3353, 5));
                }
                pollStageQueue();
                return;
            }
        }
    }

    public void setShareMode(byte mode) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        ByteSetStage byteSetStage = new ByteSetStage(this, 2);
        byteSetStage.logTag = "MmiStageSetShareMode";
        // The mode byte is neither masked nor checked.
        byteSetStage.value = mode;
        byteSetStage.raceId = 2304;
        byteSetStage.raceType = 91;
        queue.offer(byteSetStage);
        pollStageQueue();
    }

    public void setSidetoneLevel(short level) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        CommandPacketTask commandPacketTask = new CommandPacketTask(this, 3);
        commandPacketTask.logTag = "MmiStageSetSidetoneLevel";
        // The level goes into the sequence field as a short. The 11395 getters below put their
        // selector into the same field.
        commandPacketTask.sequence = level;
        commandPacketTask.raceId = 11394;
        commandPacketTask.raceType = 91;
        queue.offer(commandPacketTask);
        pollStageQueue();
    }

    public void setSidetoneState(boolean enabled) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        ByteSetStage byteSetStage = new ByteSetStage(this, 3);
        byteSetStage.logTag = "MmiStageSetSidetoneState";
        // true is sent as 1 and false as 0.
        byteSetStage.value = (byte) (enabled ? 1 : 0);
        byteSetStage.raceId = 11394;
        byteSetStage.raceType = 91;
        queue.offer(byteSetStage);
        pollStageQueue();
    }

    public void setTouchEnableStatus(boolean enabled) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        // TouchSetStage on id 11394. Its flag is read back through getTouchEnableStatus on id
        // 11395.
        TouchSetStage touchSetStage = new TouchSetStage(this);
        touchSetStage.logTag = "MmiStageSetTouchEnableStatus";
        touchSetStage.enabled = enabled;
        touchSetStage.raceId = 11394;
        touchSetStage.raceType = 91;
        queue.offer(touchSetStage);
        pollStageQueue();
    }

    /**
     * The peer is written and reloaded before the local side, so both reloads follow both writes.
     */
    public void setPeerRole(boolean relay, byte value) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        if (relay) {
            // Relay write first: ByteStage number 3 with its own id 3329 and type 93, wrapping
            // 2561 with type 91.
            ByteStage relayStage = new ByteStage(this, 3);
            relayStage.raceId = 3329;
            relayStage.raceType = 93;
            relayStage.value = value;
            relayStage.wrapperRaceId = 2561;
            relayStage.wrapperRaceType = 91;
            relayStage.wrapped = true;
            queue.offer(relayStage);
        }
        ByteStage byteStage = new ByteStage(this, 2);
        byteStage.value = value;
        byteStage.raceId = 2561;
        byteStage.raceType = 91;
        queue.offer(byteStage);
        if (relay) {
            // For example, with relay the queue holds the relay write, the local write, reload
            // number 5, then reload number 4. Without relay it holds only the local write and
            // reload number 4.
            queue.offer(new MmiStageReloadNvCommand(this, (short) -3350, 5));
        }
        queue.offer(new MmiStageReloadNvCommand(this, (short) -3350, 4));
        pollStageQueue();
    }

    /**
     * Starts the next stage only if none is running, under both the object monitor and stageLock.
     * A stage finishing must clear currentStage and poll again, or the queue stalls. When the
     * queue is empty, poll gives null and the exception from starting it is logged, leaving
     * currentStage null.
     */
    public final void pollStageQueue() {
        switch (this.variant) {
            case 1:
                // The monitor already admits one caller at a time. stageLock is then tried at once
                // and, failing that, for up to 5000 ms.
                synchronized (this) {
                    this.logger.d("AirohaMmiMgr158x", "startPollStageQueue");
                    try {
                        // If the lock is still not free after the wait, nothing starts, and the
                        // queued stage waits for the next poll.
                        if (this.stageLock.tryLock() || this.stageLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                            if (this.currentStage == null) {
                                // Variant 1 queues must hold RaceCommand only. A different stage
                                // type throws here and is only logged.
                                RaceCommand raceCommand = (RaceCommand) this.stageQueue.poll();
                                this.currentStage = raceCommand;
                                // For this variant initQueue is the start call. The other variants
                                // call start().
                                raceCommand.initQueue();
                            } else {
                                // A running stage only leads to this log line. The newly queued
                                // stage stays in the queue.
                                this.logger.d("AirohaMmiMgr158x", "mCurrentStage is " + ((RaceCommand) this.currentStage).logTag);
                            }
                        }
                    } catch (Exception e) {
                        // This one catch takes the failed cast, the NullPointerException from an
                        // empty queue and an InterruptedException from the timed tryLock alike.
                        this.logger.e(e);
                    } finally {
                        // Unlock only when held. After a failed tryLock or an interrupt the lock
                        // is not held, and unlock would throw IllegalMonitorStateException.
                        if (this.stageLock.isHeldByCurrentThread()) {
                            this.stageLock.unlock();
                        }
                    }
                }
                return;
            case 0:
                synchronized (this) {
                    this.logger.d("AirohaMmiMgr1568", "startPollStageQueue");
                    try {
                        // Same lock handling as variant 1, with the BaseCommand cast and start()
                        // in place of initQueue().
                        if (this.stageLock.tryLock() || this.stageLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                            if (this.currentStage == null) {
                                // Variant 0 queues must hold BaseCommand only.
                                BaseCommand baseCommand = (BaseCommand) this.stageQueue.poll();
                                this.currentStage = baseCommand;
                                baseCommand.start();
                            } else {
                                this.logger.d("AirohaMmiMgr1568", "mCurrentStage is " + ((BaseCommand) this.currentStage).logTag);
                            }
                        }
                    } catch (Exception e) {
                        this.logger.e(e);
                    } finally {
                        if (this.stageLock.isHeldByCurrentThread()) {
                            this.stageLock.unlock();
                        }
                    }
                }
                return;
            default:
                synchronized (this) {
                    this.logger.d("LorvevelMmiMgr", "startPollStageQueue");
                    try {
                        // Same lock handling for every remaining variant, including 2, with
                        // CommandStage and start().
                        if (this.stageLock.tryLock() || this.stageLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                            if (this.currentStage == null) {
                                // Every other variant expects CommandStage.
                                CommandStage commandStage = (CommandStage) this.stageQueue.poll();
                                this.currentStage = commandStage;
                                commandStage.start();
                            } else {
                                this.logger.d("LorvevelMmiMgr", "mCurrentStage is " + ((CommandStage) this.currentStage).logTag);
                            }
                        }
                    } catch (Exception e) {
                        this.logger.e(e);
                    } finally {
                        if (this.stageLock.isHeldByCurrentThread()) {
                            this.stageLock.unlock();
                        }
                    }
                }
                return;
        }
    }

    /**
     * Cancels and drops both the response timer and its task. A cancelled Timer cannot be
     * scheduled again, so the next start must create a new one. Calling this with nothing running
     * is harmless.
     */
    public final void stopRspTimer3() {
        int currentVariant = this.variant;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        switch (currentVariant) {
            case 0: {
                ReentrantLock lock = this.timerLock;
                LorvevelLogger lorvevelLogger = this.logger;
                lorvevelLogger.d("AirohaMmiMgr1568", "stopRspTimer()");
                try {
                    // If the lock cannot be had within 3000 ms, neither the timer nor the task is
                    // touched, and they stay referenced.
                    if (lock.tryLock() || lock.tryLock(3000L, timeUnit)) {
                        Timer timer = this.rspTimer;
                        if (timer != null) {
                            // Timer.cancel discards the timer's scheduled tasks and lets its
                            // thread end. A task already running is not interrupted.
                            timer.cancel();
                            this.rspTimer = null;
                        }
                        // The FlowTimerTask cast runs before the null check, but casting null
                        // succeeds, so an empty field is simply skipped.
                        FlowTimerTask flowTimerTask = (FlowTimerTask) this.rspTimerTask;
                        if (flowTimerTask != null) {
                            flowTimerTask.cancel();
                            this.rspTimerTask = null;
                        }
                    }
                } catch (Exception e) {
                    lorvevelLogger.e(e);
                } finally {
                    if (lock.isHeldByCurrentThread()) {
                        lock.unlock();
                    }
                }
                return;
            }
            case 1: {
                // Same steps as variant 0; only the log tag differs.
                ReentrantLock lock = this.timerLock;
                LorvevelLogger lorvevelLogger = this.logger;
                lorvevelLogger.d("AirohaMmiMgr158x", "stopRspTimer()");
                try {
                    if (lock.tryLock() || lock.tryLock(3000L, timeUnit)) {
                        Timer timer = this.rspTimer;
                        if (timer != null) {
                            timer.cancel();
                            this.rspTimer = null;
                        }
                        FlowTimerTask flowTimerTask = (FlowTimerTask) this.rspTimerTask;
                        if (flowTimerTask != null) {
                            flowTimerTask.cancel();
                            this.rspTimerTask = null;
                        }
                    }
                } catch (Exception e) {
                    lorvevelLogger.e(e);
                } finally {
                    if (lock.isHeldByCurrentThread()) {
                        lock.unlock();
                    }
                }
                return;
            }
            default: {
                // Same steps as variant 0 for every other variant, under the generic log tag.
                ReentrantLock lock = this.timerLock;
                LorvevelLogger lorvevelLogger = this.logger;
                lorvevelLogger.d("LorvevelMmiMgr", "stopRspTimer()");
                try {
                    if (lock.tryLock() || lock.tryLock(3000L, timeUnit)) {
                        Timer timer = this.rspTimer;
                        if (timer != null) {
                            timer.cancel();
                            this.rspTimer = null;
                        }
                        FlowTimerTask flowTimerTask = (FlowTimerTask) this.rspTimerTask;
                        if (flowTimerTask != null) {
                            flowTimerTask.cancel();
                            this.rspTimerTask = null;
                        }
                    }
                } catch (Exception e) {
                    lorvevelLogger.e(e);
                } finally {
                    if (lock.isHeldByCurrentThread()) {
                        lock.unlock();
                    }
                }
                return;
            }
        }
    }

    @Override 
    public void setEnableState(byte value) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        // ByteStage number 0 on id 3590 with type 91. The value goes in unchecked.
        ByteStage byteStage = new ByteStage(this, 0);
        byteStage.value = value;
        byteStage.raceId = 3590;
        byteStage.raceType = 91;
        queue.offer(byteStage);
        pollStageQueue();
    }

    public void setAudioRouting(byte routeA, byte routeB, byte routeC) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        AudioRoutingStage audioRoutingStage = new AudioRoutingStage(this);
        // routing and routeEnabled are both fixed to true. The three route bytes go in as given.
        audioRoutingStage.routing = true;
        audioRoutingStage.routeEnabled = true;
        audioRoutingStage.routeA = routeA;
        audioRoutingStage.routeB = routeB;
        audioRoutingStage.routeC = routeC;
        audioRoutingStage.raceId = 3590;
        audioRoutingStage.raceType = 91;
        queue.offer(audioRoutingStage);
        pollStageQueue();
    }

    /**
     * The check and the put run under the hub's monitor, the same one destroy3 holds while
     * clearing.
     */
    public void addStatusListener(String tag, ResponseCallback responseCallback) {
        // Casts to ListenerRegistry2, the hub every variant except 2 gets, so on a variant 2
        // manager this throws ClassCastException.
        ListenerRegistry2 listenerRegistry = (ListenerRegistry2) this.listenerHub;
        synchronized (listenerRegistry) {
            if (!listenerRegistry.listeners.contains(tag)) {
                listenerRegistry.logger.d("LorvevelMmiListenerMgr", "addListener: tag = ".concat(tag));
                listenerRegistry.listeners.put(tag, responseCallback);
            }
        }
    }

    public void addEventListener(String tag, AudioStatusListener audioStatusListener) {
        // Casts to ListenerManager, the variant 2 hub. The listeners added here are the
        // AudioStatusListener objects called by the 2305, partner, unknown-notify and role
        // handover handlers.
        ListenerManager listenerManager = (ListenerManager) this.listenerHub;
        synchronized (listenerManager) {
            if (!listenerManager.listeners.contains(tag)) {
                listenerManager.logger.d("LorvevelMmiListenerMgr", "addListener: tag = ".concat(tag));
                listenerManager.listeners.put(tag, audioStatusListener);
            }
        }
    }

    public void getDeviceState() {
        ConcurrentLinkedQueue queue = this.stageQueue;
        // MmiStageTask2 number 0 on id 3284, the only use of that id in this class.
        CommandStage stage = new MmiStageTask2(this, 0);
        stage.raceId = 3284;
        stage.raceType = 91;
        queue.offer(stage);
        pollStageQueue();
    }

    /**
     * Stops the response timer before unregistering, so a pending timeout cannot fire into a
     * manager that is being torn down. The names used here must match those used in the
     * constructor. Exceptions are logged and not rethrown.
     */
    public final void destroy3() {
        switch (this.variant) {
            case 0:
                this.logger.d("AirohaMmiMgr1568", "destroy()");
                try {
                    stopRspTimer3();
                    DeviceConnection deviceConnection = this.bridge;
                    if (deviceConnection != null) {
                        // The name given to releaseHost differs in spelling and case from the one
                        // the dispatchers were registered under.
                        deviceConnection.releaseHost("AirohaMMI1568");
                        this.bridge.unregisterPacketListener("AirohaMmiMgr1568");
                        this.bridge.unregisterStateListener("AirohaMmiMgr1568");
                    }
                    // The map is cleared under the hub's monitor, the same one the add methods
                    // hold for their check and put.
                    ListenerRegistry2 listenerRegistry = (ListenerRegistry2) this.listenerHub;
                    listenerRegistry.logger.d("LorvevelMmiListenerMgr", "clearListener");
                    synchronized (listenerRegistry) {
                        listenerRegistry.listeners.clear();
                        listenerRegistry.logger.d("LorvevelMmiListenerMgr", "cleared");
                    }
                    return;
                } catch (Exception e) {
                    // One catch covers every step, so an exception from releaseHost or
                    // unregistering skips the remaining steps, including the clearing of the
                    // listeners.
                    this.logger.e(e);
                    return;
                }
            case 1:
                this.logger.d("AirohaMmiMgr158x", "destroy()");
                try {
                    // Same order as variant 0: timer, release, unregister, then clear.
                    stopRspTimer3();
                    DeviceConnection deviceConnection = this.bridge;
                    if (deviceConnection != null) {
                        deviceConnection.releaseHost("AirohaMMI158x");
                        this.bridge.unregisterPacketListener("AirohaMmiMgr158x");
                        this.bridge.unregisterStateListener("AirohaMmiMgr158x");
                    }
                    LorvevelListenerMgr lorvevelListenerMgr = (LorvevelListenerMgr) this.listenerHub;
                    lorvevelListenerMgr.logger.d("LorvevelMmiListenerMgr", "clearListener");
                    synchronized (lorvevelListenerMgr) {
                        lorvevelListenerMgr.listeners.clear();
                        lorvevelListenerMgr.logger.d("LorvevelMmiListenerMgr", "cleared");
                    }
                    return;
                } catch (Exception e) {
                    this.logger.e(e);
                    return;
                }
            default:
                this.logger.d("LorvevelMmiMgr", "destroy()");
                try {
                    // Same order again, with the names variant 2 registered in the constructor.
                    stopRspTimer3();
                    DeviceConnection deviceConnection = this.bridge;
                    if (deviceConnection != null) {
                        deviceConnection.releaseHost("LorvevelMMI");
                        this.bridge.unregisterPacketListener("LorvevelMmiMgr");
                        this.bridge.unregisterStateListener("LorvevelMmiMgr");
                    }
                    ListenerManager listenerManager = (ListenerManager) this.listenerHub;
                    listenerManager.logger.d(
                            "LorvevelMmiListenerMgr", "clearListener");
                    synchronized (listenerManager) {
                        listenerManager.listeners.clear();
                        listenerManager.logger.d(
                                "LorvevelMmiListenerMgr", "cleared");
                    }
                    return;
                } catch (Exception e) {
                    this.logger.e(e);
                    return;
                }
        }
    }

    @Override 
    public void restartDevice2() {
        ConcurrentLinkedQueue queue = this.stageQueue;
        RebootStage rebootStage = new RebootStage(this);
        // A reboot gets 10 s instead of the default 2 s response window.
        rebootStage.timeout = 10000;
        // A new 2-byte array, so both data bytes are 0.
        rebootStage.data = new byte[2];
        rebootStage.raceId = 3603;
        // Sent as type 93 on id 3603, with mode fixed at 1.
        rebootStage.raceType = 93;
        rebootStage.mode = 1;
        queue.offer(rebootStage);
        pollStageQueue();
    }

    public void setDeviceConfig(byte first, byte second, byte third) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        DeviceConfigStage deviceConfigStage = new DeviceConfigStage(this);
        // Three caller bytes on id 11265 with type 91, stored in argument order and unchecked.
        deviceConfigStage.raceId = 11265;
        deviceConfigStage.raceType = 91;
        deviceConfigStage.firstByte = first;
        deviceConfigStage.secondByte = second;
        deviceConfigStage.thirdByte = third;
        queue.offer(deviceConfigStage);
        pollStageQueue();
    }

    public void getAdvancedPassthroughStatus() {
        ConcurrentLinkedQueue queue = this.stageQueue;
        CommandPacketTask commandPacketTask = new CommandPacketTask(this, 0);
        // Selector 8 on read id 11395 matches value 8 used by setAdvancedPassthroughStatus on
        // 11394. getInearEnableStatus pairs 2 with 2, and getAutoPowerOffStatus pairs 1 with
        // option 1.
        commandPacketTask.sequence = 8;
        commandPacketTask.logTag = "MmiStageGetAdvancedPassthroughStatus";
        commandPacketTask.raceId = 11395;
        commandPacketTask.raceType = 91;
        queue.offer(commandPacketTask);
        pollStageQueue();
    }

    public void getAudioState() {
        ConcurrentLinkedQueue queue = this.stageQueue;
        // MmiStageTask2 number 1 on id 2305, the same id and type as getPassThruGain and
        // getPowerState.
        CommandStage stage = new MmiStageTask2(this, 1);
        stage.raceId = 2305;
        stage.raceType = 91;
        queue.offer(stage);
        pollStageQueue();
    }

    public void getInearEnableStatus() {
        ConcurrentLinkedQueue queue = this.stageQueue;
        CommandPacketTask commandPacketTask = new CommandPacketTask(this, 2);
        // Selector 2 matches the value setInearEnableStatus writes.
        commandPacketTask.sequence = 2;
        commandPacketTask.logTag = "MmiStageGetInearEnableStatus";
        commandPacketTask.raceId = 11395;
        commandPacketTask.raceType = 91;
        queue.offer(commandPacketTask);
        pollStageQueue();
    }

    public void getAutoPowerOffStatus() {
        ConcurrentLinkedQueue queue = this.stageQueue;
        CommandPacketTask commandPacketTask = new CommandPacketTask(this, 1);
        // Selector 1 matches the option setAutoPowerOffStatus writes.
        commandPacketTask.sequence = 1;
        commandPacketTask.logTag = "MmiStageGetAutoPowerOffStatus";
        commandPacketTask.raceId = 11395;
        commandPacketTask.raceType = 91;
        queue.offer(commandPacketTask);
        pollStageQueue();
    }

    public void getDeviceInfo(byte value) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        ByteStage byteStage = new ByteStage(this, 4);
        DeviceRole2.AGENT.getId();
        byteStage.raceId = 3286;
        // The value goes out unchanged, in ByteStage number 4.
        byteStage.value = value;
        // The request goes out as type 93 and is acknowledged as type 91.
        byteStage.ackRaceType = 91;
        byteStage.raceType = 93;
        queue.offer(byteStage);
        pollStageQueue();
    }

    /**
     * AGENT queues only the local reads and PARTNER only the relayed ones. Any other role queues
     * both, agent first.
     */
    public void setPairRoles(DeviceRole2 role) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        // For example, AGENT queues stages 0 and 2, and PARTNER queues 1 and 3. Any other role,
        // null included, queues all four, local first.
        if (role != DeviceRole2.PARTNER) {
            MmiStageReloadNvCommand agentFirstStage = new MmiStageReloadNvCommand(this, 0);
            // Each side reads key -3582 first, then -3581.
            agentFirstStage.nvKey = (short) -3582;
            agentFirstStage.raceId = 2560;
            agentFirstStage.raceType = 91;
            queue.offer(agentFirstStage);
            MmiStageReloadNvCommand agentSecondStage = new MmiStageReloadNvCommand(this, 2);
            agentSecondStage.nvKey = (short) -3581;
            agentSecondStage.raceId = 2560;
            agentSecondStage.raceType = 91;
            queue.offer(agentSecondStage);
        }
        if (role != DeviceRole2.AGENT) {
            // The partner stages have their own id 3329 with type 93 and carry 2560 with type 91
            // as the wrapped command.
            MmiStageReloadNvCommand partnerFirstStage = new MmiStageReloadNvCommand(this, 1);
            partnerFirstStage.nvKey = (short) -3582;
            partnerFirstStage.raceId = 3329;
            partnerFirstStage.raceType = 93;
            partnerFirstStage.wrapperRaceId = 2560;
            partnerFirstStage.wrapperRaceType = 91;
            partnerFirstStage.wrapped = true;
            queue.offer(partnerFirstStage);
            MmiStageReloadNvCommand partnerSecondStage = new MmiStageReloadNvCommand(this, 3);
            partnerSecondStage.nvKey = (short) -3581;
            partnerSecondStage.raceId = 3329;
            partnerSecondStage.raceType = 93;
            partnerSecondStage.wrapperRaceId = 2560;
            partnerSecondStage.wrapperRaceType = 91;
            partnerSecondStage.wrapped = true;
            queue.offer(partnerSecondStage);
        }
        pollStageQueue();
    }

    /**
     * Same role split as setPairRoles. Variant 1 uses RoleStage with id 4099; others use
     * PairRoleStage with id 62720.
     */
    public void setRelayRoles(DeviceRole2 role) {
        switch (this.variant) {
            case 1: {
                ConcurrentLinkedQueue queue = this.stageQueue;
                if (role != DeviceRole2.PARTNER) {
                    // The agent stage gets only the command id and role here, with no race id or
                    // type set in this method.
                    RoleStage agentStage = new RoleStage(this, 0);
                    agentStage.commandId = 4099;
                    agentStage.role = DeviceRole2.AGENT;
                    queue.offer(agentStage);
                }
                if (role != DeviceRole2.AGENT) {
                    RoleStage partnerStage = new RoleStage(this, 1);
                    partnerStage.commandId = 4099;
                    partnerStage.raceId = 3329;
                    partnerStage.raceType = 93;
                    partnerStage.wrapperRaceId = 2560;
                    partnerStage.wrapperRaceType = 91;
                    partnerStage.wrapped = true;
                    partnerStage.role = DeviceRole2.PARTNER;
                    queue.offer(partnerStage);
                }
                pollStageQueue();
                return;
            }
            default: {
                ConcurrentLinkedQueue queue = this.stageQueue;
                if (role != DeviceRole2.PARTNER) {
                    // PairRoleStage with command id 62720, following the same split as the variant
                    // 1 branch.
                    PairRoleStage agentStage = new PairRoleStage(this, 0);
                    agentStage.commandId = 62720;
                    agentStage.role = DeviceRole2.AGENT;
                    queue.offer(agentStage);
                }
                if (role != DeviceRole2.AGENT) {
                    PairRoleStage partnerStage = new PairRoleStage(this, 1);
                    partnerStage.commandId = 62720;
                    partnerStage.raceId = 3329;
                    partnerStage.raceType = 93;
                    partnerStage.wrapperRaceId = 2560;
                    partnerStage.wrapperRaceType = 91;
                    partnerStage.wrapped = true;
                    partnerStage.role = DeviceRole2.PARTNER;
                    queue.offer(partnerStage);
                }
                pollStageQueue();
                return;
            }
        }
    }

    public void getFwVersion(DeviceRole2 role) {
        ConcurrentLinkedQueue queue = this.stageQueue;
        // A null role throws NullPointerException here, before any stage is built or queued.
        byte roleId = role.getId();
        ByteStage byteStage = new ByteStage(this, 1);
        DeviceRole2.AGENT.getId();
        byteStage.logTag = "00_GetFwVersion";
        byteStage.raceId = 7175;
        byteStage.value = roleId;
        // Type 93 with no ack type set, unlike getDeviceInfo, which sets ack type 91.
        byteStage.raceType = 93;
        queue.offer(byteStage);
        pollStageQueue();
    }

    public void getPowerState() {
        ConcurrentLinkedQueue queue = this.stageQueue;
        // MmiStageTask2 number 3 on id 2305 with type 91, the same id and type as getAudioState.
        CommandStage stage = new MmiStageTask2(this, 3);
        stage.raceId = 2305;
        stage.raceType = 91;
        queue.offer(stage);
        pollStageQueue();
    }
}
