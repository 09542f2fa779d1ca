/*
 * Base class for states of the LEA FOTA state machine. Entering a state logs its name and clears
 * any pending message. Leaving logs again and, if a subclass set pendingMessage to zero or more,
 * posts that code to the machine's handler. A state queues its next step by setting pendingMessage
 * before it exits.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lorvevel.liblogger.LorvevelLogger;

public abstract class LeaFotaState extends StateBase {

    /**
     * -1 means there is nothing to send. Any value of 0 or more is a message code.
     */
    public volatile int pendingMessage;
    public volatile String stateName;
    public final LeaStateMachine stateMachine;

//------------------------------------------------------------------------------

    public LeaFotaState(LeaStateMachine stateMachine) {
        this.stateMachine = stateMachine;
        this.stateName = "BaseState";
        this.pendingMessage = -1;
    }

//------------------------------------------------------------------------------

    @Override
    public void onEnter() {
        this.stateMachine.logger.d("LorvevelLeaFotaStateMachine", "enter ".concat(this.stateName));
        // The code is reset on every entry, so a value set during an earlier visit to this state
        // is not sent again.
        this.pendingMessage = -1;
    }

    @Override
    public final void onExit() {
        this.stateMachine.logger.d("LorvevelLeaFotaStateMachine", "exit ".concat(this.stateName));
        if (this.pendingMessage >= 0) {
            LorvevelLogger logger = this.stateMachine.logger;
            ChipMessageUtils.logValue(new StringBuilder("sendMessage "), this.pendingMessage, logger, "LorvevelLeaFotaStateMachine");
            LeaStateMachine    leaStateMachine = this.stateMachine;
            // The message is obtained even when the handler is null, but it is sent only when a
            // handler exists.
            Message            obtainMessage   = Message.obtain(leaStateMachine.handler, this.pendingMessage);
            Handler            handler2        = leaStateMachine.handler;
            if (handler2 != null) {
                handler2.sendMessage(obtainMessage);
            }
        }
    }
}
