/*
 * Drives firmware-over-the-air updates for one device by forwarding each operation to a single
 * FotaManager2 built at construction. initDevice() picks a BLE or BR/EDR target and a timeout from
 * the device's preferred protocol, and initManagers() then builds and wires the manager from those
 * fields, so the constructors must call them in that order. Public entry points serialize on one
 * ReentrantLock. requestDFUInfo() queues version queries and blocks on waitLock until it is
 * notified or times out, and stopDataTransfer() wakes it. Progress and status go out to the
 * listener passed to startDataTransfer() and to every registered listener.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.ota.FotaInfo;
import com.lorvevel.sdk.api.ota.FotaSettings;
import com.lorvevel.sdk.api.ota.RofsInfo;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Firmware update control of the AB1568/AB158x chips over SPP or BLE: every call goes to its
 * FOTA manager (manager1568). FlowManager gives no FOTA control for LE Audio earbuds.
 */
public final class FirmwareUpdateControl implements LorvevelFOTAControl {
   /**
    * Registered status listeners, created in initDevice(). Every access below synchronizes on this
    * queue, so the contains-then-add and contains-then-remove pairs and the notification loops
    * never interleave.
    */
   public ConcurrentLinkedQueue listeners;
   /**
    * The one listener handed to startDataTransfer(). Each call replaces it, and it is notified
    * before the registered listeners.
    */
   public LorvevelFOTAControl.LorvevelFOTAStatusListener statusListener;
   public LorvevelDevice device;
   /**
    * Result of requestDFUInfo(). It is cleared to null before each query and returned as it stands
    * when the wait ends.
    */
   public FotaInfo fotaInfo;
   public FotaManager2 manager1568;
   public ConnectionFactory linkerHelper;
   public String agentVersion;
   public String partnerVersion;
   public BtTarget connectionTarget;
   public final LorvevelLogger logger = LorvevelLogger.getInstance();
   public final ReentrantLock lock = new ReentrantLock();
   /**
    * Base wait in milliseconds, set by initDevice(): 5000 for BR/EDR and 8000 for BLE or LEA
    * targets. applyNewFirmware, startDataTransfer and stopDataTransfer wait twice this for the
    * lock, e.g. 16000 ms over BLE.
    */
   public int timeoutMs;
   public boolean isBusy;
   public int progress;
   /**
    * True updates both earbuds (TWS), false only one. startDataTransfer sets it only for the Dual
    * target, while requestDFUInfo(target) clears it only for Single.
    */
   public boolean isMcSyncFota;
   /**
    * Monitor that requestDFUInfo() waits on and stopDataTransfer() notifies.
    */
   public final Object waitLock;
   /**
    * Set to 1 by the two-argument constructor and 2 by the three-argument one. startFlow copies it
    * to the manager's stageIndex, and background transfers use it as the attempt count.
    */
   public final int mode;
   public final ProgressListener agentListener;
   public final TransferListener partnerListener;
   public final FlowManager sdk;
   public final DeviceContext config;

   /**
    * The listener objects are created before initManagers() runs, so it can attach them to the new
    * manager.
    */
   public FirmwareUpdateControl(FlowManager sdk, DeviceContext config) {
      this.timeoutMs = 5000;
      this.isBusy = false;
      this.progress = 0;
      this.isMcSyncFota = true;
      this.waitLock = new Object();
      this.mode = 1;
      this.agentListener = new ProgressListener(this, 0);
      this.partnerListener = new TransferListener(this, 0);
      this.sdk = sdk;
      this.config = config;
      this.initDevice();
      this.initManagers();
   }

