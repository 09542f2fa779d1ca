/*
 * Receives device callbacks and turns the environment detection, stop and timeout events into
 * result messages reported through the shared flow controller. Most handlers read the running
 * request from flow.session.current. They report only when that request exists and, for detection
 * events, only when its flowType matches the event. Status responses finish GET or SET status
 * requests with the environment number or an error text. Info responses finish GET info requests
 * with the detection levels. Stop and timeout end the running request under that request's own
 * message id.
 */
package unnamed;

import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

public final class FlowListener implements ResponseCallback2 {
    public final AB1562DeviceControl flow;

    public FlowListener(AB1562DeviceControl ab1562DeviceControl) {
        this.flow = ab1562DeviceControl;
    }

    /**
     * This callback and the others with empty bodies ignore their events.
     */
    @Override
    public void onPowerNcReceived(byte power, short nc) {
    }

    @Override
    public void onRolePowerChanged(DeviceRole2 role, byte power) {
    }

    @Override
    public void onExtPowerReceived(byte power, byte[] extPowerArray) {
    }

    @Override
    public void onXyPowerResponse(byte ret, byte xPower, byte yPower) {
    }

    @Override
    public void onAncUserTriggerCoef(AncUserTriggerCoef ancUserTriggerCoef) {
    }

    @Override
    public void onRangeStatus(byte status, byte totalRangeNumber) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onRolePowerReported(DeviceRole2 role, byte power) {
    }

    @Override
    public void onRangeQueryResult(byte ret, byte totalRangeNumber) {
    }

    @Override
    public void onRangeSetResult(byte ret, byte totalRangeNumber) {
    }

    @Override
    public void onStatusValue(byte status, byte value) {
    }

    @Override
    public void onCurveReceived(DeviceRole2 role, byte currentCurveId, byte[] currentCurveBin) {
    }

    @Override
    public void onFullAdaptiveAncStatus(byte totalCurveCount, FullAdaptiveAncStatusData fullAdaptiveAncStatusData) {
    }

    @Override
    public void onObjectReceived(int notifyId, Object value) {
        // Reported through the static global result path without consulting session.current, so
        // the levels go out even when no request is running.
        if (notifyId == LorvevelNotifyModuleId.NOTIFY_ENVIRONMENT_DETECTION_INFO.getValue()) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
            EnvironmentDetectionData environmentDetectionData = (EnvironmentDetectionData) value;
            // When agentRight is set, levelC and levelD swap places, so the fourth and fifth
            // constructor arguments are D then C; otherwise they are C then D.
            if (this.flow.agentRight) {
                lorvevelBaseMsg.setMsgContent(new LorvevelEnvironmentDetectionInfo(environmentDetectionData.status, environmentDetectionData.levelA, environmentDetectionData.levelB, environmentDetectionData.levelD, environmentDetectionData.levelC));
            } else {
                lorvevelBaseMsg.setMsgContent(new LorvevelEnvironmentDetectionInfo(environmentDetectionData.status, environmentDetectionData.levelA, environmentDetectionData.levelB, environmentDetectionData.levelC, environmentDetectionData.levelD));
            }
            AB1562DeviceControl.updateGlobalResult(this.flow, LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }
    }

    @Override
    public void OnRespSuccess(String str) {
        // Only logs when no request is running; a success string on its own completes no request.
        if (this.flow.session.current == null) {
            this.flow.logger.d(this.flow.logTag, "state = mRunningFlow is null");
        }
    }

    @Override
    public void onStopped(String reason) {
        LogUtils.logConcat(this.flow.logger, "onStopped: ", reason, this.flow.logTag);
        // With no running request there is no message id to answer. The handler logs and returns
        // before reading any field of current.
        if (this.flow.session.current == null) {
            this.flow.logger.d(this.flow.logTag, "state = mRunningFlow is null");
            return;
        }
        this.flow.logger.d(this.flow.logTag, "onStopped: " + this.flow.session.current.flowType);
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(this.flow.session.current.messageId);
        lorvevelBaseMsg.setMsgContent("FAIL: " + reason);
        // The content is the reason with a FAIL prefix, so reason "disconnected" gives "FAIL:
        // disconnected".
        this.flow.updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
    }

    @Override
    public void onEnvironmentDetectionStatus(byte status, byte envNumber) {
        FlowRequest current = this.flow.session.current;
        // GET and SET status requests are both answered here under the same status message id.
        if (current != null && (current.flowType == FlowType.GET_ENVIRONMENT_DETECTION_STATUS || current.flowType == FlowType.SET_ENVIRONMENT_DETECTION_STATUS)) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
            // Status 0 means success and the content is envNumber boxed as an Integer, widened
            // with its sign, so byte 0xFF gives -1. Any other status becomes error text through
            // getErrorMessage.
            if (status == 0) {
                lorvevelBaseMsg.setMsgContent(Integer.valueOf(envNumber));
                this.flow.updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
                return;
            } else {
                lorvevelBaseMsg.setMsgContent(AB1562DeviceControl.getErrorMessage(this.flow, status));
                this.flow.updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
                return;
            }
        }
        // For a GET info request, a nonzero status fails the request at once. Status 0 sends
        // nothing here, which leaves the request open for onEnvironmentDetectionInfo to complete
        // with the levels.
        if (current != null && current.flowType == FlowType.GET_ENVIRONMENT_DETECTION_INFO) {
            LorvevelBaseMsg lorvevelBaseMsg2 = new LorvevelBaseMsg();
            lorvevelBaseMsg2.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
            if (status != 0) {
                lorvevelBaseMsg2.setMsgContent(AB1562DeviceControl.getErrorMessage(this.flow, status));
                this.flow.updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg2);
            }
        }
    }

    @Override
    public void onEnvironmentDetectionInfo(EnvironmentDetectionData data) {
        this.flow.logger.d(this.flow.logTag, "function = notifyEnvironmentDetectionInfo");
        FlowRequest current = this.flow.session.current;
        // Data is reported only while a GET info request is running; otherwise it is dropped after
        // the log line.
        if (current != null && current.flowType == FlowType.GET_ENVIRONMENT_DETECTION_INFO) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
            if (this.flow.agentRight) {
                lorvevelBaseMsg.setMsgContent(new LorvevelEnvironmentDetectionInfo(data.status, data.levelA, data.levelB, data.levelD, data.levelC));
            } else {
                lorvevelBaseMsg.setMsgContent(new LorvevelEnvironmentDetectionInfo(data.status, data.levelA, data.levelB, data.levelC, data.levelD));
            }
            this.flow.updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }
    }

    @Override
    public void onResponseTimeout() {
        // Checked first because both the message id and the flow type are read from current.
        if (this.flow.session.current == null) {
            this.flow.logger.d(this.flow.logTag, "state = mRunningFlow is null");
            return;
        }
        this.flow.logger.d(this.flow.logTag, "onResponseTimeout: " + this.flow.session.current.flowType);
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(this.flow.session.current.messageId);
        lorvevelBaseMsg.setMsgContent("TIMEOUT: " + this.flow.session.current.flowType);
        // The content names the flow type, for example "TIMEOUT: GET_ENVIRONMENT_DETECTION_INFO",
        // and the result uses the timeout status rather than the fail status.
        this.flow.updateResult(LorvevelStatusCode.STATUS_TIMEOUT, lorvevelBaseMsg);
    }

    @Override
    public void onRangeReceived(int totalRange, int currentRange) {
    }
}
