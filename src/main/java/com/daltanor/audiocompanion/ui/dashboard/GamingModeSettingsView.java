/*
 * Delivers the gaming mode options and the currently active mode to a view in one callback.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.model.GamingModeSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface GamingModeSettingsView extends AudioDeviceView {


    void onGamingModeReady(List<GamingModeSettings> gamingModes, GamingModeSettings currentMode);

}
