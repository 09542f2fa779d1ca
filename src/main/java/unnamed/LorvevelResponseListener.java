/*
 * Turns callbacks from the common listener interface into base messages tagged with a message id
 * and hands them to the host control through its static dispatchResult. Read notifications wrap
 * their payload (channel id, chip name, role, device type or NVDM version) and report success.
 * Timeout and stop callbacks carry no payload: they take the message id from the running flow of
 * the host's flow manager and report a timeout or failure status.
 */
package unnamed;

import com.lorvevel.libcommon.LorvevelCommonListener;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceType;

public final class LorvevelResponseListener implements LorvevelCommonListener {

    public final CommonControl host;

    public LorvevelResponseListener(CommonControl host) {
        this.host = host;
    }

    /**
     * A stage success is ignored here; results reach the host only through the notify callbacks.
     */
    @Override
    public final void OnRespSuccess(String stageName) {
    }

    /**
     * Only the channel id becomes the payload; the peer destination byte is not forwarded.
     */
    @Override
    public final void onNotifyAvailableDstId(byte awsPeerDst, byte channelId) {
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.AVAILABLE_DST_ID);
        lorvevelBaseMsg.setMsgContent(Byte.valueOf(channelId));
        CommonControl.dispatchResult(this.host, LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
    }

    /**
     * The success flag is not consulted, so the name is dispatched with a success status either
     * way.
     */
    @Override
    public final void onNotifyReadChipName(boolean success, String name) {
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.GET_CHIP_SETTING);
        lorvevelBaseMsg.setMsgContent(name);
        CommonControl.dispatchResult(this.host, LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
    }

    @Override
    public final void onNotifyReadDeviceRole(boolean success, byte role) {
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.DEVICE_ROLE);
        lorvevelBaseMsg.setMsgContent(Byte.valueOf(role));
        CommonControl.dispatchResult(this.host, LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
    }

    @Override
    public final void onNotifyReadDeviceType(byte deviceType, byte awsMode) {
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.DEVICE_TYPE);
        // Earbuds only when deviceType is 0 and awsMode is 0 or 2; for example, type 0 with mode 1
        // and type 1 with mode 0 both report headset.
        if (deviceType != 0 || !(awsMode == 0 || awsMode == 2)) {
            lorvevelBaseMsg.setMsgContent(DeviceType.HEADSET);
        } else {
            lorvevelBaseMsg.setMsgContent(DeviceType.EARBUDS);
        }
        CommonControl.dispatchResult(this.host, LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
    }

    @Override
    public final void onNotifyReadNvdmVersion(boolean success, byte nvdmVersion) {
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.NVDM_VERSION);
        lorvevelBaseMsg.setMsgContent(Byte.valueOf(nvdmVersion));
        CommonControl.dispatchResult(this.host, LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
    }

    @Override
    public final void onResponseTimeout() {
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        CommonControl manager = this.host;
        // With no running flow the message keeps its default id, yet listeners still receive the
        // timeout status.
        FlowRequest command = manager.flowManager.runningFlow;
        if (command != null) {
            lorvevelBaseMsg.setMessageId(command.messageId);
        }
        CommonControl.dispatchResult(manager, LorvevelStatusCode.STATUS_TIMEOUT, lorvevelBaseMsg);
    }

    @Override
    public final void onStopped(String stageName) {
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        CommonControl manager = this.host;
        FlowRequest command = manager.flowManager.runningFlow;
        if (command != null) {
            lorvevelBaseMsg.setMessageId(command.messageId);
        }
        CommonControl.dispatchResult(manager, LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
    }
}
