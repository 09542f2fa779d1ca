/*
 * Presenter for the known devices screen. When built with observeConnectionState true, it
 * registers itself as a connection listener on the active audio device's adapter during onInit and
 * removes itself in onDestroy. Of the listener callbacks, only disconnection reaches the view; the
 * others do nothing.
 */
package com.daltanor.audiocompanion.presenters;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;

import com.daltanor.audiocompanion.manager.RazerDeviceManager;
import com.daltanor.audiocompanion.ui.main_landing.KnownDevicesView;
import com.daltanor.commonbluetooth.base.BasePresenter;
import com.daltanor.commonbluetooth.base.ble.RazerBleConnectionListener;

public final class KnownDevicesPresenter extends BasePresenter<KnownDevicesView> implements RazerBleConnectionListener {
    private final boolean observeConnectionState;

    public KnownDevicesPresenter(KnownDevicesView view, boolean observeConnectionState) {
        super(view);
        this.observeConnectionState = observeConnectionState;
    }

    /**
     * Runs whether or not the listener was ever added, and any failure here is only printed.
     */
    public final void cleanup() {
        try {
            RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice().removeRazerConnectionListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected(BluetoothGatt gatt) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.cleanup();
    }

    @Override
    public void onDisconnected(BluetoothGatt gatt) {
        // The view may already be gone when the callback arrives, so a null view is skipped.
        KnownDevicesView view = this.view();
        if (view != null) {
            view.onDisconnected();
        }
    }

    @Override
    public void onException(Exception e) {
    }

    @Override
    public void onInit(Intent intent) {
        super.onInit(intent);
        // Without the flag nothing is registered, and onDisconnected never fires for this
        // presenter.
        if (this.observeConnectionState) {
            try {
                RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice().addRazerConnectionListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onLogs(String message, boolean flag) {
    }

    @Override
    public void onMtuChange(BluetoothGatt gatt, int mtu) {
    }

    @Override
    public void onServicesDiscovered() {
    }
}
