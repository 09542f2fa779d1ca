package unnamed;

import java.util.TimerTask;

/**
 * The TX scheduler's schedule timeout (kind 8): the stage holding the host's link did not release
 * it in time. The host's packet listeners are told, the link is freed and the next stage goes out.
 */
public final class FlowTimerTask extends TimerTask {
    public final int kind;
    public final Object controller;

    public FlowTimerTask(int kind, Object controller) {
        this.kind = kind;
        this.controller = controller;
    }

    /**
     * Schedule timeout. Host listeners are told first, then the stage holding the link is dropped
     * and the next transmission starts.
     */
    private void onScheduleTimeout() {
        TxScheduler scheduler = (TxScheduler) this.controller;
        scheduler.logger.d("LorvevelTxScheduler", "state = TimeoutTask()");
        // The stage is read before it is cleared below, so listeners receive the timed-out stage.
        MmiStage stage = scheduler.current;
        DeviceConnection host = scheduler.callback.host;
        host.logger.d("AbstractHost", "function = onScheduleTimeout");
        host.packetListeners.notifyScheduleTimeout(stage);
        // Clearing the stage is guarded by the scheduler lock. sendNext runs after the lock is
        // released.
        synchronized (scheduler.lock) {
            scheduler.current = null;
        }
        scheduler.sendNext();
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8:
                onScheduleTimeout();
                return;
            default:
                return;
        }
    }
}
