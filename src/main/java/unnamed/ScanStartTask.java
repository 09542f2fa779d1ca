/*
 * Runs on the GATT transport's behalf in one of two modes. Kind 0 runs the next queued GATT task.
 * Any other kind starts a low-latency BLE scan for the linked device's address and arms the timers
 * that bound it. Scan setup stores the scanner, timers and tasks on the owner, which the
 * GattTimeoutTask instances later act on.
 */
package unnamed;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.Build;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.ArrayList;
import java.util.Timer;

public final class ScanStartTask implements Runnable {
   public final int kind;
   public final LorvevelGattTransport scanner;

   public ScanStartTask(LorvevelGattTransport owner, int kind) {
      this.kind = kind;
      this.scanner = owner;
   }

   @Override
   public final void run() {
      LorvevelGattTransport owner = this.scanner;
      // Kind 0 runs the next GATT task (after a connection priority request, which gets no
      // callback); every other kind starts a scan.
      switch (this.kind) {
         case 0:
            owner.runNextTask();
            return;
         default:
            try {
               // On Android 13 and later, the restart count is reset and a GattTimeoutTask of kind
               // 1 repeats every SCAN_CYCLE_MS, with its first run after one cycle.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                  owner.logger.d(owner.tag, "state = getLEAProfile amd startLeScan");
                  owner.scanRestartCount = 0;
                  owner.scanStopTimer = new Timer();

                  owner.scanTimeoutTask = new GattTimeoutTask(owner, 1);

                  owner.scanStopTimer.schedule(owner.scanTimeoutTask, owner.SCAN_CYCLE_MS, owner.SCAN_CYCLE_MS);
               }

               owner.logger.d(owner.tag, "state = startLeScan");
               owner.scanner = owner.adapter.getBluetoothLeScanner();

               ScanFilter.Builder builder = new ScanFilter.Builder();
               // The filter matches only the link address, so the callback sees only that device.
               builder.setDeviceAddress(owner.linkParam.address);
               owner.logger.d(owner.tag, "getLinkAddress = " + owner.linkParam.address);

               ArrayList<ScanFilter> filters = new ArrayList<>();
               filters.add(builder.build());

               ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
               settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);

               owner.scanner.startScan(filters, settingsBuilder.build(), owner.scanCallback);

               owner.scanTimer = new Timer();
               // A one-shot GattTimeoutTask of kind 2 fires once, after SCAN_TIMEOUT_MS.
               owner.scanStopTask = new GattTimeoutTask(owner, 2);
               owner.scanTimer.schedule(owner.scanStopTask, owner.SCAN_TIMEOUT_MS);

               owner.listenerMgr.notifyScanStarted();
            } catch (Exception e) {
               owner.logger.e(e);
            }
            return;
      }
   }
}
