package com.lorvevel.sdk.api.control;

import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelCmdSettings;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelGroupChatContextInfo;
import com.lorvevel.sdk.api.message.LorvevelLeAudioBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroup;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;

import java.util.List;

import unnamed.MmiApi;

/**
 * Device-level commands, where each result is delivered asynchronously through the given listener.
 */
public interface LorvevelDeviceControl extends LorvevelBaseControl {

    /**
     * Get device runtime firmware version & local settings
     *
     * @param listener the device listener to get  immediately device status or response
     */
    void getDeviceInfo(LorvevelDeviceListener listener);

    /**
     * Get ANC setting from device
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getAncSetting(LorvevelDeviceListener listener);

    /**
     * Set ANC setting to device.
     * To get available name, call getAncSetting first.
     *
     * @param setting the setting such as ANC and filter name you want to set
     * @param isTwsRole whether the role in TWS connection. Ture for primary. False for secondary.
     * @param listener the device listener to get immediate device status or response
     */
    void setAncSetting(LorvevelAncSettings setting, boolean isTwsRole,
                       LorvevelDeviceListener listener);

    /**
     * Get device TWS connection information
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getTwsConnectStatus(LorvevelDeviceListener listener);

    /**
     * Set device name
     *
     * @param deviceName the device name you want to set
     * @param listener the device listener to get immediate device status or response
     */
    void setDeviceName(String deviceName, LorvevelDeviceListener listener);

    /**
     * Get device ANC Music/Voice scene mode
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getSealingStatus(LorvevelDeviceListener listener);

    /**
     * Get specify gesture status
     *
     * @param gestureType the gesture type you can get. (ANC:0x01, Pressure:0x02, Passthrough:0x03,
     *                    MMI_Volume:0x04, Touch normal mode:0x05, Touch in game mode:0x06,
     *                    General purpose:0x07, ALL:0xFF)
     * @param listener the device listener to get immediate device status or response
     */
    void getGestureStatus(int gestureType, LorvevelDeviceListener listener);


        /**
     * Get device ANC Music/Voice scene mode and music info.
     *
     * @param musicInfo the music info retrieved from mediametadate
     * @param listener the device listener to get immediate device status or response
     */

    void getSealingStatusWithMusic(String musicInfo, LorvevelDeviceListener listener);

    /**
     * Get battery info of the device
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getBatteryInfo(LorvevelDeviceListener listener);

    /**
     * To announce device link to TWS earbud
     *
     * @param deviceLinkBtAddress the BT address of you want to announce device is link to TWS earbud
     * @param deviceLinkState     the device link state  (0x0:Connected, 0x1:Disconnecting or Disconnected, 0x2:Connecting)
     * @param listener            the device listener to get immediate device status or response
     */
    void setDeviceLink(byte[] deviceLinkBtAddress, int deviceLinkState, LorvevelDeviceListener listener);


    /**
     * [Aquila Series]Get Touch Control Status
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getTouchStatus(LorvevelDeviceListener listener);

    /**
     * [Aquila Series]get device Auto Play/Pause status
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getAutoPlayPauseStatus(LorvevelDeviceListener listener);

    /**
     * [Aquila Series]get device Auto Power-off status
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getAutoPowerOffStatus(LorvevelDeviceListener listener);

    /**
     * [Aquila Series]  get Environment Detection status
     *
     * @param listener the device listener to get immediate device status or response
     */

    void getEnvironmentDetectionStatus(LorvevelDeviceListener listener);

    /**
     * get Environment Detection info
     *
     * @param listener the device listener to get immediate device status or response
     */

    void  getEnvironmentDetectionInfo(LorvevelDeviceListener listener);


    /**
     * [Aquila Series]    check if the device support Alexa's Multi-AI settings
     *
     * @param listener the device listener to get immediate device status or response
     */

    void getMultiAIStatus(LorvevelDeviceListener listener);


    /**
     * [Aquila Series]  Set multi-ai status
     *
     * @param status the status you want to set
     */

    void setMultiAIStatus(int status, LorvevelDeviceListener listener);


    /**
     * [Aquila Series]    check if the device enable or disable the detected environment function
     *
     * @param listener the device listener to get immediate device state or response
     */
    void getSmartSwitchStatus(LorvevelDeviceListener listener);

    /**
     * [Aquila Series]  Set the smart switch status
     *
     * @param status the status you want to set
     */


    void setSmartSwitchStatus(int status, LorvevelDeviceListener listener);

