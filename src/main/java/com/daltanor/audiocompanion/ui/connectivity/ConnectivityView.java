/*
 * Callbacks a connectivity screen implements for a disconnect of a given audio device, a reconnect
 * request, and the start and end of an update from the device.
 */
package com.daltanor.audiocompanion.ui.connectivity;

import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.commonbluetooth.base.BaseView;

public interface ConnectivityView extends BaseView {

    void onDisconnected(AudioDevice isA2DPConnected);

    void gotoReconnect();

    void onUpdateFromDeviceStart();

    void onUpdateFromDeviceCompleted(Boolean reconnect);

}
