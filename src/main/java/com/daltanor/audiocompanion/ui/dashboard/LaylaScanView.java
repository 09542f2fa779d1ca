/*
 * Reports a linked-device scan: its start and end, the total number found, and each device with
 * its index. It also supplies a FragmentManager.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import androidx.fragment.app.FragmentManager;

import com.daltanor.audiocompanion.model.LaylaConnectedDevice;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface LaylaScanView extends AudioDeviceView {

    void onNewLInkedDevices(int total);

    void linkedDevices(int index, LaylaConnectedDevice value);

    void scanStarted();

    void scanEnded();

    FragmentManager useFragmentManager();
}
