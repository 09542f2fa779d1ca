package unnamed;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelBatteryInfo;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelLeAudioGroup;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsMsg;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceRole;
import java.util.LinkedList;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Lorvevel device control implementation.
 */

public final class LorvevelDeviceControlImpl extends BaseDeviceControl implements LorvevelDeviceControl, AudioStatusListener, ResponseCallback, AltListener, ResponseCallback2 {
	public Timer mTimer;
	public PendingTask mPendingTask;
	public final LorvevelLogger mLogger;
	public final String mLogTag;

	public volatile boolean mIsPartnerExisting;
	public volatile int mAncFilterIndex;
	public volatile int mAncModeIndex;
	public volatile boolean mIsSidetoneFeatureAvailable;
	public boolean mIsSidetoneEnabled;

	public final FlowManager mFlowManager;
	public final LorvevelDevice mAgentDevice;
	public final LorvevelDevice mPartnerDevice;
	public final LorvevelAncSettings mAncSetting;
	public LorvevelEarCanalCompensationInfo mEarCompensation;
	public LorvevelLeAudioGroup mLeAudioGroup;
	public Integer mCachedValue;

	public final MmiManager mAncStage;
	public final MmiManager mEnableMetheod;
	public final AncManager mAncPerformance;
	public final MmiManager mStateNotify;

	public void doGetDeviceInfo() {
		mLogger.d(mLogTag, "function = doGetDeviceInfo-begin");

		mAncStage.getDeviceState();

		// Roles are set before each firmware query so the version reply can be attributed to the
		// right device.
		mAncStage.setPairRoles(DeviceRole2.AGENT);
		mAgentDevice.setDeviceMAC(mAgentDevice.getTargetAddr());

		mAncStage.getFwVersion(DeviceRole2.AGENT);

		if (mIsPartnerExisting) {
			mAncStage.setPairRoles(DeviceRole2.PARTNER);
			mAncStage.getFwVersion(DeviceRole2.PARTNER);

			// With a partner present the agent becomes the connectable TWS master and the partner
			// a non-connectable TWS slave that shares the agent's target address.
			mAgentDevice.setRole(DeviceRole.TWS_MASTER);
			mAgentDevice.setConnectable(true);
			mPartnerDevice.setDeviceMAC(mAgentDevice.getTargetAddr());
			mPartnerDevice.setRole(DeviceRole.TWS_SLAVE);
			mPartnerDevice.setConnectable(false);
		} else {
			mAgentDevice.setRole(DeviceRole.MASTER);
			mAgentDevice.setConnectable(true);
		}

		mLogger.d(mLogTag, "function = doGetDeviceInfo-end");
	}

