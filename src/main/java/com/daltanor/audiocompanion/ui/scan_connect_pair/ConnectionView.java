/*
 * Callbacks that track a connection attempt: connecting, failing to connect or to find the device
 * in a scan, and success, plus a first-time variant with a tutorial.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair;

import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.commonbluetooth.base.BaseView;

import java.util.List;

public interface ConnectionView extends BaseView {
    void firstTimeConnectionWithTutorial(List<AudioDevice> list);

    void onConnecting();

    void onFailedToConnect();

    void onFailedToDiscoverInScan();

    void onSuccessConnection(List<AudioDevice> devices, boolean firstTime);
}
