/*
 * Receives battery levels as an int array, plus the right-side level with its charging flag.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface BatteryView extends AudioDeviceView {

    void onBatteryUpdate(int[] battery);

    void onBatteryCharging(int rightBattery, boolean isRightCharging);

}