    /**
     * [Aquila Series]  Enable or disable the detected environment function
     *
     * @param status  0x00: disable. 0x01 : auto
     */

    void setEnvironmentDetectionStatus(int status, LorvevelDeviceListener listener);



    /**
     * [Aquila Series]  Set device Auto Play/Pause
     *
     * @param gestureStatus 0x00: disabled. 0x01 : enabled
     * @param listener the device listener to get immediate device status or response
     */
    void setAutoPlayPauseStatus(boolean gestureStatus, LorvevelDeviceListener listener);

    /**
     * [Aquila Series]  Set device Auto Power off
     *
     * @param gestureStatus 0x00 : disabled. 0x0A: 10 mins, 0x1E: 30 mins, 0x3C: 60 mins, 0xFF: 255 mins
     * @param listener the device listener to get immediate device status or response
     */
    void setAutoPowerOffStatus(int gestureStatus, LorvevelDeviceListener listener);

    /**
     * [Aquila Series]  Set Touch Control Status
     *
     * @param gestureType 0x00: disabled. 0x01 : enabled
     * @param listener the device listener to get immediate device status or response
     */
    void setTouchStatus(int gestureType, LorvevelDeviceListener listener);

    /**
     * [Aquila Series]  Get wind information
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getWindInfo(LorvevelDeviceListener listener);
    /**
     * Sets the share mode, encoded in the one byte passed as mode.
     */
    void setShareMode(byte mode, LorvevelDeviceListener listener);


    /**
     * Reads the device pairing mode state and reports it to the listener.
     */
    void getPairingModeState(LorvevelDeviceListener listener);
    /**
     * Writes the pairing mode state; the meaning of each int status value is defined by the
     * device.
     */
    void setPairingModeState(int status, LorvevelDeviceListener listener);

    /**
     * [Aquila Series]    Get the device share mode state
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getShareModeState(LorvevelDeviceListener listener);


    /* Highlight Sidetone */

    /**
     * [Aquila Series]  Get Sidetone setting from device
     *
     * @param listener the device listener for lock/unlock sidetone mode and get sidetone current mode
     */
    void getSidetoneState(LorvevelDeviceListener listener);


    /**
     * [Aquila Series]  Control Sidetone setting to device
     *
     * @param infoObj the sidetone mode you want to set
     * @param listener the device listener to get immediate device status or response
     */
    void setSidetoneState(LorvevelSidetoneInfo infoObj,LorvevelDeviceListener listener);

    /* Highlight Sidetone */

    /**
     * [Aquila Series] Get FindMyBuds state information
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getFindMyBuds(LorvevelDeviceListener listener);


    /**
     * [Aquila Series] Set FindMyBuds state information
     *
     * @param side 0x00 : Right, 0x01 : Left, 0x02: Both, 0xFF : All
     * @param action 0x01 : On, 0x00 : Off
     * @param listener the device listener to get immediate device status or response
     */
    void setFindMyBuds(int side, int action, LorvevelDeviceListener listener);

    /**
     * [Aquila Series] Set gesture settings
     *
     * @param settings the gesture settings you want to set
     * @param listener the device listener to get immediate device status or response
     */
    void setGestureStatus(List<LorvevelGestureSettings> settings, LorvevelDeviceListener listener);

    /**
     * Set the pass_through level of Pressure Gesture in PT mode.
     * To get available name, call getAncSetting first.
     *
     * To configure the level, use the gain_level_index of getAncSetting() to identify the gain level of AnC/PT mode.
     * The gain level can be configured for each ANC mode.
     *
     * Level 0: Mute, set value to 0x0000;
     * Level 1: Max, call getAncSetting() to get the PeerInfo.pt_table_fine_gain value (0xFFFF by default);
     * Level 2: Mid-Level, set value to half of the PeerInfo.pt_table_fine_gain;
     *
     * Should not be less than PeerInfo.pt_table_fine_gain_range[0] or greater than PeerInfo.pt_table_fine_gain_range[1],
     * otherwise, Ack will report a not-allowed status.
     *
     * @param passthroughLevel level of Pressure Gesture you want to set in PT mode
     * @param listener the device listener to get immediate device status or response
     */
    void setPureAncGain(double passthroughLevel, LorvevelDeviceListener listener);

