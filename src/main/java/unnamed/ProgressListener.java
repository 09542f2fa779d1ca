/*
 * Receives FOTA lifecycle callbacks and forwards them to one of two controls, picked by type: 0
 * selects FirmwareUpdateControl and any other value selects RelayFotaControl. Each callback first
 * casts the held control to that class and logs under its tag. For reboot, failure and transfer
 * completion, it updates the control's FlowManager by clearing inProgress and setting fotaStatus,
 * and only then sends the status. Progress callbacks turn per-earbud percentages into one combined
 * value before notifying it.
 */
package unnamed;

import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.utils.FotaStatus;

/**
 * Forwards FOTA progress and status callbacks to the owning control.
 */
public final class ProgressListener {

    /**
     * Every callback branches on this value, so it must match the runtime class of control, or the
     * casts throw ClassCastException.
     */
    public final int type;

    public final LorvevelFOTAControl control;

    public ProgressListener(final LorvevelFOTAControl control, final int type) {
        this.type = type;
        this.control = control;
    }

    /**
     * Logs that the update completed.
     */
    public void onCompleted() {
        // Only logs; no progress or status state is touched.
        if (this.type == 0) {
            ((FirmwareUpdateControl) this.control).logger.d("AB1568FotaControl", "function = onCompleted");
        } else {
            ((RelayFotaControl) this.control).logger.d("AB1568RelayFotaControl", "function = onCompleted");
        }
    }

    /**
     * Marks the update as succeeded once the device rebooted.
     */
    public void onDeviceRebooted() {
        if (this.type == 0) {
            final FirmwareUpdateControl control = (FirmwareUpdateControl) this.control;

            control.logger.d("AB1568FotaControl", "function = onDeviceRebooted");
            final FlowManager device = control.sdk;
            // The state is written before notifyStatusChanged runs, so the FlowManager already
            // holds STATUS_SUCCEED when the notification goes out.
            device.inProgress = false;
            device.fotaStatus = FotaStatus.STATUS_SUCCEED;
            FirmwareUpdateControl.notifyStatusChanged(control, device.fotaStatus);
        } else {
            final RelayFotaControl control = (RelayFotaControl) this.control;

            control.logger.d("AB1568RelayFotaControl", "function = onDeviceRebooted");
            final FlowManager device = control.fotaState;
            device.inProgress = false;
            device.fotaStatus = FotaStatus.STATUS_SUCCEED;
            RelayFotaControl.notifyStatus(control, device.fotaStatus);
        }
    }

    /**
     * Notify fota is failed and send the related error enum.
     *
     * @param errorEnum fota error enum.
     */
    public void onFailed(final FotaError errorEnum) {
        if (this.type == 0) {
            final FirmwareUpdateControl control = (FirmwareUpdateControl) this.control;

            control.logger.d("AB1568FotaControl", "function = onFailed: errorEnum: " + errorEnum);
            final FlowManager device = control.sdk;
            device.inProgress = false;
            // On failure the stored file path is cleared and inProgress reset before the error
            // status is sent.
            control.setFilePath(null);
            // The status is looked up by the error's ordinal, so each FotaError constant's
            // position decides which FotaStatus is reported.
            device.fotaStatus = FotaStatus.getEnum(errorEnum.ordinal());
            FirmwareUpdateControl.notifyStatusChanged(control, device.fotaStatus);
        } else {
            final RelayFotaControl control = (RelayFotaControl) this.control;

            control.logger.d("AB1568RelayFotaControl", "function = onFailed: errorEnum: " + errorEnum);
            final FlowManager device = control.fotaState;
            device.inProgress = false;
            // Same as the other branch, except that the relay control clears all of its file
            // paths.
            control.setFilePaths(null);
            device.fotaStatus = FotaStatus.getEnum(errorEnum.ordinal());
            RelayFotaControl.notifyStatus(control, device.fotaStatus);
        }
    }

    /**
     * The device updating progress.
     *
     * @param progress progress data.
     * @param deviceRole the target role.
     */
    public void onProgress(final int progress, final EarbudRole deviceRole) {
        if (this.type == 0) {
            final FirmwareUpdateControl control = (FirmwareUpdateControl) this.control;

            // The raw value is stored first and then rescaled in place on control.progress.
            control.progress = progress;
            if (control.isMcSyncFota) {
                // progress: agent: 0~50% / partner: 50%~100%
                control.progress /= 2;
                if (deviceRole == EarbudRole.PARTNER) {
                    control.progress += 50;
                }
            }
            // Values above 50 are notified one lower, while control.progress keeps the unadjusted
            // number. For example, 70 is sent as 69, and without MC sync a raw 100 is sent as 99,
            // so only onTransferCompleted reports a full 100.
            int updatedProgress = control.progress;
            if (updatedProgress > 50) {
                updatedProgress--;
            }
            control.notifyProgress(updatedProgress);
        } else {
            final RelayFotaControl control = (RelayFotaControl) this.control;

            int totalProgress = control.progress;
            // Once the combined value has reached 100, any later report is dropped.
            if (totalProgress == 100) {
                control.logger.d("AB1568RelayFotaControl", "state = TotalProgress is 100 so skip");
                return;
            }

            // An agent report of 100 while the total is still 0 is ignored instead of becoming 50.
            if (deviceRole == EarbudRole.AGENT && totalProgress == 0 && progress == 100) {
                return;
            }

            // progress: agent: 0~50% / partner: 50%~100%
            control.progress = (progress / 2);
            if (deviceRole == EarbudRole.PARTNER) {
                control.progress += 50;
            }

            control.notifyProgress(control.progress);
        }
    }

    /**
     * Logs that the RHO completed.
     */
    public void onRhoCompleted() {
        if (this.type == 0) {
            ((FirmwareUpdateControl) this.control).logger.d("AB1568FotaControl", "function = onRhoCompleted");
        } else {
            ((RelayFotaControl) this.control).logger.d("AB1568RelayFotaControl", "function = onRhoCompleted");
        }
    }

    /**
     * Reports full progress and the reboot status once the transfer completed.
     */
    public void onTransferCompleted() {
        if (this.type == 0) {
            final FirmwareUpdateControl control = (FirmwareUpdateControl) this.control;

            control.logger.d("AB1568FotaControl", "function = onTransferCompleted");
            // Full progress is sent before the status moves to STATUS_REBOOT; STATUS_SUCCEED is
            // set only later, in onDeviceRebooted.
            control.notifyProgress(100);

            final FlowManager device = control.sdk;
            device.inProgress = false;
            device.fotaStatus = FotaStatus.STATUS_REBOOT;
            FirmwareUpdateControl.notifyStatusChanged(control, device.fotaStatus);
        } else {
            final RelayFotaControl control = (RelayFotaControl) this.control;

            control.logger.d("AB1568RelayFotaControl", "function = onTransferCompleted");
            control.notifyProgress(100);

            final FlowManager device = control.fotaState;
            device.inProgress = false;
            device.fotaStatus = FotaStatus.STATUS_REBOOT;
            RelayFotaControl.notifyStatus(control, device.fotaStatus);
        }
    }
}
