/*
 * Callbacks a device-search screen implements: a batch of found devices, notices that Bluetooth or
 * a permission became enabled, and a request naming which permission type is still missing.
 */
package com.daltanor.audiocompanion.ui.search;

import com.daltanor.audiocompanion.model.SearchDevice;
import com.daltanor.commonbluetooth.base.BaseView;
import com.daltanor.commonbluetooth.base.bluetooth.PermissionType;

import java.util.List;

public interface SearchListView extends BaseView {
    void onSearchBatchResult(List<SearchDevice> list);

    void onSearchBluetoothEnabled();

    void onSearchPermissionEnabled();

    void onSearchPermissionRequired(PermissionType permissionType);
}
