/*
 * Runs a firmware-over-the-air update for a relay pair of devices by mapping the
 * LorvevelFOTAControl calls onto a RelayFotaManager. initDevice must run before initManager,
 * because initManager reads the device, connection factory and target that initDevice sets. The
 * public entry points first try the ReentrantLock, waiting up to 10 s (5 s for the DFU query).
 * They then push settings into the manager and let it run on the shared handler. Results return
 * through fotaState (inProgress, fotaStatus), the progress field and the notify helpers, which
 * reach the listener passed at start plus every registered listener.
 */
package unnamed;

import android.os.Handler;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.ota.FotaInfo;
import com.lorvevel.sdk.api.ota.FotaSettings;
import com.lorvevel.sdk.api.ota.RofsInfo;
import com.lorvevel.sdk.api.utils.ChipType;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class RelayFotaControl implements LorvevelFOTAControl {
   public DeviceContext deviceHolder;
   public LorvevelDevice device;
   public FlowManager fotaState;
   public BtTarget targetAddress;
   public ConnectionFactory connectionFactory;
   public LorvevelLogger logger;
   public RelayFotaManager manager;
   /**
    * Serializes the public operations; each one tries it without waiting first, then waits a
    * bounded time, and unlocks only if it is actually held.
    */
   public ReentrantLock lock;
   public int progress;
   /**
    * Monitor that requestDFUInfo waits on while holding lock; stopDataTransfer notifies it so a
    * pending DFU query wakes early.
    */
   public Object flowLock;
   /**
    * Listener passed to the latest startDataTransfer; it is notified before the registered
    * listeners.
    */
   public LorvevelFOTAControl.LorvevelFOTAStatusListener statusListener;
   public ConcurrentLinkedQueue<LorvevelFOTAControl.LorvevelFOTAStatusListener> statusListeners;
   public boolean keepAlive;
   public FotaInfo fotaInfo;
   public String agentVersion;
   public String partnerVersion;
   public ProgressListener progressListener;
   public TransferListener transferListener;
   public boolean dualTarget;
   /**
    * Copied into the manager's stageIndex on each start, and in background modes into the attempt
    * count of both transfer configs.
    */
   public int transferWindow;

   @Override
   public final LorvevelDevice getDevice() {
      return this.device;
   }

   @Override
   public final void preTransferInit() {

   }

   @Override
   public final void postTransferCleanup() {

   }

   @Override
   public final boolean startDataTransfer(FotaSettings fotaSettings, LorvevelFOTAControl.LorvevelFOTAStatusListener listener) {
      ReentrantLock reentrantLock = this.lock;
      FlowManager state = this.fotaState;
      LorvevelLogger fotaLogger = this.logger;
      fotaLogger.d("AB1568RelayFotaControl", ChipLogUtil.startLogBuilder(fotaLogger, "AB1568RelayFotaControl", "function = startDataTransfer-begin", "variable = FotaMode: ").append(fotaSettings.getFotaMode()).toString());
      fotaLogger.d("AB1568RelayFotaControl", "variable = BatteryLevelThrd: " + fotaSettings.getBatteryLevelThrd());

      try {
         // A free lock is taken at once; otherwise the call waits up to 10000 ms, and if that
         // fails nothing runs and the previous inProgress value is returned.
         if (reentrantLock.tryLock() || reentrantLock.tryLock(10000L, TimeUnit.MILLISECONDS)) {
            this.statusListener = listener;
            this.dualTarget = fotaSettings.getFotaTarget() == FotaSettings.FotaTargetEnum.Dual;
            boolean background;
            boolean adaptive;
            // Background gives background=true, adaptive=false; Adaptive sets both true; every
            // other mode sets both false.
            switch (fotaSettings.getFotaMode()) {
               case Background:
                  adaptive = false;
                  background = true;
                  break;
               case Adaptive:
                  background = true;
                  adaptive = background;
                  break;
               default:
                  background = false;
                  adaptive = background;
                  break;
            }

            // On rejected firmware files no session starts, but the start result is still posted
            // below.
            if (this.setFilePaths(fotaSettings)) {
               this.startTransferSession(fotaSettings.getBatteryLevelThrd(), fotaSettings.getPartialReadFlashLengthKB(), background, adaptive);
               state.inProgress = true;
               state.fotaStatus = FotaStatus.STATUS_STARTED;
            } else {
               state.inProgress = false;
               state.fotaStatus = FotaStatus.FOTA_START_FAIL;
            }

            // FotaStartRunnable is posted whether or not the file paths were accepted, so listeners get
            // the start result asynchronously on the handler thread.
            state.handler.post(new FotaStartRunnable(this));
         }
      } catch (Exception e) {
         // Catches an interrupt while waiting for the lock, or any failure while starting the
         // session, and records it as EXCEPTION so the call returns false.
         fotaLogger.e(e);
         state.fotaStatus = FotaStatus.EXCEPTION;
         state.inProgress = false;
      } finally {
         if (reentrantLock.isHeldByCurrentThread()) {
            reentrantLock.unlock();
         }
      }

      fotaLogger.d("AB1568RelayFotaControl", "function = startDataTransfer-end");
      // Reflects the outcome of this call only if the lock was taken; otherwise it is whatever the
      // earlier flow left.
      return state.inProgress;
   }

   @Override
   public final boolean applyNewFirmware(int batteryThreshold) {
      FlowManager state = this.fotaState;
      ReentrantLock reentrantLock = this.lock;
      LorvevelLogger fotaLogger = this.logger;
      fotaLogger.d("AB1568RelayFotaControl", "function = applyNewFirmware-begin");
      boolean success = false;

      try {
         if (reentrantLock.tryLock() || reentrantLock.tryLock(10000L, TimeUnit.MILLISECONDS)) {
            // success and inProgress mean only that the lock was taken. commitFirmware logs and
            // swallows its own failures, including failing to get the manager's pingLock.
            state.inProgress = true;
            success = true;
            this.commitFirmware(batteryThreshold);
         }
      } catch (Exception e) {
         fotaLogger.e(e);
         state.fotaStatus = FotaStatus.EXCEPTION;
      } finally {
         if (reentrantLock.isHeldByCurrentThread()) {
            reentrantLock.unlock();
         }
      }

      fotaLogger.d("AB1568RelayFotaControl", "function = applyNewFirmware-end");
      return success;
   }

   @Override
   public final boolean stopDataTransfer() {
      this.logger.d("AB1568RelayFotaControl", "function = stopDataTransfer-begin");
      boolean stopped;
      // The notify comes first because requestDFUInfo keeps lock held while waiting on flowLock.
      // Waking it lets that query return and release lock, so the tryLock below can succeed.
      synchronized (this.flowLock) {
         this.logger.d("AB1568RelayFotaControl", "state = notify FlowLock");
         this.flowLock.notify();
         stopped = false;
      }

      try {
         if (this.lock.tryLock() || this.lock.tryLock(10000L, TimeUnit.MILLISECONDS)) {
            this.cancelTransfer();
            stopped = true;
         }
      } catch (Exception e) {
         this.logger.e(e);
         this.fotaState.fotaStatus = FotaStatus.EXCEPTION;
      } finally {
         if (this.lock.isHeldByCurrentThread()) {
            this.lock.unlock();
         }
      }

      this.logger.d("AB1568RelayFotaControl", "function = stopDataTransfer-end");
      return stopped;
   }

   @Override
   public final int getCurrentProgress() {
      return this.progress;
   }

   @Override
   public final RofsInfo requestROFSVersion(FotaSettings.FotaTargetEnum fotaTarget) {
      return null;
   }

   @Override
   public final FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum fotaTarget) {
      // The target argument is ignored; the query always runs with dualTarget cleared.
      this.dualTarget = false;
      return this.requestDFUInfo();
   }

   @Override
   public final FotaInfo requestDFUInfo() {
      this.logger.d("AB1568RelayFotaControl", "function = requestDFUInfo-begin");

      try {
         // Uses a 5 s lock wait, half the other entry points.
         if (this.lock.tryLock() || this.lock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
            Object lockObject = this.flowLock;
            synchronized (lockObject) {
               // The results are cleared first, so a query that gets no answer within the timeout
               // returns null rather than a stale FotaInfo.
               this.fotaInfo = null;
               this.agentVersion = null;
               this.partnerVersion = null;
               // The query starts while the monitor is held. A thread that synchronizes on
               // flowLock to notify therefore cannot do so before wait releases the monitor.
               this.queryFirmwareVersion();
               this.logger.d("AB1568RelayFotaControl", "state = FlowLock with timeout 5s");
               this.flowLock.wait(5000L);
            }
         }
      } catch (Exception e) {
         this.logger.e(e);
         this.fotaState.fotaStatus = FotaStatus.EXCEPTION;
      } finally {
         if (this.lock.isHeldByCurrentThread()) {
            this.lock.unlock();
         }
      }

      this.logger.d("AB1568RelayFotaControl", "function = requestDFUInfo-end");
      // Null when the lock was not obtained, on an exception, or when nothing filled fotaInfo
      // before the wait ended.
      return this.fotaInfo;
   }

   @Override
   public final FotaStatus getOTAStatus() {
      return this.fotaState.fotaStatus;
   }

   @Override
   public final void registerOTAStatusListener(LorvevelFOTAControl.LorvevelFOTAStatusListener listener) {
      this.logger.d("AB1568RelayFotaControl", "function = registerOTAStatusListener-begin");
      // The contains check and the add run under one monitor, so the same listener is never added
      // twice by concurrent callers.
      synchronized (this.statusListeners) {
         if (!this.statusListeners.contains(listener)) {
            this.statusListeners.add(listener);
         }
      }

      this.logger.d("AB1568RelayFotaControl", "function = registerOTAStatusListener-end");
   }

   @Override
   public final void unregisterOTAStatusListener(LorvevelFOTAControl.LorvevelFOTAStatusListener listener) {
      this.logger.d("AB1568RelayFotaControl", "function = unregisterOTAStatusListener-begin");
      synchronized (this.statusListeners) {
         if (this.statusListeners.contains(listener)) {
            this.statusListeners.remove(listener);
         }
      }

      this.logger.d("AB1568RelayFotaControl", "function = unregisterOTAStatusListener-end");
   }

   @Override
   public final void destroy() {
      this.logger.d("AB1568RelayFotaControl", "function = destroy-begin");
      // Only the manager's timers, polling flag and connection listeners are torn down; the
      // manager reference itself is kept.
      RelayFotaManager manager = this.manager;
      if (manager != null) {
         manager.logger.d("AirohaFotaMgr1568Relay", "function = destroy()");
         manager.stopPingTimer();
         manager.pollActive = false;
         manager.cancelRetryTimers();
         manager.cancelLongPacketTimer();
         DeviceConnection connection = manager.connection;
         if (connection != null) {
            // The key matches the one startTransferSession registers both listeners under.
            connection.unregisterStateListener("AirohaFotaMgr1568Relay");
            manager.connection.unregisterPacketListener("AirohaFotaMgr1568Relay");
         }
      }

      this.logger.d("AB1568RelayFotaControl", "function = destroy-end");
   }

   public final void initDevice() {
      DeviceContext holder = this.deviceHolder;
      this.device = (LorvevelDevice) holder.device;
      this.connectionFactory = (ConnectionFactory) holder.connectionFactory;
      this.statusListeners = new ConcurrentLinkedQueue<>();
      // Any protocol other than BLE or LEA gets a classic BR/EDR address; BLE and LEA get an LE
      // link that also carries the related device's MAC.
      if (this.device.getPreferredProtocol() != ConnectionProtocol.PROTOCOL_BLE && this.device.getPreferredProtocol() != ConnectionProtocol.PROTOCOL_LEA) {
         this.targetAddress = new BrEdrDeviceAddress(this.device.getTargetAddr());
         return;
      }

      BtTarget link = new BleDeviceLink(this.device.getTargetAddr());
      link.relatedAddress = this.device.getRelatedDeviceMAC();
      this.targetAddress = link;
   }

   public final boolean setFilePaths(FotaSettings fotaSettings) {
      // Null settings clear both manager paths and count as accepted.
      if (fotaSettings == null) {
         this.logger.d("AB1568RelayFotaControl", "state = doMgrSetFilePath: fotaSettings is null");
         this.manager.setFilePaths(null, null);
         return true;
      }

      String leftBinFilePath = fotaSettings.getLeftBinFilePath();
      String rightBinFilePath = fotaSettings.getRightBinFilePath();
      FlowManager state = this.fotaState;
      String firmwareTag = state.deviceName;
      ChipType chipType = state.chipType;
      String primaryTag;
      String secondaryTag;
      // Picks the chip-specific name tags that the firmware name records are checked against.
      if (chipType == ChipType.AB158x_DUAL) {
         primaryTag = "DUAL_CHIP_BT";
         secondaryTag = "DUAL_CHIP_ULL";
      } else if (chipType == ChipType.AB157x_DUAL) {
         primaryTag = "DUAL_CHIP_SLAVE";
         secondaryTag = "DUAL_CHIP_MASTER";
      } else {
         primaryTag = "AB1565_DUAL_CHIP";
         secondaryTag = "AB1568_DUAL_CHIP";
      }

      // Paths are handed to the manager before validation, so they stay set even when this returns
      // false.
      this.manager.setFilePaths(leftBinFilePath, rightBinFilePath);
      // Rejects only on a definite mismatch, i.e. a result of 0. The left file is rejected when
      // its name holds neither the device name nor primaryTag. The right file is rejected when it
      // holds none of DUAL_CHIP, secondaryTag and primaryTag. A -1 (unreadable file or no name
      // record) never rejects.
      if (this.matchFirmwareTag(leftBinFilePath, firmwareTag) == 0 && this.matchFirmwareTag(leftBinFilePath, primaryTag) == 0
            || this.matchFirmwareTag(rightBinFilePath, "DUAL_CHIP") == 0 && this.matchFirmwareTag(rightBinFilePath, secondaryTag) == 0 && this.matchFirmwareTag(rightBinFilePath, primaryTag) == 0) {
         return false;
      }

      this.manager.setFilePaths(leftBinFilePath, rightBinFilePath);
      return true;
   }

   // Walks the type/length records of the file header; returns 1 if the name record contains the tag, 0 if not, -1 otherwise.
   public final int matchFirmwareTag(String filePath, String tag) {
      int result = -1;

      try {
         FileInputStream stream = new FileInputStream(new File(filePath));
         byte[] header = new byte[4096];
         stream.read(header);
         int offset = 256;
         while (offset < 4096) {
            byte[] typeBytes = Arrays.copyOfRange(header, offset, offset + 2);
            int lengthOffset = offset + typeBytes.length;
            byte[] lengthBytes = Arrays.copyOfRange(header, lengthOffset, lengthOffset + 2);
            offset = lengthOffset + lengthBytes.length;
            // The length comes from ByteUtil.toShort with the second length byte passed first.
            short length = ByteUtil.toShort(lengthBytes[1], lengthBytes[0]);
            // Package and version records are skipped by their length at the bottom of the loop.
            if (FotaInfoType.PackageInfo.getValue() != typeBytes[0] && FotaInfoType.VersionInfo.getValue() != typeBytes[0]) {
               int tableOffset;
               int tableSize;
               if (FotaInfoType.MoverInfo.getValue() == typeBytes[0]) {
                  byte[] countBytes = Arrays.copyOfRange(header, offset, offset + 4);
                  tableOffset = offset + countBytes.length;
                  // A mover record holds a 4-byte entry count and 12 bytes per entry; e.g. a count
                  // of 2 moves offset 4 + 24 bytes past the count field.
                  tableSize = ByteUtil.toInt(countBytes) * 12;
               } else {
                  if (FotaInfoType.MoverSHA.getValue() != typeBytes[0]) {
                     if (FotaInfoType.IC_name.getValue() != typeBytes[0] && FotaInfoType.FW_name.getValue() != typeBytes[0]) {
                        // Any unrecognized type stops the walk, leaving result at -1 unless a name
                        // was already read.
                        break;
                     }

                     // Only a name record with type byte 32 is decoded; the other name type
                     // continues the walk from the current offset.
                     if (typeBytes[0] == 32) {
                        byte[] nameBytes = Arrays.copyOfRange(header, offset, length + offset);
                        StringBuilder builder = new StringBuilder();
                        for (int index = 0; index < nameBytes.length; index++) {
                           byte b = nameBytes[index];
                           // The name ends at the first zero byte. Bytes below 32 are dropped, and
                           // so are bytes of 128 and above, since Java bytes are signed and read
                           // as negative. E.g. "ab1568", 0 gives "AB1568".
                           if (b == 0) {
                              break;
                           }

                           if (b >= 32) {
                              builder.append((char) b);
                           }
                        }

                        // The name is upper-cased but the tag is not, so a tag with lowercase
                        // letters can never match.
                        String name = builder.toString().toUpperCase();
                        result = 0;
                        if (name.contains(tag)) {
                           result = 1;
                           break;
                        }

                        result = 0;
                        break;
                     }

                     continue;
                  }

                  byte[] countBytes = Arrays.copyOfRange(header, offset, offset + 4);
                  tableOffset = offset + countBytes.length;
                  // A SHA record has a 4-byte count followed by 32 bytes per entry.
                  tableSize = ByteUtil.toInt(countBytes) * 32;
               }

               offset = tableSize + tableOffset;
               continue;
            }

            offset += length;
         }

         stream.close();
         return result;
      } catch (Exception e) {
         this.logger.e(e);
         return result;
      }
   }

   public final void notifyProgress(int progress) {
      // A listener that is both the start listener and a registered one receives every update
      // twice.
      LorvevelFOTAControl.LorvevelFOTAStatusListener listener = this.statusListener;
      if (listener != null) {
         listener.onFotaProgressChanged(progress);
      }

      synchronized (this.statusListeners) {
         for (LorvevelFOTAControl.LorvevelFOTAStatusListener statusListener : this.statusListeners) {
            statusListener.onFotaProgressChanged(progress);
         }
      }
   }

   /**
    * Static counterpart of notifyProgress, with the same order: start listener first, then
    * registered listeners under their monitor.
    */
   public static void notifyStatus(RelayFotaControl fotaControl, FotaStatus fotaStatus) {
      LorvevelFOTAControl.LorvevelFOTAStatusListener listener = fotaControl.statusListener;
      if (listener != null) {
         listener.onFotaStatusChanged(fotaStatus);
      }

      synchronized (fotaControl.statusListeners) {
         for (LorvevelFOTAControl.LorvevelFOTAStatusListener statusListener : fotaControl.statusListeners) {
            statusListener.onFotaStatusChanged(fotaStatus);
         }
      }
   }

   public final void queryFirmwareVersion() {
      RelayFotaManager fotaManager = this.manager;
      // Prepares a fresh single-version query. Routing to the partner is turned off so the command
      // goes to the agent earbud, and the queued command is polled at once.
      fotaManager.queryPending = false;
      fotaManager.logger.d("AirohaFotaMgr1568Relay", "function = getSingleFwVersion()");
      fotaManager.renewStageQueue();
      RacePacket.routeToPartner = false;
      fotaManager.stageQueue.offer(new AgentCommand(fotaManager, EarbudRole.AGENT.getId(), 0));
      fotaManager.pollStageQueue();
   }

   public final void startTransferSession(int batteryThreshold, int partialReadKB, boolean background, boolean adaptive) {
      // Progress restarts at 0, and all commit, cancel and query flags are reset so nothing
      // carries over from an earlier session.
      this.progress = 0;
      this.manager.connectDevice(this.device.getTargetAddr());
      RelayFotaManager fotaManager = this.manager;
      fotaManager.stageIndex = this.transferWindow;
      boolean dual = this.dualTarget;
      fotaManager.logger.d("AirohaFotaMgr1568Relay", "function = start()");
      fotaManager.batteryThreshold = batteryThreshold;
      fotaManager.commitCount = 0;
      fotaManager.dualAction = CommandType.UNKNOWN;
      fotaManager.singleAction = FotaAction.UNKNOWN;
      // chunkSize is static, so it applies to every manager; e.g. 4 KB becomes 4096 bytes.
      RelayFotaManager.chunkSize = partialReadKB * 1024;
      fotaManager.dualFota = dual;
      fotaManager.cancelRequested = false;
      fotaManager.committing = false;
      fotaManager.queryPending = false;
      fotaManager.statesPending = false;
      RacePacket.routeToPartner = false;
      fotaManager.ready = false;
      TransferConfig agentConfig = fotaManager.agentConfig;
      // Background and adaptive modes retry transferWindow times with a 200 interval, use long
      // packets in a window of 3, and set a 200 command delay. Adaptive also marks the manager
      // ready.
      if (background) {
         int attempts = agentConfig.attempts = fotaManager.stageIndex;
         TransferConfig partnerConfig = fotaManager.partnerConfig;
         partnerConfig.attempts = attempts;
         if (adaptive) {
            fotaManager.ready = true;
            partnerConfig.mode = agentConfig.mode = TransferMode.Adaptive;
         } else {
            partnerConfig.mode = agentConfig.mode = TransferMode.Background;
         }

         partnerConfig.intervalMs = 200;
         agentConfig.intervalMs = 200;
         fotaManager.longPacketMode = true;
         fotaManager.longPacketWindow = 3;
         FotaCommand.backgroundDelay = 200;
      } else {
         // Active mode allows 2 attempts, with zero interval and delay and no long packets.
         agentConfig.attempts = 2;
         TransferConfig partnerConfig = fotaManager.partnerConfig;
         partnerConfig.attempts = 2;
         TransferMode mode = agentConfig.mode = TransferMode.Active;
         agentConfig.intervalMs = 0;
         partnerConfig.mode = mode;
         partnerConfig.intervalMs = 0;
         fotaManager.longPacketMode = false;
         fotaManager.longPacketWindow = 0;
         FotaCommand.backgroundDelay = 0;
      }

      fotaManager.renewStageQueue();
      fotaManager.pollActive = true;
      // An existing connection goes straight to the post-connection query; otherwise a connection
      // is created and this session continues from its state and packet callbacks.
      if (fotaManager.connectionManager.isConnected(fotaManager.deviceAddress)) {
         fotaManager.queryAfterConnected();
         return;
      }

      HashMap map = new HashMap<>();
      map.put("AirohaFotaMgr1568Relay", fotaManager.stateDispatcher);
      BtTarget target = fotaManager.target;
      fotaManager.deviceAddress = target.address;
      ConnectionFactory factory = fotaManager.connectionManager;
      // The connection type follows the target chosen in initDevice: an LE link for GATT, else a
      // BR/EDR address.
      if (target.linkType == TransportType.GATT_LE) {
         fotaManager.connection = factory.createConnection((BleDeviceLink) target, map);
      } else {
         fotaManager.connection = factory.createConnection((BrEdrDeviceAddress) target, map);
      }

      DeviceConnection connection = fotaManager.connection;
      if (connection != null) {
         // Both listeners use the same key that destroy unregisters.
         connection.registerStateListener("AirohaFotaMgr1568Relay", fotaManager.stateDispatcher);
         fotaManager.connection.registerPacketListener("AirohaFotaMgr1568Relay", fotaManager.packetDispatcher);
      }
   }

   public final void commitFirmware(int batteryThreshold) {
      RelayFotaManager fotaManager = this.manager;
      ReentrantLock reentrantLock = fotaManager.pingLock;
      LorvevelLogger managerLogger = fotaManager.logger;
      ChipLogUtil.logValue("function = startCommitProcess: batteryThrd: ", batteryThreshold, managerLogger, "AirohaFotaMgr1568Relay");

      try {
         // Uses the manager's pingLock with a 5 s limit; if that is not obtained the commit is
         // silently skipped.
         if (reentrantLock.tryLock() || reentrantLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
            fotaManager.stopPingTimer();
            fotaManager.cancelRetryTimers();
            fotaManager.cancelLongPacketTimer();
            // Pending timers are cancelled before the host is released, so no timer fires during
            // the commit.
            fotaManager.connection.releaseHost("LorvevelFOTA");
            fotaManager.commitCount = 0;
            fotaManager.statesPending = true;
            // Dual sessions run a TWS commit for both earbuds; single sessions tag the action as
            // Commit before starting.
            if (fotaManager.dualFota) {
               fotaManager.startTwsCommit(batteryThreshold);
            } else {
               fotaManager.singleAction = FotaAction.Commit;
               fotaManager.startSingleCommit(batteryThreshold);
            }

            RelayFotaManager.currentRole = EarbudRole.AGENT;
         }
      } catch (Exception e) {
         managerLogger.e(e);
         return;
      } finally {
         if (reentrantLock.isHeldByCurrentThread()) {
            reentrantLock.unlock();
         }
      }
   }

   public final void cancelTransfer() {
      RelayFotaManager fotaManager = this.manager;
      fotaManager.logger.d("AirohaFotaMgr1568Relay", "function = cancel()");
      fotaManager.stopPingTimer();
      // The cancel covers both earbuds when the session was dual.
      fotaManager.cancelFota(fotaManager.dualFota);
   }

   public final void initManager() {
      Object role = RelayFotaManager.currentRole;
      ConnectionFactory factory = this.connectionFactory;
      BtTarget target = this.targetAddress;
      Handler handler = this.fotaState.handler;
      // Builds a new manager whose defaults are later overridden per session by
      // startTransferSession. Each call replaces any earlier manager and attaches the listeners
      // again.
      RelayFotaManager fotaManager = new RelayFotaManager();
      fotaManager.logger = LorvevelLogger.getInstance();
      fotaManager.listeners = Collections.synchronizedList(new ArrayList<>());
      fotaManager.historyState = 65535;
      fotaManager.agentFotaState = 65535;
      fotaManager.partnerFotaState = 65535;
      fotaManager.dualFota = false;
      fotaManager.agentConfig = new TransferConfig(1);
      fotaManager.partnerConfig = new TransferConfig(0);
      fotaManager.flashAllowed = true;
      fotaManager.agentPartitionAddress = 255;
      fotaManager.partnerPartitionAddress = 255;
      fotaManager.storageType = -1;
      fotaManager.retryDelay = 9000;
      fotaManager.retryCount = 3500;
      fotaManager.longPacketMode = false;
      fotaManager.longPacketWindow = 1;
      fotaManager.cancelRequested = false;
      fotaManager.committing = false;
      fotaManager.queryPending = false;
      fotaManager.statesPending = false;
      fotaManager.pollActive = false;
      fotaManager.dualAction = CommandType.UNKNOWN;
      fotaManager.singleAction = FotaAction.UNKNOWN;
      fotaManager.agentRight = false;
      fotaManager.commitCount = 0;
      fotaManager.batteryThreshold = 50;
      fotaManager.pingLock = new ReentrantLock();
      fotaManager.timerLock = new ReentrantLock();
      fotaManager.longPacketLock = new ReentrantLock();
      fotaManager.ready = false;
      fotaManager.stageIndex = 1;
      // Both dispatchers hold this manager, so connection callbacks reach it directly.
      fotaManager.packetDispatcher = new HostPacketDispatcher(3, fotaManager);
      fotaManager.stateDispatcher = new HostStateDispatcher(4, fotaManager);
      fotaManager.handler = handler;
      fotaManager.context = factory.context;
      fotaManager.connectionManager = factory;
      fotaManager.observers = new LinkedList<>();
      fotaManager.connectionManager = factory;
      fotaManager.target = target;
      // The manager connects once to the target chosen in initDevice and again to the device's own
      // target address.
      fotaManager.connectDevice(target.address);
      this.manager = fotaManager;
      fotaManager.connectDevice(this.device.getTargetAddr());
      RelayFotaManager currentManager = this.manager;
      ProgressListener listener = this.progressListener;
      List listeners = currentManager.listeners;
      // The progress listener is added only if absent; the transfer observer below is appended
      // unconditionally.
      if (!listeners.contains(listener)) {
         listeners.add(listener);
      }

      RelayFotaManager transferManager = this.manager;
      TransferListener transfer = this.transferListener;
      transferManager.observers.add(transfer);
   }
}
