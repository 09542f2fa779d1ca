package unnamed;

import android.os.Message;

/** Passes what the GATT transport reports to a session's machine. */
public final class GattStateListener implements GattListener {
    public final SessionChannel channel;

    public GattStateListener(SessionChannel channel) {
        this.channel = channel;
    }

    private void post(int what, int arg, Object obj) {
        Message message = Message.obtain(channel.machine, what);
        message.arg1 = arg;
        message.obj = obj;
        channel.post(message);
    }

    @Override
    public void onTransportConnected() {
        post(SessionChannel.LINK_CONNECTED, 0, null);
    }

    @Override
    public void onTransportDisconnected() {
        post(SessionChannel.LINK_DISCONNECTED, 0, null);
    }

    @Override
    public void onTransportInitialized() {
        post(SessionChannel.LINK_INITIALIZED, 0, null);
    }

    @Override
    public void onTransportDataReceived(byte[] data) {
        post(SessionChannel.LINK_DATA, 0, data);
    }

    @Override
    public void onTransportError(int errorCode) {
        post(SessionChannel.LINK_ERROR, errorCode, null);
    }

    @Override
    public void onTransportWaitingConnectable() {
        post(SessionChannel.LINK_CONNECTABLE, 0, null);
    }
}
