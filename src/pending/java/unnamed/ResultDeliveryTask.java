/*
 * Runnable that delivers one update from a DataSourceState to the listener held by a
 * RequestListenerEntry, taking one of three paths chosen by its two flags.
 */
package unnamed;

public final class ResultDeliveryTask implements Runnable {
    public final DataSourceState holder;
    public final boolean isLastFrame;
    public final RequestListenerEntry listener;
    public final boolean notifyRequestFailed;

    public ResultDeliveryTask(DataSourceState dataSourceState, boolean z, RequestListenerEntry requestListenerEntry, boolean z2) {
        this.holder = dataSourceState;
        this.isLastFrame = z;
        this.listener = requestListenerEntry;
        this.notifyRequestFailed = z2;
    }

    @Override
    public final void run() {
        RequestListenerEntry entry = this.listener;
        DataSourceState state = this.holder;
        // Failure path: the failure is read under the state's monitor, reported as final, and the
        // state is closed even if the callback throws.
        if (this.isLastFrame) {
            entry.getClass();
            try {
                ItemListener itemListener = entry.listener;
                Throwable failure;
                synchronized (state) {
                    failure = state.failure;
                }
                itemListener.onFailure(entry.requestId, state, failure, true);
                return;
            } finally {
                state.close();
            }
        }
        // When set, the run only checks that the entry is non-null and delivers nothing.
        if (this.notifyRequestFailed) {
            entry.getClass();
            return;
        }
        ItemListener itemListener2 = entry.listener;
        // Sampled before delivery, so a state that finishes during the callbacks is not closed by
        // this run.
        boolean wasFinished = state.isFinished();
        try {
            boolean finished = state.isFinished();
            float progress = state.getProgress();
            Object result = state.getResult();
            if (result != null) {
                itemListener2.onNewResult(entry.requestId, state, result, progress, finished, entry.callerContext, false);
            } else if (finished) {
                itemListener2.onFailure(entry.requestId, state, new NullPointerException(), true);
            }
        } finally {
            if (wasFinished) {
                state.close();
            }
        }
    }
}
