/*
 * Callback contract for a view that receives audio-reactive settings, on top of the base audio
 * device view.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.model.AudioReactiveSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface AudioReactiveSettingsView extends AudioDeviceView {
    /**
     * Delivers the available options together with the one currently active.
     */
    void onAudioReactiveSettingsReady(List<AudioReactiveSettings> audioReactiveSettings, AudioReactiveSettings activeAudioReactiveSetting);
}
