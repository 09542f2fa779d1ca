package com.lorvevel.sdk.api.control;

import com.lorvevel.sdk.api.message.LorvevelEQPayload;

import unnamed.PeqMgr;

/**
 * Parametric EQ commands whose results are reported through the listener.
 */
public interface PEQControl extends LorvevelBaseControl {

    /**
     * Bounds on the EQ gain a user may enter, from -12 to 12 inclusive.
     */
    class UserInputConstraint {
        public static final int GAIN_MIN = -12;
        public static final int GAIN_MAX = 12;
    }

    /**
     * Get all EQ settings from device and get information from listener.
     *
     * @param listener the device listener to get sync device status or response
     */
    void getAllEQSettings(LorvevelDeviceListener listener);

    /**
     * Get running EQ setting from device and get information from listener.
     *
     * @param listener the device listener to get sync device status or response
     */
    void getRunningEQSetting(LorvevelDeviceListener listener);

    /**
     * Set EQ to device and get information from listener.
     *
     * @param index the index of EQ setting you want to set
     * @param eqPayload EQ payload you want to set
     * @param isDedicateMode set EQ as dedicate mode or it will align running setting
     * @param listener the device listener to get sync device status or response
     */
    void setEQSetting(int index, LorvevelEQPayload eqPayload, boolean isDedicateMode, LorvevelDeviceListener listener);

    /**
     * Send EQ replace request to device and get information from listener.
     *
     * @param sourceIndex the index of EQ you want to replace source
     * @param replacedIndex the index of you want to be re-write
     * @param listener the device listener to get sync device status or response
     */
    void replaceEQSetting(int sourceIndex, int replacedIndex,LorvevelDeviceListener listener);

    /**
     * Send EQ reset request to device and get information from listener.
     *
     * @param index the index of you want to reset
     * @param listener the device listener to get sync device status or response
     */
    void resetEQSetting(int index,LorvevelDeviceListener listener);

    /**
     * Gives direct access to the underlying PEQ manager.
     */
    PeqMgr getLorvevelPeqMgr();
}