   @Override
   public final FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum target) {
      // Single clears the TWS flag. Any other target, Dual included, sets it.
      switch(target) {
      case Single:
         this.isMcSyncFota = false;
         break;
      default:
         this.isMcSyncFota = true;
      }

      this.logger.d("AB1568FotaControl", "variable = mIsMCSyncFOTA: " + this.isMcSyncFota);
      return this.requestDFUInfo();
   }

   /**
    * Same setup as the two-argument constructor, except that mode is 2.
    */
   public FirmwareUpdateControl(FlowManager sdk, DeviceContext config, int variant) {
      this.timeoutMs = 5000;
      this.isBusy = false;
      this.progress = 0;
      this.isMcSyncFota = true;
      this.waitLock = new Object();
      this.agentListener = new ProgressListener(this, 0);
      this.partnerListener = new TransferListener(this, 0);
      this.sdk = sdk;
      this.config = config;
      this.mode = 2;
      this.initDevice();
      this.initManagers();
   }

   /**
    * Fans a status change out: first to the startDataTransfer listener if one is set, then to each
    * registered listener. A listener present in both places is called twice.
    */
   public static void notifyStatusChanged(FirmwareUpdateControl fota, FotaStatus status) {
      LorvevelFOTAControl.LorvevelFOTAStatusListener statusListener = fota.statusListener;
      if (statusListener != null) {
         statusListener.onFotaStatusChanged(status);
      }

      // Holding the queue's monitor keeps a concurrent register or unregister from running during
      // delivery.
      synchronized(fota.listeners) {
         for(LorvevelFOTAControl.LorvevelFOTAStatusListener listener : (ConcurrentLinkedQueue<LorvevelFOTAControl.LorvevelFOTAStatusListener>) fota.listeners) {
            listener.onFotaStatusChanged(status);
         }
      }
   }

   @Override
   public final boolean applyNewFirmware(int batteryThreshold) {
      FlowManager sdk = this.sdk;
      ReentrantLock lock = this.lock;
      LorvevelLogger logger = this.logger;
      logger.d("AB1568FotaControl", "function = applyNewFirmware-begin");
      boolean started = false;

      try {
         // tryLock() takes a free lock at once. Otherwise the timed form waits, e.g. 10000 ms for
         // BR/EDR.
         if (lock.tryLock() || lock.tryLock((long)(this.timeoutMs * 2), TimeUnit.MILLISECONDS)) {
            sdk.inProgress = true;
            // Replaces the caller's threshold for dongles before it reaches the manager.
            if (sdk.deviceType == DeviceType.DONGLE) {
               logger.d("AB1568FotaControl", "function = applyNewFirmware: set battery level threshold as -1 for dongle");
               batteryThreshold = -1;
            }

            this.startCommit(batteryThreshold);
            started = true;
         }
      } catch (Exception e) {
         logger.e(e);
         // The failure is kept in the shared SDK status that getOTAStatus() reports.
         sdk.fotaStatus = FotaStatus.EXCEPTION;
      } finally {
         // The lock is held only when one of the tryLock calls succeeded, so it is checked before
         // unlocking.
         if (lock.isHeldByCurrentThread()) {
            lock.unlock();
         }
      }

      logger.d("AB1568FotaControl", "function = applyNewFirmware-end");
      return started;
   }

   /**
    * Stops the ping timer before cancelling, so no ping fires into a cancelled session. dualFota
    * is the TWS flag startFlow set.
    */
   public final void cancelFota() {
      FotaManager2 manager = this.manager1568;
      manager.logger.d("AirohaFotaMgr1568", "function = cancel()");
      manager.stopPingTimer();
      manager.cancelFota(manager.dualFota);
   }

   /**
    * Commits the transferred image on whichever manager is active. Each branch first stops pending
    * ping, response and long-packet timers, then releases the connection's slot held under the
    * FOTA's key, then resets commitCount before starting the commit.
    */
   public final void startCommit(int batteryThreshold) {
      TimeUnit unit = TimeUnit.MILLISECONDS;
      FotaManager2 manager = this.manager1568;
      ReentrantLock pingLock = manager.pingLock;
      LorvevelLogger managerLogger = manager.logger;
      LogHelper.logValue("function = startCommitProcess: batteryThrd: ", batteryThreshold, managerLogger, "AirohaFotaMgr1568");

      try {
         // The manager's ping lock guards the commit.
         if (pingLock.tryLock() || pingLock.tryLock(5000L, unit)) {
            manager.stopPingTimer();
            manager.cancelRetryTimers();
            manager.cancelLongPacketTimer();
            manager.connection.releaseHost("LorvevelFOTA");
            manager.commitCount = 0;
            manager.statesPending = true;
            // dualFota was copied from isMcSyncFota in startFlow, so the commit covers the same
            // earbuds as the transfer.
            if (manager.dualFota) {
               manager.startTwsCommit(batteryThreshold);
            } else {
               // Only the single path records the action on the manager before committing.
               manager.singleAction = FotaAction.Commit;
               manager.startSingleCommit(batteryThreshold);
            }

            // currentRole is static, so the agent role is set for every FotaManager2, not only
            // this one.
            FotaManager2.currentRole = EarbudRole.AGENT;
         }
      } catch (Exception e) {
         managerLogger.e(e);
      } finally {
         if (pingLock.isHeldByCurrentThread()) {
            pingLock.unlock();
         }
      }
   }

   /**
    * Queues firmware-version queries on a renewed stage queue and starts polling it. A TWS query
    * offers the agent stage and then the partner stage; otherwise only the agent stage is offered.
    * queryPending is cleared first on both paths.
    */
   public final void queryFwVersion() {
      boolean isTws = this.isMcSyncFota;

      FotaManager2 manager = this.manager1568;
      if (isTws) {
         manager.queryPending = false;
         manager.logger.d("AirohaFotaMgr1568", "function = getTwsFwVersion()");
         manager.renewStageQueue();
         // This flag is static, so clearing it before queuing affects every user of RacePacket.
         RacePacket.routeToPartner = false;
         manager.stageQueue.offer(new AgentCommand(manager, EarbudRole.AGENT.getId(), 0));
         manager.stageQueue.offer(new AgentCommand(manager, EarbudRole.PARTNER.getId(), 0));
         manager.pollStageQueue();
         return;
      }

      manager.queryPending = false;
      manager.logger.d("AirohaFotaMgr1568", "function = getSingleFwVersion()");
      manager.renewStageQueue();
      RacePacket.routeToPartner = false;
      manager.stageQueue.offer(new AgentCommand(manager, EarbudRole.AGENT.getId(), 0));
      manager.pollStageQueue();
   }

   /**
    * Tears down the manager if it exists: timers first, then polling, then the connection
    * callbacks.
    */
   @Override
   public final void destroy() {
      this.logger.d("AB1568FotaControl", "function = destroy-begin");
      FotaManager2 manager = this.manager1568;
      if (manager != null) {
         manager.logger.d("AirohaFotaMgr1568", "function = destroy()");
         manager.stopPingTimer();
         // Undoes the pollActive flag that startFlow sets.
         manager.pollActive = false;
         manager.cancelRetryTimers();
         manager.cancelLongPacketTimer();
         DeviceConnection connection = manager.connection;
         if (connection != null) {
            // Uses the same key that startFlow registered both listeners under.
            connection.unregisterStateListener("AirohaFotaMgr1568");
            manager.connection.unregisterPacketListener("AirohaFotaMgr1568");
         }
      }

      this.logger.d("AB1568FotaControl", "function = destroy-end");
   }

   /**
    * Builds the FOTA manager and wires its listeners and callbacks. Reads linkerHelper and
    * connectionTarget, so initDevice() must already have run.
    */
   public final void initManagers() {
      Object currentRole = FotaManager2.currentRole;
      ConnectionFactory linker = this.linkerHelper;
      BtTarget target = this.connectionTarget;
      Handler handler = this.sdk.handler;
      FotaManager2 manager = new FotaManager2();
      manager.logger = LorvevelLogger.getInstance();
      manager.listeners = Collections.synchronizedList(new ArrayList<>());
      manager.historyState = 65535;
      manager.agentFotaState = 65535;
      manager.partnerFotaState = 65535;
      manager.dualFota = false;
      manager.agentConfig = new TransferConfig(1);
      manager.partnerConfig = new TransferConfig(0);
      manager.flashAllowed = true;
      manager.agentPartitionAddress = 255;
      manager.partnerPartitionAddress = 255;
      manager.storageType = -1;
      manager.retryDelay = 9000;
      manager.retryCount = 3500;
      manager.longPacketMode = false;
      manager.longPacketWindow = 1;
      manager.cancelRequested = false;
      manager.fotaStarted = false;
      manager.committing = false;
      manager.queryPending = false;
      manager.statesPending = false;
      manager.pollActive = false;
      manager.dualAction = CommandType.UNKNOWN;
      manager.singleAction = FotaAction.UNKNOWN;
      manager.agentRight = false;
      manager.commitCount = 0;
      manager.batteryThreshold = 50;
      manager.pingLock = new ReentrantLock();
      manager.timerLock = new ReentrantLock();
      manager.longPacketLock = new ReentrantLock();
      manager.ready = false;
      manager.stageIndex = 1;
      manager.notifying = false;
      // Both dispatchers are built once here. Every connection that startFlow opens registers
      // these same instances.
      manager.packetDispatcher = new HostPacketDispatcher(2, manager);
      manager.stateDispatcher = new HostStateDispatcher(3, manager);
      manager.handler = handler;
      manager.context = linker.context;
      manager.connectionManager = linker;
      manager.observers = new LinkedList<>();
      manager.connectionManager = linker;
      manager.target = target;
      manager.connectDevice(target.address);
      this.manager1568 = manager;
      manager.connectDevice(this.device.getTargetAddr());
      FotaManager2 fotaManager = this.manager1568;
      ProgressListener progressListener = this.agentListener;
      // Added only if absent, so the list never holds two copies of this control's progress
      // listener.
      List progressList = fotaManager.listeners;
      if (!progressList.contains(progressListener)) {
         progressList.add(progressListener);
      }

      FotaManager2 observerManager = this.manager1568;
      TransferListener transferListener = this.partnerListener;
      observerManager.observers.add(transferListener);
   }

   /**
    * Only the right bin path is used, for the manager. A null settings object clears the
    * path, and the method always returns true.
    */
   public final boolean setFilePath(FotaSettings settings) {
      if (settings == null) {
         this.logger.d("AB1568FotaControl", "state = doMgrSetFilePath: fotaSettings is null");
         this.manager1568.filePath = null;
      } else {
         this.manager1568.filePath = settings.getRightBinFilePath();
      }

      return true;
   }

   /**
    * Resets the manager for a new transfer. If the device is already connected, the query starts
    * at once; otherwise a new connection is opened and the manager's dispatchers are registered on
    * it. chunkSize is given in KB.
    */
   public final void startFlow(int lowBatteryThreshold, int chunkSize, boolean isBackground, boolean isFastest) {
      // Progress restarts at zero for every transfer.
      this.progress = 0;

      this.manager1568.connectDevice(this.device.getTargetAddr());
      FotaManager2 manager = this.manager1568;
      manager.stageIndex = this.mode;
      boolean isTws = this.isMcSyncFota;
      manager.logger.d("AirohaFotaMgr1568", "function = start()");
      manager.notifying = true;
      manager.partnerConfig.getClass();
      manager.agentConfig.getClass();
      manager.batteryThreshold = lowBatteryThreshold;
      manager.commitCount = 0;
      manager.dualAction = CommandType.UNKNOWN;
      manager.singleAction = FotaAction.UNKNOWN;
      // Static chunk size in bytes, e.g. chunkSize 4 gives 4096.
      FotaManager2.chunkSize = chunkSize * 1024;
      manager.dualFota = isTws;
      manager.cancelRequested = false;
      manager.committing = false;
      manager.fotaStarted = false;
      manager.queryPending = false;
      manager.statesPending = false;
      RacePacket.routeToPartner = false;
      manager.ready = false;
      TransferConfig agentConfig = manager.agentConfig;
      // Background and Adaptive share this branch: attempts come from mode (1 or 2), intervals are
      // 200 ms, long packets are on with a window of 3, and the command delay is 200. Adaptive
      // differs only by setting ready and using the Adaptive transfer mode.
      if (isBackground) {
         int attempts = agentConfig.attempts = manager.stageIndex;
         TransferConfig partnerConfig = manager.partnerConfig;
         partnerConfig.attempts = attempts;
         if (isFastest) {
            manager.ready = true;
            partnerConfig.mode = agentConfig.mode = TransferMode.Adaptive;
         } else {
            partnerConfig.mode = agentConfig.mode = TransferMode.Background;
         }

         partnerConfig.intervalMs = 200;
         agentConfig.intervalMs = 200;
         manager.longPacketMode = true;
         manager.longPacketWindow = 3;
         FotaCommand.backgroundDelay = 200;
      } else {
         agentConfig.attempts = 2;
         TransferConfig partnerConfig = manager.partnerConfig;
         partnerConfig.attempts = 2;
         TransferMode transferMode = agentConfig.mode = TransferMode.Active;
         agentConfig.intervalMs = 0;
         partnerConfig.mode = transferMode;
         partnerConfig.intervalMs = 0;
         manager.longPacketMode = false;
         manager.longPacketWindow = 0;
         FotaCommand.backgroundDelay = 0;
      }

      manager.renewStageQueue();
      manager.pollActive = true;
      // With a live link the version query starts now and no new connection is made.
      if (manager.connectionManager.isConnected(manager.deviceAddress)) {
         manager.queryAfterConnected();
         return;
      }

      // The state dispatcher is passed in under the same key that destroy() later unregisters.
      HashMap callbacks = new HashMap<>();
      callbacks.put("AirohaFotaMgr1568", manager.stateDispatcher);
      BtTarget target = manager.target;
      manager.deviceAddress = target.address;
      ConnectionFactory linker = manager.connectionManager;
      // The cast relies on the target's class matching its linkType. initDevice() builds a
      // BleDeviceLink for BLE or LEA and a BrEdrDeviceAddress otherwise.
      if (target.linkType == TransportType.GATT_LE) {
         manager.connection = linker.createConnection((BleDeviceLink)target, callbacks);
      } else {
         manager.connection = linker.createConnection((BrEdrDeviceAddress)target, callbacks);
      }

      DeviceConnection connection = manager.connection;
      // Listeners are registered only when a connection was created.
      if (connection != null) {
         connection.registerStateListener("AirohaFotaMgr1568", manager.stateDispatcher);
         manager.connection.registerPacketListener("AirohaFotaMgr1568", manager.packetDispatcher);
      }
   }

   @Override
   public final int getCurrentProgress() {
      return this.progress;
   }

   @Override
   public final LorvevelDevice getDevice() {
      return this.device;
   }

   /**
    * Reads the status kept on the shared SDK object, which methods here set to STATUS_STARTED or
    * EXCEPTION.
    */
   @Override
   public final FotaStatus getOTAStatus() {
      return this.sdk.fotaStatus;
   }

   @Override
   public final void postTransferCleanup() {
   }

   @Override
   public final void preTransferInit() {
   }

   /**
    * Same fan-out order as notifyStatusChanged: the transfer listener first, then each registered
    * listener.
    */
   public final void notifyProgress(int progress) {
      LorvevelFOTAControl.LorvevelFOTAStatusListener statusListener = this.statusListener;
      if (statusListener != null) {
         statusListener.onFotaProgressChanged(progress);
      }

      synchronized(this.listeners) {
         for(LorvevelFOTAControl.LorvevelFOTAStatusListener listener : (ConcurrentLinkedQueue<LorvevelFOTAControl.LorvevelFOTAStatusListener>) this.listeners) {
            listener.onFotaProgressChanged(progress);
         }
      }
   }

   /**
    * Registering a listener that is already present does nothing.
    */
   @Override
   public final void registerOTAStatusListener(LorvevelFOTAControl.LorvevelFOTAStatusListener listener) {
      this.logger.d("AB1568FotaControl", "function = registerOTAStatusListener-begin");
      synchronized(this.listeners) {
         if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
         }
      }

      this.logger.d("AB1568FotaControl", "function = registerOTAStatusListener-end");
   }

   @Override
   public final FotaInfo requestDFUInfo() {
      this.logger.d("AB1568FotaControl", "function = requestDFUInfo-begin");

      try {
         if (this.lock.tryLock() || this.lock.tryLock((long)this.timeoutMs, TimeUnit.MILLISECONDS)) {
            Object flowLock = this.waitLock;
            // waitLock is held while the queries are queued, so any notifier that synchronizes on
            // it cannot run between queuing and the wait.
            synchronized(flowLock) {
               this.fotaInfo = null;
               this.agentVersion = null;
               this.partnerVersion = null;
               if (this.sdk.deviceType == DeviceType.DONGLE) {
                  this.logger.d("AB1568FotaControl", "function = requestDFUInfo: set battery level threshold as -1 for dongle");
                  FotaManager2 manager = this.manager1568;
                  manager.logger.d("AirohaFotaMgr1568", "set battery thrd: -1");
                  manager.batteryThreshold = -1;
               }

               this.queryFwVersion();
               this.logger.d("AB1568FotaControl", "state = FlowLock with timeout 5s");
               // wait() releases waitLock but not this.lock, so other locked calls keep waiting
               // until this method returns.
               this.waitLock.wait((long)this.timeoutMs);
            }
         }
      } catch (Exception e) {
         this.logger.e(e);
         this.sdk.fotaStatus = FotaStatus.EXCEPTION;
      } finally {
         if (this.lock.isHeldByCurrentThread()) {
            this.lock.unlock();
         }
      }

      this.logger.d("AB1568FotaControl", "function = requestDFUInfo-end");
      return this.fotaInfo;
   }

   @Override
   public final RofsInfo requestROFSVersion(FotaSettings.FotaTargetEnum target) {
      return null;
   }

   @Override
   public final boolean startDataTransfer(FotaSettings settings, LorvevelFOTAControl.LorvevelFOTAStatusListener listener) {
      ReentrantLock lock = this.lock;
      LorvevelLogger logger = this.logger;
      StringBuilder builder = LogHelper.logAndStart(logger, "AB1568FotaControl", "function = startDataTransfer-begin", "variable = mLorvevelSDK.mDeviceType: ");
      FlowManager sdk = this.sdk;
      logger.d("AB1568FotaControl", builder.append(sdk.deviceType.getName()).toString());
      if (sdk.deviceType == DeviceType.DONGLE) {
         logger.d("AB1568FotaControl", "function = startDataTransfer: set battery level threshold as -1 for dongle");
         // This changes the caller's settings object itself, so -1 also shows in the logs and
         // values below.
         settings.setBatteryLevelThrd(-1);
      }

      logger.d("AB1568FotaControl", "variable = FotaMode: " + settings.getFotaMode());
      logger.d("AB1568FotaControl", "variable = BatteryLevelThrd: " + settings.getBatteryLevelThrd());
      logger.d("AB1568FotaControl", "variable = FotaTarget: " + settings.getFotaTarget().toString());

      try {
         if (lock.tryLock() || lock.tryLock((long)(this.timeoutMs * 2), TimeUnit.MILLISECONDS)) {
            this.statusListener = listener;
            // Only Dual selects TWS. Single and any other target update one device.
            this.isMcSyncFota = settings.getFotaTarget() == FotaSettings.FotaTargetEnum.Dual;
            logger.d("AB1568FotaControl", "variable = mIsMCSyncFOTA: " + this.isMcSyncFota);
            boolean isBackground;
            boolean isFastest;
            // Background gives background on and fastest off. Adaptive turns both on. Any other
            // mode turns both off, which makes startFlow use Active transfers.
            switch(settings.getFotaMode()) {
            case Background:
               isFastest = false;
               isBackground = true;
               break;
            case Adaptive:
               isBackground = true;
               isFastest = isBackground;
               break;
            default:
               isBackground = false;
               isFastest = isBackground;
            }

            this.setFilePath(settings);
            // getPartialReadFlashLengthKB() is the chunk size in KB, and startFlow multiplies it
            // by 1024.
            this.startFlow(settings.getBatteryLevelThrd(), settings.getPartialReadFlashLengthKB(), isBackground, isFastest);
            sdk.inProgress = true;
            sdk.fotaStatus = FotaStatus.STATUS_STARTED;
            // The posted runnable runs later on the SDK handler, after this method has released
            // the lock.
            sdk.handler.post(new FotaStartRunnable(this));
         }
      } catch (Exception e) {
         logger.e(e);
         sdk.fotaStatus = FotaStatus.EXCEPTION;
         // Clearing the flag makes the method return false after a failure.
         sdk.inProgress = false;
      } finally {
         if (lock.isHeldByCurrentThread()) {
            lock.unlock();
         }
      }

      logger.d("AB1568FotaControl", "function = startDataTransfer-end");
      return sdk.inProgress;
   }

   @Override
   public final boolean stopDataTransfer() {
      this.logger.d("AB1568FotaControl", "function = stopDataTransfer-begin");
      boolean stopped;
      synchronized(this.waitLock) {
         this.logger.d("AB1568FotaControl", "state = notify FlowLock");
         // notify() wakes at most one waiter and does nothing when none is waiting.
         this.waitLock.notify();
         stopped = false;
      }

      try {
         if (this.lock.tryLock() || this.lock.tryLock((long)(this.timeoutMs * 2), TimeUnit.MILLISECONDS)) {
            this.cancelFota();
            stopped = true;
         }
      } catch (Exception e) {
         this.logger.e(e);
         this.sdk.fotaStatus = FotaStatus.EXCEPTION;
      } finally {
         if (this.lock.isHeldByCurrentThread()) {
            this.lock.unlock();
         }
      }

      this.logger.d("AB1568FotaControl", "function = stopDataTransfer-end");
      return stopped;
   }

   @Override
   public final void unregisterOTAStatusListener(LorvevelFOTAControl.LorvevelFOTAStatusListener listener) {
      this.logger.d("AB1568FotaControl", "function = unregisterOTAStatusListener-begin");
      synchronized(this.listeners) {
         if (this.listeners.contains(listener)) {
            this.listeners.remove(listener);
         }
      }

      this.logger.d("AB1568FotaControl", "function = unregisterOTAStatusListener-end");
   }

   /**
    * Reads the device and connection factory from the context and creates the listener queue. It
    * then picks the connection target and timeout from the device's preferred protocol.
    */
   public final void initDevice() {
      DeviceContext config = this.config;
      this.device = (LorvevelDevice)config.device;
      this.linkerHelper = (ConnectionFactory)config.connectionFactory;
      this.listeners = new ConcurrentLinkedQueue<>();
      // Any protocol other than BLE or LEA is treated as BR/EDR, with a 5000 ms timeout.
      if (this.device.getPreferredProtocol() != ConnectionProtocol.PROTOCOL_BLE
            && this.device.getPreferredProtocol() != ConnectionProtocol.PROTOCOL_LEA) {
         this.timeoutMs = 5000;
         this.connectionTarget = new BrEdrDeviceAddress(this.device.getTargetAddr());
         return;
      }

      this.timeoutMs = 8000;
      BtTarget target = new BleDeviceLink(this.device.getTargetAddr());
      // The BLE target also carries the device's related MAC.
      target.relatedAddress = this.device.getRelatedDeviceMAC();
      this.connectionTarget = target;
   }
}
