/*
 * One broadcast receiver class whose kind picks the behaviour. Kind 0 forwards an event name and
 * arguments from the intent to an event sender. Kind 1 notifies a host. Kind 2 updates a charging,
 * battery or storage tracker. Kinds 3 and 4 close or re-launch custom tab activities. Kinds 5 and
 * 6 handle Bluetooth for the host connection and the SPP client. Any other kind, 7 from the
 * measurement constructor, handles measurement notifications. The Context constructor fixes kind 0
 * and stores the application context, which finalize later uses to unregister the receiver. Kind 0
 * work and getInstance are skipped while listed in CrashGuard.disabled, and throwables there go to
 * CrashGuard.handle.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import com.lorvevel.liblogger.LorvevelLogger;
import com.facebook.CustomTabActivity;
import com.facebook.CustomTabMainActivity;

import java.util.Set;
import java.util.regex.Pattern;

public final class DispatchReceiver extends BroadcastReceiver
{
    /**
     * Shared receiver returned by getInstance.
     */
    public static DispatchReceiver instance;
    public final int kind;
    public final Object target;

    /**
     * Measurement receivers get kind 7, which onReceive handles in its default branch.
     */
    public DispatchReceiver(MeasurementContext measurement) {
        this.kind = 7;
        this.target = measurement;
    }

    public DispatchReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The application context is stored instead of the context passed in, so a shorter-lived
     * context is not kept; finalize casts it back to Context to find the analytics instance.
     */
    public DispatchReceiver(Context appContext) {
        this.kind = 0;
        this.target = appContext.getApplicationContext();
    }

    /**
     * Returns null while this class is in CrashGuard.disabled; otherwise it returns the static
     * field, and any throwable goes to CrashGuard with null returned.
     */
    public static final DispatchReceiver getInstance() {
        if (CrashGuard.disabled.contains(DispatchReceiver.class)) {
            return null;
        }
        try {
            return instance;
        } catch (Throwable x) {
            CrashGuard.handle(x, DispatchReceiver.class);
            return null;
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                {
                    Set disabled = CrashGuard.disabled;
                    // While this receiver is in CrashGuard.disabled, unregistering is skipped.
                    // Throwables from the lookup or the unregister go to CrashGuard.handle instead
                    // of leaving the finalizer.
                    if (!disabled.contains(this)) {
                        try {
                            if (!disabled.contains(this)) {
                                try {
                                    AnalyticsInstance analytics = AnalyticsInstance.getInstance((Context) target);
                                    analytics.unregisterReceiver(this);
                                } catch (Throwable x) {
                                    CrashGuard.handle(x, this);
                                }
                            }
                        } catch (Throwable x) {
                            CrashGuard.handle(x, this);
                        }
                    }
                    return;
                }
            default:
                // Only kind 0 registers with the analytics instance here, so the other kinds have
                // nothing to undo.
                super.finalize();
                return;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                if (!CrashGuard.disabled.contains(this)) {
                    try {
                        EventBundleSender fileSender = new EventBundleSender(context, null);
                        // Both extras are read null-safely, so a null intent gives a null event
                        // name and no arguments instead of a NullPointerException.
                        String prependedEventName = KotlinChecks.concat(intent == null ? null : intent.getStringExtra("event_name"), "bf_");
                        BaseBundle extensions = intent == null ? null : intent.getBundleExtra("event_args");
                        Bundle extrasFormatted = new Bundle();

                        Set<String> extensionKeys = null;

                        if (extensions != null) {
                            extensionKeys = extensions.keySet();
                        }

                        if (extensionKeys != null) {
                            for (String key : extensionKeys) {
                                // Replace unsupported characters and trim leading/trailing spaces and dashes
                                String extensionKeyValue = Pattern.compile("[^0-9a-zA-Z _-]").matcher(key).replaceAll("-");
                                // Example: the key " .price!" becomes " -price-" after the first
                                // pass, "price-" here, and "price" after the next line.
                                extensionKeyValue = Pattern.compile("^[ -]*").matcher(extensionKeyValue).replaceAll("");
                                extensionKeyValue = Pattern.compile("[ -]*$").matcher(extensionKeyValue).replaceAll("");

                                // Keys that sanitize to the same string overwrite each other, so
                                // "a.b" and "a!b" both end up as "a-b" and the last one iterated
                                // wins. A value that is not a String throws ClassCastException,
                                // and the catch hands it to CrashGuard, so no event is sent.
                                extrasFormatted.putString(extensionKeyValue, (String) extensions.get(key));
                            }
                        }

                        ConfigHolder configHolder = ConfigHolder.INSTANCE;
                        // The bundle is built either way, but the event is sent only while
                        // FeatureFlags.isEnabled() is true.
                        if (FeatureFlags.isEnabled()) {
                            fileSender.sendEvent(extrasFormatted, prependedEventName);
                        }
                    } catch (Throwable x) {
                        CrashGuard.handle(x, this);
                    }
                }
                return;
            case 1:
                ((ReceiverHost) target).onBroadcastReceived();
                return;
            case 2:
                {
                    // The tracker's own kind picks the action set: 0 charging, 1 battery level,
                    // and any other value storage.
                    BroadcastStateTracker tracker = (BroadcastStateTracker) target;
                    switch (tracker.kind) {
                        case 0:
                            {
                                String action = intent.getAction();
                                // A broadcast without an action is dropped before anything is
                                // logged.
                                if (action == null) {
                                    break;
                                }
                                WorkLogger.get().debug(ChargingTracker.TAG, "Received ".concat(action));
                                switch (action) {
                                    // Both the power-cable broadcasts and the charging broadcasts
                                    // feed the same Boolean, so whichever arrives last sets the
                                    // state.
                                    case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                        tracker.setState(Boolean.FALSE);
                                        break;
                                    case "android.os.action.DISCHARGING":
                                        tracker.setState(Boolean.FALSE);
                                        break;
                                    case "android.os.action.CHARGING":
                                        tracker.setState(Boolean.TRUE);
                                        break;
                                    case "android.intent.action.ACTION_POWER_CONNECTED":
                                        tracker.setState(Boolean.TRUE);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            }
                        case 1:
                            {
                                if (intent.getAction() == null) {
                                    break;
                                }
                                WorkLogger.get().debug(BatteryLevelTracker.TAG, "Received " + intent.getAction());
                                String action = intent.getAction();
                                if (action != null) {
                                    switch (action) {
                                        // Only BATTERY_LOW and BATTERY_OKAY change the state; any
                                        // other action is logged and ignored.
                                        case "android.intent.action.BATTERY_LOW":
                                            tracker.setState(Boolean.FALSE);
                                            break;
                                        case "android.intent.action.BATTERY_OKAY":
                                            tracker.setState(Boolean.TRUE);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                break;
                            }
                        default:
                            {
                                if (intent.getAction() == null) {
                                    break;
                                }
                                WorkLogger.get().debug(StorageTracker.TAG, "Received " + intent.getAction());
                                String action = intent.getAction();
                                if (action != null) {
                                    switch (action) {
                                        // Storage uses the same Boolean convention: OK sets true
                                        // and LOW sets false.
                                        case "android.intent.action.DEVICE_STORAGE_OK":
                                            tracker.setState(Boolean.TRUE);
                                            break;
                                        case "android.intent.action.DEVICE_STORAGE_LOW":
                                            tracker.setState(Boolean.FALSE);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                break;
                            }
                    }
                    return;
                }
            case 3:
                {
                    ((CustomTabActivity) target).finish();
                    return;
                }
            case 4:
                {
                    CustomTabMainActivity activity = (CustomTabMainActivity) target;
                    // Re-launches the main activity with its own action constant and copies the
                    // extra stored under key f from the received intent. If that extra is absent,
                    // null is copied.
                    Intent refreshIntent = new Intent(activity, CustomTabMainActivity.class);
                    refreshIntent.setAction(CustomTabMainActivity.h);
                    String extraKey = CustomTabMainActivity.f;
                    refreshIntent.putExtra(extraKey, intent.getStringExtra(extraKey));
                    // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                    refreshIntent.addFlags(603979776);
                    // With SINGLE_TOP and CLEAR_TOP, an existing instance of the main activity
                    // receives the intent and activities above it are cleared, instead of a new
                    // copy being stacked.
                    activity.startActivity(refreshIntent);
                    return;
                }
            case 5:
                {
                    LorvevelHostConnection monitor = (LorvevelHostConnection) target;
                    String tag = monitor.tag;
                    String action = intent.getAction();
                    if (action.equals("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")) {
                        // The literals match the states named in the log lines: 0 is disconnected,
                        // and a missing state extra also defaults to 0, so it counts as a
                        // disconnect.
                        int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
                        monitor.logger.d(tag, "variable = mA2dpListener: ACTION_CONNECTION_STATE_CHANGED");
                        LogHelper.logValue("variable = state: ", state, monitor.logger, tag);
                        BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        if (device != null && monitor.target != null) {
                            monitor.logger.d(tag, "variable = BDA: " + device.getAddress());
                            if (device.getAddress().equalsIgnoreCase(monitor.target.address) && state == 0) {
                                monitor.logger.d(tag, "state = BluetoothA2dp STATE_DISCONNECTED");
                                monitor.onLinkLost();
                            }
                        }
                    } else if (action.equals("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED")) {
                        int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
                        monitor.logger.d(tag, "variable = mLeaListener: ACTION_LE_AUDIO_CONNECTION_STATE_CHANGED");
                        LogHelper.logValue("variable = state: ", state, monitor.logger, tag);
                        BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        if (device != null && monitor.target != null) {
                            monitor.logger.d(tag, "variable = BDA: " + device.getAddress());
                            // While suppressLeaDisconnect is true, an LE Audio disconnect is
                            // logged but does not end the link.
                            if (device.getAddress().equalsIgnoreCase(monitor.target.address) && state == 0 && !monitor.suppressLeaDisconnect) {
                                monitor.logger.d(tag, "state = BluetoothLeAudio STATE_DISCONNECTED");
                                monitor.onLinkLost();
                            }
                        }
                    } else if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                        // 10 to 13 are the adapter states named in each case's log line; a missing
                        // extra defaults to 10 and so reports the link lost.
                        switch (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 10)) {
                            case 10:
                                monitor.logger.d(tag, "state = BluetoothAdapter STATE_OFF");
                                monitor.onLinkLost();
                                break;
                            case 11:
                                monitor.logger.d(tag, "state = BluetoothAdapter STATE_TURNING_ON");
                                break;
                            case 12:
                                monitor.logger.d(tag, "state = BluetoothAdapter STATE_ON");
                                break;
                            // Turning off drops the link as well, so one switch-off can reach
                            // onLinkLost twice.
                            case 13:
                                monitor.logger.d(tag, "state = BluetoothAdapter STATE_TURNING_OFF");
                                monitor.onLinkLost();
                                break;
                            default:
                                break;
                        }
                    }
                    return;
                }
            case 6:
                {
                    // The logger field is cast to the logging type on each use here, so the client
                    // must hold that type.
                    BluetoothSppClient monitor = (BluetoothSppClient) target;
                    if (intent.getAction().equals("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")) {
                        int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
                        ((LorvevelLogger) monitor.logger).d("LorvevelSPP", "variable = mA2dpListener: ACTION_CONNECTION_STATE_CHANGED");
                        LogHelper.logValue("variable = state: ", state, (LorvevelLogger) monitor.logger, "LorvevelSPP");
                        BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        if (device != null && monitor.targetDevice != null) {
                            ((LorvevelLogger) monitor.logger).d("LorvevelSPP", "variable = BDA: " + device.getAddress());
                            if (device.getAddress().equalsIgnoreCase(monitor.targetDevice.address)) {
                                // State 1, connecting, is only logged; state 2, connected, calls
                                // onA2dpConnected for the monitored device.
                                if (state == 1) {
                                    ((LorvevelLogger) monitor.logger).d("LorvevelSPP", "state = BluetoothA2dp STATE_CONNECTING");
                                } else if (state == 2) {
                                    ((LorvevelLogger) monitor.logger).d("LorvevelSPP", "state = BluetoothA2dp STATE_CONNECTED");
                                    monitor.onA2dpConnected();
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    MeasurementContext measurement = (MeasurementContext) target;
                    // A null intent or a null action only logs a warning; nothing is scheduled.
                    if (intent == null) {
                        MeasurementLog log = measurement.log;
                        // Each measurement component goes through checkInitialized right before it
                        // is used.
                        MeasurementContext.checkInitialized(log);
                        log.warning.log("App receiver called with null intent");
                    } else {
                        String action = intent.getAction();
                        if (action == null) {
                            MeasurementLog log = measurement.log;
                            MeasurementContext.checkInitialized(log);
                            log.warning.log("App receiver called with null action");
                        } else {
                            // For batches, a task with index 25 is posted carrying this receiver,
                            // and the early return skips the unknown-action warning.
                            if (action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                                MeasurementLog log = measurement.log;
                                MeasurementContext.checkInitialized(log);
                                log.verbose.log("[sgtm] App Receiver notified batches are available");
                                MeasurementScheduler scheduler = measurement.scheduler;
                                MeasurementContext.checkInitialized(scheduler);
                                scheduler.post(new IndexedTask(25, this));
                                return;
                            } else if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                                // Flags are loaded before the config is queried; when trigger
                                // notifications are off, the broadcast is dropped without a log
                                // line.
                                FlagRegistry.ensureLoaded();
                                if (!measurement.config.isEnabled(null, MeasurementFlags.TRIGGER_NOTIFICATIONS)) {
                                    return;
                                }
                                MeasurementLog log = measurement.log;
                                MeasurementContext.checkInitialized(log);
                                log.verbose.log("App receiver notified triggers are available");
                                MeasurementScheduler scheduler = measurement.scheduler;
                                MeasurementContext.checkInitialized(scheduler);
                                // For triggers, a task with index 26 is posted carrying the
                                // measurement context rather than the receiver.
                                scheduler.post(new IndexedTask(26, measurement));
                                return;
                            }
                            // Reached only by actions other than the two handled above.
                            MeasurementLog log = measurement.log;
                            MeasurementContext.checkInitialized(log);
                            log.warning.log("App receiver called with unknown action");
                        }
                    }
                    return;
                }
        }
    }
}
