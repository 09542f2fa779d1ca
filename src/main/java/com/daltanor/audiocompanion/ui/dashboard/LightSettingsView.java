/*
 * Passes the lighting options, the current effect, a float brightness and an int orientation
 * together, so the view can render them in one update.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.model.ChromaSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface LightSettingsView extends AudioDeviceView {

    void onCurrentLightingSettings(List<ChromaSettings> squareList, ChromaSettings currentEffect, float brightness,  int orientation);

}
