/*
 * Gives a view the auto switch options and whether auto switch is currently on, in a single
 * callback.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.model.AutoSwitchSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface AutoSwitchSettingsView extends AudioDeviceView {

    void onAutoSwitchSettings(List<AutoSwitchSettings> autoSwitchSettings, boolean isAutoSwitch);

}
