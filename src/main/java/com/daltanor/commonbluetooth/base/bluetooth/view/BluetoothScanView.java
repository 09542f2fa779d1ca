/*
 * Callbacks a screen implements to follow a Bluetooth scan: adapter and location state, missing
 * permissions named by PermissionType, start, stop and timeout events, bonding, and the ScanResult
 * list found.
 */
package com.daltanor.commonbluetooth.base.bluetooth.view;

import android.bluetooth.le.ScanResult;

import com.daltanor.commonbluetooth.base.BaseView;
import com.daltanor.commonbluetooth.base.bluetooth.PermissionType;

import java.util.List;

public interface BluetoothScanView extends BaseView {

    void onBluetoothNotEnabled();

    void onBluetoothUserEnabled();

    void showSearching();

    void done();

    void scanTimeOut(int timeOut);

    void scanTimeOut();

    void result(List<ScanResult> results);

    void permissionButtonEnable();

    void permissionButtonDisable();

    void locationNotEnabled();

    void permissionRequired(PermissionType type);

    void prerequisitComplete();

    void createdABond();

    void scanStop();

    void scanStart();
}
