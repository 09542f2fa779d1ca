package unnamed;

import android.os.Message;

/** The state a quitting machine passes through; it handles nothing. */
public final class QuittingState extends StateBase {
    @Override
    public boolean processMessage(Message message) {
        return false;
    }
}
