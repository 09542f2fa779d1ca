/*
 * Passes a view the list of timeout options and the currently active timeout in one call.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.model.TimeoutSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface TimeoutSettingsView extends AudioDeviceView {


    void onTimeoutSettings(List<TimeoutSettings> timeoutSettings, TimeoutSettings currentActiveTimeout);

}
