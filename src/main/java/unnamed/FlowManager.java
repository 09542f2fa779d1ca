/*
 * Queues device requests and runs them one at a time, and hands out a common control and a
 * chip-specific FOTA control. Each control is built lazily and rebuilt when the connector's device
 * has a new target address. addFlow enqueues a request; when nothing is running, runNextFlow polls
 * it and execFlow routes it by flow type. A refused or throwing flow is dropped and the next one
 * polled, while a taken flow stays in runningFlow until finishFlow or clearRunningFlow releases
 * it. flowLock guards this hand-off; the control getters return null until initialize has set the
 * connector, and getFotaControl also needs chipInitialized.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelFeatureCapabilities;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.utils.ChipType;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The working object is the instance built by the static initializer; a separately constructed
 * FlowManager would have no logger, lock, queue or handler, since only that block sets them.
 */
public final class FlowManager {
    public static final FlowManager instance;

    public LorvevelLogger logger;
    public ChipType chipType;
    public DeviceType deviceType;
    public String deviceName;
    public CommonControl commonControl;
    public FirmwareUpdateControl ab1568FotaControl;
    public RelayFotaControl relayFotaControl;
    public FotaStatus fotaStatus;
    /** Whether a firmware update is running. */
    public volatile boolean inProgress;
    public DeviceContext connector;
    public LorvevelFeatureCapabilities featureCapabilities;
    public boolean sessionOpen;
    public boolean partnerExisting;
    public boolean chipInitialized;
    /**
     * Starts at -1 and holds that value until setDeviceRole stores a role.
     */
    public int deviceRoleIndex;
    /**
     * Pending requests in arrival order; addFlow appends and runNextFlow takes from the head.
     */
    public ConcurrentLinkedQueue flowQueue;
    /**
     * The flow taken from the queue whose handling is still open; while it is non-null, addFlow
     * only queues new requests.
     */
    public FlowRequest runningFlow;
    /**
     * Built fair, but the untimed tryLock calls below take it whenever it is free, even if other
     * threads are waiting; only the timed retry waits its turn.
     */
    public ReentrantLock flowLock;
    /**
     * Posts onto the LorvevelSDK handler thread and is handed to the connection factory in
     * initialize.
     */
    public Handler handler;

    static {
        FlowManager instance2 = new FlowManager();
        HandlerThread thread = new HandlerThread("LorvevelSDK");
        instance2.logger = LorvevelLogger.getInstance();
        instance2.flowLock = new ReentrantLock(true);
        instance2.chipType = ChipType.UNKNOWN;
        instance2.deviceType = DeviceType.UNKNOWN;
        instance2.deviceName = "";
        instance2.fotaStatus = FotaStatus.STATUS_UNKNOWN;
        instance2.sessionOpen = false;
        instance2.partnerExisting = false;
        instance2.chipInitialized = false;
        instance2.deviceRoleIndex = -1;
        instance2.featureCapabilities = new LorvevelFeatureCapabilities(new byte[0]);
        instance2.flowQueue = new ConcurrentLinkedQueue();
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        thread.start();
        instance2.handler = new Handler(thread.getLooper());
        instance = instance2;
        new HashMap();
    }

    /**
     * Sets the SDK up for the app: the linker for the device links and the connector the app
     * connects through. Calling it again keeps the existing connector.
     */
    public final void initialize(Context context) {
        this.logger.d("LorvevelSDK", "function = initialize");
        if (this.connector == null) {
            // The application context is used for both objects, so neither holds on to the Context
            // the caller passed in, such as an Activity.
            ConnectionFactory linker = new ConnectionFactory(context.getApplicationContext(), this.handler);
            this.connector = new DeviceContext(this, context.getApplicationContext(), linker);
        }
    }

    /** The connector the app links to its device through; null before initialize. */
    public final DeviceContext getDeviceContext() {
        return this.connector;
    }

    /** The running flow is done; the next queued one waits for the next addFlow or runNextFlow. */
    public final void clearRunningFlow() {
        this.runningFlow = null;
    }

    /** The running flow is done; the next queued one starts. */
    public final void finishFlow() {
        this.runningFlow = null;
        runNextFlow();
    }

