/*
 * View contract for a help screen that supplies its current device and receives FAQ and guide URLs
 * once they are ready.
 */
package com.daltanor.audiocompanion.ui.settings;

import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface HelpView extends AudioDeviceView {
    AudioDevice getDevice();

    void onFaqReady(String url);

    void onMasterGuideReady(String url);
}
