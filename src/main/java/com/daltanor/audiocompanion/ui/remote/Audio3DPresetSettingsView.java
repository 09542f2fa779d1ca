/*
 * Device-view contract that receives the current 3D preset settings through one callback.
 */
package com.daltanor.audiocompanion.ui.remote;

import com.daltanor.audiocompanion.model.Audio3DPresetSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface Audio3DPresetSettingsView extends AudioDeviceView {
    void on3DPresetSettings(Audio3DPresetSettings audio3DPresetSettings);
}
