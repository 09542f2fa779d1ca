package com.lorvevel.sdk.api.control;

import com.lorvevel.sdk.api.message.LorvevelBeamformingSetting;
import com.lorvevel.sdk.api.message.LorvevelHaAEASetting;
import com.lorvevel.sdk.api.message.LorvevelHaAfcSetting;
import com.lorvevel.sdk.api.message.LorvevelHaAudiogramInfo;
import com.lorvevel.sdk.api.message.LorvevelHaCoarseUserEQInfo;
import com.lorvevel.sdk.api.message.LorvevelHaCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelHaHowlingDetectionSetting;
import com.lorvevel.sdk.api.message.LorvevelHaInrSetting;
import com.lorvevel.sdk.api.message.LorvevelHaMixModeSetting;
import com.lorvevel.sdk.api.message.LorvevelHaMpoAdjustmentSetting;
import com.lorvevel.sdk.api.message.LorvevelHaPuretoneSetting;
import com.lorvevel.sdk.api.message.LorvevelHaSpecificModeSetting;
import com.lorvevel.sdk.api.message.LorvevelHaStatus;
import com.lorvevel.sdk.api.message.LorvevelHaUserEQSetting;
import com.lorvevel.sdk.api.message.LorvevelHaVolumeLevelSetting;
import com.lorvevel.sdk.api.message.LorvevelVividPtGainTable;

import unnamed.HaMgr;

/**
 * Hearing aid controls; most settings come in get and set pairs, and results arrive through the
 * listener.
 */
public interface HAControl extends LorvevelBaseControl {

    /**
     * Calculate Hearing AID Compensation, result in callback
     *
     * @param audiogram  Audiogram data.
     * @param listener the device listener to get immediate device status or response
     */
    void calculateHearingAidCompensation(LorvevelHaAudiogramInfo audiogram, LorvevelDeviceListener listener);

    /**
     * Reads the audiogram stored on the device.
     */
    void getAudiogramInfo(LorvevelDeviceListener listener);

    /**
     * Send HA Hearing Compensation info to device
     *
     * @param compensationInfo  the Hearing Aid info you want to set
     * @param listener the device listener to get immediate device status or response
     */
    void saveHearingAidCompensation(LorvevelHaCompensationInfo compensationInfo, LorvevelDeviceListener listener);

    /**
     * Get Hear Through mode
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getHearThroughMode(LorvevelDeviceListener listener);
    /**
     * Sets the hear-through mode.
     */
    void setHearThroughMode(int isHAApply, LorvevelDeviceListener listener);


    /**
     * Get Hear Through switch status
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getHearThroughSwitchOnOff(LorvevelDeviceListener listener);
    /**
     * Turns the hear-through switch on or off.
     */
    void setHearThroughSwitchOnOff(int isHAApply, LorvevelDeviceListener listener);


    /**
     * Get Hearing Aid status on off
     *
     * @param inearOnOff enable inear detection
     */
    void getInearDetectionOnOff(LorvevelDeviceListener listener);
    /**
     * Turns in-ear detection on or off.
     */
    void setInearDetectionOnOff(int inearOnOff, LorvevelDeviceListener listener);


    /**
     * Check if the hearing aid tuning mode, the gain of the Channel Amp will be different
     *
     * @param listener
     */
    void getHearingTuningModeStatus(LorvevelDeviceListener listener);
    /**
     * Applies a hearing tuning mode status to the device.
     */
    void setHearingTuningModeStatus(LorvevelHaStatus haStatus, LorvevelDeviceListener listener);

    /**
     * Get Puretone Generator setting from device
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getPuretoneGenerator(LorvevelDeviceListener listener);
    /**
     * Starts or configures the pure tone generator using the given setting.
     */
    void setPuretoneGenerator(LorvevelHaPuretoneSetting haPuretoneSetting, LorvevelDeviceListener listener);


    /**
     * Get or set whether the Hearing Aid WNR function on device is on or off
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getWnrOnOff(LorvevelDeviceListener listener);
    /**
     * Turns the hearing aid WNR function on or off.
     */
    void setWnrOnOff(int isHAApply, LorvevelDeviceListener listener);

    /**
     * Get or set the AFC setting
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getAfcSetting(LorvevelDeviceListener listener);
    /**
     * Writes the AFC setting.
     */
    void setAfcSetting(LorvevelHaAfcSetting haAfcSetting, LorvevelDeviceListener listener);

    /**
     * Get or set the AEA setting
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getAEASetting(LorvevelDeviceListener listener);
    /**
     * Writes the AEA setting.
     */
    void setAEASetting(LorvevelHaAEASetting haAEASetting ,LorvevelDeviceListener listener);