    /**
     * Clear the settings of specify Gesture mode (ANC、Passthrough mode)
     * To get available name, call getAncSetting first.
     * @param gestureType the gesture type you can get. (ANC:0x01, Pressure:0x02, Passthrough:0x03,
     *                     MMI_Volume:0x04, Touch normal mode:0x05, Touch in game mode:0x06,
     *                     General purpose:0x07, ALL:0xFF)
     *
     * @param listener the device listener to get immediate device status or response
     */

    void resetGestureStatus(int gestureType,  LorvevelDeviceListener listener);


    /**
     * Set dynamic_lr state.
     *
     * @param dynamicLrStatus 0x00: disabled. 0x01 : enabled
     * @param listener the device listener to get immediate device status or response
     */
    void setDynamicLRStatus(int dynamicLrStatus, LorvevelDeviceListener listener);


    /**
     * Get the specify Gesture mode details
     * To get available name, call getAncSetting first.
     * @param gestureType the gesture type you can get. (ANC:0x01, Pressure:0x02, Passthrough:0x03,
     *                    MMI_Volume:0x04, Touch normal mode:0x05, Touch in game mode:0x06,
     *                    General purpose:0x07, ALL:0xFF)
     * @param listener the device listener to get immediate device status or response
     */

    void getDynamicLRGestureStatus(int gestureType,  LorvevelDeviceListener listener);

    /**
     * Set dynamic_lr state and specify Gesture mode details
     * To get available name, call getAncSetting first.
     * @param settings the Gesture type you want to set
     * @param listener the device listener to get immediate device status or response
     */

    void setDynamicLRGestureStatus(List<LorvevelGestureSettings> settings, LorvevelDeviceListener listener);

    /**
     * Get dynamic_lr state.
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getDynamicLRStatus(LorvevelDeviceListener listener);

    /**
     * [Aquila Series]  Set Wind Detection Status
     *
     * @param setWindDetectionStatus the status you want to set
     * @param listener the device listener to get immediate device status or response
     */
    void setWindDetectionStatus(int setWindDetectionStatus, LorvevelDeviceListener listener);

    /**
     * [Aquila Series]    Get Wind Detection Status information
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getWindDetectionStatus(LorvevelDeviceListener listener);


    /**
     * Switch ANC USER trigger
     * Set the index of anc filter as 0xFF, using userTriggerIndex as the index of user trigger.
     */
    void startAncUserTrigger(LorvevelAncUserTriggerSettings setting, LorvevelDeviceListener listener);

    /**
     * [Aquila Series]    Get source information for TWS earbuds
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getLinkHistory(LorvevelDeviceListener listener);

    /**
     * [Aquila Series]    Set pre set ANC user trigger coefficient
     *
     * @param setting the ANC user trigger settings you want to set
     * @param listener the device listener to get immediate device status or response
     */
    void updateAncUserTriggerCoef (LorvevelAncUserTriggerSettings setting, LorvevelDeviceListener listener);


    /**
     * [Aquila Series]    Set ANC / PT the status of in ear detection.
     *
     * @param listener the device listener to get immediate device status or response
     */
    void setAncPtInEarDetection(int action, LorvevelDeviceListener listener);


    /**
     * Restore pre set ANC user trigger coefficient
     *
     * @param listener the device listener to get immediate device status or response
     */
    void restoreAncUserTriggerCoef(LorvevelDeviceListener listener);


    /**
     * Stop ANC USER trigger
     * Switch to ANC_OFF for 1.5s and back to the previous ANC Mode before starting ANC user trigger.
     *
     * @param listener the device listener to get immediate device status or response
     */
    void stopAncUserTrigger(LorvevelDeviceListener listener);

    /**
     * Set the conversation denoising EQ mode
     *
     * @param action the EQ mode you want to set
     * @param listener the device listener to get immediate device status or response
     */
    void setConversationDenoisingEqMode(int action, LorvevelDeviceListener listener);

    /**
     * Switch conversation denoising on
     *
     * @param listener the device listener to get immediate device status or response
     */
    void setConversationDenoisingSwitchOn(LorvevelDeviceListener listener);

    /**
     * Sets the passthrough gain level used for conversation denoising.
     */
    void setConversationDenoisingPtGainLevel(int action, LorvevelDeviceListener listener);

