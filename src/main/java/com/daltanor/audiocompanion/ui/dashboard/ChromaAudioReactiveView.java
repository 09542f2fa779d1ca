/*
 * Sends a view the chroma audio reactive options, the selected one, and whether audio reactive
 * mode is enabled, in one call.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.model.ChromaAudioReactiveSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface ChromaAudioReactiveView extends AudioDeviceView {

    void onChromaAudio(List<ChromaAudioReactiveSettings> chromaAudioReactiveSettingsList, ChromaAudioReactiveSettings chromaAudioReactiveSettings, boolean isAudioReactiveEnabled);

}