    /**
     * Enqueues req and starts a flow at once only when none is running. The request is added
     * before the lock is tried, so if the lock is not had within 3 seconds or the wait is
     * interrupted, req still stays queued and runs when a later finishFlow or runNextFlow reaches
     * it.
     */
    public final void addFlow(FlowRequest req) {
        ReentrantLock lock = this.flowLock;
        this.logger.d("LorvevelSDK", ChipLogUtil.logAndBegin(this.logger, "LorvevelSDK", "function = addFlow-begin", "state = addFlow: ").append(req.flowType).toString());
        this.flowQueue.add(req);
        try {
            // The untimed tryLock returns at once; only when the lock is held elsewhere does the
            // timed call wait up to 3000 ms, and an interrupt during that wait lands in the catch
            // below.
            if (lock.tryLock() || lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                if (this.runningFlow == null) {
                    // runNextFlow takes the same lock again; being reentrant, the lock grants it,
                    // and each frame's finally releases only its own hold.
                    runNextFlow();
                } else {
                    this.logger.d("LorvevelSDK", "state = mRunningFlow: " + this.runningFlow.flowType);
                }
            }
        } catch (Exception e) {
            this.logger.e(e);
        } finally {
            // The lock may never have been taken here, and unlocking a lock this thread does not
            // hold throws IllegalMonitorStateException.
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
        this.logger.d("LorvevelSDK", "function = addFlow-end");
    }

    /**
     * Destroys the common control's manager under flowLock, waiting at most 3 seconds for the
     * lock; if the lock is not had, nothing is released. The commonControl field keeps its object,
     * and the queue, runningFlow and the FOTA controls are left unchanged.
     */
    public final void destroy() {
        ReentrantLock reentrantLock = this.flowLock;
        this.logger.d("LorvevelSDK", "function = destroyMgr-begin");
        try {
            if (reentrantLock.tryLock() || reentrantLock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                CommonControl commonControl = this.commonControl;
                if (commonControl != null) {
                    commonControl.manager.destroy();
                }
            }
        } catch (Exception e) {
            this.logger.e(e);
        } finally {
            if (reentrantLock.isHeldByCurrentThread()) {
                reentrantLock.unlock();
            }
        }
        this.logger.d("LorvevelSDK", "function = destroyMgr-end");
    }

    /**
     * Routes the running request by flowType. Chip name, device type, NVDM version and role
     * queries go to the common control, and types not listed fall to the device control. When
     * handled is false, runningFlow is cleared and runNextFlow starts the next queued flow inside
     * this call. A run of refused flows is therefore worked through by nested calls.
     */
    public final void execFlow(FlowRequest req) {
        this.logger.d("LorvevelSDK", "function = execFlow-begin");
        boolean handled;
        switch (req.flowType) {
            case GET_ALL_EQ_SETTINGS:
            case GET_RUNNING_EQ_SETTINGS:
            case SET_EQ_SETTINGS:
            case RESET_EQ_SETTINGS:
            case REPLACE_EQ_SETTINGS:
                throw null;
            case GET_CHIP_NAME:
            case GET_DEVICE_TYPE:
            case GET_NVDM_VERSION:
            case GET_DEVICE_ROLE:
                // This reads the commonControl field rather than calling getCommonControl, so
                // getCommonControl must have built it before these flows are queued.
                handled = this.commonControl.acceptEvent(req);
                break;
            case GET_HEAR_THROUGH_SWITCH_ONOFF:
            case SET_HEAR_THROUGH_SWITCH_ONOFF:
            case GET_HA_VOLUME_LEVEL_SETTING:
            case SET_HA_VOLUME_LEVEL_SETTING:
            case GET_HA_RUNNING_SPECIFIC_MODE_SETTING:
            case GET_HA_SPECIFIC_MODE_SETTING:
            case SET_HA_SPECIFIC_MODE_SETTING:
            case GET_HA_AEA_SETTING:
            case SET_HA_AEA_SETTING:
            case GET_HA_WNR_ONOFF:
            case SET_HA_WNR_ONOFF:
            case GET_HA_BEAMFORMING_SETTING:
            case SET_HA_BEAMFORMING_SETTING:
            case GET_HA_AFC_SETTING:
            case SET_HA_AFC_SETTING:
            case GET_HA_INR_SETTING:
            case SET_HA_INR_SETTING:
            case GET_HA_USER_EQ_SETTING:
            case SET_HA_USER_EQ_SETTING:
            case GET_HA_COARSE_USER_EQ_SETTING:
            case SET_HA_COARSE_USER_EQ_SETTING:
            case GET_HA_SPEAKER_REF_TABLE:
            case GET_PURETONE_GENERATOR:
            case SET_PURETONE_GENERATOR:
            case GET_HA_MIX_MODE_SETTING:
            case SET_HA_MIX_MODE_SETTING:
            case GET_HA_TUNING_MODE_STATUS:
            case SET_HA_TUNING_MODE_STATUS:
            case GET_HA_TEST_MODE_STATUS:
            case SET_HA_TEST_MODE_STATUS:
            case RESTORE_HA_SETTING:
            case SET_HA_MUTE_STATUS:
            case GET_HOWLING_DETECTION_SETTING:
            case SET_HOWLING_DETECTION_SETTING:
            case GET_MPO_ADJUSTMENT:
            case SET_MPO_ADJUSTMENT:
            case GET_HA_INEAR_DETECTION_ONOFF:
            case SET_HA_INEAR_DETECTION_ONOFF:
            case GET_HA_MIC_CONTROL_CHANNEL:
            case SET_HA_MIC_CONTROL_CHANNEL:
            case CAL_HA_COMPENSATION:
            case SAVE_HA_COMPENSATION:
            case GET_AUDIOGRAM_INFO:
            case GET_HEAR_THROUGH_MODE:
            case SET_HEAR_THROUGH_MODE:
            case GET_VIVID_PT_AFC_SETTING:
            case SET_VIVID_PT_AFC_SETTING:
            case GET_VIVID_PT_LDNR_SETTING:
            case SET_VIVID_PT_LDNR_SETTING:
            case GET_VIVID_PT_MODE:
            case SET_VIVID_PT_MODE:
            case GET_VIVID_PT_GAINTABLE_MAXCOUNT:
            case GET_VIVID_PT_GAINTABLE:
            case SET_VIVID_PT_GAINTABLE:
            case GET_HEARING_TEST_MODE:
            case SET_HEARING_TEST_MODE:
            case GET_SIDETONE_SWITCH_ONOFF:
            case SET_SIDETONE_SWITCH_ONOFF:
            case GET_SIDETONE_VOLUME_LEVEL_SETTING:
            case SET_SIDETONE_VOLUME_LEVEL_SETTING:
            case GET_SIDETONE_RUNNING_SPECIFIC_MODE_SETTING:
            case GET_SIDETONE_SPECIFIC_MODE_SETTING:
            case SET_SIDETONE_SPECIFIC_MODE_SETTING:
            case GET_SIDETONE_WNR_ONOFF:
            case SET_SIDETONE_WNR_ONOFF:
            case GET_SIDETONE_BEAMFORMING_SETTING:
            case SET_SIDETONE_BEAMFORMING_SETTING:
            case GET_SIDETONE_AFC_SETTING:
            case SET_SIDETONE_AFC_SETTING:
            case GET_SIDETONE_USER_EQ_SETTING:
            case SET_SIDETONE_USER_EQ_SETTING:
            case GET_SIDETONE_COARSE_USER_EQ_SETTING:
            case SET_SIDETONE_COARSE_USER_EQ_SETTING:
            case RESTORE_SIDETONE_SETTING:
                throw null;
            default:
                // No device control is built (see getDeviceControl), so the flow is refused.
                LorvevelDeviceControl dc = getDeviceControl();
                handled = dc != null;
                break;
        }
        // A handled flow stays in runningFlow until its owner calls finishFlow or
        // clearRunningFlow; until then, addFlow only queues.
        if (!handled) {
            this.logger.d("LorvevelSDK", "state = ret is false");
            this.runningFlow = null;
            runNextFlow();
        }
        this.logger.d("LorvevelSDK", "function = execFlow-end");
    }

    /**
     * Builds the common control on first use. If the connector now points at another target
     * address, it destroys the old control's manager and builds a new one. Unlike getFotaControl,
     * it does not require chipInitialized. Each call pushes the current chipType name into the
     * manager, so a chip type learned after creation reaches it on the next call.
     */
    public final CommonControl getCommonControl() {
        LorvevelLogger logger = this.logger;
        if (this.connector == null) {
            logger.d("LorvevelSDK", "error = mLorvevelConnector is null");
            return null;
        }
        CommonControl existing = this.commonControl;
        if (existing == null) {
            logger.d("LorvevelSDK", "state = create LorvevelCommonControl");
            this.commonControl = new CommonControl(this, this.connector);
        } else if (isAnotherDevice(existing.device)) {
            this.commonControl.manager.destroy();
            logger.d("LorvevelSDK", "state = create another LorvevelCommonControl");
            this.commonControl = new CommonControl(this, this.connector);
        }
        this.commonControl.manager.setChipType(this.chipType.getName());
        return this.commonControl;
    }

    /**
     * No device control (AB155x, AB1562, AB1568 and AB158x: the MMI, ANC and LE Audio commands) is
     * given; the app's device layer uses only the connection and FOTA parts of the SDK. Every flow
     * that needs a device control is therefore refused.
     */
    public final LorvevelDeviceControl getDeviceControl() {
        this.logger.d("LorvevelSDK", "error = no device control for " + this.chipType + " in this build");
        return null;
    }

    /**
     * Picks the FOTA control by chipType, creating it on first call and replacing it when the
     * device's target address changes. It returns null without a connector, before
     * chipInitialized, for AB155x and AB1562 chips, for LE Audio earbuds or headsets, and for any
     * unlisted chip type. AB1568 and AB1568_V3 use the two-argument constructor, while AB158x,
     * AB157x and AB159x pass an extra 0. Both groups store into ab1568FotaControl, so an existing
     * control is reused across them while the address stays the same.
     */
    public final LorvevelFOTAControl getFotaControl() {
        LorvevelLogger logger = this.logger;
        if (this.connector == null) {
            logger.d("LorvevelSDK", "error = mLorvevelConnector is null");
            return null;
        }
        if (!this.chipInitialized) {
            logger.d("LorvevelSDK", "error = chip not initialized");
            return null;
        }
        switch (this.chipType) {
            case AB155x:
            case AB1562:
            case AB1562E:
                logger.d("LorvevelSDK", "error = no FOTA control for " + this.chipType + " in this build");
                return null;
            case AB1568:
            case AB1568_V3:
                if (isLeAudioEarbuds()) {
                    return null;
                }
                FirmwareUpdateControl fota3 = this.ab1568FotaControl;
                if (fota3 == null) {
                    logger.d("LorvevelSDK", "state = create AB1568FotaControl");
                    this.ab1568FotaControl = new FirmwareUpdateControl(this, this.connector);
                } else if (isAnotherDevice(fota3.device)) {
                    this.ab1568FotaControl.destroy();
                    logger.d("LorvevelSDK", "state = create another AB1568FotaControl");
                    this.ab1568FotaControl = new FirmwareUpdateControl(this, this.connector);
                }
                return this.ab1568FotaControl;
            case AB158x:
            case AB157x:
            case AB159x:
                if (isLeAudioEarbuds()) {
                    return null;
                }
                FirmwareUpdateControl fota4 = this.ab1568FotaControl;
                if (fota4 == null) {
                    logger.d("LorvevelSDK", "state = create AB1568FotaControl");
                    this.ab1568FotaControl = new FirmwareUpdateControl(this, this.connector, 0);
                } else if (isAnotherDevice(fota4.device)) {
                    this.ab1568FotaControl.destroy();
                    logger.d("LorvevelSDK", "state = create another AB1568FotaControl");
                    this.ab1568FotaControl = new FirmwareUpdateControl(this, this.connector, 0);
                }
                return this.ab1568FotaControl;
            case AB1565_DUAL:
            case AB1568_DUAL:
            case AB1565_DUAL_V3:
            case AB1568_DUAL_V3:
                RelayFotaControl rfc = this.relayFotaControl;
                if (rfc == null) {
                    logger.d("LorvevelSDK", "state = create AB1568RelayFotaControl");
                    // Every field, including fotaState and deviceHolder, is assigned before
                    // initDevice and initManager are called. transferWindow is 1 here and 2 for
                    // the AB158x_DUAL/AB157x_DUAL group.
                    RelayFotaControl relay = new RelayFotaControl();
                    relay.logger = LorvevelLogger.getInstance();
                    relay.lock = new ReentrantLock();
                    relay.dualTarget = false;
                    relay.progress = 0;
                    relay.keepAlive = true;
                    relay.flowLock = new Object();
                    relay.transferWindow = 1;
                    relay.progressListener = new ProgressListener(relay, 1);
                    relay.transferListener = new TransferListener(relay, 1);
                    relay.fotaState = this;
                    relay.deviceHolder = this.connector;
                    relay.initDevice();
                    relay.initManager();
                    this.relayFotaControl = relay;
                } else if (isAnotherDevice(rfc.device)) {
                    this.relayFotaControl.destroy();
                    this.relayFotaControl = null;
                    // With the old control destroyed and the field cleared, the call goes back
                    // into this method and takes the creation branch, so the recursion is one
                    // level deep.
                    return getFotaControl();
                }
                return this.relayFotaControl;
            case AB158x_DUAL:
            case AB157x_DUAL:
                RelayFotaControl rfc2 = this.relayFotaControl;
                if (rfc2 == null) {
                    logger.d("LorvevelSDK", "state = create AB1568RelayFotaControl:2 pages");
                    RelayFotaControl relay2 = new RelayFotaControl();
                    relay2.logger = LorvevelLogger.getInstance();
                    relay2.lock = new ReentrantLock();
                    relay2.dualTarget = false;
                    relay2.progress = 0;
                    relay2.keepAlive = true;
                    relay2.flowLock = new Object();
                    relay2.progressListener = new ProgressListener(relay2, 1);
                    relay2.transferListener = new TransferListener(relay2, 1);
                    relay2.fotaState = this;
                    relay2.deviceHolder = this.connector;
                    relay2.transferWindow = 2;
                    relay2.initDevice();
                    relay2.initManager();
                    this.relayFotaControl = relay2;
                } else if (isAnotherDevice(rfc2.device)) {
                    this.relayFotaControl.destroy();
                    this.relayFotaControl = null;
                    // This is the same replacement path as for the single-window group: destroy,
                    // clear the field, then rebuild through the null branch.
                    return getFotaControl();
                }
                return this.relayFotaControl;
            // This includes UNKNOWN, the value chipType holds from the static initializer until it
            // is set.
            default:
                return null;
        }
    }

    /**
     * For LE Audio earbuds and headsets no FOTA control is given (the app updates over SPP).
     */
    private boolean isLeAudioEarbuds() {
        // A null device is treated as not LE Audio, so a FOTA control is still built.
        LorvevelDevice device = (LorvevelDevice) this.connector.device;
        // Both conditions must hold: an LE Audio device of any other device type, or earbuds
        // reached over another protocol, still gets a control.
        if (device != null && device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA
                && (this.deviceType == DeviceType.EARBUDS || this.deviceType == DeviceType.HEADSET)) {
            this.logger.d("LorvevelSDK", "error = no LE Audio FOTA control in this build");
            return true;
        }
        return false;
    }

    /**
     * Compares, with equals, the given device's target address against that of the device the
     * connector holds now. For example, a control built for address X while the connector now
     * holds Y gives true, and the caller rebuilds the control. Both devices and their addresses
     * must be non-null.
     */
    public final boolean isAnotherDevice(LorvevelDevice device) {
        LorvevelDevice a = (LorvevelDevice) this.connector.device;
        return !device.getTargetAddr().equals(a.getTargetAddr());
    }

    /**
     * Polls the queue head under flowLock and hands it to execFlow; with an empty queue, it just
     * clears runningFlow. It does not check for a running flow itself, so callers clear
     * runningFlow first or know none is running. If execFlow throws, the error is logged, the flow
     * is dropped, and the method calls itself for the next one while still holding the lock.
     */
    public final void runNextFlow() {
        ConcurrentLinkedQueue q = this.flowQueue;
        ReentrantLock lock = this.flowLock;
        LorvevelLogger logger = this.logger;
        logger.d("LorvevelSDK", "function = runNextFlow-begin");
        try {
            if (lock.tryLock() || lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                if (q.isEmpty()) {
                    this.runningFlow = null;
                    logger.d("LorvevelSDK", "state = mFlowQueue-isEmpty");
                    // The return still runs the finally block, so the lock is released; only the
                    // end log is skipped.
                    return;
                } else {
                    // poll can still return null if another thread emptied the queue after the
                    // isEmpty check.
                    this.runningFlow = (FlowRequest) q.poll();
                    if (this.runningFlow != null) {
                        execFlow(this.runningFlow);
                    } else {
                        logger.d("LorvevelSDK", "state = mRunningFlow is null");
                        return;
                    }
                }
            }
        } catch (Exception e) {
            logger.e(e);
            this.runningFlow = null;
            // In this reentrant call, the lock is taken once more, and the nested finally gives
            // back that extra hold.
            runNextFlow();
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
        logger.d("LorvevelSDK", "function = runNextFlow-end");
    }

    /**
     * Stores the role.
     */
    public final void setDeviceRole(int index) {
        this.deviceRoleIndex = index;
        ChipMessageUtils.appendIntAndLog(new StringBuilder("gDeviceRoleIndex = "), this.deviceRoleIndex, this.logger, "LorvevelSDK");
    }

    /**
     * Stores whether the agent has a partner.
     */
    public final void setPartnerExisting(boolean isExisting) {
        this.partnerExisting = isExisting;
        ChipMessageUtils.appendBooleanAndLog(new StringBuilder("gIsPartnerExisting = "), this.partnerExisting, this.logger, "LorvevelSDK");
    }
}
