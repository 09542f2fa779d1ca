/*
 * Routes Bluetooth broadcasts to one of two owners chosen at construction. Kind 5 turns an A2DP or
 * LE Audio disconnect of the monitored device, or the adapter switching off, into a call to the
 * host connection's onLinkLost. Kind 6 calls the SPP client's onA2dpConnected when A2DP reports
 * the monitored device connected. Both profile paths read the device extra and compare its address
 * case-insensitively with the owner's stored address, and do nothing when either side is null. Any
 * other kind returns without reading the intent.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK's Bluetooth broadcast receivers; kind picks the branch in onReceive and target must be
 * of the type that branch casts it to: 5 a host connection watching its A2DP, LE Audio and adapter
 * state, 6 an SPP client waiting for A2DP to connect.
 */
public final class DispatchReceiver extends BroadcastReceiver
{
    /**
     * Only 5 and 6 do anything in onReceive; every other value makes the receiver a no-op.
     */
    public final int kind;
    public final Object target;

    /**
     * Nothing is checked here, so a kind that does not match the target's type fails only later,
     * as a ClassCastException when the first broadcast arrives.
     */
    public DispatchReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object target = this.target;
        switch (this.kind) {
            case 5:
                {
                    LorvevelHostConnection monitor = (LorvevelHostConnection) target;
                    String tag = monitor.tag;
                    String action = intent.getAction();
                    // Actions are compared as literal strings; the three handled ones are the
                    // A2DP, LE Audio and adapter state broadcasts, and any other action falls
                    // through to the return.
                    if (action.equals("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")) {
                        // A missing extra defaults to STATE_DISCONNECTED.
                        int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", BluetoothProfile.STATE_DISCONNECTED);
                        monitor.logger.d(tag, "variable = mA2dpListener: ACTION_CONNECTION_STATE_CHANGED");
                        LogHelper.logValue("variable = state: ", state, monitor.logger, tag);
                        BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        // With no device extra, or before the monitor has a target, the broadcast
                        // is only logged with its state.
                        if (device != null && monitor.target != null) {
                            monitor.logger.d(tag, "variable = BDA: " + device.getAddress());
                            // The match ignores case, so "AA:BB" and "aa:bb" compare equal; only
                            // the disconnected state ends the link, while connecting and connected
                            // are just logged.
                            if (device.getAddress().equalsIgnoreCase(monitor.target.address) && state == BluetoothProfile.STATE_DISCONNECTED) {
                                monitor.logger.d(tag, "state = BluetoothA2dp STATE_DISCONNECTED");
                                monitor.onLinkLost();
                            }
                        }
                    } else if (action.equals("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED")) {
                        int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", BluetoothProfile.STATE_DISCONNECTED);
                        monitor.logger.d(tag, "variable = mLeaListener: ACTION_LE_AUDIO_CONNECTION_STATE_CHANGED");
                        LogHelper.logValue("variable = state: ", state, monitor.logger, tag);
                        BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        if (device != null && monitor.target != null) {
                            monitor.logger.d(tag, "variable = BDA: " + device.getAddress());
                            // Same rule as the A2DP branch, plus suppressLeaDisconnect: while it
                            // is true, an LE Audio disconnect of the monitored device is logged
                            // but onLinkLost is not called.
                            if (device.getAddress().equalsIgnoreCase(monitor.target.address) && state == BluetoothProfile.STATE_DISCONNECTED && !monitor.suppressLeaDisconnect) {
                                monitor.logger.d(tag, "state = BluetoothLeAudio STATE_DISCONNECTED");
                                monitor.onLinkLost();
                            }
                        }
                    } else if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                        // A missing extra defaults to STATE_OFF, so it reports the link lost.
                        // STATE_OFF and STATE_TURNING_OFF drop the link; the other two are only
                        // logged.
                        switch (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", BluetoothAdapter.STATE_OFF)) {
                            case BluetoothAdapter.STATE_OFF:
                                monitor.logger.d(tag, "state = BluetoothAdapter STATE_OFF");
                                monitor.onLinkLost();
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                monitor.logger.d(tag, "state = BluetoothAdapter STATE_TURNING_ON");
                                break;
                            case BluetoothAdapter.STATE_ON:
                                monitor.logger.d(tag, "state = BluetoothAdapter STATE_ON");
                                break;
                            // Both TURNING_OFF and OFF reach onLinkLost, so a single switch-off
                            // that broadcasts both states calls it twice.
                            case BluetoothAdapter.STATE_TURNING_OFF:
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
                    BluetoothSppClient monitor = (BluetoothSppClient) target;
                    // For SPP only the A2DP connected state acts, and only for the monitored
                    // device; disconnects are ignored here.
                    if (intent.getAction().equals("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")) {
                        int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", BluetoothProfile.STATE_DISCONNECTED);
                        monitor.logger.d("LorvevelSPP", "variable = mA2dpListener: ACTION_CONNECTION_STATE_CHANGED");
                        LogHelper.logValue("variable = state: ", state, monitor.logger, "LorvevelSPP");
                        BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        // Either null skips the address check, so nothing happens before the
                        // client has a target device.
                        if (device != null && monitor.targetDevice != null) {
                            monitor.logger.d("LorvevelSPP", "variable = BDA: " + device.getAddress());
                            if (device.getAddress().equalsIgnoreCase(monitor.targetDevice.address)) {
                                // CONNECTING is only logged; onA2dpConnected runs on every
                                // CONNECTED broadcast for the device, so a repeated CONNECTED
                                // broadcast calls it again.
                                if (state == BluetoothProfile.STATE_CONNECTING) {
                                    monitor.logger.d("LorvevelSPP", "state = BluetoothA2dp STATE_CONNECTING");
                                } else if (state == BluetoothProfile.STATE_CONNECTED) {
                                    monitor.logger.d("LorvevelSPP", "state = BluetoothA2dp STATE_CONNECTED");
                                    monitor.onA2dpConnected();
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }
}
