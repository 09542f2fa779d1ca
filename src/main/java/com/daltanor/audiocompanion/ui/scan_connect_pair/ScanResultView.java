/*
 * Callback contract extending BaseView that delivers scan errors as a title and message, and a
 * list of AudioDevice results on a device click.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair;

import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.commonbluetooth.base.BaseView;

import java.util.List;

public interface ScanResultView extends BaseView {

    void onScanErrorMessage(String title, String message);

    void onScanResultDeviceClick(List<? extends AudioDevice> result);
}
