/*
 * Declares the microphone equalizer callbacks added to the AudioDeviceView contract: the preset
 * list with its selected preset and band levels, band updates with an undo flag, and boolean
 * queries the implementer answers.
 */
package com.daltanor.audiocompanion.ui.eq_settings.mic;

import com.daltanor.audiocompanion.model.MicEqSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface MicEqSettingsView extends AudioDeviceView {

    void onMicEqReady(List<MicEqSettings> presets, MicEqSettings selectedPreset, int[] eqBand, boolean showSnackBar);

    void onUpdateMicEqBands(int[] eqBand, boolean showUndo);

    boolean onQueryMicEqBand();

    void closeActivity();

    boolean isMicEqScreen();
}
