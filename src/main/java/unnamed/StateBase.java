package unnamed;

import android.os.Message;

/**
 * A state of a ChannelStateMachine: entered and exited as the machine moves through the state
 * hierarchy, and asked to process each message; returning false hands the message to the parent
 * state.
 */
public abstract class StateBase {
    public void enter() {
    }

    public void exit() {
    }

    public boolean processMessage(Message message) {
        return false;
    }

    public String getName() {
        String name = getClass().getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
