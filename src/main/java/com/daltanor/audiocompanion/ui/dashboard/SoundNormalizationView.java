/*
 * Delivers the sound normalization options and the current setting to a view in one callback.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.model.SoundNormalizationSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface SoundNormalizationView extends AudioDeviceView {

    void onSoundNormalizationSettings(List<SoundNormalizationSettings> settings, SoundNormalizationSettings currentSetting);

}
