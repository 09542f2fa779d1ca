package unnamed;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelBatteryInfo;
import com.lorvevel.sdk.api.message.LorvevelGroupChatContextInfo;
import com.lorvevel.sdk.api.message.LorvevelWindInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceType;
import java.util.HashMap;
import java.util.LinkedList;

// implement device control
public final class LorvevelDeviceControlImpl extends BaseDeviceControl implements LorvevelDeviceControl,
                                                                                AudioStatusListener,
                                                                                ResponseCallback,
                                                                                AltListener,
                                                                                ResponseCallback2
{
    public final String logTag;
    public final LorvevelLogger logger;

    // Whether the partner earbud is present; checked in getMultiAiStatus() before a relay query.
    public volatile boolean partnerExisting;

    public final LorvevelAncSettings ancSettings;
    public final FlowManager flowManager;
    public final MmiManager ancStage; // anc stage manager

    /*
     * get ai status and action key map of earbuds
     */
    public final void getMultiAiStatus(final FlowRequest request) 
    {
        logger.d(logTag, "function = doGetMultiAiStatus-begin");

        // Only earbuds need a partner for this query, so other device types always go on to the
        // relay query.
        if ((flowManager.deviceType == DeviceType.EARBUDS) && (!partnerExisting))
        {
            // The flow is cancelled here, so no key map query is sent and the request ends with
            // this reason.
            cancelFlow(request, "Partner is not found.");
            logger.d(logTag, "error = doGetMultiAiStatus: Partner is not found.");
        }
        else
        {
            // partnerExisting is passed along, so the query can tell whether the partner side can
            // be reached.
            ancStage.queryKeyMapRelay(partnerExisting);
        }

        logger.d(logTag, "function = doGetMultiAiStatus-end");
    }

    /*
     * update general global response
     */
    @Override
    public final void onRangeReceived(final int moduleId, final int value) 
    {        
        if (moduleId == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) 
        {
            // The raw value is stored before the filter index is read, so the index and gain below
            // come from this notification.
            ancSettings.setAncPassthruFilter(value);

            final int filterIndex = getAncPassthruFilterIndex();
            // The status message always carries exactly one entry, for the current filter.
            final LinkedList<LorvevelAncSettings> settingsList = new LinkedList<>();
            final LorvevelAncSettings filterGainSettings = new LorvevelAncSettings();

            filterGainSettings.setFilter(filterIndex);

            // ANC filters take the ANC gain, pass-through filters the pass-through gain, all others 0.
            if ((filterIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()) || 
                (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()) || 
                (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()) || 
                (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()))
            {
                filterGainSettings.setGain(ancSettings.getAncGain());
            }
            else if ((filterIndex == LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal()) || 
                     (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal()) || 
                     (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal()) ||
                     (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough1.ordinal()) ||
                     (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough2.ordinal()) ||
                     (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough3.ordinal()) ||
                     (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough1.ordinal()) ||
                     (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough2.ordinal()) ||
                     (filterIndex == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough3.ordinal()))
            {
                filterGainSettings.setGain(ancSettings.getPassthruGain());
            }
            else
            {
                // Filters outside both groups, such as off or unknown indexes, report a gain of 0.
                filterGainSettings.setGain(0D);
            }

            settingsList.add(filterGainSettings);

            final LorvevelAncStatusMsg response = new LorvevelAncStatusMsg(settingsList);
            // Notifications go out as global results, not as the reply to a pending request.
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_AGENT_BATTERY.getValue())
        {
            final LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();

            // Each battery notification carries one level only. The other two are set to -1 so
            // listeners can tell "not in this update" from a real level.
            batteryInfo.setMasterLevel(value);

            // Set others to -1
            batteryInfo.setSlaveLevel(-1);
            batteryInfo.setBoxLevel(-1);

            final LorvevelBaseMsg response = new LorvevelBaseMsg();

            response.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            response.setMsgContent(batteryInfo);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_PARTNER_BATTERY.getValue())
        {
            final LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();

            // Set others to -1
            batteryInfo.setMasterLevel(-1);
            batteryInfo.setSlaveLevel(value);
            batteryInfo.setBoxLevel(-1);

            final LorvevelBaseMsg response = new LorvevelBaseMsg();

            response.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            response.setMsgContent(batteryInfo);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_BOX_BATTERY.getValue())
        {
            final LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();

            // Set others to -1
            batteryInfo.setMasterLevel(-1);
            batteryInfo.setSlaveLevel(-1);
            batteryInfo.setBoxLevel(value);

            final LorvevelBaseMsg response = new LorvevelBaseMsg();

            response.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            response.setMsgContent(batteryInfo);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_AWS_STATE.getValue()) 
        {
            final LorvevelBaseMsg response = new LorvevelBaseMsg();

            response.setMessageId(LorvevelMessageID.TWS_STATUS);
            // Any non-zero value counts as connected in the reported message, but only exactly 1
            // triggers the partner sync below.
            response.setMsgContent(value != 0);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);

            // The connection status is queried again with no request attached, so the answer is
            // not tied to a caller's flow.
            getTwsConnectStatus(null);

            // Partner connected
            if (value == 1)
            {
                // Partner sync starts only after the TWS status has been published and re-queried.
                flowManager.partnerSync.onPartnerConnected();
            }
        }

        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_TOUCH_STATE.getValue()) 
        {
            final LorvevelBaseMsg response = new LorvevelBaseMsg();
            // Touch, advanced passthrough, adaptive EQ, environment and wind detection all pass
            // the value through unchanged under their own message ID.
            LogFormatter.fillMessage(response, LorvevelMessageID.TOUCH_STATUS, value);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_ADVANCED_PASSTHROUGH.getValue())
        {
            final LorvevelBaseMsg response = new LorvevelBaseMsg();
            LogFormatter.fillMessage(response, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, value);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS.getValue())
        {
            final LorvevelBaseMsg response = new LorvevelBaseMsg();
            LogFormatter.fillMessage(response, LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS, value);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_ENVIRONMENT_DETECTION_STATUS.getValue())
        {
            final LorvevelBaseMsg response = new LorvevelBaseMsg();
            LogFormatter.fillMessage(response, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, value);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
        else if (moduleId == LorvevelNotifyModuleId.NOTIFY_WIND_DETECTION_STATUS.getValue())
        {
            final LorvevelBaseMsg response = new LorvevelBaseMsg();
            LogFormatter.fillMessage(response, LorvevelMessageID.WIND_DETECTION_STATUS, value);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }
    }

    /*
     * Notify wind information, or its error
     */
    @Override
    public final void notifyWindInfo(final byte status, final byte[] windInfo) 
    {
        logger.d(logTag, "notifyWindInfo");

        // Only handled while a flow is running.
        if (flowManager.runningFlow == null)
        {
            logger.d(logTag, "state = mRunningFlow is null");
        }
        else
        {
            final LorvevelBaseMsg response = new LorvevelBaseMsg();
            response.setMessageId(LorvevelMessageID.WIND_INFO);
            
            // No error is detected.
            if (status == (byte)0x00)
            {
                // Convert 2-byte wind speed, sent in hundredths, into double.
                final double windSpeed = ByteUtil.toUnsignedShort(windInfo[1], windInfo[0]) / 100.0;
                final byte windDirection = windInfo[2];

                final LorvevelWindInfo windInfoMsg = new LorvevelWindInfo(windSpeed, windDirection);

                response.setMsgContent(windInfoMsg);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, response);            
            }
            else
            {
                // On any non-zero status the hint text for that status becomes the message
                // content, and the result is reported as a failure.
                response.setMsgContent(describeHint(status));
                updateResult(LorvevelStatusCode.STATUS_FAIL, response);
            }
        }
    }

    @Override
    public final void addGroupChatInfo(final int slot, final int enable, final LorvevelGroupChatContextInfo info, final LorvevelDeviceListener callback) {
        // The request info is keyed by string constants that the flow steps read back, so the key
        // names must match on both sides.
        final HashMap<String, Object> requestInfo = new HashMap<>();
        // slot and enable are stored as the active and role entries of the request info.
        MapHelper.putIntPair(slot, requestInfo, "KEY_GROUP_CHAT_ADD_INFO_ACTIVE", enable, "KEY_GROUP_CHAT_ADD_INFO_ROLE");
        requestInfo.put("KEY_GROUP_CHAT_ADD_INFO_CONTEXT_INFO", info);
        final FlowRequest request = new FlowRequest(FlowType.ADD_GROUP_CHAT_INFO , LorvevelMessageID.GROUP_CHAT_ADD_INFO, requestInfo, callback);
        // The numbers 24 and 19 pick the step that runs the request and the step that runs after
        // it. They must match what FlowCallback2 expects.
        request.action = new FlowCallback2(this, 24);
        request.postAction = new FlowCallback2(this, 19);
        // The request is queued on the flow manager, not sent at once. The callback receives the
        // result when the flow finishes.
        this.flowManager.submit(request);
    }

}
