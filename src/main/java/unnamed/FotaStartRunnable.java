package unnamed;

import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;

/**
 * Posted to the SDK handler by startDataTransfer: tells the control's status listeners the status
 * the start left (STARTED, or the failure), after the call returned and released its lock.
 */
public final class FotaStartRunnable implements Runnable {
    public final LorvevelFOTAControl control;

    public FotaStartRunnable(LorvevelFOTAControl control) {
        this.control = control;
    }

    @Override
    public void run() {
        if (control instanceof FirmwareUpdateControl) {
            FirmwareUpdateControl fota = (FirmwareUpdateControl) control;
            FirmwareUpdateControl.notifyStatusChanged(fota, fota.sdk.fotaStatus);
        } else if (control instanceof RelayFotaControl) {
            RelayFotaControl relay = (RelayFotaControl) control;
            RelayFotaControl.notifyStatus(relay, relay.fotaState.fotaStatus);
        }
    }
}
