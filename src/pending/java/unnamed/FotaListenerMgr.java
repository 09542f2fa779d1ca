/*
 * Sends update events to the listeners stored as map values. The error, reboot, completion and
 * progress methods skip null values. Apart from notifyError, they act on each listener's control
 * object, changing its flow manager state and reporting through FotaControl's static methods. The
 * host methods instead call HostStateListener callbacks while holding this object's lock. The same
 * map is cast to two listener types, so its values must match the method that is called.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The type Fota listener mgr.
 */
public final class FotaListenerMgr {
    public LorvevelLogger logger;

    public ConcurrentHashMap listeners;

    /**
     * Notify error.
     *
     * @param errorCode the error code
     */
    public void notifyError(TransferStatus errorCode) {
        logger.d("LorvevelFotaExListenerMgr", "notifyError: ".concat(CoroutineBuilders.describe(errorCode)));
        for (final FotaControlListener listener : (Collection<FotaControlListener>) listeners.values()) {
            if (listener != null) {
                // Both arguments are enum ordinals, so reordering either enum changes the numbers
                // the listener receives.
                listener.onError(ErrorKind.Unknown.ordinal(), errorCode.ordinal());
            }
        }
    }

    /**
     * Notify device rebooted.
     */
    public void notifyDeviceRebooted() {
        for (final FotaControlListener listener : (Collection<FotaControlListener>) listeners.values()) {
            if (listener != null) {
                FotaControl input = listener.control;
                final LorvevelLogger logger = input.logger;
                final FlowManager flowManager = input.flowManager;
                logger.d("AB155xFotaControl", "function = onDeviceRebooted");
                // getClass acts as a null check here: a null flow manager throws before any field
                // is written.
                flowManager.getClass();
                flowManager.inProgress = false;
                // After a reboot, progress is no longer marked as in progress and the status
                // becomes succeeded before it is reported.
                flowManager.status = FotaStatus.STATUS_SUCCEED;
                FotaControl.reportStatus(input, flowManager.status);
            }
        }
    }


    /**
     * Notify transfer completed.
     */
    public void notifyTransferCompleted () {
        logger.d("LorvevelFotaExListenerMgr", "TransferCompleted");
        for (final FotaControlListener listener : (Collection<FotaControlListener>) listeners.values()) {
            if (listener != null) {
                FotaControl input = listener.control;
                final LorvevelLogger logger = input.logger;
                final FlowManager flowManager = input.flowManager;
                logger.d("AB155xFotaControl", "function = onTransferCompleted");
                // Progress is pushed to 100 before the status changes to reboot, so listeners see
                // full progress ahead of the new status.
                FotaControl.reportProgress(input, 100);
                flowManager.inProgress = false;
                flowManager.status = FotaStatus.STATUS_REBOOT;
                FotaControl.reportStatus(input, flowManager.status);
            }
        }
    }

    /**
     * Notify progress.
     *
     * @param progress the progress
     * @param role     the hostRole
     */
    public void notifyProgress ( int progress, DeviceRole2 role){
        for (final FotaControlListener listener : (Collection<FotaControlListener>) listeners.values()) {
            if (listener != null) {
                role.ordinal();
                listener.control.progress = progress;
                // In two-stage mode, each stage covers half the range. The first stage maps 0..100
                // onto 0..50, and the second stage maps it onto 50..100. Example: progress 60 in
                // the second stage gives 60/2 = 30, plus 50, so 80.
                if (listener.control.twoStage) {
                    listener.control.progress = progress / 2;
                    if (listener.control.secondStage) {
                        listener.control.progress = listener.control.progress + 50;
                    }
                }
                // Values above 50 are reported one lower, so the reported value tops out at 99,
                // while the stored progress keeps the unreduced value. Example: a stored 80 is
                // reported as 79, and a stored 50 stays 50.
                int reported = listener.control.progress;
                if (reported > 50)
                    reported = listener.control.progress - 1;
                FotaControl.reportProgress(listener.control, reported);
            }
        }
    }

    public void notifyHostError(int errorCode) {
        LogHelper.logValue("function = onHostError: ", errorCode, logger, "HostStateListenerMgr");
        // The lock keeps the two host broadcasts from running their loops at the same time on this
        // instance.
        synchronized (this) {
            for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
                ((HostStateListener) entry.getValue()).onHostError(errorCode);
            }
        }
    }

    public void notifyHostInitialized() {
        logger.d("HostStateListenerMgr", "function = onHostInitialized()");
        logger.d("HostStateListenerMgr", "variable = mNameListenerMap count: " + listeners.size());
        synchronized (this) {
            for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
                logger.d("HostStateListenerMgr", "variable = listener name: " + (String) entry.getKey());
                ((HostStateListener) entry.getValue()).onHostInitialized();
            }
        }
    }
}
