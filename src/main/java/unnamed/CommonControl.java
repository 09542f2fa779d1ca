package unnamed;

import com.lorvevel.libcommon.LorvevelCommonMgr;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

/**
 * Runs the chip flows every chip family shares (chip name, device type, NVDM version, role)
 * through a LorvevelCommonMgr on the device's host, and reports each result to the running flow's
 * listener.
 */
public final class CommonControl {
    public static final String TAG = "LorvevelCommonControl";

    public final FlowManager flowManager;
    public final LorvevelDevice device;
    public final LorvevelCommonMgr manager;
    public final LorvevelLogger logger = LorvevelLogger.getInstance();

    public CommonControl(FlowManager flowManager, DeviceContext connector) {
        this.flowManager = flowManager;
        this.device = (LorvevelDevice) connector.device;
        String address = device.getTargetAddr();
        DeviceConnection host = ((ConnectionFactory) connector.connectionFactory).getConnection(address);
        this.manager = new LorvevelCommonMgr(address, host, new LorvevelResponseListener(this), host.target, flowManager.handler);
    }

    public final boolean acceptEvent(FlowRequest request) {
        logger.d(TAG, "execFlow: " + request.flowType);
        switch (request.flowType) {
            case GET_CHIP_NAME:
                manager.readChipName();
                return true;
            case GET_DEVICE_TYPE:
                manager.getDeviceType();
                return true;
            case GET_NVDM_VERSION:
                manager.getNvdmVersion();
                return true;
            case GET_DEVICE_ROLE:
                manager.getDeviceRole();
                return true;
            default:
                return false;
        }
    }

    /**
     * Tells the running flow's listener; a flow the listener did not move on from is finished here
     * and the next queued one starts.
     */
    public static void dispatchResult(CommonControl control, LorvevelStatusCode code, LorvevelBaseMsg message) {
        FlowManager flowManager = control.flowManager;
        FlowRequest request = flowManager.runningFlow;
        if (request != null && request.listener != null) {
            request.listener.onRead(code, message);
        }
        if (request != null && flowManager.runningFlow == request) {
            flowManager.finishFlow();
        }
    }
}
