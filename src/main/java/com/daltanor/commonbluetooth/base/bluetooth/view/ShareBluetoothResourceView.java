/*
 * Marker view for sharing Bluetooth resources; adds nothing to BaseView.
 */
package com.daltanor.commonbluetooth.base.bluetooth.view;

import com.daltanor.commonbluetooth.base.BaseView;

public interface ShareBluetoothResourceView extends BaseView {
}
