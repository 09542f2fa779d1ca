/*
 * Drives firmware-over-the-air updates and routes each operation to one of two managers.
 * isLeaDevice() chooses the LE Audio path (a LeaFotaManager plus a LeaStateMachine on its own
 * HandlerThread) for earbuds or headsets whose preferred protocol is LEA, and FotaManager2
 * otherwise. initDevice() must run before initManagers(), which builds only the manager for the
 * chosen path. Public entry points serialize on one ReentrantLock; requestDFUInfo() queues version
 * queries and blocks on waitLock until notified or timed out, and stopDataTransfer() wakes it.
 * Progress and status reach the startDataTransfer listener and every registered listener.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothLeAudio;
import android.content.Context;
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
   /**
    * Built by initManagers() only when isLeaDevice() is true. In that case manager1568 stays
    * unset, and the reverse holds on the other path.
    */
   public LeaFotaManager leaManager;
   public ConnectionFactory linkerHelper;
   public String dfuAddress;
   public String relatedMac;
   public BtTarget connectionTarget;
   /**
    * State machine for the LE Audio flow. It is built in initManagers(), started there and again
    * in startFlow, and dropped in destroy().
    */
   public LeaStateMachine leaStateMachine;
   public final LorvevelLogger logger = LorvevelLogger.getInstance();
   public final ReentrantLock lock = new ReentrantLock();
   /**
    * Base wait in milliseconds, set by initDevice(): 5000 for BR/EDR and 8000 for BLE or LEA. The
    * lock waits in applyNewFirmware, startDataTransfer and stopDataTransfer use twice this, e.g.
    * 16000 ms.
    */
   public int timeoutMs;
   public boolean isBusy;
   public int progress;
   /**
    * True updates both earbuds (TWS), false only one. startDataTransfer sets it only for Dual,
    * while requestDFUInfo(target) clears it only for Single.
    */
   public boolean isMcSyncFota;
   /**
    * Monitor that requestDFUInfo() waits on and stopDataTransfer() notifies.
    */
   public final Object waitLock;
   /**
    * Set to 1 or 2 by the constructors. startFlow copies it to stageIndex, or to commitIndex on
    * the LE Audio path, and background transfers use it as the attempt count.
    */
   public final int mode;
   public final ProgressListener agentListener;
   public final TransferListener partnerListener;
   public final FlowManager sdk;
   public final DeviceContext config;

   /**
    * The listener objects are created before initManagers() runs, so it can attach them to
    * whichever manager it builds.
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
            sdk.started = true;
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
         sdk.otaStatus = FotaStatus.EXCEPTION;
      } finally {
         if (lock.isHeldByCurrentThread()) {
            lock.unlock();
         }
      }

      logger.d("AB1568FotaControl", "function = applyNewFirmware-end");
      return started;
   }

   /**
    * On either path the ping timer is stopped before the session is cancelled. The LE Audio path
    * passes cancelReset, which startFlow sets from the TWS flag; the other path passes dualFota.
    */
   public final void cancelFota() {
      if (this.isLeaDevice()) {
         LeaFotaManager lea = this.leaManager;
         lea.logger.d("LorvevelLeaFotaMgr", "function = cancel()");
         lea.stopPingTimerTask2();
         lea.cancelSession(lea.cancelReset);
         return;
      }

      FotaManager2 manager = this.manager1568;
      manager.logger.d("AirohaFotaMgr1568", "function = cancel()");
      manager.stopPingTimer();
      manager.cancelFota(manager.dualFota);
   }

   /**
    * Commits the transferred image through the manager for the current path. Each path takes that
    * manager's own lock, with a 5000 ms timed fallback, and stops the ping, response and
    * long-packet timers. It then releases the current connection's hold, resets commitCount and
    * starts a TWS or single commit. Exceptions are logged and not rethrown.
    */
   public final void startCommit(int batteryThreshold) {
      boolean isLea = this.isLeaDevice();
      TimeUnit unit = TimeUnit.MILLISECONDS;
      if (isLea) {
         LeaFotaManager lea = this.leaManager;
         ReentrantLock agentLock = lea.agentLock;
         LorvevelLogger leaLogger = lea.logger;
         LogHelper.logValue("function = startCommitProcess: batteryThrd: ", batteryThreshold, leaLogger, "LorvevelLeaFotaMgr");

         try {
            if (agentLock.tryLock() || agentLock.tryLock(5000L, unit)) {
               lea.stopPingTimerTask2();
               lea.cancelResponseTimers();
               lea.cancelLongPacketTimer();
               lea.currentConnection.releaseHost("LorvevelFOTA");
               lea.commitCount = 0;
               lea.queryDone = true;
               // cancelReset carries the TWS choice from startFlow: true commits both earbuds,
               // false commits one.
               if (lea.cancelReset) {
                  lea.startTwsCommit2(batteryThreshold);
               } else {
                  lea.startSingleCommit2(batteryThreshold);
               }

               // currentRole is static, so the agent role is set for every LeaFotaManager.
               LeaFotaManager.currentRole = DeviceRole2.AGENT;
               // The state machines are told about the commit only after it has been started.
               lea.notifyStateMachines(FotaAction.Commit);
            }
         } catch (Exception e) {
            leaLogger.e(e);
         } finally {
            if (agentLock.isHeldByCurrentThread()) {
               agentLock.unlock();
            }
         }

      } else {
         FotaManager2 manager = this.manager1568;
         ReentrantLock pingLock = manager.pingLock;
         LorvevelLogger managerLogger = manager.logger;
         LogHelper.logValue("function = startCommitProcess: batteryThrd: ", batteryThreshold, managerLogger, "AirohaFotaMgr1568");

         try {
            // The same commit sequence on FotaManager2, guarded by its ping lock.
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

               // currentRole is static, so the agent role is set for every FotaManager2.
               FotaManager2.currentRole = DeviceRole2.AGENT;
            }
         } catch (Exception e) {
            managerLogger.e(e);
         } finally {
            if (pingLock.isHeldByCurrentThread()) {
               pingLock.unlock();
            }
         }

      }
   }

   /**
    * Queues firmware-version queries on the current path's manager and starts polling its stage
    * queue. A TWS query offers the agent stage and then the partner stage; otherwise only the
    * agent stage is offered. The manager's pending or skip flag is cleared first on every branch.
    */
   public final void queryFwVersion() {
      boolean isLea = this.isLeaDevice();
      boolean isTws = this.isMcSyncFota;
      if (isLea) {
         LeaFotaManager lea = this.leaManager;
         if (isTws) {
            lea.skipPartner = false;
            lea.logger.d("LorvevelLeaFotaMgr", "function = getTwsFwVersion()");
            lea.renewStageQueue2();
            // This flag is static and is cleared on both paths before queuing, so the change is
            // seen by every user of FotaFlags.
            FotaFlags.routeToPartner = false;
            lea.stageQueue.offer(new AgentCommand(lea, DeviceRole2.AGENT.getId(), 0));
            lea.stageQueue.offer(new AgentCommand(lea, DeviceRole2.PARTNER.getId(), 0));
            lea.startPollStageQueue();
            return;
         }

         lea.skipPartner = false;
         lea.logger.d("LorvevelLeaFotaMgr", "function = getSingleFwVersion()");
         lea.renewStageQueue2();
         FotaFlags.routeToPartner = false;
         lea.stageQueue.offer(new AgentCommand(lea, DeviceRole2.AGENT.getId(), 0));
         lea.startPollStageQueue();
         return;
      }

      FotaManager2 manager = this.manager1568;
      if (isTws) {
         manager.queryPending = false;
         manager.logger.d("AirohaFotaMgr1568", "function = getTwsFwVersion()");
         manager.renewStageQueue();
         FotaFlags.routeToPartner = false;
         manager.stageQueue.offer(new AgentCommand(manager, DeviceRole2.AGENT.getId(), 0));
         manager.stageQueue.offer(new AgentCommand(manager, DeviceRole2.PARTNER.getId(), 0));
         manager.pollStageQueue();
         return;
      }

      manager.queryPending = false;
      manager.logger.d("AirohaFotaMgr1568", "function = getSingleFwVersion()");
      manager.renewStageQueue();
      FotaFlags.routeToPartner = false;
      manager.stageQueue.offer(new AgentCommand(manager, DeviceRole2.AGENT.getId(), 0));
      manager.pollStageQueue();
   }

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

      // Checked separately, because initManagers() builds only one of the two managers.
      LeaFotaManager lea = this.leaManager;
      if (lea != null) {
         lea.logger.d("LorvevelLeaFotaMgr", "function = destroy()");
         lea.stopPingTimerTask2();
         lea.pollingActive = false;
         lea.cancelResponseTimers();
         lea.cancelLongPacketTimer();
         DeviceConnection connection = lea.currentConnection;
         if (connection != null) {
            connection.unregisterStateListener("LorvevelLeaFotaMgr");
            lea.currentConnection.unregisterPacketListener("LorvevelLeaFotaMgr");
         }

         // Clearing these lists detaches this control's progress listener and the state-machine
         // holder that initManagers() added.
         lea.statusListeners.clear();
         lea.progressListeners.clear();
         lea.stateMachines.clear();
      }

      if (this.leaStateMachine != null) {
         this.leaStateMachine = null;
      }

      this.logger.d("AB1568FotaControl", "function = destroy-end");
   }

   /**
    * Builds the manager for the current path. The LE Audio path builds a LeaFotaManager bound to
    * the agent and partner connections, plus a started LeaStateMachine; the other path builds a
    * FotaManager2. It reads linkerHelper and connectionTarget, so initDevice() must already have
    * run.
    */
   public final void initManagers() {
      if (this.isLeaDevice()) {
         Object currentRole = LeaFotaManager.currentRole;
         ConnectionFactory linker = this.linkerHelper;
         BtTarget target = this.connectionTarget;
         Handler handler = this.sdk.handler;
         LeaFotaManager lea = new LeaFotaManager();
         lea.logger = LorvevelLogger.getInstance();
         // Kept in a local so the control's progress listener can be added to it once the manager
         // is stored.
         List progressList = Collections.synchronizedList(new ArrayList<>());
         lea.progressListeners = progressList;
         lea.historyState = 65535;
         lea.agentFotaState = 65535;
         lea.partnerFotaState = 65535;
         lea.cancelReset = false;
         lea.agentFileInfo = new TransferConfig(1);
         lea.partnerFileInfo = new TransferConfig(0);
         lea.sessionActive = true;
         lea.retryLimit = 255;
         lea.mtuSize = 255;
         lea.packetType = -1;
         lea.retryDelay = 9000;
         lea.waitTimeout = 3500;
         lea.longPacketMode = false;
         lea.queryStatus = 1;
         lea.committing = false;
         lea.skipPartner = false;
         lea.queryDone = false;
         lea.pollingActive = false;
         lea.agentStarted = false;
         CommandType roleSwitch = CommandType.RoleSwitch;
         lea.session = FotaAction.UNKNOWN;
         lea.agentRight = false;
         lea.commitCount = 0;
         lea.batteryThreshold = 50;
         lea.agentLock = new ReentrantLock();
         lea.queryLock = new ReentrantLock();
         lea.longPacketLock = new ReentrantLock();
         lea.connected = false;
         lea.commitIndex = 1;
         lea.pingAttempts = 0;
         lea.partnerMode = false;
         // One packet handler and one state listener serve the target's connection. The agent and
         // the partner each get their own pair, indexed 1 and 2.
         HostPacketHandler packetHandler = new HostPacketHandler(lea, 0);
         AgentListener connectListener = new AgentListener(lea, 0);
         lea.agentListener = new AgentListener(lea, 1);
         lea.partnerListener = new AgentListener(lea, 2);
         lea.agentFotaTask = new HostPacketHandler(lea, 1);
         lea.partnerFotaTask = new HostPacketHandler(lea, 2);
         lea.handler = handler;
         lea.context = (Context)linker.context;
         lea.stageGraph = linker;
         lea.appListeners = new LinkedList<>();
         lea.stageGraph = linker;
         lea.fotaConfig = target;
         // Listeners are registered only when the factory returns a connection for the target
         // address.
         DeviceConnection connection = linker.getConnection(target.address);
         lea.currentConnection = connection;
         if (connection != null) {
            connection.registerStateListener("LorvevelLeaFotaMgr", connectListener);
            lea.currentConnection.registerPacketListener("LorvevelLeaFotaMgr", packetHandler);
         }

         lea.statusListeners = new LinkedList<>();
         lea.stateMachines = new LinkedList<>();
         this.leaManager = lea;
         ProgressListener progressListener = this.agentListener;
         if (!progressList.contains(progressListener)) {
            progressList.add(progressListener);
         }

         LeaFotaManager fotaManager = this.leaManager;
         TransferListener transferListener = this.partnerListener;
         fotaManager.appListeners.add(transferListener);
         LeaFotaManager manager = this.leaManager;
         LeaStateMachine stateMachine = new LeaStateMachine();
         // The state machine runs on its own HandlerThread. The thread must be started before
         // getLooper(), which returns null for a thread that is not alive.
         stateMachine.thread = new HandlerThread("LorvevelLeaFotaStateMachine");
         stateMachine.thread.start();
         Looper looper = stateMachine.thread.getLooper();
         stateMachine.name = "LorvevelLeaFotaStateMachine";
         StateMachineCore core = new StateMachineCore(looper, 0);
         core.running = false;
         StateRegistry registry = new StateRegistry();
         registry.records = new Vector<>();
         registry.maxSize = 20;
         registry.oldestIndex = 0;
         registry.count = 0;
         core.registry = registry;
         core.currentIndex = -1;
         InitialState initialState = new InitialState(core);
         core.initialState = initialState;
         DefaultState defaultState = new DefaultState();
         core.defaultState = defaultState;
         core.stateMap = new HashMap<>();
         core.debug = false;
         core.pending = new ArrayList<>();
         core.owner = stateMachine;
         core.addState(initialState);
         core.addState(defaultState);
         stateMachine.core = core;
         // The second argument picks each handler's kind. The start state is kind 4, and the
         // commit state has its own class.
         stateMachine.startState = new StateHandler(stateMachine, 4);
         stateMachine.kind1State = new StateHandler(stateMachine, 1);
         stateMachine.kind0State = new StateHandler(stateMachine, 0);
         stateMachine.kind2State = new StateHandler(stateMachine, 2);
         stateMachine.kind6State = new StateHandler(stateMachine, 6);
         stateMachine.kind5State = new StateHandler(stateMachine, 5);
         stateMachine.commitState = new AgentCommitState(stateMachine);
         stateMachine.kind7State = new StateHandler(stateMachine, 7);
         stateMachine.kind3State = new StateHandler(stateMachine, 3);
         stateMachine.logger = LorvevelLogger.getInstance();
         stateMachine.twsMode = false;
         stateMachine.started = false;
         stateMachine.paused = false;
         stateMachine.finished = false;
         stateMachine.aborted = false;
         // The machine is wrapped in a holder and added only if an equal holder is not already
         // listed.
         StateMachineHolder holder = new StateMachineHolder(stateMachine);
         stateMachine.fotaManager = manager;
         if (!manager.stateMachines.contains(holder)) {
            manager.stateMachines.add(holder);
         }

         LorvevelLogger managerLogger = manager.logger;
         ConnectionFactory leaLinker = manager.stageGraph;
         LorvevelLogger linkerLogger = (LorvevelLogger)leaLinker.logger;
         linkerLogger.d("LorvevelLinker", "function = getLEADeviceAddress()");
         // A result of 0 is treated as granted here. Without the permission, addresses stays null
         // and no partner address is picked below.
         int permission = PermissionHelper.checkPermission((Context)leaLinker.context, "android.permission.BLUETOOTH_CONNECT");
         String[] addresses = null;
         if (permission == 0) {
            BluetoothLeAudio leAudio = (BluetoothLeAudio)leaLinker.leAudio;
            // A missing LE Audio proxy, or no connected devices, leaves addresses null.
            if (leAudio != null && leAudio.getConnectedDevices().size() != 0) {
               int size = ((BluetoothLeAudio)leaLinker.leAudio).getConnectedDevices().size();
               addresses = new String[size];

               for(int index = 0; index < size; ++index) {
                  addresses[index] = ((BluetoothDevice)((BluetoothLeAudio)leaLinker.leAudio).getConnectedDevices().get(index)).getAddress();
               }
            } else {
               linkerLogger.d("LorvevelLinker", "warning = getLEADeviceAdddress() return null");
            }
         }

         // The agent is the configured target address. It is stored in agentStateText and used to
         // look up the agent connection.
         String agentAddress = manager.agentStateText = manager.fotaConfig.address;
         DeviceConnection agentConnection = manager.stageGraph.getConnection(agentAddress);
         manager.agentConnection = agentConnection;
         if (agentConnection != null) {
            agentConnection.registerStateListener("LorvevelLeaFotaMgr", manager.agentListener);
            manager.agentConnection.registerPacketListener("LorvevelLeaFotaMgr", manager.agentFotaTask);
            managerLogger.d("LorvevelLeaFotaMgr", "variable = mAgentAddress : " + manager.agentStateText);
         }

         // The partner is the connected LE Audio device that is not the agent.
         if (addresses != null) {
            for(int index = 0; index < addresses.length; ++index) {
               // The compare ignores case. With several non-agent devices the last one wins, e.g.
               // [agent, B, C] gives C.
               if (!addresses[index].equalsIgnoreCase(manager.agentStateText)) {
                  manager.partnerStateText = addresses[index];
               }
            }
         }

         // If no partner address was found, this lookup uses whatever partnerStateText already
         // holds.
         manager.partnerConnection = manager.stageGraph.getConnection(manager.partnerStateText);
         managerLogger.d("LorvevelLeaFotaMgr", "variable = mPartnerAddress : " + manager.partnerStateText);
         // The agent connection becomes current. startCommit() later releases the hold on
         // whichever connection is current at that time.
         manager.currentConnection = manager.agentConnection;
         // All states are registered before the start state is made current and the stacks are
         // sized from the state map.
         stateMachine.addState(stateMachine.startState);
         stateMachine.addState(stateMachine.kind1State);
         stateMachine.addState(stateMachine.kind0State);
         stateMachine.addState(stateMachine.kind2State);
         stateMachine.addState(stateMachine.kind6State);
         stateMachine.addState(stateMachine.kind5State);
         stateMachine.addState(stateMachine.commitState);
         stateMachine.addState(stateMachine.kind7State);
         stateMachine.addState(stateMachine.kind3State);
         StateHandler startState = stateMachine.startState;
         StateMachineCore machineCore = stateMachine.core;
         machineCore.currentState = startState;
         HashMap stateMap = machineCore.stateMap;
         // The deepest state hierarchy decides the size of the state stacks.
         int maxDepth = 0;

         // Example: a state with one parent has depth 2, and arrays sized to the largest depth can
         // hold any state's chain.
         for(StateNode node : (Collection<StateNode>) stateMap.values()) {
            int depth = 0;
            while (node != null) {
               node = node.parent;
               depth++;
            }

            if (maxDepth < depth) {
               maxDepth = depth;
            }
         }

         machineCore.nodeArray = new StateNode[maxDepth];
         machineCore.stack = new StateNode[maxDepth];
         StateNode current = (StateNode)stateMap.get((StateBase)machineCore.currentState);
         // Pushes the start state and then each ancestor, so stack[0] is the start state and
         // stackTop ends at the chain's length.
         machineCore.stackTop = 0;

         while (current != null) {
            StateNode[] stack = (StateNode[])machineCore.stack;
            int top = machineCore.stackTop;
            stack[top] = current;
            current = current.parent;
            machineCore.stackTop = top + 1;
         }

         machineCore.currentIndex = -1;
         machineCore.init();
         // Placed at the front of the handler queue, so initialisation is handled before any
         // message already queued.
         machineCore.sendMessageAtFrontOfQueue(machineCore.obtainMessage(-2, StateMachineCore.MSG_INIT));
         this.leaStateMachine = stateMachine;
         // Started on the SDK executor here; startFlow starts it again before each transfer.
         stateMachine.start(this.sdk.executor);
         return;
      }

      // Non-LE Audio path: a FotaManager2 with its default settings, connected to the target
      // address.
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
      manager.agentMtu = 255;
      manager.partnerMtu = 255;
      manager.fotaRole = -1;
      manager.retryDelay = 9000;
      manager.retryCount = 3500;
      manager.longPacketMode = false;
      manager.agentState = 1;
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
      // Both callbacks are built once here. Every connection that startFlow opens registers these
      // same instances.
      manager.readCallback = new HostPacketDispatcher(2, manager);
      manager.connectCallback = new HostStateDispatcher(3, manager);
      manager.handler = handler;
      manager.context = (Context)linker.context;
      manager.connectionManager = linker;
      manager.observers = new LinkedList<>();
      manager.connectionManager = linker;
      manager.target = target;
      manager.connectDevice(target.address);
      this.manager1568 = manager;
      manager.connectDevice(this.device.getTargetAddr());
      FotaManager2 fotaManager = this.manager1568;
      ProgressListener progressListener = this.agentListener;
      List progressList = fotaManager.listeners;
      // Added only if absent, so the list never holds two copies of this control's progress
      // listener.
      if (!progressList.contains(progressListener)) {
         progressList.add(progressListener);
      }

      FotaManager2 observerManager = this.manager1568;
      TransferListener transferListener = this.partnerListener;
      observerManager.observers.add(transferListener);
   }

   /**
    * Only the right bin path is used: the LE Audio manager stores it in agentFilePath and
    * FotaManager2 in dualStatus. A null settings object clears that field, and the method always
    * returns true.
    */
   public final boolean setFilePath(FotaSettings settings) {
      if (settings == null) {
         this.logger.d("AB1568FotaControl", "state = doMgrSetFilePath: fotaSettings is null");
         if (this.isLeaDevice()) {
            this.leaManager.agentFilePath = null;
         } else {
            this.manager1568.dualStatus = null;
         }
      } else if (this.isLeaDevice()) {
         this.leaManager.agentFilePath = settings.getRightBinFilePath();
      } else {
         this.manager1568.dualStatus = settings.getRightBinFilePath();
      }

      return true;
   }

   /**
    * Resets the chosen manager for a new transfer; chunkSize is given in KB. On the LE Audio path
    * it configures the manager through the state machine, signals Initialize and starts the
    * machine. Otherwise it queries at once if the device is already connected, or opens a
    * connection and registers the callbacks.
    */
   public final void startFlow(int lowBatteryThreshold, int chunkSize, boolean isBackground, boolean isFastest) {
      // Progress restarts at zero for every transfer, on both paths.
      this.progress = 0;
      if (this.isLeaDevice()) {
         LeaStateMachine stateMachine = this.leaStateMachine;
         // commitIndex takes the constructor's mode, and background transfers below use it as the
         // attempt count.
         stateMachine.fotaManager.commitIndex = this.mode;
         boolean isTws = this.isMcSyncFota;
         LorvevelLogger machineLogger = stateMachine.logger;
         machineLogger.d("LorvevelLeaFotaStateMachine", "lowBatteryThreshold = " + lowBatteryThreshold);
         machineLogger.d("LorvevelLeaFotaStateMachine", "isBackground = " + isBackground);
         ChipLogFormatter.appendAndLog(new StringBuilder("mIsTws = "), isTws, machineLogger, "LorvevelLeaFotaStateMachine");
         // Reset for the new run, so a previous run's started, paused or aborted state does not
         // carry over.
         stateMachine.twsMode = isTws;
         stateMachine.started = false;
         stateMachine.paused = false;
         stateMachine.aborted = false;
         LeaFotaManager lea = stateMachine.fotaManager;
         lea.logger.d("LorvevelLeaFotaMgr", "function = init()");
         lea.partnerFileInfo.getClass();
         lea.agentFileInfo.getClass();
         lea.batteryThreshold = lowBatteryThreshold;
         // Static chunk size in bytes, e.g. 4 KB gives 4096.
         LeaFotaManager.defaultChunkSize = chunkSize * 1024;
         // cancelReset holds the TWS flag that startCommit() and cancelFota() read later.
         lea.cancelReset = isTws;
         lea.committing = false;
         lea.skipPartner = false;
         lea.queryDone = false;
         lea.agentStarted = false;
         FotaFlags.routeToPartner = false;
         lea.connected = false;
         TransferConfig agentInfo = lea.agentFileInfo;
         // Background and Adaptive: attempts equal commitIndex (1 or 2) and intervals are 200 ms.
         // Adaptive also sets connected and uses the Adaptive transfer mode.
         if (isBackground) {
            int attempts = agentInfo.attempts = lea.commitIndex;
            TransferConfig partnerInfo = lea.partnerFileInfo;
            partnerInfo.attempts = attempts;
            if (isFastest) {
               lea.connected = true;
               partnerInfo.mode = agentInfo.mode = TransferMode.Adaptive;
            } else {
               partnerInfo.mode = agentInfo.mode = TransferMode.Background;
            }

            partnerInfo.intervalMs = 200;
            agentInfo.intervalMs = 200;
         } else {
            // Active mode: 2 attempts and no interval.
            agentInfo.attempts = 2;
            TransferConfig partnerInfo = lea.partnerFileInfo;
            partnerInfo.attempts = 2;
            TransferMode transferMode = agentInfo.mode = TransferMode.Active;
            agentInfo.intervalMs = 0;
            partnerInfo.mode = transferMode;
            partnerInfo.intervalMs = 0;
         }

         // currentRole is static, and each run starts it as the agent.
         LeaFotaManager.currentRole = DeviceRole2.AGENT;
         lea.renewStageQueue2();
         // The state machines learn of the Initialize action before the machine is started.
         lea.notifyStateMachines(FotaAction.Initialize);
         this.leaStateMachine.start(this.sdk.executor);
         return;
      }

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
      FotaFlags.routeToPartner = false;
      manager.ready = false;
      TransferConfig agentConfig = manager.agentConfig;
      // Background and Adaptive share this branch: attempts come from mode (1 or 2), intervals are
      // 200 ms, long packets are on, agentState is 3 and the command delay is 200. Adaptive also
      // sets ready and uses the Adaptive mode.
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
         manager.agentState = 3;
         FotaCommand.backgroundDelay = 200;
      } else {
         // Active mode: 2 attempts, no interval, long packets off, agentState 0 and no command
         // delay.
         agentConfig.attempts = 2;
         TransferConfig partnerConfig = manager.partnerConfig;
         partnerConfig.attempts = 2;
         TransferMode transferMode = agentConfig.mode = TransferMode.Active;
         agentConfig.intervalMs = 0;
         partnerConfig.mode = transferMode;
         partnerConfig.intervalMs = 0;
         manager.longPacketMode = false;
         manager.agentState = 0;
         FotaCommand.backgroundDelay = 0;
      }

      manager.renewStageQueue();
      manager.pollActive = true;
      // With a live link the version query starts now and no new connection is made.
      if (manager.connectionManager.isConnected(manager.deviceAddress)) {
         manager.queryAfterConnected();
         return;
      }

      // The connect callback is passed in under the same key that destroy() later unregisters.
      HashMap callbacks = new HashMap<>();
      callbacks.put("AirohaFotaMgr1568", manager.connectCallback);
      BtTarget target = manager.target;
      manager.deviceAddress = target.address;
      ConnectionFactory linker = manager.connectionManager;
      // The cast relies on the target's class matching its transportType. initDevice() builds a
      // BleDeviceLink for BLE or LEA and a BrEdrDeviceAddress otherwise.
      if (target.transportType == TransportType.GATT_LE) {
         manager.connection = linker.createConnection((BleDeviceLink)target, callbacks);
      } else {
         manager.connection = linker.createConnection((BrEdrDeviceAddress)target, callbacks);
      }

      DeviceConnection connection = manager.connection;
      // Listeners are registered only when a connection was created.
      if (connection != null) {
         connection.registerStateListener("AirohaFotaMgr1568", manager.connectCallback);
         manager.connection.registerPacketListener("AirohaFotaMgr1568", manager.readCallback);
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

   @Override
   public final FotaStatus getOTAStatus() {
      // Reads the status kept on the shared SDK object, which methods here set to STATUS_STARTED
      // or EXCEPTION.
      return this.sdk.otaStatus;
   }

   @Override
   public final void postTransferCleanup() {
   }

   @Override
   public final void preTransferInit() {
   }

   /**
    * True only for an LEA preferred protocol on an earbuds or headset device. The device type
    * comes from the static FlowManager.instance, not this.sdk. The check runs again on every call,
    * so each routing decision uses the values current at that moment.
    */
   public final boolean isLeaDevice() {
      if (this.device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
         DeviceType deviceType = FlowManager.instance.deviceType;
         if (deviceType == DeviceType.EARBUDS || deviceType == DeviceType.HEADSET) {
            return true;
         }
      }

      return false;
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
               this.dfuAddress = null;
               this.relatedMac = null;
               if (this.sdk.deviceType == DeviceType.DONGLE) {
                  this.logger.d("AB1568FotaControl", "function = requestDFUInfo: set battery level threshold as -1 for dongle");
                  // The dongle threshold goes to whichever manager the current path uses.
                  if (this.isLeaDevice()) {
                     LeaFotaManager lea = this.leaManager;
                     lea.logger.d("LorvevelLeaFotaMgr", "set battery thrd: -1");
                     lea.batteryThreshold = -1;
                  } else {
                     FotaManager2 manager = this.manager1568;
                     manager.logger.d("AirohaFotaMgr1568", "set battery thrd: -1");
                     manager.batteryThreshold = -1;
                  }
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
         this.sdk.otaStatus = FotaStatus.EXCEPTION;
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
            // by 1024 on either path.
            this.startFlow(settings.getBatteryLevelThrd(), settings.getPartialReadFlashLengthKB(), isBackground, isFastest);
            sdk.started = true;
            sdk.otaStatus = FotaStatus.STATUS_STARTED;
            // The posted runnable runs later on the SDK handler, after this method has released
            // the lock.
            sdk.handler.post(new FotaStartRunnable(this));
         }
      } catch (Exception e) {
         logger.e(e);
         sdk.otaStatus = FotaStatus.EXCEPTION;
         // Clearing the flag makes the method return false after a failure.
         sdk.started = false;
      } finally {
         if (lock.isHeldByCurrentThread()) {
            lock.unlock();
         }
      }

      logger.d("AB1568FotaControl", "function = startDataTransfer-end");
      return sdk.started;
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
         this.sdk.otaStatus = FotaStatus.EXCEPTION;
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
      this.linkerHelper = (ConnectionFactory)config.linker;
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
      // The BLE target also carries the device's related MAC, for both BLE and LEA devices.
      target.relatedAddress = this.device.getRelatedDeviceMAC();
      this.connectionTarget = target;
   }
}
