/*
 * Callbacks for the scan lifecycle: start, stop and timeout, batches of found devices, and
 * Bluetooth and permission events, including which permission type is required.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair;

import com.daltanor.audiocompanion.model.SearchDevice;
import com.daltanor.commonbluetooth.base.BaseView;
import com.daltanor.commonbluetooth.base.bluetooth.PermissionType;

import java.util.List;

public interface ScanView extends BaseView {
    void onScanBatchResult(List<SearchDevice> list);

    void onScanBluetoothEnabled();

    void onScanPermissionEnabled();

    void onScanPermissionRequired(PermissionType permissionType);

    void onScanStart();

    void onScanStop();

    void onScanTimeout();
}
