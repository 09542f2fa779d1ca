package com.daltanor.audiocompanion.ui.chroma;

import com.dorlaren.model.ChromaConfiguration;
import com.dorlaren.model.ChromaKitMode;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

/**
 * View for the chroma colour picker screen, fed by the device layer.
 */
public interface ChromaPickerView extends AudioDeviceView {


    void onGetChromaConfig(ChromaConfiguration chromaConfiguration);

    /**
     * Callback for chroma kit updates, this will have information as to what chroma mode we're in.
     */
    void chromaKitDataUpdate(ChromaKitMode mode);

    void onDisconnected();

    void onSetAudioInputSource();

    /**
     * True when Synapse holds lighting control of the device.
     */
    void onSynapseTakeOverState(boolean synapseInControl);


    void chromaOff();
}