    /**
     * Set device HA HowlingDetection Setting, Device will do HowlingDetection Adjust of gain
     *
     * @param listener
     */
    void getHowlingDetectionSetting(LorvevelDeviceListener listener);
    /**
     * Writes the howling detection setting.
     */
    void setHowlingDetectionSetting(LorvevelHaHowlingDetectionSetting haHowlingDetectionSetting, LorvevelDeviceListener listener);

    /**
     * Reads the INR setting.
     */
    void getInrSetting(LorvevelDeviceListener listener);
    /**
     * Writes the INR setting.
     */
    void setInrSetting(LorvevelHaInrSetting haInrSetting, LorvevelDeviceListener listener);

    /**
     * Get or set the beamforming setting
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getBeamformingSetting(LorvevelDeviceListener listener);
    /**
     * Writes the beamforming setting.
     */
    void setBeamformingSetting(LorvevelBeamformingSetting beamformingOn, LorvevelDeviceListener listener);

    /**
     * Get Target Value of the hearing aid mix mode
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getMixModeSetting(LorvevelDeviceListener listener);
    /**
     * Writes the mix mode target values.
     */
    void setMixModeSetting(LorvevelHaMixModeSetting haMixModeSetting, LorvevelDeviceListener listener);

    /**
     * Get the running specific mode setting
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getRunningSpecificModeSetting(LorvevelDeviceListener listener);
    /**
     * Writes one specific mode's setting.
     */
    void setSpecificModeSetting(LorvevelHaSpecificModeSetting haUserEQInfo, LorvevelDeviceListener listener);
    /**
     * Reads the setting stored for the given specific mode index.
     */
    void getSpecificModeSetting(int specificModeIndex, LorvevelDeviceListener listener);

    /**
     * Get the name of a specific mode
     *
     * @param specificModeIndex the index of the specific mode
     * @param listener the device listener to get immediate device status or response
     */
    void getSpecificModeName(int specificModeIndex, LorvevelDeviceListener listener);


    /**
     * Set the HA user EQ setting
     *
     * @param listener the device listener to get immediate device status or response
     */
    void setHaUserEQSetting(LorvevelHaUserEQSetting setting, LorvevelDeviceListener listener);
    /**
     * Reads the HA user EQ setting.
     */
    void getHaUserEQSetting(LorvevelDeviceListener listener);

    /**
     * Sets local frequency and gain arrays; this call takes no listener.
     */
    void setHaEQUtilsFreqs(double[] freqs, double[] gain);


    /**
     * Turns hearing test mode on or off.
     */
    void setHearingTestModeSwitchOnOff(int status, LorvevelDeviceListener listener);
    /**
     * Reads the hearing test mode switch.
     */
    void getHearingTestModeSwitchOnOff(LorvevelDeviceListener listener);

    /**
     * Writes the coarse user EQ information.
     */
    void setHaCoarseUserEQInfo(LorvevelHaCoarseUserEQInfo setting, LorvevelDeviceListener listener);
    /**
     * Reads the coarse user EQ information.
     */
    void getHaCoarseUserEQInfo(LorvevelDeviceListener listener);

    /**
     * Applies a mute status.
     */
    void setMuteStatus(LorvevelHaStatus status, LorvevelDeviceListener listener);
    /**
     * Reads the test mode status.
     */
    void getTestModeStatus(LorvevelDeviceListener listener);
    /**
     * Writes the test mode status.
     */
    void setTestModeStatus(int status, LorvevelDeviceListener listener);

    /**
     * Writes the volume level setting.
     */
    void setVolumeLevelSetting(LorvevelHaVolumeLevelSetting infoObj, LorvevelDeviceListener listener);
    /**
     * Reads the volume level setting.
     */
    void getVolumeLevelSetting(LorvevelDeviceListener listener);


    /**
     * Turns the sidetone switch on or off.
     */
    void setSidetoneSwitchOnOff(int status, LorvevelDeviceListener listener);

    /**
     * Get Sidetone Switch On Off From Device
     *
     * @param listener
     */
    void getSidetoneSwitchOnOff(LorvevelDeviceListener listener);


    /**
     * The sidetone methods below mirror the hearing aid methods but act on the sidetone path.
     */
    void setSidetoneSpecificModeSetting(LorvevelHaSpecificModeSetting info, LorvevelDeviceListener listener);

    /**
     * Get Sidetone Specific Mode Setting From Device
     *
     * @param specificModeIndex
     * @param listener
     */
    void getSidetoneSpecificModeSetting(int specificModeIndex,  LorvevelDeviceListener listener);
    /**
     * Reads the sidetone specific mode that is currently running.
     */
    void getSidetoneRunningSpecificModeSetting(LorvevelDeviceListener listener);

