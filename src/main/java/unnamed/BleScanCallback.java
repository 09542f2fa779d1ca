/*
 * Receives Bluetooth LE scan callbacks for a LorvevelGattTransport and behaves in one of two ways
 * chosen by kind. Both modes log through the transport's logger and tag. When a scanned device's
 * address equals the transport's linkParam.address, both pass that device to
 * scheduleConnectableNotify. Kind 0 checks Bluetooth permissions first and logs device names. Any
 * other kind skips those checks, ignores match-lost callbacks and clears the transport's scanning
 * flag when a scan fails.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

public final class BleScanCallback extends ScanCallback {
    /**
     * Selects the mode: 0 is the permission-checking, name-logging mode, and every other value
     * takes the default branches.
     */
    public final int kind;
    public final LorvevelGattTransport scanner;

    public BleScanCallback(LorvevelGattTransport scanner, int kind) {
        this.kind = kind;
        this.scanner = scanner;
    }

    @Override // android.bluetooth.le.ScanCallback
    public void onBatchScanResults(List<ScanResult> list) {
        switch (this.kind) {
            case 0:
                super.onBatchScanResults(list);
                LorvevelGattTransport lorvevelGattTransport = this.scanner;
                // Device names are read below only when BLUETOOTH_CONNECT is granted; otherwise
                // the whole batch is dropped after one log line. Batch results are only logged in
                // either mode and are never matched against the link address.
                if (ContextCompat.checkSelfPermission(lorvevelGattTransport.context, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                    lorvevelGattTransport.logger.d(lorvevelGattTransport.tag, "onBatchScanResults checkSelfPermission fail");
                    return;
                }
                for (ScanResult scanResult : list) {
                    lorvevelGattTransport.logger.d(lorvevelGattTransport.tag, "Batch device found: " + scanResult.getDevice().getName() + " - " + scanResult.getDevice().getAddress());
                }
                return;
            default:
                super.onBatchScanResults(list);
                return;
        }
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanFailed(int errorCode) {
        switch (this.kind) {
            case 0:
                super.onScanFailed(errorCode);
                LorvevelGattTransport lorvevelGattTransport = this.scanner;
                // Kind 0 only logs the error and leaves the transport's scanning flag as it was;
                // only the default branch resets it.
                lorvevelGattTransport.logger.e(lorvevelGattTransport.tag, "Scan failed with error: " + errorCode);
                return;
            default:
                super.onScanFailed(errorCode);
                LorvevelGattTransport lorvevelGattTransport2 = this.scanner;
                lorvevelGattTransport2.logger.e(lorvevelGattTransport2.tag, "function = onScanFailed(): errorCode: " + errorCode);
                this.scanner.scanning = false;
                return;
        }
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanResult(int callbackType, ScanResult scanResult) {
        LorvevelGattTransport lorvevelGattTransport = this.scanner;
        switch (this.kind) {
            case 0:
                super.onScanResult(callbackType, scanResult);
                // From API 31 (S) onward the check is on BLUETOOTH_CONNECT, which reading a device
                // name requires; older versions check the legacy BLUETOOTH permission instead. A
                // missing permission ends handling before the address match, so no connection is
                // scheduled for that result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(lorvevelGattTransport.context, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                        lorvevelGattTransport.logger.d(lorvevelGattTransport.tag, "onScanResult checkSelfPermission BLUETOOTH_CONNECT fail");
                        return;
                    }
                } else if (ContextCompat.checkSelfPermission(lorvevelGattTransport.context, "android.permission.BLUETOOTH") != PackageManager.PERMISSION_GRANTED) {
                    lorvevelGattTransport.logger.d(lorvevelGattTransport.tag, "onScanResult checkSelfPermission BLUETOOTH fail");
                    return;
                }
                lorvevelGattTransport.logger.d(lorvevelGattTransport.tag, "Device found: " + scanResult.getDevice().getName() + " - " + scanResult.getDevice().getAddress());
                if (scanResult.getDevice().getName() == null) {
                    lorvevelGattTransport.logger.d(lorvevelGattTransport.tag, "state = Scanned LE Device: Unknown device: " + scanResult.getDevice().getAddress());
                } else {
                    lorvevelGattTransport.logger.d(lorvevelGattTransport.tag, "state = Scanned LE Device: " + scanResult.getDevice().getName() + "; " + scanResult.getDevice().getAddress());
                }
                // This is an exact, case-sensitive string match against the configured address. A
                // match is handed to scheduleConnectableNotify, and nothing here stops the scan,
                // so later results keep arriving.
                if (scanResult.getDevice().getAddress().equals(lorvevelGattTransport.linkParam.address)) {
                    lorvevelGattTransport.logger.d(lorvevelGattTransport.tag, "onScanResult get");
                    lorvevelGattTransport.scheduleConnectableNotify(scanResult.getDevice());
                    return;
                }
                return;
            default:
                super.onScanResult(callbackType, scanResult);
                ChipLogUtil.logWithValue("function = onScanResult(): callbackType: ", callbackType, lorvevelGattTransport.logger, lorvevelGattTransport.tag);
                // Match-lost callbacks report a device that is no longer seen, so they never
                // schedule a connect; other callback types such as first-match or all-matches do.
                if (callbackType != ScanSettings.CALLBACK_TYPE_MATCH_LOST) {
                    BluetoothDevice device = scanResult.getDevice();
                    if (device.getAddress().equals(lorvevelGattTransport.linkParam.address)) {
                        lorvevelGattTransport.scheduleConnectableNotify(device);
                    }
                }
                return;
        }
    }
}
