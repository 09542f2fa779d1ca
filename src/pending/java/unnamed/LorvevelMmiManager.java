/*
 * Runs device commands one at a time. Each queue or set method builds a command, sets its race id
 * and type, adds it to stageQueue, and then calls a poll method. A poll method starts the queue
 * head only when currentStage is null. Relay variants address the partner: they send race id 3329
 * with type 93 and carry the inner command in relayRaceId and relayRaceType. Two static handlers
 * parse incoming packets. handleNotify hands status updates to a new thread, and handlePartnerInfo
 * records the partner entry and tells the registry whether one exists.
 */
package unnamed;

import android.os.Handler;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class LorvevelMmiManager implements MmiApi {
    public DeviceConnection connection;
    /**
     * FIFO of pending commands. Besides being thread safe, it also serves as the monitor that the
     * poll methods lock.
     */
    public ConcurrentLinkedQueue stageQueue;
    public Timer pollTimer;
    public int counter;
    public boolean running;
    /**
     * The command that has been started. While it is non-null, neither poll method starts another
     * one.
     */
    public MmiCommand currentStage;
    /**
     * Monitor that cancelTimer uses to change pollTimer and pollTask together.
     */
    public Object lock;
    public LorvevelLogger logger;
    public LorvevelMmiEventNotifier registry;
    public FlowTimerTask pollTask;
    public Handler handler;
    /**
     * Entry found by the last handlePartnerInfo call whose id was 3328, or null when that packet
     * had none.
     */
    public BytePair partner;

    /**
     * Returns true when the packet was accepted as a status update, and false for any other
     * packet, including short ones. Two shapes are accepted. The first needs id 2305, at least 10
     * bytes, byte 1 equal to 92 or 93, and byte 8 equal to 0. The second needs id 11398, at least
     * 9 bytes, and byte 1 equal to 93. In both, the event id is read little-endian from bytes 6
     * and 7. Work runs on a fresh thread, so the caller returns at once.
     */
    public static boolean handleNotify(LorvevelMmiManager lorvevelMmiManager, int i, byte[] packet) {
        LorvevelLogger lorvevelLogger = lorvevelMmiManager.logger;
        if (packet.length >= 10) {
            byte b = packet[1];
            if ((b == 92 || b == 93) && i == 2305 && packet[8] == 0) {
                ChipLogFormatter.logHexLine(packet, "", ChipLogUtil.logAndStart(lorvevelLogger, "LorvevelMmiMgr", "Get notify for status update from device.", "notify packet = "), lorvevelLogger, "LorvevelMmiMgr");
                // Bytes are masked to unsigned values, so a byte at or above 0x80 stays positive.
                // For example, bytes 6 and 7 of 0x80 and 0x01 give 256 + 128 = 384.
                int eventId = ((packet[7] & 0xFF) << 8) + (packet[6] & 0xFF);
                new Thread(new StatusUpdateRunnable(lorvevelMmiManager, eventId, packet)).start();
                return true;
            }
        }
        // A 9-byte packet fails the first check on length but can still match here. The two paths
        // pass the same values to different StatusUpdateRunnable constructors, in a different
        // argument order.
        if (packet.length >= 9 && packet[1] == 93 && i == 11398) {
            ChipLogFormatter.logHexLine(packet, "", ChipLogUtil.logAndStart(lorvevelLogger, "LorvevelMmiMgr", "Get notify for status update from device.", "notify packet = "), lorvevelLogger, "LorvevelMmiMgr");
            int eventId = ((packet[7] & 0xFF) << 8) + (packet[6] & 0xFF);
            new Thread(new StatusUpdateRunnable(lorvevelMmiManager, packet, eventId)).start();
            return true;
        }
        return false;
    }

    /**
     * Acts only on id 3328. The bytes from offset 6 onward are read as pairs. The first pair whose
     * first byte is 5 becomes the partner; if none matches, the partner is null. The registry is
     * told true or false either way, and the partner field is overwritten even when the result is
     * null.
     */
    public static void handlePartnerInfo(LorvevelMmiManager lorvevelMmiManager, int i, byte[] packet) {
        BytePair bytePair;
        if (i != 3328) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        // The loop runs while offset < length - 1, so a trailing odd byte is ignored. For an
        // 11-byte packet, pairs start at 6 and 8, and byte 10 is skipped. A packet of 7 bytes or
        // fewer yields no pairs, so the partner becomes null.
        for (int offset = 6; offset < packet.length - 1; offset += 2) {
            BytePair entry = new BytePair();
            entry.firstByte = packet[offset];
            entry.secondByte = packet[offset + 1];
            arrayList.add(entry);
        }
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                bytePair = null;
                break;
            } else {
                bytePair = (BytePair) it.next();
                if (bytePair.firstByte == 5) {
                    break;
                }
            }
        }
        if (bytePair == null) {
            lorvevelMmiManager.logger.d("LorvevelMmiMgr", "partner not existing");
        }
        lorvevelMmiManager.partner = bytePair;
        LorvevelMmiEventNotifier lorvevelMmiEventNotifier = lorvevelMmiManager.registry;
        if (bytePair != null) {
            lorvevelMmiEventNotifier.notifyPartnerIsExisting(true);
            return;
        }
        lorvevelMmiEventNotifier.notifyPartnerIsExisting(false);
    }

    /**
     * Queues one query stage with race id 2560 and type 91 for the agent, then tries to start the
     * queue.
     */
    public final void queueGetAudioChannel() {
        ConcurrentLinkedQueue concurrentLinkedQueue = this.stageQueue;
        MmiCommand mmiCommand = new MmiQueryCommand(this, 2);
        DeviceRole2 agent = DeviceRole2.AGENT;
        agent.getId();
        mmiCommand.stageName = "00_GetAudioChannel";
        agent.getId();
        mmiCommand.raceId = 2560;
        mmiCommand.raceType = 91;
        concurrentLinkedQueue.offer(mmiCommand);
        startPollStageQueue();
    }

    /**
     * Detaches from the connection when there is one: it releases the host and removes both
     * listeners by name. It removes this manager from the registry's listeners in every case,
     * holding the registry's monitor.
     */
    public final void destroy4() {
        this.logger.d("LorvevelMmiMgr", "destroy()");
        DeviceConnection deviceConnection = this.connection;
        if (deviceConnection != null) {
            deviceConnection.releaseHost("LorvevelMMI");
            this.connection.unregisterPacketListener("LorvevelMmiMgr");
            this.connection.unregisterStateListener("LorvevelMmiMgr");
        }
        LorvevelMmiEventNotifier lorvevelMmiEventNotifier = this.registry;
        synchronized (lorvevelMmiEventNotifier) {
            ((ConcurrentHashMap) lorvevelMmiEventNotifier.listeners).remove("LorvevelMmiMgr");
        }
    }

    /**
     * A role byte equal to the agent id queues a direct request, with race id 3286 and the agent
     * id as parameter. Every other byte queues the relay form, which wraps 3286 inside 3329 and
     * uses the partner id as parameter.
     */
    public final void queueGetBattery(byte role) {
        DeviceRole2 agent = DeviceRole2.AGENT;
        byte agentId = agent.getId();
        ConcurrentLinkedQueue concurrentLinkedQueue = this.stageQueue;
        if (role == agentId) {
            MmiRelayRequest mmiRelayRequest = new MmiRelayRequest(this, 3);
            mmiRelayRequest.stageName = "GetBattery";
            mmiRelayRequest.raceId = 3286;
            mmiRelayRequest.param = agent.getId();
            mmiRelayRequest.raceType = 93;
            concurrentLinkedQueue.offer(mmiRelayRequest);
        } else {
            MmiRelayRequest mmiRelayRequest = new MmiRelayRequest(this, 4);
            mmiRelayRequest.stageName = "GetBatteryRelay";
            mmiRelayRequest.param = DeviceRole2.PARTNER.getId();
            mmiRelayRequest.raceId = 3329;
            mmiRelayRequest.raceType = 93;
            mmiRelayRequest.relayRaceId = 3286;
            mmiRelayRequest.relayRaceType = 93;
            mmiRelayRequest.isRelay = true;
            concurrentLinkedQueue.offer(mmiRelayRequest);
        }
        startPollStageQueue();
    }

    /**
     * Holds both this object's monitor and the queue's monitor, so taking the head and setting
     * currentStage happen as one step. When a stage is already current, this only logs.
     */
    public final synchronized void startPollStageQueue() {
        this.logger.d("LorvevelMmiMgr", "startPollStageQueue");
        synchronized (this.stageQueue) {
            if (this.currentStage == null) {
                MmiCommand mmiCommand = (MmiCommand) this.stageQueue.poll();
                this.currentStage = mmiCommand;
                mmiCommand.start();
            } else {
                this.logger.d("LorvevelMmiMgr", "mCurrentStage != null");
            }
        }
    }

    /**
     * Same as startPollStageQueue, but without logging. queueSetValue, setGameMode and
     * queueSetKeyValue use this variant.
     */
    public final synchronized void pollStageQueue() {
        synchronized (this.stageQueue) {
            if (this.currentStage == null) {
                MmiCommand mmiCommand = (MmiCommand) this.stageQueue.poll();
                this.currentStage = mmiCommand;
                mmiCommand.start();
            }
        }
    }

    /**
     * Cancels and nulls the timer and the task under the lock, so calling it again, or with
     * nothing scheduled, does nothing.
     */
    public final void cancelTimer() {
        synchronized (this.lock) {
            Timer timer = this.pollTimer;
            if (timer != null) {
                timer.cancel();
                this.pollTimer = null;
            }
            TimerTask timerTask = this.pollTask;
            if (timerTask != null) {
                timerTask.cancel();
                this.pollTask = null;
            }
        }
    }

    /**
     * A non-PARTNER role queues commands -3582 and -3581 directly on 2560/91. A non-AGENT role
     * queues the same two as relays through 3329/93. A role that is neither, including null,
     * queues all four: the direct pair first, then the relay pair, and the FIFO keeps that order.
     */
    public final void queueDeviceSetup(DeviceRole2 deviceRole2) {
        ConcurrentLinkedQueue concurrentLinkedQueue = this.stageQueue;
        if (deviceRole2 != DeviceRole2.PARTNER) {
            RaceCommandTask raceCommandTask = new RaceCommandTask(this, 0);
            raceCommandTask.commandId = -3582;
            raceCommandTask.raceId = 2560;
            raceCommandTask.raceType = 91;
            concurrentLinkedQueue.offer(raceCommandTask);
            RaceCommandTask raceCommandTask2 = new RaceCommandTask(this, 2);
            raceCommandTask2.commandId = -3581;
            raceCommandTask2.raceId = 2560;
            raceCommandTask2.raceType = 91;
            concurrentLinkedQueue.offer(raceCommandTask2);
        }
        if (deviceRole2 != DeviceRole2.AGENT) {
            RaceCommandTask raceCommandTask3 = new RaceCommandTask(this, 1);
            raceCommandTask3.commandId = -3582;
            raceCommandTask3.raceId = 3329;
            raceCommandTask3.raceType = 93;
            raceCommandTask3.relayRaceId = 2560;
            raceCommandTask3.relayRaceType = 91;
            raceCommandTask3.isRelay = true;
            concurrentLinkedQueue.offer(raceCommandTask3);
            RaceCommandTask raceCommandTask4 = new RaceCommandTask(this, 3);
            raceCommandTask4.commandId = -3581;
            raceCommandTask4.raceId = 3329;
            raceCommandTask4.raceType = 93;
            raceCommandTask4.relayRaceId = 2560;
            raceCommandTask4.relayRaceType = 91;
            raceCommandTask4.isRelay = true;
            concurrentLinkedQueue.offer(raceCommandTask4);
        }
        startPollStageQueue();
    }

    /**
     * Same role rule as queueDeviceSetup. A non-PARTNER role gets a direct request with id 7177,
     * and a non-AGENT role gets the relay through 3329. Both carry a one-byte payload of -1 and
     * record the requested role on the stage.
     */
    public final void queueFwInfo(DeviceRole2 deviceRole2) {
        ConcurrentLinkedQueue concurrentLinkedQueue = this.stageQueue;
        if (deviceRole2 != DeviceRole2.PARTNER) {
            FwInfoStage fwInfoStage = new FwInfoStage(this, 0);
            fwInfoStage.stageName = "00_GetFwInfo";
            fwInfoStage.raceId = 7177;
            fwInfoStage.raceType = 93;
            fwInfoStage.role = deviceRole2;
            fwInfoStage.payload = new byte[]{-1};
            concurrentLinkedQueue.offer(fwInfoStage);
        }
        if (deviceRole2 != DeviceRole2.AGENT) {
            FwInfoStage fwInfoStage2 = new FwInfoStage(this, 1);
            fwInfoStage2.stageName = "00_GetFwInfoRelay";
            fwInfoStage2.raceId = 3329;
            fwInfoStage2.raceType = 93;
            fwInfoStage2.relayRaceId = 7177;
            fwInfoStage2.relayRaceType = 93;
            fwInfoStage2.isRelay = true;
            fwInfoStage2.role = deviceRole2;
            fwInfoStage2.payload = new byte[]{-1};
            concurrentLinkedQueue.offer(fwInfoStage2);
        }
        startPollStageQueue();
    }

    /**
     * Queues a single direct request with id 7175, whatever the role. The role is only stored on
     * the stage.
     */
    public final void queueFwVersion(DeviceRole2 deviceRole2) {
        FwInfoStage fwInfoStage = new FwInfoStage(this, 2);
        fwInfoStage.stageName = "00_GetFwVersion";
        fwInfoStage.raceId = 7175;
        fwInfoStage.raceType = 93;
        fwInfoStage.role = deviceRole2;
        fwInfoStage.payload = new byte[]{-1};
        this.stageQueue.offer(fwInfoStage);
        startPollStageQueue();
    }

    /**
     * Mode 1 stage with race id 3590 and type 91 that carries the short value.
     */
    public final void queueSetValue(short value) {
        ConcurrentLinkedQueue concurrentLinkedQueue = this.stageQueue;
        ShortValueStage shortValueStage = new ShortValueStage(this);
        shortValueStage.mode = 1;
        shortValueStage.value = value;
        shortValueStage.raceId = 3590;
        shortValueStage.raceType = 91;
        concurrentLinkedQueue.offer(shortValueStage);
        pollStageQueue();
    }

    /**
     * The stage carries the flag with race id 4353 and type 91, then pollStageQueue tries to start
     * the queue head.
     */
    public final void setGameMode(boolean enabled) {
        ShareModeCommand shareModeCommand = new ShareModeCommand(this, 0);
        shareModeCommand.stageName = "SetGameMode";
        shareModeCommand.enabled = enabled;
        shareModeCommand.raceId = 4353;
        shareModeCommand.raceType = 91;
        this.stageQueue.offer(shareModeCommand);
        pollStageQueue();
    }

    /**
     * Always queues the direct request with id 2570. When withRelay is true, the relay copy
     * follows it through 3329.
     */
    public final void setKeyActionToRam(boolean withRelay) {
        ConcurrentLinkedQueue concurrentLinkedQueue = this.stageQueue;
        MmiQueryCommand mmiQueryCommand = new MmiQueryCommand(this, 13);
        mmiQueryCommand.stageName = "MmiStageSetKeyActionToRam";
        mmiQueryCommand.raceId = 2570;
        mmiQueryCommand.raceType = 91;
        concurrentLinkedQueue.offer(mmiQueryCommand);
        if (withRelay) {
            MmiQueryCommand mmiQueryCommand2 = new MmiQueryCommand(this, 14);
            mmiQueryCommand2.stageName = "MmiStageSetKeyActionToRamRelay";
            mmiQueryCommand2.raceId = 3329;
            mmiQueryCommand2.raceType = 93;
            mmiQueryCommand2.relayRaceId = 2570;
            mmiQueryCommand2.relayRaceType = 91;
            mmiQueryCommand2.isRelay = true;
            concurrentLinkedQueue.offer(mmiQueryCommand2);
        }
        startPollStageQueue();
    }

    /**
     * Same race id 3590 and type 91 as queueSetValue, but this stage carries a key byte and a
     * value byte with enabled set.
     */
    public final void queueSetKeyValue(byte key, byte value) {
        ConcurrentLinkedQueue concurrentLinkedQueue = this.stageQueue;
        KeyValueStage keyValueStage = new KeyValueStage(this);
        keyValueStage.mode = 1;
        keyValueStage.enabled = true;
        keyValueStage.key = key;
        keyValueStage.value = value;
        keyValueStage.raceId = 3590;
        keyValueStage.raceType = 91;
        concurrentLinkedQueue.offer(keyValueStage);
        pollStageQueue();
    }

    /**
     * The flag is sent as parameter byte 1 or 0 on race id 14, and the request is marked one way.
     */
    public final void setTouchOnOff(boolean on) {
        ConcurrentLinkedQueue concurrentLinkedQueue = this.stageQueue;
        MmiRelayRequest mmiRelayRequest = new MmiRelayRequest(this, 6);
        mmiRelayRequest.stageName = "MmiStage_SetTouchOnOff";
        mmiRelayRequest.param = on ? (byte) 1 : (byte) 0;
        mmiRelayRequest.raceId = 14;
        mmiRelayRequest.raceType = 91;
        mmiRelayRequest.isOneWay = true;
        concurrentLinkedQueue.offer(mmiRelayRequest);
        startPollStageQueue();
    }
}