	@Override
	public void OnRespSuccess(String moduleName) {
		if (mFlowManager.mRunningFlow == null) {
			mLogger.d(mLogTag, "state = mRunningFlow is null");
			return;
		}

		// This name check reports the find-my-buds result and also stores the channel and
		// behavior, which doGetFindMyBuds later returns without querying the device.
		if (moduleName.equals(DeviceConfigStage.class.getSimpleName())) {
			mLogger.d(mLogTag, "state = OnRespSuccess - MmiStageFindMe");
			LorvevelMyBudsInfo myBudsInfo = new LorvevelMyBudsInfo();
			if (mFlowManager.mRunningFlow != null) {
				FlowRequest flow = mFlowManager.mRunningFlow;
				// These unboxing casts throw if the running flow lacks DEVICE_CHANNEL or BEHAVIOR.
				mAncFilterIndex = (int) flow.params.get("DEVICE_CHANNEL");
				mAncModeIndex = (int) flow.params.get("BEHAVIOR");
				myBudsInfo.setTargetDeviceChannel(mAncFilterIndex);
				myBudsInfo.setBehavior(mAncModeIndex);
			}

			LorvevelMyBudsMsg myBudsMsg = new LorvevelMyBudsMsg(myBudsInfo);
			updateResult(LorvevelStatusCode.STATUS_SUCCESS, myBudsMsg);
			return;
		}

		// Without a partner the device name is set by a plain command; with a partner only the
		// relay stage's success completes the flow, so the name result is reported once.
		if (!mIsPartnerExisting && moduleName.equals(RelayCommand.class.getSimpleName())) {
			mLogger.d(mLogTag, "state = OnRespSuccess - SetClassicDeviceName");
			LorvevelBaseMsg rspMsg = new LorvevelBaseMsg();
			rspMsg.setMessageId(LorvevelMessageID.DEVICE_NAME);
			if (mFlowManager.mRunningFlow != null) {
				FlowRequest flow = mFlowManager.mRunningFlow;
				String devName = (String) flow.params.get("DEVICE_NAME");
				rspMsg.setMsgContent(devName);
			}
			updateResult(LorvevelStatusCode.STATUS_SUCCESS, rspMsg);
			return;
		}

		if (mIsPartnerExisting && moduleName.equals(DeviceNameRelayStage.class.getSimpleName())) {
			mLogger.d(mLogTag, "state = OnRespSuccess - SetClassicDeviceNameRelay");
			LorvevelBaseMsg rspMsg = new LorvevelBaseMsg();
			rspMsg.setMessageId(LorvevelMessageID.DEVICE_NAME);
			if (mFlowManager.mRunningFlow != null) {
				FlowRequest flow = mFlowManager.mRunningFlow;
				String devName = (String) flow.params.get("DEVICE_NAME");
				rspMsg.setMsgContent(devName);
			}
			updateResult(LorvevelStatusCode.STATUS_SUCCESS, rspMsg);
			return;
		}

		if (moduleName.equals(ByteArraySetStage.class.getSimpleName())) {
			mLogger.d(mLogTag, "state = OnRespSuccess - MmiStage_WriteNV");
			// The write success is only turned into an ANC result when the running flow is setting
			// ANC settings; for other flows no result is sent here.
			if (mFlowManager.mRunningFlow.flowType == FlowType.SET_ANC_SETTINGS) {
				LinkedList<LorvevelAncSettings> ancList = new LinkedList<LorvevelAncSettings>();
				ancList.add(mAncSetting);
				LorvevelAncStatusMsg rspMsg = new LorvevelAncStatusMsg(ancList);
				updateResult(LorvevelStatusCode.STATUS_SUCCESS, rspMsg);
				return;
			}
		}
	}

	@Override
	public void onBatteryUpdate(byte role, byte level) {
		mLogger.d(mLogTag, "function = OnBattery: role: " + role + "; level: " + level);
		if (mFlowManager.mRunningFlow == null) {
			mLogger.d(mLogTag, "state = mRunningFlow is null");
			return;
		}

		// For an agent report this is the running flow's agentFlag; for any other role it is true
		// unless the role is the partner id, so a partner report never completes the flow here.
		boolean currentFlowRole = role == DeviceRole2.AGENT.getId() ? mFlowManager.mRunningFlow.agentFlag
				: role != DeviceRole2.PARTNER.getId();

		if (role == DeviceRole2.AGENT.getId()) {
			mAgentDevice.setBatteryInfo(level);

			// When the running flow targets only the agent, the partner level is reset to -1 so
			// the reported result never carries a stale partner value.
			if (currentFlowRole) {
				mPartnerDevice.setBatteryInfo(-1);
			}
		} else {
			mPartnerDevice.setBatteryInfo(level);
		}

		// A battery result is only published once the report that completes the flow has arrived
		// and the running flow is a battery query; other reports only update the cached device
		// levels.
		if (currentFlowRole && mFlowManager.mRunningFlow.flowType == FlowType.GET_BATTERY_INFO) {
			LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
			batteryInfo.setMasterLevel(mAgentDevice.getBatteryInfo());
			batteryInfo.setSlaveLevel(mPartnerDevice.getBatteryInfo());
			LorvevelBaseMsg statusMsg = new LorvevelBaseMsg();
			statusMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
			statusMsg.setMsgContent(batteryInfo);
			updateResult(LorvevelStatusCode.STATUS_SUCCESS, statusMsg);
		}
	}

	public void doGetDynamicLRStatus() {
		mLogger.d(mLogTag, "function = doGetDynamicLRStatus-begin");
		ConcurrentLinkedQueue stageQueue = mStateNotify.stageQueue;
		MmiRelayableStage stage = new DeviceQueryStage(mStateNotify, 1);
		stage.stageName = "MmiStageGetDynamicLRStatus";
		stage.raceId = 11395;
		stage.raceType = 91;
		stageQueue.offer(stage);
		mStateNotify.runStageQueue();
		mLogger.d(mLogTag, "function = doGetDynamicLRStatus-end");
	}

