package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Hands the host's link to one stage at a time. Stages wait in three queues; each round takes up
 * to highQuota stages from the high queue, then middleQuota and lowQuota from the others. The
 * stage whose packet went out holds the link (current) until its client releases the locker key
 * or the schedule timeout fires.
 */
public final class TxScheduler {
    public static final long SCHEDULE_TIMEOUT_MS = 3000;

    public LorvevelLogger logger;
    public ConcurrentLinkedQueue<MmiStage> highQueue;
    public ConcurrentLinkedQueue<MmiStage> middleQueue;
    public ConcurrentLinkedQueue<MmiStage> lowQueue;
    public int highQuota;
    public int middleQuota;
    public int lowQuota;
    public Object lock;
    public TxDispatchCallback callback;
    public MmiStage current;
    public Timer timer;
    private int servedInRound;
    private int queueInRound;

    /** Sends the next stage's packet unless a stage holds the link. */
    public void dispatch() {
        MmiStage stage;
        byte[] data;
        synchronized (lock) {
            if (current != null) {
                return;
            }
            while (true) {
                stage = next();
                if (stage == null) {
                    return;
                }
                data = stage.getData();
                if (data != null) {
                    break;
                }
                logger.d("LorvevelTxScheduler", "state = no data from " + stage.getLockerKey());
            }
            current = stage;
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new FlowTimerTask(8, this), SCHEDULE_TIMEOUT_MS);
        }
        callback.send(data);
    }

    /** Same as dispatch; the name the timeout path uses. */
    public void sendNext() {
        dispatch();
    }

    private MmiStage next() {
        ConcurrentLinkedQueue<MmiStage>[] queues = new ConcurrentLinkedQueue[]{highQueue, middleQueue, lowQueue};
        int[] quotas = {highQuota, middleQuota, lowQuota};
        for (int tried = 0; tried < 4; tried++) {
            if (servedInRound >= quotas[queueInRound] || queues[queueInRound].isEmpty()) {
                servedInRound = 0;
                queueInRound = (queueInRound + 1) % 3;
                continue;
            }
            servedInRound++;
            return queues[queueInRound].poll();
        }
        for (ConcurrentLinkedQueue<MmiStage> queue : queues) {
            if (!queue.isEmpty()) {
                return queue.poll();
            }
        }
        return null;
    }

    /** Drops every queued stage and frees the link. */
    public void clear() {
        synchronized (lock) {
            highQueue.clear();
            middleQueue.clear();
            lowQueue.clear();
            current = null;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }
}
