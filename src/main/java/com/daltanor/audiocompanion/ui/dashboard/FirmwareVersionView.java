package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

/**
 * View that shows the connected device's firmware version, given both as shown to users and
 * zero-padded.
 */
public interface FirmwareVersionView extends AudioDeviceView {
    void onVersionReady(String prettyVersion, String paddedVersion);

    void hasPaired(boolean hasPaired);
}
