/*
 * Looks up the transmit and receive characteristics of the configured GATT service in a list of
 * discovered services, and runs on its own thread. It stores them on the owning transport. Only
 * services whose UUID equals linkParam.serviceUuid are searched, and each characteristic is
 * matched by UUID against txCharUuid and rxCharUuid. When both are present and rx supports
 * notifications, the transport is asked to enable them. Otherwise error 3010 goes through the
 * listener manager and a DispatchRunnable2 with code 23 is posted to the transport's handler. The
 * branch where the characteristics are missing also closes the GATT connection first.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class GattInitThread extends Thread {
    public final LorvevelGattTransport owner;
    public final List services;

    public GattInitThread(LorvevelGattTransport lorvevelGattTransport, List list) {
        super();
        this.owner = lorvevelGattTransport;
        this.services = list;
    }

    @Override
    public final void run() {
        LorvevelGattTransport lorvevelGattTransport = this.owner;
        GattListenerMgr listenerMgr = lorvevelGattTransport.listenerMgr;
        lorvevelGattTransport.logger.d(lorvevelGattTransport.tag, "state = GattInitThread is running");
        boolean found = false;
        boolean rxFound = false;
        Iterator iterator = this.services.iterator();
        while (iterator.hasNext()) {
            BluetoothGattService bluetoothGattService = (BluetoothGattService) iterator.next();
            // A matching characteristic in any other service is ignored, even when its UUID equals
            // txCharUuid or rxCharUuid.
            if (bluetoothGattService.getUuid().equals(lorvevelGattTransport.linkParam.serviceUuid)) {
                for (BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattService.getCharacteristics()) {
                    UUID uuid = bluetoothGattCharacteristic.getUuid();
                    if (uuid.equals(lorvevelGattTransport.linkParam.txCharUuid)) {
                        lorvevelGattTransport.logger.d(lorvevelGattTransport.tag, "state = Tx Characteristic found");
                        // If several characteristics share the tx or rx UUID, the last one in
                        // iteration order is the one kept on the transport.
                        lorvevelGattTransport.txCharacteristic = bluetoothGattCharacteristic;
                        found = true;
                    } else if (uuid.equals(lorvevelGattTransport.linkParam.rxCharUuid)) {
                        lorvevelGattTransport.logger.d(lorvevelGattTransport.tag, "state = Rx Characteristic found");
                        lorvevelGattTransport.rxCharacteristic = bluetoothGattCharacteristic;
                        rxFound = true;
                    }
                }
            }
        }
        // Both characteristics are required, so from here on found means tx and rx were both seen.
        found = found && rxFound;
        if (found) {
            // The rx characteristic must have the PROPERTY_NOTIFY bit. found turns false only on
            // this check, so that is the only case that reaches the error on the next branch.
            if ((lorvevelGattTransport.rxCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                lorvevelGattTransport.logger.e(lorvevelGattTransport.tag, "error = Cannot find PROPERTY_NOTIFY");
                found = false;
            } else {
                BluetoothGattCharacteristic readCharacteristic = lorvevelGattTransport.rxCharacteristic;
                NotificationParam notificationParam = new NotificationParam();
                notificationParam.characteristic = readCharacteristic;
                // The return of setNotification is not checked, so found stays true once the
                // request has been made.
                lorvevelGattTransport.setNotification(notificationParam);
            }
            if (!found) {
                lorvevelGattTransport.logger.e(lorvevelGattTransport.tag, "error = failed in setNotification");
                listenerMgr.reportError(lorvevelGattTransport.gatt, 3010);
            }
        } else {
            lorvevelGattTransport.logger.e(lorvevelGattTransport.tag, "error = failed in isTxRxCharcFound");
            listenerMgr.reportError(lorvevelGattTransport.gatt, 3010);
            // The GATT connection is closed only when a characteristic is missing, not when rx
            // lacks notify support.
            lorvevelGattTransport.closeGatt();
        }
        if (!found) {
            // Posted so that the failure dispatch runs on the handler's thread rather than on this
            // worker thread.
            lorvevelGattTransport.handler.post(new DispatchRunnable2(23, this));
        }
    }
}
