/*
 * Two-way contract for the input-source screen. It receives input sources, volume, mute and
 * Bluetooth-mode updates. It also answers whether it is a remote view and whether a new
 * input-state query is allowed.
 */
package com.daltanor.audiocompanion.ui.remote;

import com.daltanor.audiocompanion.model.AudioInputSourceSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface AudioInputSourceSettingsView extends AudioDeviceView {
    void isMuted(boolean muted);

    boolean isRemoteView();

    boolean okayToQueryNewInputSourceState();

    void onAudioInputSourceReady(List<AudioInputSourceSettings> inputSources, AudioInputSourceSettings settings, Boolean allowEqModify, String description);

    void onCurrentVolume(int volume, int subWooferVolume, boolean muted, boolean bluetoothInput);

    void switchedToBtMode();
}
