package unnamed;

import android.os.Message;

/** Registers a session with an SPP client; the client's events are posted to the session's machine. */
public final class SppStateListener {
    public final SessionChannel channel;

    public SppStateListener(SessionChannel channel) {
        this.channel = channel;
    }

    /** Stops waiting for the device: the session hears an error. */
    public void cancel() {
        Message message = Message.obtain(channel.machine, SessionChannel.LINK_ERROR);
        message.arg1 = 3031;
        channel.post(message);
    }
}
