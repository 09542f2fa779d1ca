package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A deferred SDK task; {@code kind} selects the task and {@code payload} is the object it works
 * on: 2 re-queries the AB1568 FOTA manager, 3 and 6 retry the AB1568 or the relay FOTA manager's
 * stage after a long-packet timeout, 23 ends a GATT link's initialisation.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object payload;

    public DispatchRunnable2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                LorvevelLogger logger_ = ((FotaManager2) this.payload).logger;
                try {
                    // A short pause comes before the stage queue is cleared and the device is
                    // queried again.
                    Thread.sleep(100L);
                } catch (Exception ex) {
                    logger_.e(ex);
                }
                Collection stages = ((FotaManager2) this.payload).stageQueue;
                // Clearing the queue also drops the current stage, so the next query starts with
                // no stage in progress.
                if (stages != null) {
                    stages.clear();
                    ((FotaManager2) this.payload).currentStage = null;
                }
                ((FotaManager2) this.payload).queryAfterConnected();
                return;
            }
            case 3:
                FotaManager2.retryStage((FotaManager2) ((LongPacketTimer) this.payload).target);
                return;
            case 6:
                RelayFotaManager.retryStage((RelayFotaManager) ((LongPacketTimer) this.payload).target);
                return;
            case 23:
                ((GattInitThread) this.payload).owner.onInitComplete();
                return;
            default:
                return;
        }
    }
}