    /**
     * Get the conversation denoising setting
     *
     * @param  listener the device listener to get immediate device status or response
     */
    void getConversationDenoisingSetting(LorvevelDeviceListener listener);
    /**
     * Get all status of adaptive EQ
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getAdaptiveEqInfo(LorvevelDeviceListener listener);

    /** Get specified status of adaptive EQ
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getAdaptiveEqDetectionStatus(LorvevelDeviceListener listener);


    /**
     * Reads the adaptive EQ detection state the device is currently running, as opposed to the
     * stored setting.
     */
    void getAdaptiveEqDetectionRuntimeStatus(LorvevelDeviceListener listener);

    /**
     * Set the iN Ear detection and enable aEQ
     *
     * @param detectionStatus I/E detection;0x00 : enable, 0x01 : disable
     * @param listener the device listener to get immediate device status or response
     */

    void setAdaptiveEqDetectionStatus(int detectionStatus, LorvevelDeviceListener listener);
    /**
     * Sets whether adaptive EQ pauses its updates; the int status value is passed straight to the
     * device.
     */
    void setAdaptiveEqSuspendedUpdateStatus(int detectionStatus, LorvevelDeviceListener listener);
    /**
     * Reads the adaptive EQ suspended-update setting.
     */
    void getAdaptiveEqSuspendUpdateStatus(LorvevelDeviceListener listener);
    /**
     * Sets the adaptive EQ out-of-ear detection setting.
     */
    void setAdaptiveEqOutOfEarDetectionStatus(int detectionStatus, LorvevelDeviceListener listener);
    /**
     * Reads the adaptive EQ out-of-ear detection setting.
     */
    void getAdaptiveEqOutOfEarDetectionStatus(LorvevelDeviceListener listener);


    /**
     * [Aquila Series]  Get ADVANCED PASSTHROUGH gesture Status
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getAdvancedPassthroughStatus(LorvevelDeviceListener listener);


    /**
     * [Aquila Series]  ADVANCED PASSTHROUGH gesture Status
     *
     * @param action setAdvancedPassthroughStatus the status you want to set : 0x00 : disable 0x01 : enable
     * @param listener the device listener to get immediate device status or response
     */
    void setAdvancedPassthroughStatus(int action, LorvevelDeviceListener listener);

    /**
     * set the value of the Game Chat Mix Ratio.
     *
     * @param chatMixRatio  data range from 0 ~ 0xFF
     *
     */
    void setGameChatMixRatio(int chatMixRatio, LorvevelDeviceListener listener);

    /**
     * get the value of the Game Chat Mix Ratio.
     *
     * @param listener
     *
     */
    void getGameChatMixRatio(LorvevelDeviceListener listener);

    /**
     * set the value of the Game Mic Volume.
     *
     * @param micVolume     data range from 0 ~ 0x0A
     *
     */
    void setGameMicVolume(int micVolume, LorvevelDeviceListener listener);

    /**
     * get the value of the Game Mic Volume.
     *
     * @param listener
     *
     */
    void getGameMicVolume(LorvevelDeviceListener listener);

    /**
     * get the setting from NVKey.
     *
     * @param isCustomNvkeyData whether the NVKey data is custom data
     * @param keyId the NVKey ID
     */
    void getNvkeyInfo(boolean isCustomNvkeyData, short keyId, LorvevelDeviceListener listener);

    /**
     * set the setting to NVKey.
     *
     * @param lorvevelNvkeyInfo the NVKey info you want to set
     */
    void setNvkeyInfo(LorvevelNvkeyInfo lorvevelNvkeyInfo, LorvevelDeviceListener listener);

    /**
     * Resume DSP.
     *
     * @param isDspRole  the DSP role
     */
    void resumeDsp(boolean isDspRole, LorvevelDeviceListener listener);

    /**
     * Suspend DSP.
     *
     * @param isDspRole  the DSP role
     */
    void suspendDsp(boolean isDspRole, LorvevelDeviceListener listener);

    /**
     * Get full adaptive ANC status
     *
     * @param listener  to get immediate status or response
     */
    void getFullAdaptiveAncStatus(LorvevelDeviceListener listener);

    /**
     * Set full adaptive ANC status
     *
     * @param listener to get immediate status or response
     */
    void setFullAdaptiveAncStatus(int action, LorvevelFullAdaptiveAncInfo fullAdaptiveAncInfo, LorvevelDeviceListener listener);

    /**
     * Get full adaptive ANC performance
     *
     * @param listener  to get immediate status or response
     */
    void getFullAdaptiveAncPerformance(int mode, LorvevelDeviceListener listener);

