/*
 * Drives one Bluetooth device link: the constructor wires a priority transmit scheduler, a packet
 * parser, listener managers, a transport chosen by link type and a session state machine on its
 * own HandlerThread. openBus, closeBus, initBus and reopen do not call the transport; they hand
 * CONNECT, DISCONNECT, INIT or RECONNECT messages to the machine, which handles them on that
 * thread. writeData accepts data only while isBusOpen holds, runs it through the parser and posts
 * each resulting packet as a SEND message. enqueueTx and onTxDone share the scheduler's lock and
 * single current item. A broadcast receiver follows A2DP, LE audio and adapter state changes.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.liblogger.LorvevelLoggerMgr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class LorvevelHostConnection extends DeviceConnection {
  /**
   * Handed to the session channel as its callback when the machine is built in the constructor.
   */
  public final HostSessionCallback sessionCallback;
  /**
   * Every bus operation reaches the link through this channel, and its ready flag alone decides
   * isBusOpen.
   */
  public final SessionChannel stateMachine;
  /**
   * Registered in the constructor for A2DP, LE audio and adapter state broadcasts, and it holds
   * this connection.
   */
  public final DispatchReceiver connectionReceiver;
  /**
   * Null until startRxThread creates it, and set back to null by stopRxThread.
   */
  public LongPacketTimer rxThread;
  /** Set while an LE audio disconnect of the device must not count as losing the link. */
  public boolean suppressLeaDisconnect;
  /**
   * Starts as "GeneralHost" and gets "_" plus the device address appended once the per-address
   * logger is in place.
   */
  public String tag;
  /**
   * Cleared by closeBus and initBus and set by reopen; isBusOpen does not read it.
   */
  public boolean busOpen;

  /**
   * The target must be stored before the per-address logger is fetched, and the transport must
   * exist before the session channel is built, because the channel captures it along with the
   * callback.
   */
  public LorvevelHostConnection(Context context, BtTarget target,
                              Handler handler) {
    reopenFlag = true;
    TxDispatchCallback txCallback = new TxDispatchCallback(this);

    this.context = context;
    logger = LorvevelLogger.getInstance();
    txBuffer = new BoundedBuffer(5000);
    rxBuffer = new BoundedBuffer(5000);
    // The scheduler keeps three queues with quotas 10, 5 and 1 for high, middle and low priority,
    // and reaches back into this connection through txCallback.
    TxScheduler scheduler = new TxScheduler();
    scheduler.logger = LorvevelLogger.getInstance();
    scheduler.highQueue = new ConcurrentLinkedQueue<>();
    scheduler.middleQueue = new ConcurrentLinkedQueue<>();
    scheduler.lowQueue = new ConcurrentLinkedQueue<>();
    scheduler.highQuota = 10;
    scheduler.middleQuota = 5;
    scheduler.lowQuota = 1;
    scheduler.lock = new Object();
    scheduler.callback = txCallback;
    txScheduler = scheduler;
    parser = new LorvevelPacketParser(0);
    FotaListenerMgr fotaMgr = new FotaListenerMgr();
    fotaMgr.logger = LorvevelLogger.getInstance();
    fotaMgr.listeners = new ConcurrentHashMap<>();
    stateListeners = fotaMgr;
    ListenerManager statusMgr = new ListenerManager();
    statusMgr.logger = LorvevelLogger.getInstance();
    statusMgr.listeners = new ConcurrentHashMap<>();
    packetListeners = statusMgr;
    tag = "GeneralHost";
    sessionCallback = new HostSessionCallback(16, this);
    connectionReceiver = new DispatchReceiver(5, this);
    this.target = target;
    channelId = target.channelId;
    // Every component built so far moves from the default logger to the logger for this device
    // address, so they all log through the same one.
    LorvevelLogger lorvevelLogger = LorvevelLoggerMgr.getInstance().getLogger(this.target.address);
    logger = lorvevelLogger;
    fotaMgr.logger = lorvevelLogger;
    statusMgr.logger = lorvevelLogger;
    scheduler.logger = lorvevelLogger;
    lorvevelLogger.d(tag, "variable = bdAddr: " + this.target.address + "; linkType: " + target.linkType);
    tag = tag + "_" + this.target.address;
    logger.d(tag, "rename TAG");
    // Only SPP and GATT_LE build a transport; any other link type leaves transport unassigned
    // here, and isBusOpen reports false while it is null.
    switch (target.linkType) {
      case SPP: {
        BluetoothSppClient sppClient = new BluetoothSppClient(2);
        sppClient.adapter = null;
        sppClient.remoteDevice = null;
        sppClient.socket = null;
        sppClient.ioThread = null;
        sppClient.lock = new Object();
        sppClient.connectTimeoutMs = 6000;
        sppClient.retryLimit = 40;
        sppClient.retryDelayMs = 2000;
        sppClient.retryCount = 0;
        // The SPP client's state listeners live in this map by name, and the state machine
        // registers into it further down.
        ConnectionCallbacks registry = new ConnectionCallbacks(25, false);
        registry.value = new ConcurrentHashMap<>();
        sppClient.stateListeners = registry;
        DispatchReceiver a2dpReceiver = new DispatchReceiver(6, sppClient);
        sppClient.handler = handler;
        sppClient.context = context;
        sppClient.adapter = BluetoothAdapter.getDefaultAdapter();
        // A failed registration is only logged and construction goes on, leaving the SPP client
        // without its A2DP receiver.
        try {
          IntentFilter sppFilter = new IntentFilter();
          sppFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
          context.registerReceiver(a2dpReceiver, sppFilter);
        } catch (Exception e) {
          sppClient.logger.e(e);
        }
        transport = sppClient;
        break;
      }
      case GATT_LE:
        transport = new LorvevelGattTransport(context, handler);
        break;
      default:
        break;
    }
    parser.logger = this.logger;
    String address = this.target.address;
    PhysicalTransport physical = this.transport;
    HostSessionCallback callback = this.sessionCallback;
    SessionChannel sessionChannel = new SessionChannel();
    (sessionChannel.thread = new HandlerThread(address)).start();
    Looper looper = sessionChannel.thread.getLooper();
    sessionChannel.address = address;
    ChannelStateMachine machine = new ChannelStateMachine(looper, 1);
    machine.debug = false;
    RecordBuffer records = new RecordBuffer(0);
    records.records = new Vector<>();
    records.maxSize = 20;
    records.count = 0;
    machine.logRecords = records;
    // -1 marks that no state is active yet; the start-up code below resets it again before filling
    // the stack.
    machine.currentIndex = -1;
    HaltingState haltingState = new HaltingState(machine);
    machine.haltingState = haltingState;
    QuittingState quittingState = new QuittingState();
    machine.quittingState = quittingState;
    machine.stateInfo = new HashMap<>();
    machine.constructionCompleted = false;
    machine.deferredMessages = new ArrayList<>();
    machine.owner = sessionChannel;
    machine.addState(haltingState);
    machine.addState(quittingState);
    sessionChannel.machine = machine;
    sessionChannel.name = "LorvevelStateMachine";
    SessionState idleState = new SessionState(sessionChannel, 3);
    sessionChannel.idleState = idleState;
    SessionState connectingState = sessionChannel.connectingState = new SessionState(sessionChannel, 2);
    SessionState connectedState = sessionChannel.connectedState = new SessionState(sessionChannel, 1);
    SessionState disconnectingState = sessionChannel.disconnectingState = new SessionState(sessionChannel, 5);
    SessionState disconnectedState = sessionChannel.disconnectedState = new SessionState(sessionChannel, 0);
    SessionState reconnectingState = sessionChannel.reconnectingState = new SessionState(sessionChannel, 4);
    sessionChannel.retryLimit = 2;
    // ready starts false, so isBusOpen reports false until ready is set.
    sessionChannel.ready = false;
    SppStateListener sppListener = new SppStateListener(sessionChannel);
    GattStateListener gattListener = new GattStateListener(sessionChannel);
    sessionChannel.transport = physical;
    sessionChannel.callback = callback;
    sessionChannel.addState(idleState);
    sessionChannel.addState(connectingState);
    sessionChannel.addState(connectedState);
    sessionChannel.addState(disconnectingState);
    sessionChannel.addState(reconnectingState);
    sessionChannel.addState(disconnectedState);
    sessionChannel.machine.initialState = idleState;
    // The state listener is registered with the transport by its type: SPP under the fixed key
    // "LorvevelStateMachine", GATT under that key joined with the address, which also renames the
    // channel. The containsKey test inside the lock keeps any listener already stored under the
    // same key.
    if (BluetoothSppClient.class.isInstance(physical)) {
      ConnectionCallbacks registry = ((BluetoothSppClient) physical).stateListeners;
      synchronized (registry) {
        if (!((ConcurrentHashMap) registry.value).containsKey("LorvevelStateMachine")) {
          ((ConcurrentHashMap) registry.value).put("LorvevelStateMachine", sppListener);
        }
      }
    } else if (LorvevelGattTransport.class.isInstance(physical)) {
      String machineTag = StringHelper.join("LorvevelStateMachine_", address);
      sessionChannel.name = machineTag;
      SessionChannel.sharedLogger.d(machineTag, "rename TAG");
      GattListenerMgr gattListeners = ((LorvevelGattTransport) physical).listenerMgr;
      synchronized (gattListeners) {
        if (!gattListeners.listeners.containsKey(machineTag)) {
          gattListeners.listeners.put(machineTag, gattListener);
          gattListeners.logger.d("GattListenerMgr", "state = Listener added: ".concat(machineTag));
          gattListeners.logger.d("GattListenerMgr", "variable = Listener count = " + gattListeners.listeners.size());
        }
      }
    }
    // Size the state stacks by the deepest state chain and start from the initial state
    ChannelStateMachine startMachine = sessionChannel.machine;
    if (startMachine != null) {
      HashMap infos = startMachine.stateInfo;
      int maxDepth = 0;
      // A state's depth counts itself plus all its ancestors, so a state with one parent and no
      // grandparent gives 2; both stacks get room for the deepest chain.
      for (StateNode info : (Collection<StateNode>) infos.values()) {
        int depth = 0;
        while (info != null) {
          info = info.parent;
          depth++;
        }
        if (maxDepth < depth) {
          maxDepth = depth;
        }
      }
      startMachine.states = new StateNode[maxDepth];
      startMachine.tempStates = new StateNode[maxDepth];
      StateNode current = (StateNode) infos.get((SessionState) startMachine.initialState);
      startMachine.tempCount = 0;
      // The chain from the initial state up to its root is copied into the temporary stack, child
      // first.
      while (current != null) {
        StateNode[] tempStates = startMachine.tempStates;
        int count = startMachine.tempCount;
        tempStates[count] = current;
        current = current.parent;
        startMachine.tempCount = count + 1;
      }
      startMachine.currentIndex = -1;
      startMachine.applyTempStack();
      // MSG_INIT goes to the front of the queue so it is handled before any message a later call
      // sends.
      startMachine.sendMessageAtFrontOfQueue(startMachine.obtainMessage(ChannelStateMachine.MSG_INIT, ChannelStateMachine.INIT_TOKEN));
    }
    stateMachine = sessionChannel;
    // sharedLogger is class-wide, so each connection built replaces it for every session channel.
    SessionChannel.sharedLogger = this.logger;
    IntentFilter intentfilter = new IntentFilter();
    //add Bluetooth intent filter
    intentfilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
    intentfilter.addAction("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED");
    intentfilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
    this.context.registerReceiver(this.connectionReceiver, intentfilter);
  }

  /** Starts the thread that frames the received bytes and offers each packet to the packet listeners. */
  public final void startRxThread() {
    // A second call while a thread is stored does nothing, so repeated calls do not start extra
    // receive threads.
    if (this.rxThread == null) {
      this.rxThread = new LongPacketTimer(this, 4, true);
      this.rxThread.start();
    }
  }

  /** The device dropped its audio link or the adapter went off: the link counts as lost. */
  public final void onLinkLost() {
    this.logger.d(this.tag, "state = link lost");
    // Going through closeBus clears busOpen and posts DISCONNECT, the same as an explicit close.
    closeBus();
  }

  /**
   * Interrupts the receive thread and waits up to 1000 ms for it; the field is cleared afterwards
   * even if the join timed out or threw, so startRxThread can create a fresh thread.
   */
  public final void stopRxThread() {
    try {
      LongPacketTimer thread = this.rxThread;
      if (thread != null) {
        synchronized (thread) {
          if (this.rxThread != null) {
            this.logger.d(this.tag, "state = stopRxThread");
            this.rxThread.interrupt();
            this.rxThread.join(1000L);
          }
        }
      }
    } catch (Exception e) {
      this.logger.e(e);
    }
    this.rxThread = null;
  }

  @Override
  public final void closeBus() {
    logger.d(tag, "function = closeBus()");
    busOpen = false;
    SessionChannel sessionChannel = stateMachine;
    SessionChannel.sharedLogger.d(sessionChannel.name, "function = disconnect()");
    // Disconnect is posted as a DISCONNECT message, and busOpen is cleared before the machine acts
    // on it.
    sessionChannel.post(Message.obtain(sessionChannel.machine, SessionChannel.DISCONNECT));
  }

  /**
   * Clears busOpen and sends INIT to the machine; with no machine handler nothing is sent.
   */
  @Override
  public final void initBus() {
    logger.d(tag, "function = init()");
    busOpen = false;
    SessionChannel sessionChannel = stateMachine;
    SessionChannel.sharedLogger.d(sessionChannel.name, "function = init()");
    Handler handler = sessionChannel.machine;
    if (handler != null) {
      handler.sendMessage(Message.obtain(handler, SessionChannel.INIT));
    }
  }

  /**
   * True only when the channel and transport exist and the channel's ready flag is set; otherwise
   * the current state's name, taken from the stack entry at currentIndex, is logged and false
   * returned.
   */
  @Override
  public final boolean isBusOpen() {
    if (stateMachine == null || transport == null) {
      logger.d(tag, "state = mStateMachine or mPhysical is null");
      return false;
    } else if (stateMachine.ready) {
      return true;
    } else {
      ChannelStateMachine channelStateMachine = stateMachine.machine;
      String stateName = (channelStateMachine == null ? null : channelStateMachine.states[channelStateMachine.currentIndex].state).getName();
      logger.d(tag, "variable = currentState getLinkType: " + (this.stateMachine.target == null ? null : this.stateMachine.target.linkType));
      logger.d(tag, "variable = currentState is ".concat(stateName));
      return false;
    }
  }

  /**
   * The target is stored on the channel before CONNECT is sent, so the machine has it when the
   * message is handled. Returns true once the message is queued or when there is no machine
   * handler, and false only if something throws, after reporting host error 2002 to the state
   * listeners.
   */
  @Override
  public final boolean openBus() {
    logger.d(tag, "function = openBus()");
    logger.d(tag, "function = connect()");
    try {
      SessionChannel stateMachine2 = stateMachine;
      BtTarget target2 = target;
      SessionChannel.sharedLogger.d(stateMachine2.name, "function = connect()");
      stateMachine2.target = target2;
      Handler handler = stateMachine2.machine;
      if (handler == null) {
        return true;
      }
      handler.sendMessage(Message.obtain(handler, SessionChannel.CONNECT));
      return true;
    } catch (Exception e2) {
      logger.e(e2);
      stateListeners.notifyHostError(2002);
      return false;
    }
  }

  /**
   * Unlike closeBus and initBus, this sets busOpen before RECONNECT is sent.
   */
  @Override
  public final void reopen() {
    logger.d(tag, "function = reopen()");
    busOpen = true;
    SessionChannel sessionChannel = stateMachine;
    SessionChannel.sharedLogger.d(sessionChannel.name, "function = reconnect()");
    Handler handler = sessionChannel.machine;
    if (handler == null) {
      return;
    }
    handler.sendMessage(Message.obtain(handler, SessionChannel.RECONNECT));
  }

  /**
   * Rejects the data when the bus is not open or the parser fails; otherwise every packet left in
   * parser.packets is posted in order. If parsing leaves three packets, three SEND messages go out
   * first to last, and the method returns true once the list is empty.
   */
  @Override
  public final boolean writeData(byte[] payload) {
    if (!isBusOpen()) {
      logger.e(tag, "error = bus is not opened");
      return false;
    } else if (!parser.parse(channelId, payload)) {
      logger.e(tag, "error = failed in parseTxDataToPacket");
      return false;
    } else {
      // Drains the parsed packets in order: each head packet is posted as a SEND message, then
      // removed.
      // The lock is held across the whole drain, so another writer cannot interleave.
      synchronized (parser.packets) {
      while (true) {
        int size;
        synchronized (parser.packets) {
          size = parser.packets.size();
        }
        if (size <= 0) {
          return true;
        }
        byte[] item;
        synchronized (parser.packets) {
          try {
            item = parser.packets.get(0);
          } catch (Exception e) {
            ((LorvevelLogger) parser.logger).e(e);
            item = null;
          }
        }
        SessionChannel stateMachine2 = stateMachine;
        Message doSendMessage = new Message();
        doSendMessage.what = SessionChannel.SEND;
        doSendMessage.obj = item;
        stateMachine2.post(doSendMessage);
        synchronized (parser.packets) {
          try {
            parser.packets.remove(0);
          } catch (Exception e) {
            ((LorvevelLogger) parser.logger).e(e);
          }
        }
      }
      }
    }
  }

  /**
   * Queues the packet by its priority and then runs dispatch; a priority outside the three cases
   * queues nothing, but dispatch still runs.
   */
  @Override
  public final void enqueueTx(MmiStage packet) {
    TxScheduler txScheduler2 = txScheduler;
    switch (packet.getPriority()) {
      case High:
        txScheduler2.highQueue.add(packet);
        // If the in-flight item has the same locker key as the new high-priority packet, its timer
        // is cancelled and the current slot freed, so the slot is empty when dispatch runs.
        synchronized (txScheduler2.lock) {
          MmiStage data = txScheduler2.current;
          if (data != null) {
            if (data.getLockerKey().equals(packet.getLockerKey())) {
              Timer timer = txScheduler2.timer;
              if (timer != null) {
                timer.cancel();
              }
              txScheduler2.current = null;
            }
          }
        }
        break;
      case Middle:
        txScheduler2.middleQueue.add(packet);
        break;
      case Low:
        txScheduler2.lowQueue.add(packet);
        break;
      default:
        break;
    }
    txScheduler2.dispatch();
  }

  /**
   * Completes the in-flight item only when uuid equals its locker key; a different key changes
   * nothing, and with no current item the call is only logged. On a match the timer is cancelled,
   * the slot freed and dispatch called while the lock is still held.
   */
  @Override
  public final void onTxDone(String uuid) {
    TxScheduler txScheduler2 = txScheduler;
    synchronized (txScheduler2.lock) {
      MmiStage data = txScheduler2.current;
      if (data == null) {
        txScheduler2.logger.d("LorvevelTxScheduler", "state = mCurrentTxData is null");
        return;
      }
      if (data.getLockerKey().equals(uuid)) {
        Timer timer = txScheduler2.timer;
        if (timer != null) {
          timer.cancel();
        }
        txScheduler2.current = null;
        txScheduler2.dispatch();
      }
    }
  }
}
