/*
 * Connects a stored headset to a host machine in the background when a shortcut or tile fires.
 * createIntent packs the host name, shortcut id and headset address into extras. onHandleIntent
 * runs on the IntentService worker thread: it finds the matching headset, makes sure it has a link
 * (trying the other half of a pair if needed), then asks it to quick connect with the shortcut id
 * parsed to six bytes. Each outcome shown to the user is a toast posted to the main looper.
 */
package com.daltanor.audiocompanion.quickconnect;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.daltanor.audiocompanion.manager.RazerDeviceManager;
import com.daltanor.audiocompanion.model.QuickConnectHost;
import com.daltanor.audiocompanion.model.devices.AudioDevice;

public class QuickConnectIntentService extends IntentService {

    /**
     * The shortcut id travels under the "mac" extra because it is later parsed as a
     * colon-separated address.
     */
    public static Intent createIntent(Context context, QuickConnectHost shortcut) {
        return createIntent(context, shortcut.getHostName(), shortcut.getShorcutId(), shortcut.deviceAddress);
    }

    public static Intent createIntent(Context context, String name, String id, String deviceAddress) {
        Intent intent = new Intent(context, QuickConnectIntentService.class);
        intent.putExtra("name", name);
        intent.putExtra("mac", id);
        intent.putExtra("device", deviceAddress);
        return intent;
    }

    public QuickConnectIntentService() {
        super("QuickConnectIntentService:");
    }

    /**
     * Toasts have to be shown from the main thread, so this posts to the main looper instead of
     * running on the worker thread.
     */
    private void fialedToConnectoBuds() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(QuickConnectIntentService.this, "Failed to connect to device", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onHandleIntent(Intent intent) {

        String mac = intent.getStringExtra("mac");
        String name = intent.getStringExtra("name");
        final String deviceAddress = intent.getStringExtra("device");
        // Parsed before any lookup, so a malformed id throws here, before any connection attempt.
        byte[] macb = stringMacToByte(mac);

        AudioDevice audioDevice = null;

        // Keeps the first device whose address equals the requested one; resetting to null on each
        // miss leaves null when nothing matches.
        for (AudioDevice audioDevice1 : RazerDeviceManager.getInstance().allAudioDevices) {
            audioDevice = audioDevice1;
            if (audioDevice.address.contentEquals(deviceAddress)) {
                break;
            } else {
                audioDevice = null;
            }
        }

        if (audioDevice == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(QuickConnectIntentService.this, "Device not in database", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        // With an existing link, the quick connect goes through the active adapter at once, and
        // the toast appears only when it reports success.
        if (RazerDeviceManager.getInstance().isConnected(audioDevice)) {

            boolean trys = audioDevice.quickConnect(RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice(), macb);

            if (trys) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(QuickConnectIntentService.this, "Connecting to " + name, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            try {

                RazerDeviceManager.getInstance().connectOnly(audioDevice);

                // If the device is still unlinked after connectOnly, one that requires pairing
                // goes on to try its other half, and any other device fails here.
                if (RazerDeviceManager.getInstance().isConnected(audioDevice)) {
                } else if (audioDevice.requirePair) {

                } else {
                    fialedToConnectoBuds();
                    return;
                }

                // Paired devices may need the other half of the pair to be connected
                if (RazerDeviceManager.getInstance().isConnected(audioDevice)) {

                } else {
                    // Swaps to the partner device, so the rest of the method, including
                    // quickConnect, works on that half.
                    audioDevice = RazerDeviceManager.getInstance().otherpair(audioDevice);
                    RazerDeviceManager.getInstance().connectOnly(audioDevice);
                }

                if (RazerDeviceManager.getInstance().isConnected(audioDevice)) {

                } else {
                    fialedToConnectoBuds();
                    return;
                }
            } catch (Exception e) {
                // An exception from the connect steps is only printed, and control still reaches
                // the quick connect below.
                e.printStackTrace();
            }

            boolean trys = audioDevice.quickConnect(RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice(), macb);
            if (trys) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(QuickConnectIntentService.this, "Connecting to " + name, Toast.LENGTH_SHORT).show();
                    }
                });
            }


        }
    }

    /**
     * Reads the first six colon-separated fields as hex. For example, "0A:1b:FF:00:7F:80" gives
     * 10, 27, -1, 0, 127 and -128 as signed bytes. Fewer than six fields, or a field that is not
     * hex, throws; extra fields are ignored.
     */
    public byte[] stringMacToByte(String macs) {
        byte[] mac = new byte[6];
        String[] macAddress = macs.split(":");

        for (int i = 0; i < 6; i++) {
            Integer hex = Integer.parseInt(macAddress[i], 16);
            mac[i] = hex.byteValue();
        }
        return mac;
    }
}
