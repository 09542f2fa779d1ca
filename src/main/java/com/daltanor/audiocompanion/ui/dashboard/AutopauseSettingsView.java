/*
 * Delivers the auto pause options and the currently applied setting to a view in one callback.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.model.AutoPauseSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface AutopauseSettingsView extends AudioDeviceView {


    void onAutoPauseSettingsReady(List<AutoPauseSettings> autoPauseSettings, AutoPauseSettings currentSetting);

}