    /**
     * Writes the sidetone AFC setting; the getter below reads the AFC parameters the sidetone is
     * currently using.
     */
    void setSidetoneAfcSetting(LorvevelHaAfcSetting infoObj, LorvevelDeviceListener listener);
    //查詢正在使用的sidetone afc參數
    void getSidetoneAfcSetting(LorvevelDeviceListener listener);


    /**
     * Writes the sidetone beamforming setting.
     */
    void setSidetoneBeamformingSetting(LorvevelBeamformingSetting status, LorvevelDeviceListener listener);
    /**
     * Reads the sidetone beamforming setting.
     */
    void getSidetoneBeamformingSetting(LorvevelDeviceListener listener);


    /**
     * Writes the sidetone volume level setting.
     */
    void setSidetoneVolumeLevelSetting(LorvevelHaVolumeLevelSetting infoObj, LorvevelDeviceListener listener);
    /**
     * Reads the sidetone volume level setting.
     */
    void getSidetoneVolumeLevelSetting(LorvevelDeviceListener listener);

    /**
     * Turns sidetone WNR on or off.
     */
    void setSidetoneWnrOnOff(int status, LorvevelDeviceListener listener);
    /**
     * Reads the sidetone WNR switch.
     */
    void getSidetoneWnrOnOff(LorvevelDeviceListener listener);

    /**
     * Selects the microphone control channel by number.
     */
    void setHaMicControlChannel(int chnNo, LorvevelDeviceListener listener);
    /**
     * Reads the microphone control channel.
     */
    void getHaMicControlChannel(LorvevelDeviceListener listener);

    /**
     * get mpo adjustment settings
     * @param listener
     */
    void getMpoAdjustment(LorvevelDeviceListener listener);

    /**
     * set mpo adjustment value
     * @param lorvevelHaMpoAdjustmentSetting the mpo adjustment setting you want to set
     * @param listener the device listener to get immediate device status or response
     */
    void setMpoAdjustment(LorvevelHaMpoAdjustmentSetting lorvevelHaMpoAdjustmentSetting, LorvevelDeviceListener listener);

    /**
     * Computes the result locally and returns it directly, with no device round trip.
     */
    int[][] calculateHlcWithFakePrescription(int[] params, double[] frequencyArray);

    /**
     * Reads the speaker reference table.
     */
    void getSpeakerRefTable(LorvevelDeviceListener listener);

    /**
     * Set the vivid pt gain table
     *
     * @param vividPtGainTable the vivid pt gain table you want to set
     * @param listener the device listener to get immediate device status or response
     */
    void setVividPtGainTable(LorvevelVividPtGainTable vividPtGainTable, LorvevelDeviceListener listener);

    /**
     * Get the vivid pt gain table
     *
     * @param listener the device listener to get immediate device status or response
     */
    void getVividPtGainTable(LorvevelDeviceListener listener);


    /**
     * Reads the maximum number of entries the vivid passthrough gain table can hold.
     */
    void getVividPtGainTableMaxCount(LorvevelDeviceListener listener);

    /**
     * to set the vivid pt mode
     * @param vividMode (ON(1)/OFF(0))
     * @param listener
     */
    void setVividPtMode(int vividMode, LorvevelDeviceListener listener);

    /**
     * Reads the vivid passthrough mode.
     */
    void  getVividPtMode(LorvevelDeviceListener listener);

    /**
     * 取得或設定vivid pt afc狀態
     *
     * @param vividAfcStatus
     * @param listener
     */
    void getVividPtAfcSetting(LorvevelDeviceListener listener);
    /**
     * Gets or sets the vivid passthrough AFC status.
     */
    void setVividPtAfcSetting(int vividAfcStatus, LorvevelDeviceListener listener);

    /**
     * 取得或設定vivid pt ldnr狀態
     *
     * @param listener
     */
    void getVividPtLdnrSetting(LorvevelDeviceListener listener);
    /**
     * Gets or sets the vivid passthrough LDNR status.
     */
    void setVividPtLdnrSetting(int algoInfo,LorvevelDeviceListener listener);


    /**
     * 將HLC Table & ILD table transform to NV key data
     *
     * @param hlcTable
     * @param ildTable
     * @return NV key data
     */
    byte[] transformHlcToNvKeyData(int[] hlcTable, int[] ildTable);

    /**
     * Restores hearing aid settings; the int status value is passed straight to the device.
     */
    void restoreHearingAidSetting(int status, LorvevelDeviceListener listener);

    /**
     * Restores sidetone settings.
     */
    void restoreSidetoneSetting(int status, LorvevelDeviceListener listener);

    /**
     * Gives direct access to the underlying HA manager.
     */
    HaMgr getLorvevelHaMgr();

}
