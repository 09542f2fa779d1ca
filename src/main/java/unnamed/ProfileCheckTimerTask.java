/*
 * Runs one step of a Bluetooth SPP client's profile-connectability check, working on the client
 * passed in as owner. With taskType 0, each run logs the check settings, counts the attempt in the
 * client's errorCount and stops the checking once that count reaches maxProfileCheckCount. Until
 * then it either requests the shared A2DP proxy or, when the proxy already exists, checks the
 * target device's address. Any other taskType resets the counter and tears down the client's
 * stableTimer under the client's lock.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.TimerTask;

public final class ProfileCheckTimerTask extends TimerTask {
    /**
     * 0 selects the profile check; every other value selects the timer teardown.
     */
    public final int taskType;
    public final BluetoothSppClient owner;

    public ProfileCheckTimerTask(BluetoothSppClient owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                BluetoothSppClient client = this.owner;
                int maxCount = client.maxProfileCheckCount;
                BluetoothAdapter adapter = client.adapter;
                // With no adapter, or with Bluetooth off, the run does nothing at all, and
                // errorCount stays as it was.
                if (adapter != null && adapter.isEnabled()) {
                    LorvevelLogger logger = client.logger;
                    LogFormat.appendAndLog(new StringBuilder("variable = PERIOD_MS_TO_CHECK_PROFILE: "), client.profileCheckPeriodMs, logger, "LorvevelSPP");
                    LogHelper.logValue("variable = MAX_COUNT_OF_PROFILE_CHECK: ", maxCount, client.logger, "LorvevelSPP");
                    LorvevelLogger counterLogger = client.logger;
                    LogFormat.appendAndLog(new StringBuilder("variable = mConnectionErrorCounter: "), client.errorCount, counterLogger, "LorvevelSPP");
                    // Example: with maxCount 5, runs that see errorCount 0 to 4 each do a check
                    // and add one. The next run sees 5, stops the checking, cancels the state
                    // listeners and sets the counter back to 0, so a later check starts from zero.
                    if (client.errorCount >= maxCount) {
                        client.logger.d("LorvevelSPP", "state = Check Connectable Timeout!!");
                        client.cancelProfileCheck();
                        client.stateListeners.cancelAll();
                        client.errorCount = 0;
                    } else {
                        // Any scan mode not named below leaves s empty, so the log line shows only
                        // its prefix.
                        String s = "";
                        int scanMode = client.adapter.getScanMode();
                        if (scanMode != BluetoothAdapter.SCAN_MODE_NONE) {
                            if (scanMode != BluetoothAdapter.SCAN_MODE_CONNECTABLE) {
                                if (scanMode == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
                                    s = "SCAN_MODE_CONNECTABLE_DISCOVERABLE";
                                }
                            } else {
                                s = "SCAN_MODE_CONNECTABLE";
                            }
                        } else {
                            s = "SCAN_MODE_NONE";
                        }
                        client.logger.d("LorvevelSPP", "variable = BluetoothAdapter scanMode: ".concat(s));
                        // Counted once per run, before either branch below.
                        client.errorCount++;
                        // a2dpProxy is static and shared by all clients. While it is null, the run
                        // asks for it without waiting; the target address is checked only on a run
                        // where the proxy already exists.
                        if (BluetoothSppClient.a2dpProxy == null) {
                            client.logger.d("LorvevelSPP", "state = getProfileProxy: A2DP");
                            BluetoothServiceListener listener = new BluetoothServiceListener(2, client);
                            client.adapter.getProfileProxy(client.context, listener, BluetoothProfile.A2DP);
                        } else {
                            BluetoothSppClient.checkProfileConnected(client, client.targetDevice.address);
                        }
                    }
                }
                return;
            }
            default:
                // Holding owner.lock keeps this teardown from interleaving with other code that
                // locks it. stableTimer must be non-null here, because it is cancelled before the
                // field is cleared.
                synchronized (this.owner.lock) {
                    BluetoothSppClient client = this.owner;
                    client.errorCount = 0;
                    client.stableTimer.cancel();
                    this.owner.stableTimer = null;
                    return;
                }
        }
    }
}
