/*
 * ViewModel holding two observable lists of AudioDevice pairs, one non-active and one active, kept
 * across configuration changes.
 */
package com.daltanor.audiocompanion.ui.switchlist;

import android.util.Pair;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.daltanor.audiocompanion.model.devices.AudioDevice;

import java.util.List;

public final class SwitchViewModel extends ViewModel {
    /**
     * Both holders start empty. The getters return the mutable holders themselves, so any caller
     * can set or post new lists and every observer sees them.
     */
    private final MutableLiveData<List<Pair<AudioDevice, AudioDevice>>> nonActiveDevices = new MutableLiveData<>();
    private final MutableLiveData<List<Pair<AudioDevice, AudioDevice>>> activeDevices = new MutableLiveData<>();

    public final MutableLiveData<List<Pair<AudioDevice, AudioDevice>>> getActiveDevices() {
        return activeDevices;
    }
    public final MutableLiveData<List<Pair<AudioDevice, AudioDevice>>> getNonActiveDevices() {
        return nonActiveDevices;
    }
}