    /**
     * Set to the device and specify Ear Canal Compensation mode
     * @param tone the ear canal compensation info you want to set
     * @param listener  to get immediate status or response
     */
    void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo tone ,LorvevelDeviceListener listener);

    /**
     * get the device has Ear Canal Compensation mode
     * @param listener  to get immediate status or response
     */
    void getEarCanalCompensationStatus(LorvevelDeviceListener listener);

    /**
     * Check if the mobile device can connect or not
     *
     * @param listener  to get immediate status or response
     */
    void checkGroupChatCapability(LorvevelDeviceListener listener);

    /**
     * Add new context information regarding the Group Connected device.
     * @param listener  to get immediate status or response
     */
    void addGroupChatInfo(int flag_premier, int group_id, LorvevelGroupChatContextInfo contextInfo, LorvevelDeviceListener listener);

    /**
     * Delete the Connected device context information set from the mobile side.
     * @param listener  to get immediate status or response
     */
    void deleteGroupChatInfo(int group_id, LorvevelDeviceListener listener);

    /**
     * Get the status of Group Chat switch on the device
     * @param listener  to get immediate status or response
     */
    void getGroupChatSwitchStatus(LorvevelDeviceListener listener);

    /**
     * Set the status of Group Chat switch on the device
     * @param group_chat_switch_state 0x00: disable 0x01: enable
     * @param listener  to get immediate status or response
     */
    void setGroupChatSwitchStatus(int group_chat_switch_state, LorvevelDeviceListener listener);

    /**
     * Set the active switch status of a Group Chat on the device
     * @param group_chat_list the group chat you want to set
     * @param listener  to get immediate status or response
     */
    void setGroupChatInfoActiveSwitchStatus(int group_chat_switch_mode, int group_chat_list, LorvevelDeviceListener listener);

    /**
     * Get the context info of a group chat
     *
     * @param groupId the group channel you want to get
     * @param listener the device listener to get immediate device status or response
     */
    void getGroupChatContextInfo(int groupId, LorvevelDeviceListener listener);

    /**
     * Get the group chat list info
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getGroupChatListInfo(LorvevelDeviceListener listener);

    /**
     * Set the LE Audio broadcast code
     * @param passphrase the broadcast code
     * @param listener the device listener to get immediate device status or response
     */
    void setLeAudioBroadcastCode(byte[] passphrase, LorvevelDeviceListener listener);

    /**
     * get LeAudio Bis State
     * @param listener the device listener to get immediate device status or response
     */
    void getLeAudioBisState(LorvevelDeviceListener listener);

    /**
     * play LeAudio Sub Group
     * @param index Sub Group index you want to play
     * @param listener the device listener to get immediate device status or response
     */
    void playLeAudioBisSubGroup(int index, LorvevelDeviceListener listener);

    /**
     * play LeAudio Sub Group
     * @param subGroup Set the Sub Group broadcast_channel and static library channel which you want to play.
     * @param listener the device listener to get immediate device status or response
     */
    void playLeAudioBisSubGroup(LorvevelLeAudioSubGroup subGroup, LorvevelDeviceListener listener);

    /**
     * stop Le Audio BIS
     * @param listener the device listener to get immediate device status or response
     */
    void stopLeAudioBis(LorvevelDeviceListener listener);

    /**
     * reset Le Audio BIS
     * @param listener the device listener to get immediate device status or response
     */
    void resetLeAudioBis(LorvevelDeviceListener listener);

    /**
     * Get the running OTA information
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getRunningOTAInfo(LorvevelDeviceListener listener);

    /**
     * scan broadcast source nearby from the scan delegator
     * @param length
     * @param listener the device listener to get immediate device status or response
     */
    void scanLeAudioBroadcastSource(int length, LorvevelDeviceListener listener);

    /**
     * Request to select broadcast source information to be sent to the designated scan delegator.
     * @param selectedBroadcastSource
     * @param listener the device listener to get immediate device status or response
     */
    void selectLeAudioBroadcastSource(LorvevelLeAudioBroadcastSource selectedBroadcastSource, LorvevelDeviceListener listener);

    /**
     * Send customized command to device
     * @param cmdSetting Command set by users
     * @param listener the device listener to get immediate device status or response
     */
    void sendCustomCommand(LorvevelCmdSettings cmdSetting, LorvevelDeviceListener listener);

    /**
     * Check the HA feature in the TWS earbud.
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getAudioFeatureCapability(LorvevelDeviceListener listener);

    /**
     * Gives direct access to the underlying MMI manager.
     */
    MmiApi getLorvevelMmiMgr();
}
