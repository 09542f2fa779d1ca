/*
 * Navigation callbacks the splash screen drives after startup checks: device selection,
 * no-internet, reconnect with known devices, forced update, or main landing.
 */
package com.daltanor.audiocompanion.ui.splash;

import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.commonbluetooth.base.BaseView;

import java.util.ArrayList;

public interface SplashView extends BaseView {
    void gotoDeviceSelection();

    void gotoNoInternet(boolean showRetry);

    void gotoReconnect(ArrayList<AudioDevice> arrayList);

    void showForceUpdate(String header, String message);

    void showMainLanding(boolean showAddDevice);
}
