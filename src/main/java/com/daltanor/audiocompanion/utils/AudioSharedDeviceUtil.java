/*
 * Reconciles the locally saved audio devices with the device list kept in shared storage by
 * SharedResourceUtil. checkForSharedResource gathers the addresses from both sides into sets. For
 * each shared entry whose address is not saved, it builds an inactive device from the matching
 * supported template and saves it. When forceReloadAllDevices is true it also disconnects and
 * forgets saved devices flagged saveToSharedStorage whose address is gone from the shared list.
 * Both returns give true, and exceptions from the calls propagate.
 */
package com.daltanor.audiocompanion.utils;

import android.content.Context;
import android.util.Log;

import com.daltanor.audiocompanion.manager.RazerDeviceManager;
import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.commonbluetooth.base.model.RazerBluetoothDevice;
import com.daltanor.commonbluetooth.base.model.SharedResourceUtil;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AudioSharedDeviceUtil {

    public static final AudioSharedDeviceUtil INSTANCE = new AudioSharedDeviceUtil();

    private AudioSharedDeviceUtil() {
    }

    public static boolean checkForSharedResource(Context context, boolean forceReloadAllDevices) throws Exception {
        List<RazerBluetoothDevice> sharedDevices = SharedResourceUtil.getList(context);
        // Reverses the shared list in place, so the loops below visit its entries from last to
        // first.
        Collections.reverse(sharedDevices);
        HashSet<String> savedAddresses = new HashSet<>();
        HashSet<String> sharedAddresses = new HashSet<>();
        Iterator<AudioDevice> savedIterator = RazerDeviceManager.getInstance().allAudioDevices.iterator();
        while (true) {
            if (!savedIterator.hasNext()) {
                break;
            }
            savedAddresses.add(savedIterator.next().address);
        }

        Iterator<RazerBluetoothDevice> sharedIterator = sharedDevices.iterator();
        while (true) {
            if (!sharedIterator.hasNext()) {
                break;
            }
            sharedAddresses.add(sharedIterator.next().address);
        }

        Log.e("audioshare", "current devices in db" + savedAddresses);
        Log.e("audioshare", "shared db" + sharedAddresses);

        RazerDeviceManager.getInstance().hasActiveEarbuds();

        // Save shared devices that are not stored locally yet, as inactive devices
        Iterator<RazerBluetoothDevice> sharedDeviceIterator = sharedDevices.iterator();
        while (sharedDeviceIterator.hasNext()) {
            RazerBluetoothDevice sharedDevice = sharedDeviceIterator.next();
            if (!savedAddresses.contains(sharedDevice.address)) {
                Iterator<AudioDevice> supportedIterator = C.getSupportedDevices().iterator();
                while (supportedIterator.hasNext()) {
                    AudioDevice supported = supportedIterator.next();
                    // A template matches only when both product type and model id are equal; a
                    // shared entry with no match is not saved.
                    if (supported.productType == sharedDevice.type && supported.modelId == sharedDevice.model) {
                        AudioDevice newDevice = supported.createInstance();
                        newDevice.address = sharedDevice.address;
                        newDevice.isActive = Boolean.FALSE;
                        String address = newDevice.address;
                        savedAddresses.add(address);
                        RazerDeviceManager.getInstance().saveAudioDevice(Arrays.asList(newDevice));
                    }
                }
            }
        }

        // Without a forced reload, saved devices missing from the shared list are kept.
        if (!forceReloadAllDevices) {
            return true;
        }

        // Forget shared-storage devices that are no longer in the shared list
        ArrayList devicesToForget = new ArrayList();
        Iterator<AudioDevice> savedDeviceIterator = RazerDeviceManager.getInstance().allAudioDevices.iterator();
        while (savedDeviceIterator.hasNext()) {
            AudioDevice savedDevice = savedDeviceIterator.next();
            // sharedAddresses was built before any saves, but every newly saved device came from
            // the shared list, so none of them can match here.
            if (savedDevice.saveToSharedStorage && !sharedAddresses.contains(savedDevice.address)) {
                devicesToForget.add(savedDevice);
                // Each stale device is disconnected as it is found. forgetDevices then gets the
                // whole batch in one call and is skipped when the batch is empty.
                RazerDeviceManager.getInstance().disconnect(savedDevice);
            }
        }
        if (!devicesToForget.isEmpty()) {
            RazerDeviceManager.getInstance().forgetDevices(context, devicesToForget);
        }
        return true;
    }

}
