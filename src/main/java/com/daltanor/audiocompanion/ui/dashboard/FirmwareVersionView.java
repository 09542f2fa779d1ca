package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

/**
 * View that shows current and latest firmware versions.
 */
public interface FirmwareVersionView extends AudioDeviceView {
    void onVersionReady(String currentFirmware, String latestFirmware);

    void hasPaired(boolean hasPaired);
}
