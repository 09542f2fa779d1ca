/*
 * Receives each generated frame with its device and base colour, plus an end signal.
 */
package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

import com.daltanor.audiocompanion.model.devices.AudioDevice;

public interface ChromaFrameListener {

    void onChromaFrameGenerated(AudioDevice device, int[][] frame, int baseColor);

    void onChromaFrameGeneratorEnd();

}
