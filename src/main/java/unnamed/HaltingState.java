package unnamed;

import android.os.Message;

/** The state a halted machine rests in: it swallows every message. */
public final class HaltingState extends StateBase {
    public final ChannelStateMachine machine;

    public HaltingState(ChannelStateMachine machine) {
        this.machine = machine;
    }

    @Override
    public boolean processMessage(Message message) {
        return true;
    }
}
