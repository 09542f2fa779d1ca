/*
 * Receives Bluetooth profile-proxy connect and disconnect callbacks and routes them to one of
 * three owners, chosen by a type code fixed at construction: a connection factory, a GATT
 * transport or an SPP client. For LE Audio, the factory keeps the proxy and logs the connected
 * addresses. The transport instead searches the connected devices for its link address and
 * schedules a connectable notification on the first match. For A2DP, the SPP client's static proxy
 * is set and a profile check runs for the client's target device. On disconnect, the factory and
 * SPP branches clear the proxy reference they hold; the transport branch does nothing.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;

import java.util.List;

public final class BluetoothServiceListener implements BluetoothProfile.ServiceListener {
    /**
     * Selects the branch in both callbacks: 0 treats target as a ConnectionFactory, 1 as a
     * LorvevelGattTransport, and any other value as a BluetoothSppClient. A target of a different
     * type fails with ClassCastException at the cast.
     */
    public final int listenerType;
    public final Object target;

    public BluetoothServiceListener(int listenerType, Object target) {
        this.listenerType = listenerType;
        this.target = target;
    }

    @Override
    public final void onServiceConnected(int profile, BluetoothProfile bluetoothProfile) {
        switch (this.listenerType) {
            case 0:
                ConnectionFactory connectFactory = (ConnectionFactory) this.target;
                // LE Audio is handled only with the connect permission granted; addresses are
                // logged.
                if (profile == BluetoothProfile.LE_AUDIO && ContextCompat.checkSelfPermission(connectFactory.context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
                    BluetoothLeAudio bluetoothLeAudio = (BluetoothLeAudio) bluetoothProfile;
                    // The proxy stays in the factory until onServiceDisconnected for LE_AUDIO sets
                    // it back to null.
                    connectFactory.leAudio = bluetoothLeAudio;
                    // The loop only logs; no device is selected here.
                    List<BluetoothDevice> connectedDevices = bluetoothLeAudio.getConnectedDevices();
                    for (int i2 = 0; i2 < connectedDevices.size(); i2++) {
                        connectFactory.logger.d("LorvevelLinker", "LEA_ADDR=" + connectedDevices.get(i2).getAddress());
                    }
                    return;
                }
                // Any other profile, or a missing permission, leaves the factory's stored proxy
                // unchanged.
                return;
            case 1:
                LorvevelGattTransport gattTransport = (LorvevelGattTransport) this.target;
                if (profile == BluetoothProfile.LE_AUDIO && ContextCompat.checkSelfPermission(gattTransport.context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
                    // The transport does not keep the LE Audio proxy; only its list of connected
                    // devices is used.
                    List<BluetoothDevice> connectedDevices = ((BluetoothLeAudio) bluetoothProfile).getConnectedDevices();
                    int size = connectedDevices.size();
                    ChipLogUtil.logValue("variable = mBluetoothProfileLEA.getConnectedDevices(): ", size, gattTransport.logger, gattTransport.tag);
                    ChipMessageUtils.appendAndLog(new StringBuilder("variable = mLeaReconnectCnt: "), gattTransport.leaReconnectCount, gattTransport.logger, gattTransport.tag);
                    // alternate the search direction on every reconnect attempt
                    if (gattTransport.leaReconnectCount % 2 == 0) {
                        for (int i3 = 0; i3 < size; i3++) {
                            gattTransport.logger.d(gattTransport.tag, "LEA_device = " + connectedDevices.get(i3).getName() + ", LEA_address=" + connectedDevices.get(i3).getAddress());
                            // Each device is first compared with the exact link address, then, if
                            // one is set, with the related address ignoring case. The first device
                            // in scan order that passes either test wins.
                            if (connectedDevices.get(i3).getAddress().equals(gattTransport.linkParam.address)) {
                                gattTransport.scheduleConnectableNotify(connectedDevices.get(i3));
                                gattTransport.leaReconnectCount = gattTransport.leaReconnectCount + 1;
                                return;
                            }
                            if (gattTransport.linkParam.relatedAddress != null && connectedDevices.get(i3).getAddress().equalsIgnoreCase(gattTransport.linkParam.relatedAddress)) {
                                gattTransport.scheduleConnectableNotify(connectedDevices.get(i3));
                                gattTransport.leaReconnectCount = gattTransport.leaReconnectCount + 1;
                                return;
                            }
                        }
                        // No match: nothing is scheduled and the reconnect count is left as it
                        // was.
                        return;
                    }
                    // Mirrors the forward scan, with the same two tests and the same early return,
                    // but starts from the last index.
                    int i4 = size - 1;
                    while (i4 >= 0) {
                        gattTransport.logger.d(gattTransport.tag, "LEA_device = " + connectedDevices.get(i4).getName() + ", LEA_address=" + connectedDevices.get(i4).getAddress());
                        if (connectedDevices.get(i4).getAddress().equals(gattTransport.linkParam.address)) {
                            gattTransport.scheduleConnectableNotify(connectedDevices.get(i4));
                            gattTransport.leaReconnectCount = gattTransport.leaReconnectCount + 1;
                            return;
                        }
                        if (gattTransport.linkParam.relatedAddress != null && connectedDevices.get(i4).getAddress().equalsIgnoreCase(gattTransport.linkParam.relatedAddress)) {
                            gattTransport.scheduleConnectableNotify(connectedDevices.get(i4));
                            gattTransport.leaReconnectCount = gattTransport.leaReconnectCount + 1;
                            return;
                        }
                        i4 += -1;
                    }
                    return;
                }
                return;
            default:
                BluetoothSppClient sppHandler = (BluetoothSppClient) this.target;
                // The profile is logged for every callback, before any filtering.
                ChipLogUtil.logValue("function = onServiceConnected, variable = profile is ", profile, sppHandler.logger, "LorvevelSPP");
                // The A2DP proxy is kept in a static field shared by all handlers.
                if (profile == BluetoothProfile.A2DP) {
                    BluetoothSppClient.a2dpProxy = (BluetoothA2dp) bluetoothProfile;
                    // Runs right after the static field is set, passing this client and its target
                    // device's address.
                    BluetoothSppClient.checkProfileConnected(sppHandler, sppHandler.targetDevice.address);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(int profile) {
        switch (this.listenerType) {
            case 0:
                // Only the factory clears anything for LE Audio; case 1 stores no proxy, so it has
                // nothing to drop.
                if (profile == BluetoothProfile.LE_AUDIO) {
                    ((ConnectionFactory) this.target).leAudio = null;
                    return;
                }
                return;
            case 1:
                return;
            default:
                BluetoothSppClient sppHandler = (BluetoothSppClient) this.target;
                ChipLogUtil.logValue("function = onServiceDisconnected, variable = profile is ", profile, sppHandler.logger, "LorvevelSPP");
                if (profile == BluetoothProfile.A2DP) {
                    // Because the field is static, clearing it affects every SPP client, not only
                    // this target.
                    BluetoothSppClient.a2dpProxy = null;
                    return;
                }
                return;
        }
    }
}
