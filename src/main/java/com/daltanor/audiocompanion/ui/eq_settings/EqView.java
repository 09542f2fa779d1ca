/*
 * Declares the equalizer callbacks an implementer receives on top of the AudioDeviceView contract:
 * preset lists, the selected preset and band levels as int arrays, plus boolean queries the
 * implementer answers about its own state.
 */
package com.daltanor.audiocompanion.ui.eq_settings;

import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface EqView extends AudioDeviceView {

    /**
     * Both reset and update carry a showUndo flag, so the implementer decides per call whether to
     * offer undoing the band change.
     */
    void onEqBandReset(EQSettings selectedPreset, int[] eqBand, boolean isCustom, boolean showUndo);

    void onEqBandUpdate(EQSettings selectedPreset, int[] originalEqBand, boolean showUndo);

    void onEqReady(List<EQSettings> presets, EQSettings selectedPreset, int[] eqBand, boolean showSnackBar);

    void closeActivity();

    void synapseTakeOverState(boolean synapseTakenOver);

    boolean queryBand();

    boolean isEqScreen();
}
