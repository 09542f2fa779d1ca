package com.daltanor.audiocompanion.ui.switchlist;

import android.util.Pair;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.v_2;

import com.daltanor.audiocompanion.model.devices.AudioDevice;

import java.util.List;

public final class SwitchViewModel extends f0_2 {
    /**
     * Holds the non-active and active device pair lists that match SwitchView.onDevices. The
     * getters return the holders themselves, so anyone who receives one can change its value.
     */
    private final v_2<List<Pair<AudioDevice, AudioDevice>>> nonActiveDevices = new v_2<>();
    private final v_2<List<Pair<AudioDevice, AudioDevice>>> activeDevices = new v_2<>();

    public final v_2<List<Pair<AudioDevice, AudioDevice>>> getActiveDevices() {
        return activeDevices;
    }
    public final v_2<List<Pair<AudioDevice, AudioDevice>>> getNonActiveDevices() {
        return nonActiveDevices;
    }
}
