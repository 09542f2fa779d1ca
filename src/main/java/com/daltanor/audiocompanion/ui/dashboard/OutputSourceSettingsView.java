/*
 * Delivers the output source options, current mode, and support and enable flags to a view. The
 * view in turn answers getDelay with a long.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.model.OutputSourceSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface OutputSourceSettingsView extends AudioDeviceView {

    void onOutputSourceSetings(List<OutputSourceSettings> bleControlDefinitions, OutputSourceSettings currentMode, boolean supported, boolean isEnable);

    long getDelay();
}
