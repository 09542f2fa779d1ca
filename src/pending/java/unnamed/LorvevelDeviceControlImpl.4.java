package unnamed;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelAdaptiveEqInfo;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo;
import com.lorvevel.sdk.api.message.LorvevelGroupChatInfo;
import com.lorvevel.sdk.api.message.LorvevelGroupChatListInfo;
import com.lorvevel.sdk.api.message.LorvevelLeAudioBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelLeAudioGroup;
import com.lorvevel.sdk.api.message.LorvevelLeAudioMetadata;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroup;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroupBisInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelWindInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Timer;

public final class LorvevelDeviceControlImpl extends BaseDeviceControl implements LorvevelDeviceControl, AudioStatusListener, ResponseCallback, AltListener, ResponseCallback2 {
    public final String logTag;
    public final LorvevelLogger logger;
    public final FlowManager flowManager;
    public final LorvevelAncSettings ancSettings;
    public final MmiManager ancStage;
    public Timer timer;
    public FlowTimerTask timerTask;
    public volatile boolean earSwapped;
    public volatile boolean partnerExisting;
    public LorvevelEarCanalCompensationInfo earCanalCompensation;
    public LorvevelLeAudioGroup leAudioGroup;
    public Integer bigSyncId;

    @Override
    public final void notifyGameModeState(byte status) {
        logger.d(logTag, "function = notifyGameModeState");
        // With no flow running there is nothing to answer, so the notification is discarded.
        if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg smartSwitchStatus = new LorvevelBaseMsg();
        smartSwitchStatus.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
        // The device status byte is shifted by one to form the reported value, so a status of 0 is
        // reported as 1.
        smartSwitchStatus.setMsgContent((int) status + 1);
        this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, smartSwitchStatus);
    }

    @Override
    public final void onObjectReceived(int id, Object obj) {
        if (id == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) {
            byte[] payload = (byte[]) obj;
            // The shared settings are updated first because the filter index is derived from them.
            // A fresh settings object is then built for the message.
            ancSettings.setAncPassthruFilter(payload[0]);
            final int filterId = this.getAncPassthruFilterIndex();

            final LorvevelAncSettings ancSettings = new LorvevelAncSettings();
            ancSettings.setFilter(filterId);
            ancSettings.setAncMode(payload[3]);
            LinkedList<LorvevelAncSettings> ancList = new LinkedList<>();
            // ANC filters carry the ANC gain, pass-through filters carry the pass-through gain,
            // and every other filter reports a gain of 0.
            if (LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal() == filterId) {
                ancSettings.setGain(this.ancSettings.getAncGain());
            } else if (LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough1.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough2.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough3.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough1.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough2.ordinal() == filterId ||
                    LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough3.ordinal() == filterId) {
                ancSettings.setGain(this.ancSettings.getPassthruGain());
            } else {
                ancSettings.setGain(0D);
            }
            ancList.add(ancSettings);

            LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(ancList);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            if (id == LorvevelNotifyModuleId.NOTIFY_ENVIRONMENT_DETECTION_INFO.getValue()) {
                LorvevelBaseMsg rEnvironmentDetectionInfo = new LorvevelBaseMsg();
                rEnvironmentDetectionInfo.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);

                EnvironmentDetectionData data = (EnvironmentDetectionData) obj;
                LorvevelEnvironmentDetectionInfo detail;
                // Left and right values are exchanged when the earbuds report swapped roles, so
                // the client always sees the physical left first.
                if (earSwapped) {
                    detail = new LorvevelEnvironmentDetectionInfo(data.type, data.state, data.value, data.rightValue, data.leftValue);
                } else {
                    detail = new LorvevelEnvironmentDetectionInfo(data.type, data.state, data.value, data.leftValue, data.rightValue);
                }
                rEnvironmentDetectionInfo.setMsgContent(detail);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, rEnvironmentDetectionInfo);
            } else if (id == LorvevelNotifyModuleId.NOTIFY_ADAPTIVE_EQ_INDEX.getValue()) {
                byte[] payload = (byte[]) obj;
                // Anything shorter than two bytes is dropped silently with no notification.
                if (payload.length < 2) return;

                LorvevelAdaptiveEqInfo info;
                if (FlowManager.instance.deviceType == DeviceType.HEADSET) {
                    info = new LorvevelAdaptiveEqInfo(payload[0], payload[1]);
                } else {
                    // For earbuds, the device reports its own order, which is swapped when the
                    // ears are swapped. A headset takes the bytes as they come.
                    int indexLeft = !earSwapped ? payload[0] : payload[1];
                    int indexRight = earSwapped ? payload[0] : payload[1];
                    info = new LorvevelAdaptiveEqInfo(indexLeft, indexRight);
                }

                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
                msg.setMsgContent(info);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (id == LorvevelNotifyModuleId.NOTIFY_WIND_INFO.getValue()) {
                byte[] payload = (byte[]) obj;
                if (payload.length < 3) return;

                // The speed is two little-endian bytes in hundredths. For example, bytes 0x2C 0x01
                // give 300, which is 3.00.
                double windSpeed = ByteUtil.combineBytes(payload[1], payload[0]) / 100.d;
                byte windType = payload[2];
                LorvevelWindInfo info = new LorvevelWindInfo(windSpeed, windType);

                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.WIND_INFO);
                msg.setMsgContent(info);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (id == 8704) {
                byte[] payload = (byte[]) obj;

                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.LEAUDIO_BROADCAST_SOURCE);

                String tag = this.logTag;
                LorvevelLogger logger = this.logger;
                LorvevelLeAudioBroadcastSource source = new LorvevelLeAudioBroadcastSource();
                try {
                    byte scanStatus = payload[6];
                    int n = 6;
                    byte addrType = payload[7];
                    // The address is taken from the 6 bytes at offsets 8..13, then reversed into
                    // display order before formatting.
                    byte[] addr = Arrays.copyOfRange(payload, 8, 8 + n);
                    // reverse the byte order of the address
                    for (int i = 0, j = addr.length - 1; i < j; i++, j--) {
                        byte tmp = addr[i];
                        addr[i] = addr[j];
                        addr[j] = tmp;
                    }
                    source.scanStatus = scanStatus;
                    logger.d(tag, "scanStatus= " + source.scanStatus);
                    source.addrType = addrType;
                    logger.d(tag, "addrType= " + source.addrType);
                    source.addr = addr;
                    source.addrStr = ByteUtil.bytesToFormattedString(":", addr);
                    logger.d(tag, "addrStr= " + source.addrStr);
                    // The fields after the address sit at fixed offsets: SID at 14, RSSI at 15,
                    // data length at 16, data from 17. Any short payload is caught, and a partly
                    // filled source is still sent.
                    source.advertisingSid = payload[8 + n];
                    logger.d(tag, "advertisingSid= " + source.advertisingSid);
                    source.rssi = payload[9 + n];
                    logger.d(tag, "rssi= " + source.rssi);
                    logger.d(tag, "data length= " + payload[10 + n]);
                    // Only a positive length reads the data. The data runs to the end of the
                    // payload rather than stopping at the stated length.
                    if (payload[10 + n] > 0) {
                        byte[] dataBytes = Arrays.copyOfRange(payload, 11 + n, payload.length);
                        logger.d(tag, "data= " + ByteUtil.bytesToFormattedString("", dataBytes));
                        source.pbpInfo = this.parsePbpInfo(dataBytes);
                    } else {
                        source.pbpInfo = null;
                    }
                } catch (Exception e) {
                    logger.e(e);
                }
                msg.setMsgContent(source);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (id == 8705) {
                byte[] payload = (byte[]) obj;
                LorvevelLeAudioGroup group = new LorvevelLeAudioGroup();
                try {
                    byte sync_status = payload[6];
                    group.syncStatus = sync_status;
                    byte n_subgroups = payload[7];
                    // A count byte above 127 is negative in Java and makes the array allocation
                    // throw. The catch then leaves subGroups null.
                    group.subGroups = new LorvevelLeAudioSubGroup[n_subgroups];
                    int n = 8;
                    for (int i = 0; i < n_subgroups; ++i) {
                        LorvevelLeAudioSubGroup subGroup = new LorvevelLeAudioSubGroup();

                        subGroup.index = payload[n];
                        // The codec id is the 5 bytes after the subgroup index. Byte n+6 is the
                        // length of the codec configuration, so the fixed header is 7 bytes.
                        subGroup.codecId = Arrays.copyOfRange(payload, n + 1, n + 6);
                        byte codecCfgLen = payload[n + 6];

                        // The offset moves past the 7-byte fixed header; the optional codec
                        // configuration and the metadata length byte follow it.
                        n += 7;
                        if (codecCfgLen > 0) {
                            byte[] codecCfg = Arrays.copyOfRange(payload, n, n + codecCfgLen);
                            subGroup.codecConfig = this.parseCodecConfig(codecCfg);
                            n += codecCfgLen;
                        }
                        // The next byte is treated both as the metadata length and as a flag for
                        // whether a BIS list follows. Its value is not used to advance the offset.
                        byte subGroupMetaLen = payload[n];
                        n += 1;
                        // the BIS list is only read when this byte is non-zero
                        if (subGroupMetaLen > 0) {
                            byte nBis = payload[n];
                            n += 1;
                            subGroup.bisInfos = new LorvevelLeAudioSubGroupBisInfo[nBis];
                            for (int j = 0; j < nBis; ++j) {
                                LorvevelLeAudioSubGroupBisInfo bisInfo = new LorvevelLeAudioSubGroupBisInfo();
                                bisInfo.index = payload[n];
                                // Each BIS entry is an index byte, a length byte, then that many
                                // codec bytes. With length 0, the entry takes 2 bytes.
                                byte bisCodecCfgLen = payload[n + 1];
                                n += 2;
                                if (bisCodecCfgLen > 0) {
                                    byte[] bisCodecCfg = Arrays.copyOfRange(payload, n, n + bisCodecCfgLen);
                                    bisInfo.channelCodecData = bisCodecCfg;
                                    n += bisCodecCfgLen;
                                }
                                subGroup.bisInfos[j] = bisInfo;
                            }
                        }

                        group.subGroups[i] = subGroup;
                    }
                } catch (Exception e) {
                    logger.e(e);
                }
                // The group is stored even when parsing threw partway, so later metadata and sync
                // notifications attach to a partial group.
                leAudioGroup = group;

                // restart the timer that waits for the subgroup metadata
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    // Cancelling only the Timer leaves the task object referenced; both are
                    // cleared so the metadata notification can tell that no wait is pending.
                    timerTask.cancel();
                    timerTask = null;
                }
                // A fresh Timer is needed because a cancelled java.util.Timer cannot schedule
                // again. If the metadata notification does not arrive within 500 ms, the
                // FlowTimerTask fires with code 1 against this instance.
                timer = new Timer();
                timerTask = new FlowTimerTask(1, this);
                timer.schedule(timerTask, 500L);
            } else if (id == 8714) {
                // Metadata is only applied to a group already parsed from the group notification;
                // without one, this notification is dropped and the waiting timer is left running.
                if (leAudioGroup == null) return;

                // metadata arrived, stop the waiting timer
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                
                byte[] payload = (byte[]) obj;
                String tag = this.logTag;
                LorvevelLogger logger = this.logger;

                try {
                    byte n_subgroups = payload[7];
                    LorvevelLeAudioMetadata[] metadataArr = new LorvevelLeAudioMetadata[n_subgroups];
                    int n = 8;
                    for (int i = 0; i < n_subgroups; ++i) {
                        byte subGroupId = payload[n];
                        byte subGroupMetaLen = payload[n + 1];
                        n += 2;
                        HashMap<Integer, byte[]> pairs = new HashMap<>();
                        if (subGroupMetaLen > 0) {
                            // Any bounds failure here throws into the catch below. The client is
                            // still sent the group, with only the subgroups parsed before the
                            // failure carrying metadata.
                            if (n + subGroupMetaLen > payload.length) {
                                throw new IndexOutOfBoundsException("subgroup metadata exceeds payload");
                            }
                            byte[] subGroupMetaDetail = Arrays.copyOfRange(payload, n, n + subGroupMetaLen);
                            for (int j = 0; j < subGroupMetaDetail.length; ) {
                                // Each entry is laid out as length, type, then value bytes. The
                                // length counts the type byte, so an entry with length 3 has 2
                                // value bytes and takes 4 bytes in all.
                                byte v_len = subGroupMetaDetail[0+j];
                                byte v_type = subGroupMetaDetail[1+j];
                                // the length counts the type byte
                                int next = j + 1 + v_len;
                                j += 2;
                                // A negative length byte, or an entry running past the subgroup
                                // block, throws rather than copying out of range.
                                if (next < j || next > subGroupMetaDetail.length) {
                                    throw new IndexOutOfBoundsException("metadata entry exceeds subgroup metadata");
                                }
                                byte[] v_value = Arrays.copyOfRange(subGroupMetaDetail, j, next);
                                j = next;
                                pairs.put((int) v_type, v_value);
                                logger.d(tag, LogUtil.logAndCreateBuilder(logger, tag, "L= " + v_len, "T= ").append(ByteUtil.byteToHexString(v_type)).toString());
                                LogFormatter.appendBytesAndLog(v_value, "", new StringBuilder("V= "), logger, tag);
                            }
                            n += subGroupMetaLen;
                        }
                        metadataArr[i] = new LorvevelLeAudioMetadata(subGroupId, pairs);
                    }

                    LorvevelLeAudioSubGroup[] subGroups = leAudioGroup.subGroups;
                    if (subGroups != null) {
                        // Metadata is matched to subgroups by position and applied only where the
                        // subgroup index agrees. Subgroups present in only one of the two
                        // notifications keep no metadata.
                        for (int i = 0; i < n_subgroups && i < subGroups.length; ++i) {
                            LorvevelLeAudioSubGroup subGroup = subGroups[i];
                            if (subGroup != null && subGroup.index == metadataArr[i].subGroupId) {
                                subGroup.metadata = metadataArr[i].metadata;
                            }
                        }
                    }
                } catch (Exception e) {
                    logger.e(e);
                }

                // notify the group with its metadata to the client
                this.sendLeAudioGroup();
            } else if (id == 8706) {
                byte[] payload = (byte[]) obj;
                // While a group is being assembled, the sync id is stored for later and no BIG
                // sync message is sent on its own.
                if (leAudioGroup != null) {
                    bigSyncId = (int) payload[7];
                    return;
                }
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.LEAUDIO_BIG_SYNC);
                msg.setMsgContent((int) payload[7]);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (id == 8707) {
                byte[] payload = (byte[]) obj;
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.LEAUDIO_BIS_TERMINATED);
                msg.setMsgContent((int) payload[6]);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (id == 8713) {
                byte[] payload = (byte[]) obj;
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.LEAUDIO_BIG_INFO);
                boolean flag = payload[6] != 0x00;
                msg.setMsgContent(flag);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (id == 8965) {
                byte[] payload = (byte[]) obj;
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.GROUP_CHAT_NOTIFY_LIST_INFO);

                String tag = this.logTag;
                LorvevelLogger logger = this.logger;
                LorvevelGroupChatListInfo info = new LorvevelGroupChatListInfo();
                try {
                    // 將 payload 中的資料拆解並賦值到指定欄位
                    byte maxGroupNum = payload[6];
                    logger.d(tag, "maxGroupNum = " + maxGroupNum);
                    byte currentGroupNum = payload[7];
                    logger.d(tag, "currentGroupNum = " + currentGroupNum);

                    ArrayList<LorvevelGroupChatInfo> groupChatInfoList = new ArrayList<>();
                    int n = 8; // 初始索引
                    // 迴圈解析每個 group 的資料
                    while (n < payload.length) {
                        // 讀取並記錄每個欄位的資料
                        byte role = payload[n];
                        logger.d(tag, "role = " + role);
                        byte groupIndex = payload[n + 1];
                        logger.d(tag, "groupIndex = " + groupIndex);
                        byte packets = payload[n + 2];
                        logger.d(tag, "packed = " + packets);
                        byte state = payload[n + 3];
                        logger.d(tag, "state = " + state);

                        // 讀取 localGcid 和 gchGcid 並轉換為整數格式
                        int localGcid = ByteUtil.bytesToInt(Arrays.copyOfRange(payload, n + 4, n + 4 + 4));
                        logger.d(tag, "localGcid = " + localGcid);
                        int gchGcid = ByteUtil.bytesToInt(Arrays.copyOfRange(payload, n + 8, n + 8 + 4));
                        logger.d(tag, "gchGcid = " + gchGcid);
                        byte maxSpeaker = payload[n + 12];
                        logger.d(tag, "maxSpeaker = " + maxSpeaker);
                        byte addressType = payload[n + 13];
                        logger.d(tag, "addressType = " + addressType);

                        // 讀取 bdAddress 並轉換成 16 進制字串顯示
                        byte[] bdAddress = Arrays.copyOfRange(payload, n + 14, n + 14 + 6);
                        logger.d(tag, "addressHex = " + ByteUtil.bytesToHexString(bdAddress));

                        // 讀取 reserved 欄位並轉換成 16 進制字串顯示
                        byte[] reserved = Arrays.copyOfRange(payload, n + 20, n + 20 + 4);
                        logger.d(tag, "reservedHex = " + ByteUtil.bytesToHexString(reserved));

                        // 讀取 groupName 欄位並轉換成字串顯示
                        byte[] groupName = Arrays.copyOfRange(payload, n + 24, n + 24 + 32);
                        logger.d(tag, "groupNameHex = " + ByteUtil.bytesToHexString(groupName));
                        // The name is decoded over all 32 bytes, so any padding bytes stay in the
                        // string.
                        logger.d(tag, "groupNameString = " + new String(groupName, StandardCharsets.UTF_8));

                        // 將解析出來的資料創建一個 LorvevelGroupChatInfo 物件並加入清單
                        LorvevelGroupChatInfo lorvevelGroupChatInfo = new LorvevelGroupChatInfo(role, groupIndex, packets, state, localGcid, gchGcid, maxSpeaker, addressType, bdAddress, reserved, groupName);
                        groupChatInfoList.add(lorvevelGroupChatInfo);
                        n += 56; // 調整索引，準備處理下一個 group
                    }

                    // 創建 LorvevelGroupChatListInfo 物件並賦值
                    info = new LorvevelGroupChatListInfo(maxGroupNum, currentGroupNum, groupChatInfoList);
                } catch (Exception e) {
                    logger.e(e);
                }

                msg.setMsgContent(info);
                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (id == LorvevelNotifyModuleId.NOTIFY_UNKNOWN.getValue()) {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.UNKNOWN_NOTIFY_FROM_DEVICE);
                byte[] payload = (byte[]) obj;
                msg.setMsgContent(payload);

                this.updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        }
    }

    public final void doGetRunningOTAInfo(FlowRequest request) {
        logger.d(logTag, "function = doGetRunningOTAInfo-begin");
        // Earbuds need their partner present to report OTA state; a headset skips this check.
        if (flowManager.deviceType == DeviceType.EARBUDS && !partnerExisting) {
            final String s = "Partner is not found.";
            cancelFlow(request, s);
            logger.d(logTag, "error = doGetRunningOTAInfo: " + s);
            logger.d(logTag, "function = doGetRunningOTAInfo-end");
            return;
        }
        LorvevelOTAInfo otaInfo = new LorvevelOTAInfo();
        otaInfo.setFotaStatus(flowManager.fotaStatus);
        LorvevelOTAInfoMsg msg = new LorvevelOTAInfoMsg(otaInfo);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        logger.d(logTag, "function = doGetRunningOTAInfo-end");
    }

    public final void doGetSealingStatus(FlowRequest request) {
        logger.d(logTag, "function = doGetSealingStatus-begin");
        // The partner check runs before the headset check, so a headset without a partner gets the
        // partner error message.
        if (!partnerExisting) {
            final String errMsg = "Please check both of earbuds exist.";
            logger.d(logTag, "error = doGetSealingStatus: " + errMsg);
            cancelFlow(request, errMsg);
            return;
        }
        if (flowManager.deviceType == DeviceType.HEADSET) {
            final String errMsg = "Headset doesn't support getSealingStatus. Please use Earbuds instead.";
            logger.d(logTag, "error = doGetSealingStatus: " + errMsg);
            cancelFlow(request, errMsg);
            return;
        }

        ancStage.restartDevice();
        logger.d(logTag, "function = doGetSealingStatus-end");
    }

    @Override
    public final void checkGroupChatCapability(LorvevelDeviceListener listener) {
        final FlowRequest request = new FlowRequest(FlowType.CHECK_GROUP_CHAT_CAPABILITY, LorvevelMessageID.GROUP_CHAT_CHECK_CAPABILITY, listener);
        // Codes 12 and 22 select which action this instance performs when the flow executes and
        // when it responds.
        request.onExecute = new FlowAction(this, 12);
        request.onRespond = new FlowAction(this, 22);
        flowManager.addFlow(request);
    }

    @Override
    public final void onAncTurnOn() {
        logger.d(logTag, "OnAncTurnOn");
        if (flowManager.runningFlow != null && flowManager.runningFlow.flowType == FlowType.RESTORE_ANC_USER_TRIGGER_COEF) {
            LorvevelAncUserTriggerSettings settings = new LorvevelAncUserTriggerSettings();
            settings.setStatus(1);
            settings.setFilter(AncConstants.userTriggerFilter);
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            msg.setMsgContent(settings);
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (flowManager.runningFlow != null && flowManager.runningFlow.flowType == FlowType.UPDATE_ANC_USER_TRIGGER_COEF) {
            LorvevelAncUserTriggerSettings userTriggerSettings = new LorvevelAncUserTriggerSettings();
            userTriggerSettings.setStatus(0);
            userTriggerSettings.setFilter(AncConstants.userTriggerFilter);
            // These params are unboxed from the running flow and must have been stored under these
            // keys with these types. A wrong type throws ClassCastException.
            userTriggerSettings.setLeftAncOffset((Integer) flowManager.runningFlow.params.get("LEFT_USER_UNAWARE_THRESHOLD"));
            userTriggerSettings.setRightAncOffset(((Integer) flowManager.runningFlow.params.get("RIGHT_USER_UNAWARE_THRESHOLD")));
            userTriggerSettings.setLeftAncData((byte[]) flowManager.runningFlow.params.get("LEFT_USER_TRIGGER_COEF"));
            userTriggerSettings.setRightAncData((byte[]) flowManager.runningFlow.params.get("RIGHT_USER_TRIGGER_COEF"));
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            msg.setMsgContent(userTriggerSettings);
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (flowManager.runningFlow != null && flowManager.runningFlow.flowType == FlowType.SET_EAR_CANAL_COMPENSATION_STATUS) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);

            int filter;
            // When compensation is on, its own filter is reported; in every other case, the
            // default filter is reported.
            if (earCanalCompensation.getEarCanalCompensationOnOff() == 1) {
                filter = earCanalCompensation.getEarCanalCompensationFilter();
            } else {
                filter = earCanalCompensation.getDefaultFilter();
            }
            earCanalCompensation.setFilter(filter);
            msg.setMsgContent(earCanalCompensation);
            this.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (flowManager.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }
}
