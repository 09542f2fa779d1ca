/*
 * Device-view contract that adds a single callback for disconnection.
 */
package com.daltanor.audiocompanion.ui.main_landing;

import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface KnownDevicesView extends AudioDeviceView {
    void onDisconnected();
}
