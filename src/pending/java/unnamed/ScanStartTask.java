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
      // Kind 0 only runs the deferred task; every other kind starts a scan.
      switch (this.kind) {
         case 0:
            owner.runDeferredTask();
            return;
         default:
            try {
               // Android 13 (API 33) 及以上
               if (Build.VERSION.SDK_INT >= 33) {
                  ((LorvevelLogger) owner.logger).d(owner.tag, "state = getLEAProfile amd startLeScan");
                  owner.scanRestartCount = 0;  // 重置扫描重试计数
                  owner.scanStopTimer = new Timer();

                  // 新建 TimerTask（kind = 1）
                  owner.scanTimeoutTask = new GattTimeoutTask(owner, 1);

                  // 延迟 connectTimeoutMs 毫秒后首次执行，之后每 scanCycleMs 毫秒执行一次
                  owner.scanStopTimer.schedule(owner.scanTimeoutTask, owner.connectTimeoutMs, owner.scanCycleMs);
               }

               // 开始扫描
               ((LorvevelLogger) owner.logger).d(owner.tag, "state = startLeScan");
               owner.scanner = owner.adapter.getBluetoothLeScanner();

               // 构建扫描过滤器（只扫目标设备的 MAC）
               ScanFilter.Builder builder = new ScanFilter.Builder();
               // The filter allows only the linked device address, so the callback sees just that
               // device.
               builder.setDeviceAddress(owner.linkParam.address);
               ((LorvevelLogger) owner.logger).d(owner.tag, "getLinkAddress = " + owner.linkParam.address);

               ArrayList<ScanFilter> filters = new ArrayList<>();
               filters.add(builder.build());

               // 扫描设置（低延迟模式）
               ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
               // Mode 2 is ScanSettings.SCAN_MODE_LOW_LATENCY.
               settingsBuilder.setScanMode(2);

               // 开始扫描
               owner.scanner.startScan(filters, settingsBuilder.build(), owner.scanCallback);

               // 设置扫描超时任务（kind = 2），在 scanTimeoutMs 毫秒后执行
               owner.scanTimer = new Timer();
               // This one-shot task fires once scanTimeoutMs has passed after the scan starts.
               owner.scanStopTask = new GattTimeoutTask(owner, 2);
               owner.scanTimer.schedule(owner.scanStopTask, owner.scanTimeoutMs);

               // 通知 errorReporter：扫描已启动
               owner.errorReporter.notifyScanStarted();
            } catch (Exception e) {
               // 任意异常都捕获 + 日志
               ((LorvevelLogger) owner.logger).e(e);
            }
            return;
      }
   }
}
