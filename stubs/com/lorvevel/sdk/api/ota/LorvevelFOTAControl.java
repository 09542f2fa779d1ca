/*
 * Stand-in for the chip vendor SDK's com.lorvevel.sdk.api.ota.LorvevelFOTAControl (not served by any registry): only the members
 * that the SDK internals and the app call, written from those callers.
 */
package com.lorvevel.sdk.api.ota;

import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.utils.FotaStatus;

/** Firmware update over the connected device. */
public interface LorvevelFOTAControl {
    /** Told of each state change and of the transfer progress in percent. */
    interface LorvevelFOTAStatusListener {
        void onFotaStatusChanged(FotaStatus newStatus);

        void onFotaProgressChanged(int progress);
    }

    boolean startDataTransfer(FotaSettings settings, LorvevelFOTAStatusListener listener);

    boolean stopDataTransfer();

    boolean applyNewFirmware(int batteryThreshold);

    FotaInfo requestDFUInfo();

    FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum target);

    RofsInfo requestROFSVersion(FotaSettings.FotaTargetEnum target);

    FotaStatus getOTAStatus();

    int getCurrentProgress();

    LorvevelDevice getDevice();

    void preTransferInit();

    void postTransferCleanup();

    void registerOTAStatusListener(LorvevelFOTAStatusListener listener);

    void unregisterOTAStatusListener(LorvevelFOTAStatusListener listener);

    void destroy();
}