	@Override
	public void notifyAdaptiveEqDetectionRuntimeStatus(byte role, byte status) {
		mLogger.d(mLogTag, "notifyAdaptiveEqDetectionRuntimeStatus");

		if (mFlowManager.mRunningFlow == null) {
			mLogger.d(mLogTag, "state = mRunningFlow is null");
			return;
		}
		LorvevelBaseMsg msg = new LorvevelBaseMsg();

		msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS);
		// Only a report for role 0 is treated as a result; any other role fails the flow.
		switch (role) {
		case 0:
			msg.setMsgContent((int) status);
			updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
			break;

		default:
			updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
			break;
		}
	}

	public void doGetEarCanalCompensationStatus() {
		mLogger.d(mLogTag, "doGetEarCanalCompensationStatus-begin");

		// A fresh info object is created before the query so results from an earlier request do
		// not carry over.
		mEarCompensation = new LorvevelEarCanalCompensationInfo();
		mAncPerformance.queueEarCompensationStatus(true);

		mLogger.d(mLogTag, "doGetEarCanalCompensationStatus-end");
	}

	@Override
	public void notifySetAncPassThruPureGainOnly(short gain) {
		mLogger.d(mLogTag, "function = notifySetAncPassThruPureGainOnly");
		if (mFlowManager.mRunningFlow == null) {
			mLogger.d(mLogTag, "state = mRunningFlow is null");
			return;
		}

		LorvevelBaseMsg msg = new LorvevelBaseMsg();

		msg.setMessageId(LorvevelMessageID.PURE_ANC_GAIN);
		msg.setMsgContent(gain);
		updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
	}

	public void doGetEnvironmentDetectionInfo() {
		mLogger.d(mLogTag, "function = doGetEnvironmentDetectionInfo-begin");

		// The status query is queued before the info query, so the responses arrive in that order.
		mAncPerformance.queueEnvironmentDetectionStatus();
		mAncPerformance.queueEnvironmentDetectionInfo();

		mLogger.d(mLogTag, "function = doGetEnvironmentDetectionInfo-end");
	}

	@Override
	public void onTimeoutValue(int autoPowerOffValue) {
		mLogger.d(mLogTag, "function = notifyAutoPowerOffStatus");
		LorvevelBaseMsg rspMsg = new LorvevelBaseMsg();
		rspMsg.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);
		// The timeout arrives in seconds and is reported in whole minutes with integer division,
		// so 150 becomes 2 and anything under 60 becomes 0.
		rspMsg.setMsgContent(autoPowerOffValue / 60);
		updateResult(LorvevelStatusCode.STATUS_SUCCESS, rspMsg);
	}

	public void doGetEnvironmentDetectionStatus() {
		mLogger.d(mLogTag, "function = doGetEnvironmentDetectionStatus-begin");

		mAncPerformance.queueEnvironmentDetectionStatus();

		mLogger.d(mLogTag, "function = doGetEnvironmentDetectionStatus-end");
	}

	@Override
	public void sendCustomCmd(byte[] data) {
		LorvevelBaseMsg rspMsg = new LorvevelBaseMsg();
		rspMsg.setMessageId(LorvevelMessageID.SEND_CUSTOM_CMD);
		rspMsg.setMsgContent(data);
		updateResult(LorvevelStatusCode.STATUS_SUCCESS, rspMsg);
	}

	public void doGetFindMyBuds() {
		mLogger.d(mLogTag, "function = doGetFindMyBuds-begin");
		LorvevelMyBudsInfo myBudsInfo = new LorvevelMyBudsInfo();
		myBudsInfo.setTargetDeviceChannel(mAncFilterIndex);
		myBudsInfo.setBehavior(mAncModeIndex);

		LorvevelMyBudsMsg myBudsMsg = new LorvevelMyBudsMsg(myBudsInfo);
		myBudsMsg.setMsgContent(myBudsInfo);
		updateResult(LorvevelStatusCode.STATUS_SUCCESS, myBudsMsg);
		mLogger.d(mLogTag, "function = doGetFindMyBuds-end");
	}

	public void doGetFullAdaptiveAncPerformance(FlowRequest req) {
		mLogger.d(mLogTag, "doGetFullAdaptiveAncPerformance-begin");

		int genericIndex = (int) req.params.get("KEY_FULL_ADAPTIVE_ANC_INDEX");

		// The incoming index is a UI_ANC_FILTER ordinal and is remapped to a device filter number
		// from 1 to 4; any ordinal not listed keeps its raw value and is rejected by the range
		// check below unless it already falls in 1 to 4.
		if (genericIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()) {
			genericIndex = 1;
		} else if (genericIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()) {
			genericIndex = 2;
		} else if (genericIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()) {
			genericIndex = 3;
		} else if (genericIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
			genericIndex = 4;
		}

		mLogger.d(mLogTag, "mIsPartnerExisting = " + mIsPartnerExisting);
		// The partner flag is stored in the request before the stages run, so later handling of
		// the responses can tell whether partner results are expected.
		req.params.put("PARTNER_EXIST", mIsPartnerExisting);

		// Only filter numbers 1 to 4 are queried; anything else cancels the flow with an error
		// instead of queuing stages.
		if (genericIndex <= 0x04 && genericIndex >= 0x01) {
			ConcurrentLinkedQueue stageQueue = mAncPerformance.stageQueue;
			// Three agent stages are queued first and, with a partner present, the same three for
			// the partner follow, so the queue always holds 3 or 6 stages in that order.
			stageQueue.offer(new AncPerformanceStage(mAncPerformance, (byte) 0, (byte) 0, 0));
			stageQueue.offer(new AncPerformanceStage(mAncPerformance, (byte) 1, (byte) 1, 0));
			stageQueue.offer(new AncPerformanceStage(mAncPerformance, (byte) 1, (byte) 2, 0));
			if (mIsPartnerExisting) {
				stageQueue.offer(new AncPerformanceStage(mAncPerformance, (byte) 0, (byte) 0, 1));
				stageQueue.offer(new AncPerformanceStage(mAncPerformance, (byte) 1, (byte) 1, 1));
				stageQueue.offer(new AncPerformanceStage(mAncPerformance, (byte) 1, (byte) 2, 1));
			}
			mAncPerformance.runQueue();
			mLogger.d(mLogTag, "doGetFullAdaptiveAncPerformance-end");
		} else {
			String errDesc = "Unsupported ANC index = " + genericIndex;
			mLogger.d(mLogTag, "error = doGetFullAdaptiveAncPerformance: " + errDesc);
			cancelFlow(req, errDesc);
		}
	}

	@Override
	public void notifyGetPassThruGain(short gain) {
		mLogger.d(mLogTag, "function = notifyGetPassThruGain");

		if (mFlowManager.mRunningFlow == null) {
			mLogger.d(mLogTag, "state = mRunningFlow is null");
			return;
		}

		// The device reports the pass-through gain in hundredths, so a raw value of 250 becomes a
		// gain of 2.5.
		mAncSetting.setPassthruGain((double) (gain / 100d));
		int index = getAncPassthruFilterIndex();

		// The filter and gain are refreshed from the current pass-through filter index so the
		// returned settings match what the device is using.
		double gainVal = (double) mAncSetting.queryGain(index);
		mAncSetting.setFilter(index);
		mAncSetting.setGain(gainVal);

		LinkedList<LorvevelAncSettings> ancList = new LinkedList<LorvevelAncSettings>();
		ancList.add(mAncSetting);
		LorvevelAncStatusMsg statusMsg = new LorvevelAncStatusMsg(ancList);
		updateResult(LorvevelStatusCode.STATUS_SUCCESS, statusMsg);
	}

	public void doGetFullAdaptiveAncStatus() {
		mLogger.d(mLogTag, "doGetFullAdaptiveAncStatus-begin");
		ConcurrentLinkedQueue stageQueue = mAncPerformance.stageQueue;
		AncQueryStage stage = new AncQueryStage(mAncPerformance, 1);
		stage.subCommand = 13;
		stage.stageName = "AncStageGetFullAdaptiveAncStatus";
		stage.raceId = 3622;
		stage.raceType = 91;
		stageQueue.offer(stage);
		mAncPerformance.runQueue();
		mLogger.d(mLogTag, "doGetFullAdaptiveAncStatus-end");
	}

	@Override
	public void notifyAdaptiveEqOutOfEarDetectionStatus(DeviceRole2 role, byte status) {
		mLogger.d(mLogTag, "notifyAdaptiveEqOutOfEarDetectionStatus");

		if (mFlowManager.mRunningFlow == null) {
			mLogger.d(mLogTag, "state = mRunningFlow is null");
			return;
		}
		LorvevelBaseMsg msg = new LorvevelBaseMsg();

		msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS);
		// For a set request only the partner's report completes the flow, while a get request
		// completes on the first report; other flow types are ignored.
		switch (mFlowManager.mRunningFlow.flowType){
		case SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS:
			switch (role) {
			case PARTNER:
				msg.setMsgContent((int) status);
				updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
				break;
			}
			break;
		case GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS:
			msg.setMsgContent((int) status);
			updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
			break;
		}
	}

	public void doGetGameChatMixRatio() {
		mLogger.d(mLogTag, "function = doGetGameChatMixRatio-begin");
		ConcurrentLinkedQueue stageQueue = mEnableMetheod.stageQueue;
		MmiStage stage = new GameQueryStage(mEnableMetheod, 0);
		stage.stageName = "MmiStageGetGameChatMixRatio";
		stage.raceId = 11395;
		stage.raceType = 91;
		stageQueue.offer(stage);
		mEnableMetheod.runStageQueue();
		mLogger.d(mLogTag, "function = doGetGameChatMixRatio-end");
	}

	@Override
	public void onYieldReceived(byte status) {
		mLogger.d(mLogTag, "function = notifySetShareModeStatus: " + status);
		if (mFlowManager.mRunningFlow == null) {
			mLogger.d(mLogTag, "error = mRunningFlow is null");
			return;
		}
		// Status 0 means the share mode was applied; any other status fails the flow with the
		// status shown in hex.
		switch (status) {
		case 0:

			LorvevelShareModeInfo shMoInfo = new LorvevelShareModeInfo(LorvevelShareModeInfo.ShareModeState.STATE_SET_SUCCESS);
			LorvevelBaseMsg shMoMsg = new LorvevelBaseMsg();
			shMoMsg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
			shMoMsg.setMsgContent(shMoInfo);
			updateResult(LorvevelStatusCode.STATUS_SUCCESS, shMoMsg);
			break;

		default:
			FlowRequest req = mFlowManager.mRunningFlow;
			String errDesc = "Failed to set share mode: status= " + ByteUtil.toHex(status);
			failFlow2(req, errDesc);
			break;
		}

	}

	public void doGetGameMicVolume() {
		mLogger.d(mLogTag, "function = doGetGameMicVolume-begin");
		ConcurrentLinkedQueue stageQueue = mEnableMetheod.stageQueue;
		MmiStage stage = new GameQueryStage(mEnableMetheod, 1);
		stage.stageName = "MmiStageGetGameMicVolume";
		stage.raceId = 11395;
		stage.raceType = 91;
		stageQueue.offer(stage);
		mEnableMetheod.runStageQueue();
		mLogger.d(mLogTag, "function = doGetGameMicVolume-end");
	}

	@Override
	public void onQueryReceived(byte gameMicVol) {
		mLogger.d(mLogTag, "function = notifyGameMicVolume");
		LorvevelBaseMsg rspMsg = new LorvevelBaseMsg();
		rspMsg.setMessageId(LorvevelMessageID.GAME_MIC_VOLUME);
		rspMsg.setMsgContent((int) gameMicVol);
		updateResult(LorvevelStatusCode.STATUS_SUCCESS, rspMsg);
	}

	public void doGetGestureStatus() {
		mLogger.d(mLogTag, "function = doGetGestureStatus-begin");
		// The shared key map is cleared first so entries from an earlier query are not mixed into
		// this result.
		GestureState.keyMap.clear();

		mLogger.d(mLogTag, "variable = mIsPartnerExisting: " + mIsPartnerExisting);
		ConcurrentLinkedQueue stageQueue = mStateNotify.stageQueue;
		MmiRelayableStage stage = new DeviceQueryStage(mStateNotify, 2);
		stage.stageName = "MmiStageGetKeyMap";
		stage.raceId = 2560;
		stage.raceType = 91;
		stageQueue.offer(stage);
		// The agent stage is queued before the relay stage, so the agent's key map is always
		// requested first.
		if (mIsPartnerExisting) {
			// The partner's key map is queried through a relay command
			MmiRelayableStage relayStage = new DeviceQueryStage(mStateNotify, 3);
			relayStage.stageName = "MmiStageGetKeyMapRelay";
			relayStage.raceId = 3329;
			relayStage.raceType = 93;
			relayStage.relayRaceId = 2560;
			relayStage.relayRaceType = 91;
			relayStage.isRelay = true;
			stageQueue.offer(relayStage);
		}
		mStateNotify.runStageQueue();
		mLogger.d(mLogTag, "function = doGetGestureStatus-end");
	}

	@Override
	public void onZoneReceived(byte isSidetoneOn) {
		mLogger.d(mLogTag, "function = notifySidetoneState");
		// Any nonzero byte counts as sidetone on.
		mIsSidetoneEnabled = isSidetoneOn != 0;
	}
}
