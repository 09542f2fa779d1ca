/*
 * Wraps a handler-driven state machine that holds FOTA states along with busy, connection and
 * partner flags. dispatch, post and deferMessage hand their work to the handler. toString builds a
 * text dump of the handler's log records and its current state, taking the records lock for each
 * separate read.
 */
package unnamed;

import android.os.HandlerThread;
import android.os.Message;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class LeaStateMachine {
    public String name;
    public StateMachineHandler stateMachine;
    public HandlerThread handlerThread;
    public FotaStateImpl idleState;
    public FotaStateImpl connectingState;
    public FotaStateImpl transferState;
    public FotaStateImpl verifyState;
    public FotaStateImpl commitState;
    public FotaStateImpl finishState;
    public AgentCommitState agentCommitState;
    public FotaStateImpl partnerState;
    public FotaStateImpl errorState;
    public LorvevelLogger logger;
    public LeaFotaManager fotaManager;
    public boolean mIsBusy;
    public boolean mIsReceiverReady;
    public boolean debug;
    public boolean mIsPartnerExisting;
    public boolean mIsConnected;

    public final void dispatch(StateBase state) {
        this.stateMachine.dispatch(state);
    }

    public final void deferMessage(Message message) {
        StateMachineHandler handler = this.stateMachine;
        // A fresh message is obtained from the handler and filled by copyFrom, so the deferred
        // list holds its own object rather than the caller's message.
        Message msg = handler.obtainMessage();
        msg.copyFrom(message);
        handler.deferredMessages.add(msg);
    }

    public final void setPartnerExisting(boolean existing) {
        this.mIsPartnerExisting = existing;
        // Logs the newly stored flag value under the state-machine tag.
        LogHelper.logValue(new StringBuilder("mIsPartnerExisting = "), this.mIsPartnerExisting, this.logger, "LorvevelLeaFotaStateMachine");
    }

    public final void post(StateBase state) {
        this.stateMachine.enqueue(state);
    }

    @Override
    public final String toString() {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        printWriter.println(this.name + ":");
        StringBuilder totalLine = new StringBuilder(" total records=");
        int count;
        // With no handler, the total is reported as 0 and no records are listed.
        if (this.stateMachine == null) {
            count = 0;
        } else {
            LogRecords records = (LogRecords) this.stateMachine.logRecords;
            synchronized (records) {
                count = records.count;
            }
        }
        printWriter.println(totalLine.append(count).toString());

        // The bound is read again under the lock on every pass, so each iteration checks against
        // the current entry count, and the loop stops once index reaches it.
        for (int index = 0; ; index++) {
            int size;
            if (this.stateMachine == null) {
                size = 0;
            } else {
                LogRecords records = (LogRecords) this.stateMachine.logRecords;
                synchronized (records) {
                    size = records.entries.size();
                }
            }
            if (index >= size) {
                break;
            }

            StringBuilder line = StringHelper.wrapIndex(index, " rec[", "]: ");
            LogRecord record = null;
            if (this.stateMachine != null) {
                LogRecords records = (LogRecords) this.stateMachine.logRecords;
                synchronized (records) {
                    // Records live in a ring buffer, so count from the oldest entry and wrap around.
                    int position = records.oldestIndex + index;
                    int maxSize = records.maxSize;
                    // Example: with oldestIndex 3 and maxSize 5, index 4 gives position 7, which
                    // wraps to 2, so the fifth-oldest record is read from slot 2.
                    if (position >= maxSize) {
                        position -= maxSize;
                    }
                    // Positions past the stored entries leave record as null.
                    if (position < records.entries.size()) {
                        record = (LogRecord) records.entries.get(position);
                    }
                }
            }
            printWriter.println(line.append(record.toString()).toString());
            printWriter.flush();
        }

        StateMachineHandler handler = this.stateMachine;
        // The current state is looked up in the handler's states array at currentIndex, and its
        // describe() text is printed.
        printWriter.println("curState=".concat((handler != null ? ((StateInfo[]) handler.states)[handler.currentIndex].state : null).describe()));
        printWriter.flush();
        printWriter.close();
        return stringWriter.toString();
    }
}
