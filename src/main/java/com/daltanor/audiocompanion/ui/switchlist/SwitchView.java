/*
 * Extends AudioDeviceView with two callbacks: one passes device pairs split into non-active and
 * active lists, the other asks to show instructions.
 */
package com.daltanor.audiocompanion.ui.switchlist;

import android.util.Pair;

import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface SwitchView extends AudioDeviceView {
    void onDevices(List<Pair<AudioDevice, AudioDevice>> nonActiveResult, List<Pair<AudioDevice, AudioDevice>> activeResult);
    void onShowDialogforgetInstructions();
}
